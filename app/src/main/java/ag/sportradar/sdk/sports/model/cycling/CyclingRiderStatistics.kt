package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.EnumStatistics

/**
 * One cycling rider statistic; the flags tell which kind it is.
 */
interface CyclingRiderStatistics : EnumStatistics<CyclingStatType> {
    fun isSprint(): Boolean
    fun isSprintRanking(): Boolean
    fun isClimber(): Boolean
    fun isClimberRanking(): Boolean
    fun isTime(): Boolean
    fun isTimeRanking(): Boolean
    fun isYoungRider(): Boolean
    fun isYoungRiderRanking(): Boolean
}
