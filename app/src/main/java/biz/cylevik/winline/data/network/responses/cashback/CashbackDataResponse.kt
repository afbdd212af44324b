/*
 * Cashback terms: current percent, minimum bet and deposit thresholds, expiry time, allowed
 * percent range and past accruals.
 */
package biz.cylevik.winline.data.network.responses.cashback

import java.time.LocalDateTime

class CashbackDataResponse (
    var cashbackPercent: Byte,
    var minBetForCashback: Int,
    var minDepositForCashback: Int,
    var cashbackDateTill: LocalDateTime,
    val cashbackAccurals: List<CashbackAccrualResponse>,
    val minPercent: Byte,
    val maxPercent: Byte
)
