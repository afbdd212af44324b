/*
 * Combines a team event with a player event and adds a goalkeeper of the same player type TPL.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface GoalkeeperSaveEvent<T : Team<*>, TPL : TeamPlayer<*>> : Event<T>, PlayerEvent<TPL> {
    val goalkeeper: TPL
}
