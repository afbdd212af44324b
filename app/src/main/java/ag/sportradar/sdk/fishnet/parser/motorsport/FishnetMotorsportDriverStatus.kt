package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatus
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatusType

/**
 * Status of a driver in a race: the mapped status type plus the feed's own status text.
 */
class FishnetMotorsportDriverStatus(
    override val type: MotorsportDriverStatusType,
    rawStatus: String?
) : MotorsportDriverStatus {
    override val name: String = rawStatus.orEmpty()

    override fun toString(): String = name
}
