/*
 * Declares the properties a Fishnet match carries: nullable summary fields that an implementer may
 * leave unset, and non-null identifiers and flags that must always hold a value. The interface has
 * no behavior of its own, so implementing classes provide the storage and decide how each value is
 * filled.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.Venue
import ag.sportradar.sdk.core.model.teammodels.MatchRound
import ag.sportradar.sdk.core.model.teammodels.MatchWeather
import ag.sportradar.sdk.core.model.teammodels.PitchCondition
import ag.sportradar.sdk.core.util.AccurateTimeProvider

import java.util.Calendar

interface FishnetMatch {

    /**
     * This is the only read-only member, and it may be null.
     */
    val timeProvider: AccurateTimeProvider?

    var liveTableId: Long?

    //region summary data
    var startTime: Calendar?

    var currentPeriodIdx: Int?

    var time: CountingContestTime?

    var roundName: String?

    var roundId: Int?

    var round: MatchRound?

    var hotnessFactor: Int?

    var competition: Competition?

    var venue: Venue?

    var weather: MatchWeather?

    var pitchCondition: PitchCondition?

    var nextMatchId: Long?

    var parentStage: TournamentStage?

    var sport: Sport<*, *, *, *, *>
    //endregion

    //region base data
    var id: Long

    /**
     * The identifiers in this region are non-null Long values, so an implementer must always
     * supply them.
     */
    var tournamentId: Long

    var uniqueTournamentId: Long

    var live: Boolean

    /** flag indicating whether [startTime] is final */
    var isStartDateFinal: Boolean
    //endregion
}
