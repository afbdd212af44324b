package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Field hockey match status; it also serves as the period status.
 */
interface FieldHockeyMatchStatus : MatchStatus, PeriodStatus {
    val isFirstPeriod: Boolean
    val isSecondPeriod: Boolean
    val isThirdPeriod: Boolean
    val isFourthPeriod: Boolean
    val isBreak: Boolean
    val isFirstBreak: Boolean
    val isSecondBreak: Boolean
    val isThirdBreak: Boolean
    val isFourthBreak: Boolean
    val isOvertime: Boolean
    val isAfterPenalties: Boolean
}
