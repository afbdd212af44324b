/*
 * Event that names one goalkeeper for each of its two teams, using the sport's own player type.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface ActiveGoalkeepersEvent<out T : Team<*>, out TPL : TeamPlayer<*>> : Event<T> {
	val team1Goalkeeper: TPL
	val team2Goalkeeper: TPL
}
