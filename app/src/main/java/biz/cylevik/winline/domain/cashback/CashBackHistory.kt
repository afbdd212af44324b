/*
 * Describes one cashback history entry and classifies it by its paid sum and its daily thresholds.
 */
package biz.cylevik.winline.domain.cashback

import java.time.LocalDateTime

class CashBackHistory(
    var cashBackDate: LocalDateTime = LocalDateTime.MIN,
    var cashBackPercent: Int = 0,
    var minBet: Int = 0,
    var minDeposit: Int = 0,
    var betDaily: Int = 0,
    var depositDaily: Int = 0,
    var cashBackSum: Int = 0
) {
    fun isAccrued(): Boolean {
        return cashBackSum > 0
    }

    /**
     * True when nothing was paid even though the daily bet and the daily deposit both reached
     * their minimums.
     */
    fun isNotVerified(): Boolean {
        return cashBackSum == 0 && betDaily >= minBet && depositDaily >= minDeposit
    }
}
