/*
 * A mutable container for a NASCAR season's stages, drivers and per-driver statistics, where every
 * field starts null until assigned.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRaceStage
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSeasonDetails

internal class FishnetNascarSeasonDetails : NascarSeasonDetails {
    override var stages: List<NascarRaceStage>? = null
    /**
     * Statistics here use the general motorsport type, not the NASCAR-specific type used on races
     * and stages.
     */
    override var driverStatistics: Map<NascarDriver, List<MotorsportStatistics>>? = null
    override var drivers: List<NascarDriver>? = null
}
