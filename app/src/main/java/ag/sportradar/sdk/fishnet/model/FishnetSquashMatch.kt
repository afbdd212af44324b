/*
 * Binds the generic staged-match implementation to the squash model types, so a squash match takes
 * its loading and state handling from FishnetStagedMatchImpl and declares no members of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.squash.SquashDetailsCoverage
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashMatchDetails
import ag.sportradar.sdk.sports.model.squash.SquashMatchStatus
import ag.sportradar.sdk.sports.model.squash.SquashStage
import ag.sportradar.sdk.sports.model.squash.SquashTeam
import ag.sportradar.sdk.sports.model.squash.SquashTournament

/**
 * The match status type fills both the fourth and the fifth type slots, and the environment and
 * time provider go unchanged to the base; being open, the class can be subclassed.
 */
open class FishnetSquashMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider
) :
    FishnetStagedMatchImpl<SquashTeam,
            SquashMatchDetails,
            SquashDetailsCoverage,
            SquashMatchStatus,
            SquashMatchStatus,
            SquashStage,
            SquashTournament>(environment,
        timeProvider), SquashMatch
