/*
 * Decides cashback eligibility and amount from daily deposit, outcome and bet totals. It also
 * checks whether a timestamp falls inside the current server-time day window, which starts at
 * 01:00. getExpectedCashBack calls isCashbackGranted, which in turn uses getMinBetForCashback.
 */
package biz.cylevik.winline.presentation.cash_back_up

import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDateTime
import kotlin.math.min

object CashBackUpHelper {

    fun isCashbackGranted(depositDaily: Int, outcomeDaily: Int, betDaily: Int, data: CashbackData): Boolean {
        val minBetForCashback = getMinBetForCashback(depositDaily, outcomeDaily)
        return (depositDaily >= data.minDepositForCashback && betDaily >= minBetForCashback)
    }

    /**
     * Example: percent 10, deposit 1000, outcome 200, bet 2500, with the deposit minimum met. The
     * minimum bet is 2400, so cashback is granted: 10*1000/100 = 100. Integer division drops any
     * remainder.
     */
    fun getExpectedCashBack(data: CashbackData, betDaily: Int, depositDaily: Int, outcomeDaily: Int): Int {
        return if (isCashbackGranted(depositDaily, outcomeDaily, betDaily, data))
            (data.cashbackPercent * min(depositDaily, betDaily)) / 100
        else 0
    }

    fun isCurrentCashBackSession(timeAt: Long): Boolean {
        val time = DateTimeController.parseLocal(timeAt)
        val serverCurrent = DateTimeController.toServerZonedDateTime(LocalDateTime.now())
        var dateTimeFrom = serverCurrent.toLocalDate().atStartOfDay().plusHours(1L)
        var dateTimeTo = dateTimeFrom.plusDays(1)

        // Before 01:00 server time the session started on the previous day
        DateTimeController.toServerZonedDateTime(LocalDateTime.now())
            .run { let { if (withHour(1).withMinute(0).isAfter(serverCurrent)) it else null } }
            ?.run { dateTimeFrom = dateTimeFrom.minusDays(1L); dateTimeTo = dateTimeTo.minusDays(1L) }

        // Both bounds are exclusive, so a timestamp exactly at 01:00 server time lies outside
        // every window.
        return time.isAfter(dateTimeFrom) && time.isBefore(dateTimeTo)
    }

    fun getMinBetForCashback(depositDaily: Int, outcomeDaily: Int): Int = (depositDaily + outcomeDaily) * 2
}
