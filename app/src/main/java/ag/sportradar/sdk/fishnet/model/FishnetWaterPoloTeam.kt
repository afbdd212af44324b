/*
 * Water polo team built on FishnetTeam with the water polo details type. It passes config,
 * environment and the model resolver, which may be null, to the base constructor unchanged.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeamDetails

internal class FishnetWaterPoloTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<WaterPoloTeamDetails>(config, modelResolver, environment),
    WaterPoloTeam
