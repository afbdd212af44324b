package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayer
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerDetails
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerPosition

/**
 * Fishnet backed [Player].
 *
 **/

class FishnetVolleyballPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
        FishnetPositionalTeamPlayer<VolleyballPlayerDetails, VolleyballPlayerPosition>(config, environment), VolleyballPlayer
