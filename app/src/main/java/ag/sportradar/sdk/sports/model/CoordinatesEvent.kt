/*
 * Team event carrying a list of contester coordinates, typed by the event's own team type.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team

interface CoordinatesEvent<out TPL: Team<*>> : Event<TPL> {
	val coordinates: List<ContesterCoordinate<TPL>>
}
