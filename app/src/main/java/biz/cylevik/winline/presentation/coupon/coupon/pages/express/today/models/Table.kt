/*
 * Pairs sport ids with rows, each holding an id plus separate live and noLive integers.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models

class Table (
    val sportIds: ArrayList<Int>,
    val data: ArrayList<Data>
) {
    class Data (
        val id: Int,
        val noLive: Int,
        val live: Int
    )
}
