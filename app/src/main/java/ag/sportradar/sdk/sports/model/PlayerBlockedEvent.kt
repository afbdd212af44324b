/*
 * A team event with a player that also names the blocked player and the blocker, all of player
 * type TPL.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface PlayerBlockedEvent<T : Team<*>, TPL : TeamPlayer<*>>: Event<T>, PlayerEvent<TPL> {
    val blocked: TPL
    val blocker: TPL
}
