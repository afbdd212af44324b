package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Water polo match status; it also serves as the period status.
 */
interface WaterPoloMatchStatus : MatchStatus, PeriodStatus {
    val isHalftime: Boolean
    val isFirstQuarter: Boolean
    val isSecondQuarter: Boolean
    val isThirdQuarter: Boolean
    val isFourthQuarter: Boolean
    val isAfterPenalties: Boolean
    val isFirstBreak: Boolean
    val isSecondBreak: Boolean
    val isThirdBreak: Boolean
    val isFourthBreak: Boolean
    val isBreak: Boolean
}
