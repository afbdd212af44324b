/*
 * Details of one race stage: its scores, its drivers and the statistic lists for each driver. All
 * of them use the same driver type D, and all are nullable.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.ModelDetails

interface MotorsportRaceStageDetails<D : MotorsportDriver, DS : MotorsportDriverStatistics> : ModelDetails {
    /**
     * Stage score
     */
    val stageScores: RaceScore<D>?

    /**
     * List of all competitors
     */
    val drivers: List<D>?

    /**
     * Statistics
     */
    val driverStatistics: Map<D, List<DS>>?
}
