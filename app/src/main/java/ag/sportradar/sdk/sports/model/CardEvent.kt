/*
 * Team event that also names a player and carries a Card value.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface CardEvent<out T : Team<*>> : Event<T>, PlayerEvent<TeamPlayer<*>> {
	val card: Card
}
