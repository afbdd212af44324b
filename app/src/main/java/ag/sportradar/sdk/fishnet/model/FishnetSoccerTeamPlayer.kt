/*
 * Adds a preferred foot to the positional soccer player and keeps it through merges.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.soccer.PreferredFoot
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayer
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerDetails
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerPosition

class FishnetSoccerTeamPlayer(config: FishnetConfiguration,
                              environment: LoadableEnvironment)
    : FishnetPositionalTeamPlayer<SoccerPlayerDetails, SoccerPlayerPosition>(config, environment), SoccerPlayer {

    /**
     * Null until it is assigned or filled in by merge.
     */
    override var preferredFoot: PreferredFoot? = null

    override fun merge(player: TeamPlayer<SoccerPlayerDetails>) {
        super.merge(player)
        // After the base merge, the foot is copied only when the other player's runtime class is
        // this class or a subclass and this player has no foot yet, so a known foot is never
        // overwritten by a later merge.
        if (this.javaClass.isAssignableFrom(player.javaClass)) {
            val fishnetSoccerTeamPlayer = player as? FishnetSoccerTeamPlayer
            if (fishnetSoccerTeamPlayer != null && preferredFoot == null) {
                preferredFoot = fishnetSoccerTeamPlayer.preferredFoot
            }
        }
    }

}
