/*
 * Driver status that gives its motorsport-specific kind as a typed enum value.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Status

interface MotorsportDriverStatus : Status {

    val type: MotorsportDriverStatusType
}
