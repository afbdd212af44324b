/*
 * Loads a day's contests, optionally for one sport, on the data source's executor and maps each
 * contest to its hotness factor as an Int.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.model.ContestsHotnessFactorRequest
import ag.sportradar.sdk.fishnet.model.ContestsHotnessFactorResponse
import ag.sportradar.sdk.fishnet.model.FishnetMatch

/**
 * Loads all the contests with their hotness factor from the Fishnet.
 *
 * @property source DataSource used to load the contests.
 */
class FishnetDataSourceLoadContestsWithHotnessFactorsClosure(
    private val source: FishnetDataSource,
    private val dayOffset: Int,
    private val sport: Sport<*, *, *, *, *>?
) : ContestsHotnessFactorRequest {

    override fun call(): ContestsHotnessFactorResponse {
        // A null sport means a null filter, and get() blocks until the load finishes.
        val response = source.executor.submit(source.loadContests(dayOffset, sport?.let { arrayOf<Sport<*, *, *, *, *>>(it) }, false)).get()
        // Contests without a hotness factor are skipped, and each contest must be a FishnetMatch
        // or the cast throws.
        val hotnessMap = response.contests.mapNotNull { contest ->
            (contest as FishnetMatch).hotnessFactor?.let { (contest as Contest<*, *, *, *>) to it.toInt() }
        }.toMap()

        return ContestsHotnessFactorResponse(hotnessMap, response.expiryTimestamp)
    }
}
