/*
 * Bandy season that binds FishnetSeason to bandy match and season-details types, forwarding the
 * environment and adding no behaviour.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.bandy.BandyMatch
import ag.sportradar.sdk.sports.model.bandy.BandySeason
import ag.sportradar.sdk.sports.model.bandy.BandySeasonDetails

internal class FishnetBandySeason(environment: LoadableEnvironment) :
    FishnetSeason<BandyMatch, BandySeasonDetails>(environment), BandySeason
