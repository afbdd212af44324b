/*
 * Badminton team that fixes FishnetTeam's details type and forwards configuration, environment and
 * the resolver unchanged. The resolver is nullable, so a team can be built without one.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeamDetails

internal class FishnetBadmintonTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<BadmintonTeamDetails>(config, modelResolver, environment), BadmintonTeam
