/*
 * Specialises the generic team model with pesapallo team details and exposes it as a pesapallo
 * team. Configuration, the nullable cross-request model resolver and the environment go straight
 * to the base class.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeamDetails

internal class FishnetPesapalloTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment) :
    FishnetTeam<PesapalloTeamDetails>(config, modelResolver, environment),
    PesapalloTeam
