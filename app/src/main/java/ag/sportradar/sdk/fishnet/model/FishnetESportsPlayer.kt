/*
 * Esports player model that adds social media URLs to a team player. Merge runs the base merge
 * first, then takes the other player's URLs only when this player has none.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.PlayerDetails
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.esports.ESportsPlayer
import ag.sportradar.sdk.sports.model.esports.SocialMediaUrls

open class FishnetESportsPlayer<D : PlayerDetails>(
    config: FishnetConfiguration,
    environment: LoadableEnvironment,
) : FishnetTeamPlayer<D>(config, environment),
    ESportsPlayer<D> {

    override var mediaUrls: SocialMediaUrls? = null

    override fun merge(player: TeamPlayer<D>) {
        super.merge(player)

        // The other player must be of this class or a subclass; otherwise only the base merge
        // applies.
        if (javaClass.isAssignableFrom(player.javaClass)) {
            val esportsPlayer = player as? ESportsPlayer<D>
            if (esportsPlayer != null) {
                if (this.mediaUrls == null) {
                    this.mediaUrls = esportsPlayer.mediaUrls
                }
            }
        }
    }
}
