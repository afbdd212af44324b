/*
 * Supplies, on each invoke, a new FishnetCountingContestTime for one child race, built from the
 * stored time provider and sport.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.RaceWeatherInfo
import java.util.Calendar

internal class MotorsportRaceParserCreateRacesInlinedMapLambda1(
    private val childRaceStartTime: Calendar?,
    private val competitorMapping: Map<*, *>,
    private val sportType: Sport<*, *, *, *, *>,
    private val timeProvider: AccurateTimeProvider,
    private val weather: RaceWeatherInfo?,
    private val raceStartTime: Calendar?,
    private val contestParent: MotorsportRaceStage<*, *>,
    private val type: MotorsportRaceType
) : () -> FishnetCountingContestTime {
    override fun invoke(): FishnetCountingContestTime {
        return FishnetCountingContestTime(timeProvider, sportType).apply {
            // The started time comes from childRaceStartTime, not from raceStartTime, so each
            // child race carries its own start; a null value is kept as null.
            startedTime = childRaceStartTime
        }
    }
}
