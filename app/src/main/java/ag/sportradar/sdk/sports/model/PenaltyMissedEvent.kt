/*
 * A team event with a player that also names a goalkeeper and a shooter, all three of player type
 * TPL.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface PenaltyMissedEvent<T: Team<*>, TPL: TeamPlayer<*>> : Event<T>, PlayerEvent<TPL> {
    val goalkeeper: TPL

    val shooter: TPL
}
