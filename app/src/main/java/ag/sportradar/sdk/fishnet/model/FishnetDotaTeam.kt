/*
 * Dota team model that adds nothing to FishnetTeam. The configuration, the optional cross-request
 * model resolver and the environment all pass to FishnetTeam unchanged, typed to Dota team
 * details.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.dota.DotaTeamDetails

internal class FishnetDotaTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment,
) : FishnetTeam<DotaTeamDetails>(config, modelResolver, environment), DotaTeam
