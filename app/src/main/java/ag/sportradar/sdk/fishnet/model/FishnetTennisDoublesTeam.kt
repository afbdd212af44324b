/*
 * Tennis doubles team that adds two player slots on top of the shared FishnetTeam setup. Both
 * slots stay null until a caller fills them after construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.tennis.TennisDoublesTeam
import ag.sportradar.sdk.sports.model.tennis.TennisPlayer
import ag.sportradar.sdk.sports.model.tennis.TennisTeamDetails

internal class FishnetTennisDoublesTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<TennisTeamDetails>(config, modelResolver, environment), TennisDoublesTeam {

    override var player1: TennisPlayer? = null
    override var player2: TennisPlayer? = null
    /**
     * -1L until assigned; kept separate from the id handled by FishnetTeam.
     */
    var tennisTeamId: Long = -1L
}
