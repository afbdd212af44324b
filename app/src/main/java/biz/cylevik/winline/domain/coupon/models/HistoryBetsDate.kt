/*
 * Holds a year, a month and its days; toString prints only month, then year.
 */
package biz.cylevik.winline.domain.coupon.models

data class HistoryBetsDate(val year: Int, val month: Int, val days: List<Int>) {
    override fun toString(): String = "$month, $year"
}
