/*
 * Tennis player tied to a team, adding an internal surname and the team id on top of
 * FishnetTeamPlayer.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.tennis.TennisPlayer
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerDetails

internal class FishnetTennisTeamPlayer(
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetTeamPlayer<TennisPlayerDetails>(config, environment), TennisPlayer {
    internal var surname: String? = null
    /**
     * Typed as Long from -1L, which marks no team yet.
     */
    override var teamId = -1L
}
