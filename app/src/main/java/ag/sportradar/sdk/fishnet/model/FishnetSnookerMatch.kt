/*
 * Fixes the type arguments of FishnetStagedMatchImpl to the snooker team, details, coverage,
 * status, stage and tournament types. It passes the environment and the optional time provider
 * straight to that base class.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.snooker.SnookerDetailsCoverage
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchDetails
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchStatus
import ag.sportradar.sdk.sports.model.snooker.SnookerStage
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.snooker.SnookerTournament

/**
 * SnookerMatchStatus fills two of the type argument slots; the class is open so it can be
 * subclassed.
 */
internal open class FishnetSnookerMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider?
) : SnookerMatch, FishnetStagedMatchImpl<
        SnookerTeam,
        SnookerMatchDetails,
        SnookerDetailsCoverage,
        SnookerMatchStatus,
        SnookerMatchStatus,
        SnookerStage,
        SnookerTournament>(environment, timeProvider)
