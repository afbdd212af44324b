/*
 * Describes a purchased item; only the constructor fields drive equality, and the mutable extras
 * are filled in afterwards.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

import java.time.LocalDateTime

data class PurchasedProduct(
    val code: String,
    val article: String,
    val date: LocalDateTime,
    val price: Int,
    val superId: Int,
    val name: String
) {
    /**
     * These are declared in the body, so type through description are left out of equals,
     * hashCode, toString and copy.
     */
    var type: Int = 0
    var isTest: Int? = null
    var image: String = ""
    var link: String = ""
    var description: String = ""

    /**
     * Drops the time of day so purchases group by calendar day; for example, 14:35:10.5 becomes
     * 00:00 on that same date.
     */
    val purchasesDateForSorting: LocalDateTime
        get() = date.withHour(0).withMinute(0).withSecond(0).withNano(0)

}
