/*
 * Dota match model with no members of its own. FishnetStagedMatchImpl supplies everything, typed
 * to Dota teams, details, stages and tournament, with the core match and period statuses and the
 * core details coverage.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.dota.DotaMatch
import ag.sportradar.sdk.sports.model.dota.DotaMatchDetails
import ag.sportradar.sdk.sports.model.dota.DotaStage
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.dota.DotaTournament

/**
 * Both the environment and the nullable time provider go unchanged to FishnetStagedMatchImpl.
 */
internal open class FishnetDotaMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider?,
) : FishnetStagedMatchImpl<DotaTeam, DotaMatchDetails,
        DetailsCoverage, MatchStatus, PeriodStatus, DotaStage, DotaTournament>(
    environment,
    timeProvider,
), DotaMatch
