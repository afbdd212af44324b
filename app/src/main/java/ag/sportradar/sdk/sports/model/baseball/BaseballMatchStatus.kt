package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Baseball match status.
 */
interface BaseballMatchStatus : MatchStatus {
    val isFirstInning: Boolean
    val isSecondInning: Boolean
    val isThirdInning: Boolean
    val isFourthInning: Boolean
    val isFifthInning: Boolean
    val isSixthInning: Boolean
    val isSeventhInning: Boolean
    val isEighthInning: Boolean
    val isNinthInning: Boolean
    val isOvertime: Boolean
}
