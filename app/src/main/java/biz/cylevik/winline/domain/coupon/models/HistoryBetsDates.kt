/*
 * Pairs two optional month entries; toString prints null for any absent one.
 */
package biz.cylevik.winline.domain.coupon.models

data class HistoryBetsDates(val curMonth: HistoryBetsDate?, val next: HistoryBetsDate?) {
    override fun toString(): String = "curMonth = $curMonth; next = $next"
}
