package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics

/**
 * One Nascar driver statistic; the flags tell which kind it is.
 */
interface NascarDriverStatistics : MotorsportDriverStatistics {
    val isBonusPoints: Boolean
    val isLaps: Boolean
    val isGrid: Boolean
    val isLapsLed: Boolean
    val isGap: Boolean
    val isStatus: Boolean
    val isTop5: Boolean
    val isTop10: Boolean
}
