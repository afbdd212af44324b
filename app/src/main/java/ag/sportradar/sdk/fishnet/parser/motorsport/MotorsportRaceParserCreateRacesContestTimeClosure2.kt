/*
 * Each call returns a fresh FishnetCountingContestTime for the given sport and time provider,
 * seeded with raceStartTime as its started time; a null start time is passed through unchanged.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import java.util.Calendar

internal class MotorsportRaceParserCreateRacesContestTimeClosure2(
    private val timeProvider: AccurateTimeProvider,
    private val sportType: Sport<*, *, *, *, *>,
    private val raceStartTime: Calendar?
) : () -> FishnetCountingContestTime {
    override fun invoke(): FishnetCountingContestTime {
        return FishnetCountingContestTime(timeProvider, sportType).apply {
            startedTime = raceStartTime
        }
    }
}
