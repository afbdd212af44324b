/*
 * Loaded season details: drivers, each driver's statistics and the season's race stages, any of
 * which may be null.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.ModelDetails

interface MotorsportSeasonDetails<D : MotorsportDriver, S : MotorsportRaceStage<*, *>, DS : MotorsportStatistics> :
        ModelDetails {

    val driverStatistics: Map<D, List<DS>>?

    val drivers: List<D>?

    val stages: List<S>?
}
