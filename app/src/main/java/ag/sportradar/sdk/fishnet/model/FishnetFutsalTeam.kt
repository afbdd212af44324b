/*
 * Ties the generic team model to futsal team details, passing configuration, an optional
 * cross-request model resolver and the environment straight to the base, which supplies all
 * behaviour.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.futsal.FutsalTeamDetails

internal class FishnetFutsalTeam(
    config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?, environment: LoadableEnvironment
) :
    FishnetTeam<FutsalTeamDetails>(config, modelResolver, environment),
    FutsalTeam
