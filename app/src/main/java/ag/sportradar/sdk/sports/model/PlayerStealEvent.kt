/*
 * A team event with a player that adds a lost player and a stealer, both of the same type TPL.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface PlayerStealEvent<T : Team<*>, TPL: TeamPlayer<*>> : Event<T>, PlayerEvent<TPL> {
    val lost: TPL
    val stealer: TPL
}
