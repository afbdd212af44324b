package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Table tennis match status; the set statuses also serve as period statuses.
 */
interface TableTennisMatchStatus : MatchStatus, TableTennisPeriodStatus {
    val isFirstSet: Boolean
    val isSecondSet: Boolean
    val isThirdSet: Boolean
    val isFourthSet: Boolean
    val isFifthSet: Boolean
}
