package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Badminton match status.
 */
interface BadmintonMatchStatus : MatchStatus {
    fun isBreak(): Boolean
    fun isFirstBreak(): Boolean
    fun isFirstGame(): Boolean
    fun isFourthBreak(): Boolean
    fun isSecondBreak(): Boolean
    fun isSecondGame(): Boolean
    fun isThirdBreak(): Boolean
    fun isThirdGame(): Boolean
}
