package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeason
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeasonDetails

/**
 * Fishnet backed [Season]
 *
 */
class FishnetVolleyballSeason(environment: LoadableEnvironment) :
        FishnetSeason<VolleyballMatch, VolleyballSeasonDetails>(environment), VolleyballSeason
