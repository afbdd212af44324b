package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Ice hockey match status; it also serves as the period status.
 */
interface IceHockeyMatchStatus : MatchStatus, PeriodStatus {
    val isFirstPeriod: Boolean
    val isSecondPeriod: Boolean
    val isThirdPeriod: Boolean
    val isWaitingOvertime: Boolean
    val isOvertime: Boolean
    val isWaitingPenalties: Boolean
    val isPenalties: Boolean
    val isAfterExtraTime: Boolean
    val isAfterPenalties: Boolean
    val isFirstBreak: Boolean
    val isSecondBreak: Boolean
    val isThirdBreak: Boolean
    val isFourthBreak: Boolean
    val isBreak: Boolean
}
