/*
 * Defines the baseball team as a FishnetTeam with baseball team details, forwarding configuration,
 * the nullable cross-request model resolver and the environment to the base, which holds all
 * behaviour.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamDetails

class FishnetBaseballTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<BaseballTeamDetails>(config, modelResolver, environment), BaseballTeam
