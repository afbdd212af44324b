/*
 * Holds one bet on an X5 tour together with the tour's per-event results, and derives display
 * facts from them. Guessed counts come from X5Utils comparing tourResult with userSelectedEvents.
 * getTopPlayersPercent and isUserCouponBest then use the difference between the tour's event count
 * and the guessed count as an index into the tour's couponsStatistic. Fields default to -1 or
 * LocalDateTime.MIN until set.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.winline.data.network.parser.x5.X5ParseHelper
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.utils.X5Utils
import java.time.LocalDateTime
import kotlin.math.abs
import kotlin.random.Random

data class X5History(
    var tourId: Int = -1,
    var betId: Int = -1,
    var userSelectedEvents: List<X5Tour.UserSelectedEvents> = emptyList(),
    var betDate: LocalDateTime = LocalDateTime.MIN,
    var lotteryDate: LocalDateTime = LocalDateTime.MIN,
    var wonOutcomesCount: Int = -1,
    var tourResult: List<X5Tour.OddsResult> = emptyList(),
    var betSum: Double = -1.0,
    var payoutSum: Double = -1.0,
    var variantsCount: Int = -1,
    var topCategory: Int = -1,
    var isCalculated: Boolean = false
) {
    fun isFiveEventsHistory() = tourResult.size == 5
    fun isUserGuessedResult() = X5Utils.isUserGuessedResult(oddsList = tourResult, userSelectedEvents = userSelectedEvents)
    fun userGuessedCount() = X5Utils.userGuessedCount(oddsList = tourResult, userResults = userSelectedEvents)
    fun getPlayedCount() = tourResult.count { it.isPlayed }

    companion object {
        /**
         * Builds a sample record with a random non-negative betId, current timestamps and fixed
         * sums.
         */
        fun createFake(tourId: Int, isCalculated: Boolean, userSelectedEvents: List<X5Tour.UserSelectedEvents>): X5History {
            val tourResult = X5ParseHelper().getOddsResult("00000000000")
            return X5History(
                tourId = tourId,
                betId = abs(Random.nextInt()),
                userSelectedEvents = userSelectedEvents,
                betDate = LocalDateTime.now(),
                lotteryDate = LocalDateTime.now(),
                wonOutcomesCount = 123,
                tourResult = tourResult,
                betSum = 200.0,
                payoutSum = 100500.0,
                variantsCount = 10000,
                topCategory = 20,
                isCalculated = isCalculated
            )
        }
    }

    /**
     * Sums couponsStatistic from index 0 through eventsCount minus guessedCount, so the list must
     * be longer than that index. Example: eventsCount 5, guessed 4 and stats [2,3,45,50] sum 2+3
     * of 100, giving 5 percent and a result of 5.
     */
    fun getTopPlayersPercent(tour: X5Tour): Int {
        if (tour.couponsStatistic.isEmpty()) return 0
        val guessedCount = userGuessedCount()
        if (guessedCount == 0) return 0
        var percent = 0
        (0..(tour.eventsCount - guessedCount)).forEach {
            percent += tour.couponsStatistic[it]
        }
        val rawPercent = (percent.toDouble()/tour.couponsStatistic.sum())*100
        // Exactly 0 percent and anything above 30 both map to 0.
        return when {
            (rawPercent > 0 && rawPercent <= 5) -> 5
            rawPercent > 5 && rawPercent <= 10 -> 10
            rawPercent > 10 && rawPercent <= 30 -> 30
            else -> 0
        }
    }

    /**
     * Same buckets for a percent computed elsewhere, so 12.5 gives 30.
     */
    fun getTopPlayersPercent(rawPercent: Double): Int {
        return when {
            (rawPercent > 0 && rawPercent <= 5) -> 5
            rawPercent > 5 && rawPercent <= 10 -> 10
            rawPercent > 10 && rawPercent <= 30 -> 30
            else -> 0
        }
    }

    /**
     * Example: stats [0,0,4], eventsCount 5 and guessed 3 give 2, which equals the first nonzero
     * index, so the result is true.
     */
    fun isUserCouponBest(tour: X5Tour): Boolean {
        val guessedCount = userGuessedCount()
        val result = (tour.eventsCount - guessedCount)
        // Falls back to index 0 when no category has any coupons
        return result == tour.couponsStatistic.indexOfFirst { it > 0 }.coerceAtLeast(0)
    }

    /**
     * Truncates to midnight so bets on the same day sort as equal.
     */
    fun getBetDateForSorting() = betDate
        .withHour(0)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
}
