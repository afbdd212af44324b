/*
 * Fixes the generic loadable season's match and details types to rugby; all loading and fields
 * come from the season base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.rugby.RugbySeason
import ag.sportradar.sdk.sports.model.rugby.RugbySeasonDetails

class FishnetRugbySeason(environment: LoadableEnvironment) :
        FishnetSeason<RugbyMatch, RugbySeasonDetails>(environment), RugbySeason
