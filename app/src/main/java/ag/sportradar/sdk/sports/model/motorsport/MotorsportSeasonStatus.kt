/*
 * Season status with a separate flag for each phase: active, ended and not started.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Status

interface MotorsportSeasonStatus : Status {

    val isActive: Boolean

    val isEnded: Boolean

    val isNotStarted: Boolean
}
