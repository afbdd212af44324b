package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics

/**
 * One motorbikes rider statistic; the flags tell which kind it is.
 */
interface MotorbikesDriverStatistics : MotorsportDriverStatistics {
    fun isPolePositions(): Boolean
    fun isFastestLaps(): Boolean
    fun isLaps(): Boolean
    fun isPodiums(): Boolean
    fun isStatus(): Boolean
    fun isBikeNumber(): Boolean
    fun isGrid(): Boolean
    fun isRacesWithPoints(): Boolean
    fun isFastestLapTime(): Boolean
    fun isVictoryPoleAndFastestLap(): Boolean
    fun isPitStopCount(): Boolean
}
