/*
 * Nullable list of drivers and their statistics, keyed by driver.
 */
package ag.sportradar.sdk.sports.model.motostport

interface StageDetailsWrapper {
    val driverStats: Map<MotorsportDriver, List<MotorsportStatistics>>?
    val drivers: List<MotorsportDriver>?
}
