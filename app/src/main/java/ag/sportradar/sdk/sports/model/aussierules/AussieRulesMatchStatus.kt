package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Aussie rules match status; it also serves as the period status.
 */
interface AussieRulesMatchStatus : MatchStatus, PeriodStatus {
    fun isBreak(): Boolean
    fun isFirstBreak(): Boolean
    fun isFirstQuarter(): Boolean
    fun isFourthBreak(): Boolean
    fun isFourthQuarter(): Boolean
    fun isHalftime(): Boolean
    fun isSecondBreak(): Boolean
    fun isSecondQuarter(): Boolean
    fun isThirdBreak(): Boolean
    fun isThirdQuarter(): Boolean
}
