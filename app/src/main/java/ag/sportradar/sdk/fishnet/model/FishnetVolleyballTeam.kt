package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeamDetails

/**
 * Fishnet backed [Team].
 *
 **/

class FishnetVolleyballTeam(config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?, environment: LoadableEnvironment) :
        FishnetTeam<VolleyballTeamDetails>(config, modelResolver, environment), VolleyballTeam
