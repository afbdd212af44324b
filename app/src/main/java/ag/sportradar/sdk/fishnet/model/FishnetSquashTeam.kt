/*
 * Squash team that specialises FishnetTeam to squash team details, handing the configuration, the
 * nullable cross-request model resolver and the environment unchanged to the base constructor.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.squash.SquashTeam
import ag.sportradar.sdk.sports.model.squash.SquashTeamDetails

class FishnetSquashTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<SquashTeamDetails>(config, modelResolver, environment), SquashTeam
