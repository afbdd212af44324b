/*
 * Creates a new FishnetCountingContestTime per invoke for a child race, using the stored time
 * provider and sport type.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.RaceWeatherInfo
import java.util.Calendar

internal class MotorsportRaceParserCreateRacesInlinedMapLambda2(
    private val childRaceStartTime: Calendar?,
    private val competitorMapping: Map<*, *>,
    private val sportType: Sport<*, *, *, *, *>,
    private val timeProvider: AccurateTimeProvider,
    private val weather: RaceWeatherInfo?,
    private val raceStartTime: Calendar?,
    private val contestParent: MotorsportRaceStage<*, *>
) : () -> FishnetCountingContestTime {
    override fun invoke(): FishnetCountingContestTime {
        return FishnetCountingContestTime(timeProvider, sportType).apply {
            // Uses the child race's own start time rather than raceStartTime; when
            // childRaceStartTime is null, startedTime is set to null.
            startedTime = childRaceStartTime
        }
    }
}
