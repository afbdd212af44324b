/*
 * Binds the generic staged-match implementation to futsal by fixing its seven type arguments to
 * futsal team, details, coverage, stage and tournament types plus the shared halftime-based status
 * types, and exposes the result as a FutsalMatch.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus
import ag.sportradar.sdk.sports.model.futsal.FutsalDetailsCoverage
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchDetails
import ag.sportradar.sdk.sports.model.futsal.FutsalStage
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.futsal.FutsalTournament

/**
 * Open with no body, so all behaviour comes from the base; environment and nullable time provider
 * pass straight through.
 */
internal open class FishnetFutsalMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
    FishnetStagedMatchImpl<
            FutsalTeam, FutsalMatchDetails, FutsalDetailsCoverage, HalftimeBasedStatus,
            HalftimeBasedPeriodStatus, FutsalStage, FutsalTournament
            >(environment, timeProvider),
    FutsalMatch
