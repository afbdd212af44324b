package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Basketball match status; it also serves as the period status.
 */
interface BasketballMatchStatus : MatchStatus, PeriodStatus {
    val isHalftime: Boolean
    val isFirstQuarter: Boolean
    val isSecondQuarter: Boolean
    val isThirdQuarter: Boolean
    val isFourthQuarter: Boolean
    val isWaitingExtraTime: Boolean
    val isOvertime: Boolean
    val isFirstBreak: Boolean
    val isSecondBreak: Boolean
    val isThirdBreak: Boolean
    val isFourthBreak: Boolean
    val isBreak: Boolean
}
