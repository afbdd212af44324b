package ag.sportradar.sdk.sports.model.motostport

/**
 * Adds driver-only checks for the race-count and time statistic types.
 */
interface MotorsportDriverStatistics : MotorsportStatistics {

    val isRaces: Boolean

    val isTime: Boolean
}
