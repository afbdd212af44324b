/*
 * Narrows the generic season model to futsal matches and futsal season details, adding nothing
 * beyond the base, which receives the environment.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalSeason
import ag.sportradar.sdk.sports.model.futsal.FutsalSeasonDetails

internal class FishnetFutsalSeason(environment: LoadableEnvironment) :
    FishnetSeason<FutsalMatch, FutsalSeasonDetails>(environment), FutsalSeason
