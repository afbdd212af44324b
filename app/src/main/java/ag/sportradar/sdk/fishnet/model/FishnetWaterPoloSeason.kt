/*
 * Water polo season built on FishnetSeason with the water polo match and details types; it passes
 * the environment through and adds no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeason
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeasonDetails

internal class FishnetWaterPoloSeason(
    environment: LoadableEnvironment
) :
    FishnetSeason<WaterPoloMatch, WaterPoloSeasonDetails>(environment),
    WaterPoloSeason
