/*
 * Tennis singles team with one player slot on top of the shared FishnetTeam setup. The player
 * stays null until a caller assigns it.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.tennis.TennisPlayer
import ag.sportradar.sdk.sports.model.tennis.TennisSinglesTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTeamDetails

internal class FishnetTennisSinglesTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<TennisTeamDetails>(config, modelResolver, environment), TennisSinglesTeam {

    override var player: TennisPlayer? = null
    /**
     * Typed as Long because the initializer is -1L; it stays -1 until assigned.
     */
    var tennisTeamId = -1L
}
