/*
 * Gives pesapallo players the positional team-player base, typed with pesapallo player details and
 * positions, so each instance serves as a pesapallo player; configuration and environment pass
 * straight to the base constructor.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayer
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayerDetails
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayerPosition

internal class FishnetPesapalloTeamPlayer(
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetPositionalTeamPlayer<PesapalloPlayerDetails, PesapalloPlayerPosition>(config, environment),
    PesapalloPlayer
