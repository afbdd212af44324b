/*
 * Squash season that fixes the generic FishnetSeason to squash matches and season details,
 * forwarding the environment and adding nothing else.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashSeason
import ag.sportradar.sdk.sports.model.squash.SquashSeasonDetails

class FishnetSquashSeason(environment: LoadableEnvironment) :
    FishnetSeason<SquashMatch, SquashSeasonDetails>(environment), SquashSeason
