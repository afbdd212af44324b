/*
 * Redeclares the service position and serving team of ServiceMatch as mutable, so model code can
 * assign them.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.ServiceMatch
import ag.sportradar.sdk.core.model.teammodels.ServicePosition
import ag.sportradar.sdk.core.model.teammodels.Team

internal interface FishnetServiceMatch<T : Team<*>> : ServiceMatch<T> {
    override var servicePosition: ServicePosition?
    override var serviceTeam: T?
}
