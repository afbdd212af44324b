/*
 * A snooker team built on FishnetTeam with SnookerTeamDetails. It hands the configuration, the
 * nullable model resolver and the environment unchanged to the base class.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.snooker.SnookerTeamDetails

internal class FishnetSnookerTeam(
        config: FishnetConfiguration,
        modelResolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment
) : SnookerTeam,
    FishnetTeam<SnookerTeamDetails>(config, modelResolver, environment)
