/*
 * Holds the current cashback settings and accruals. Cashback-up mode is on whenever maxPercent is
 * positive, so 10 turns it on and 0 does not.
 */
package biz.cylevik.winline.domain.cashback

import java.time.LocalDateTime

data class CashbackData(
    val cashbackPercent: Int,
    val minBetForCashback: Int,
    val minDepositForCashback: Int,
    val cashbackDateTill: LocalDateTime,
    val cashbackAccurals: List<CashbackAccrual>,
    val minPercent: Int,
    val maxPercent: Int
) {
    fun isCashBackUp() = maxPercent > 0
}
