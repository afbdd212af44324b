/*
 * Binds the generic staged-match implementation to handball, fixing its type arguments to handball
 * team, details, coverage, stage and tournament types, a handball match status, and the shared
 * halftime-based period status.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.handball.HandballDetailsCoverage
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballMatchDetails
import ag.sportradar.sdk.sports.model.handball.HandballMatchStatus
import ag.sportradar.sdk.sports.model.handball.HandballStage
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.handball.HandballTournament

/**
 * Open with no body; environment and nullable time provider go unchanged to the base.
 */
internal open class FishnetHandballMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
    FishnetStagedMatchImpl<
            HandballTeam, HandballMatchDetails, HandballDetailsCoverage, HandballMatchStatus,
            HalftimeBasedPeriodStatus, HandballStage, HandballTournament
            >(environment, timeProvider),
    HandballMatch
