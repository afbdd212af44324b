/*
 * Team and player event that also names a fouling player of the same player type.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface FoulEvent<out C : Team<*>, out TPL: TeamPlayer<*>> : Event<C>, PlayerEvent<TPL> {
	val fouling: TPL
}
