/*
 * Team event that carries a CornerSide, either Left or Right.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team

interface CornerEvent<out TPL: Team<*>> : Event<TPL> {
	val side: CornerSide
}
