package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Volleyball period status.
 */
interface VolleyballPeriodStatus : PeriodStatus {
    val isFirstSet: Boolean
    val isSecondSet: Boolean
    val isThirdSet: Boolean
    val isFourthSet: Boolean
    val isFifthSet: Boolean
    val isOvertime: Boolean
}
