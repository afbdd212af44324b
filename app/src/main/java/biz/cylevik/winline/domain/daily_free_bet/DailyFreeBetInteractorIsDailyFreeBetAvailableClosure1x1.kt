/*
 * Checks that a promotion has a result and that the current local time lies inside its date
 * window.
 */
package biz.cylevik.winline.domain.daily_free_bet

import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetPromotion

import io.reactivex.rxjava3.functions.Function

import java.time.LocalDateTime

internal object DailyFreeBetInteractorIsDailyFreeBetAvailableClosure1x1 : Function<DailyFreeBetPromotion, Boolean> {
    override fun apply(t: DailyFreeBetPromotion): Boolean {
        val currentTime = LocalDateTime.now()

        // A promotion without a result is never available
        if (t.result == null) return false

        // Both bounds are inclusive: with start 10:00 and end 12:00, a current time of exactly
        // 12:00 still returns true.
        return (currentTime.isEqual(t.startDate) || currentTime.isAfter(t.startDate)) &&
                (currentTime.isEqual(t.endDate) || currentTime.isBefore(t.endDate))
    }
}
