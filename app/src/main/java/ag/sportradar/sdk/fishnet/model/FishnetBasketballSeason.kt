/*
 * Basketball season model that binds FishnetSeason to basketball matches and season details and
 * adds nothing beyond implementing BasketballSeason.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballSeason
import ag.sportradar.sdk.sports.model.basketball.BasketballSeasonDetails

class FishnetBasketballSeason(environment: LoadableEnvironment) :
    FishnetSeason<BasketballMatch, BasketballSeasonDetails>(environment), BasketballSeason
