/*
 * Handball team that forwards its configuration, optional model resolver and environment straight
 * to the generic team, typed with HandballTeamDetails.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.handball.HandballTeamDetails

/**
 * The resolver is nullable, so a team can be built without one.
 */
internal class FishnetHandballTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) :
    FishnetTeam<HandballTeamDetails>(config, modelResolver, environment), HandballTeam
