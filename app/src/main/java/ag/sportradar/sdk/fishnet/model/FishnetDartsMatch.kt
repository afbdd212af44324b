/*
 * Binds the staged match base class to darts types for teams, details, coverage, the generic match
 * and period statuses, stages and tournaments. It adds no members of its own, so all behaviour
 * comes from FishnetStagedMatchImpl. That base receives the environment and the optional time
 * provider unchanged. The class is open, so it can be subclassed.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.darts.DartsDetailsCoverage
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsMatchDetails
import ag.sportradar.sdk.sports.model.darts.DartsStage
import ag.sportradar.sdk.sports.model.darts.DartsTeam
import ag.sportradar.sdk.sports.model.darts.DartsTournament
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

@Suppress("MemberVisibilityCanBePrivate")
open class FishnetDartsMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) : FishnetStagedMatchImpl<DartsTeam, DartsMatchDetails, DartsDetailsCoverage, MatchStatus, PeriodStatus, DartsStage, DartsTournament>(environment, timeProvider), DartsMatch
