/*
 * Loaded stage details: the drivers and each driver's list of statistics, both optional.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.ModelDetails

interface MotorsportRaceStageDetails<D : MotorsportDriver, DS : MotorsportDriverStatistics> : ModelDetails {

    val driverStatistics: Map<D, List<DS>>?

    val drivers: List<D>?
}
