/*
 * Tennis season that binds FishnetSeason to TennisMatch and TennisSeasonDetails; its behaviour
 * comes from FishnetSeason with the given environment.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisSeason
import ag.sportradar.sdk.sports.model.tennis.TennisSeasonDetails

class FishnetTennisSeason(
    environment: LoadableEnvironment
) : FishnetSeason<TennisMatch, TennisSeasonDetails>(environment), TennisSeason
