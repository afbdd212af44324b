/*
 * Binds the generic season to handball by fixing its match type to HandballMatch and its details
 * to HandballSeasonDetails, and adds no members of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballSeason
import ag.sportradar.sdk.sports.model.handball.HandballSeasonDetails

internal class FishnetHandballSeason(
    environment: LoadableEnvironment
) :
    FishnetSeason<HandballMatch, HandballSeasonDetails>(environment), HandballSeason
