package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.ContestStatus

/**
 * Contest status with an extra running flag.
 */
interface MotorsportStatus : ContestStatus {

    val isRunning: Boolean
}
