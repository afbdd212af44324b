/*
 * Declares the soccer team by fixing the generic team base to soccer team details.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.soccer.SoccerTeamDetails

/**
 * The configuration, the optional cross-request model resolver and the loadable environment all
 * pass unchanged to the base constructor, and nothing is stored here.
 */
class FishnetSoccerTeam(config: FishnetConfiguration,
                        modelResolver: CrossRequestModelResolver?,
                        environment: LoadableEnvironment)
    : FishnetTeam<SoccerTeamDetails>(config, modelResolver, environment), SoccerTeam {
}
