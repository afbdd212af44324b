/*
 * Rugby match type that binds the generic staged match implementation to rugby team, details,
 * halftime-based status and period status, stage and tournament types. It adds no members of its
 * own, so all behaviour comes from FishnetStagedMatchImpl, with the environment and the nullable
 * time provider passed on unchanged.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchDetails
import ag.sportradar.sdk.sports.model.rugby.RugbyStage
import ag.sportradar.sdk.sports.model.rugby.RugbyTeam
import ag.sportradar.sdk.sports.model.rugby.RugbyTournament

open class FishnetRugbyMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider?
) : FishnetStagedMatchImpl<RugbyTeam, RugbyMatchDetails, DetailsCoverage, HalftimeBasedStatus, HalftimeBasedPeriodStatus, RugbyStage, RugbyTournament>(
    environment,
    timeProvider
), RugbyMatch
