/*
 * Adds a position and shirt number to the Fishnet team player and fills them in during merge from
 * another player. Base merge runs first, then only missing values are taken, so values already
 * held are kept.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.PlayerDetails
import ag.sportradar.sdk.core.model.teammodels.PlayerPosition
import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.FishnetConfiguration

open class FishnetPositionalTeamPlayer<D : PlayerDetails, P : PlayerPosition>(
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetTeamPlayer<D>(config, environment), PositionalTeamPlayer<P, D> {

    override var position: P? = null
    override var shirtNumber: Int? = null

    override fun merge(player: TeamPlayer<D>) {
        super.merge(player)
        // Copies only when the other player's class is this class or a subclass of it. If this
        // player has shirt number 10 and the other has 7, 10 stays; a null position takes the
        // other's.
        if (javaClass.isAssignableFrom(player.javaClass)) {
            (player as? PositionalTeamPlayer<*, *>)?.also {
                if (position == null) {
                    position = it.position as? P
                }
                if (shirtNumber == null) {
                    shirtNumber = it.shirtNumber
                }
            }
        }
    }
}
