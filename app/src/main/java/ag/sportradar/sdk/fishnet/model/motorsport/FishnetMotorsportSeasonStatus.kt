/*
 * Turns a numeric status id into flags: 0 means not started, 20 active and 100 ended, and any
 * other id sets none of them.
 */
package ag.sportradar.sdk.fishnet.model.motorsport

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonStatus

internal class FishnetMotorsportSeasonStatus(name: String, id: Long) : MotorsportSeasonStatus {
    override val name: String = name
    override val isNotStarted: Boolean = id == 0L
    override val isActive: Boolean = id == 20L
    override val isEnded: Boolean = id == 100L
}
