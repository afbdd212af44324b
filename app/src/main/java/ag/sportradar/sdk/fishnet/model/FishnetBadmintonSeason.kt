/*
 * Badminton season that binds FishnetSeason to badminton match and season-details types. The
 * environment is forwarded and no behaviour is added.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatch
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeason
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeasonDetails

internal class FishnetBadmintonSeason(environment: LoadableEnvironment) : FishnetSeason<BadmintonMatch, BadmintonSeasonDetails>(
    environment
), BadmintonSeason
