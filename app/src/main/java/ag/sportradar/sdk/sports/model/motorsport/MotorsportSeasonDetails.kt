/*
 * Details of a season: its drivers, its stages of type S and the statistic lists keyed by driver,
 * each of them nullable.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.ModelDetails

interface MotorsportSeasonDetails<D : MotorsportDriver, S : MotorsportRaceStage<*, *>, DS : MotorsportStatistics> : ModelDetails {
    val drivers: List<D>?

    val stages: List<S>?

    val driverStatistics: Map<D, List<DS>>?
}
