/*
 * Tells which users a promotion is shown to.
 */
package biz.cylevik.winline.data.network.responses.promotions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PromotionAvailability: Parcelable {
    ALL, ONLY_NOT_AUTH, ONLY_AUTH;
    companion object {
        /**
         * Maps 1 to ONLY_NOT_AUTH and 2 to ONLY_AUTH; null and any other code, such as 0 or 3,
         * give ALL.
         */
        fun parse(value: Int?) =
            when {
                value == null -> ALL
                value == 1 -> ONLY_NOT_AUTH
                value == 2 -> ONLY_AUTH
                else -> ALL
            }
    }
}
