/*
 * Acts as a no-argument factory: each invoke builds a new FishnetCountingContestTime from the
 * stored time provider and sport and sets its started time to raceStartTime, which may be null.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import java.util.Calendar

internal class MotorsportRaceParserCreateCyclingRaceContestTimeClosure2(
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
