package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * American football match status.
 */
interface AmericanFootballMatchStatus : MatchStatus {
    val isFirstPeriod: Boolean
    val isSecondPeriod: Boolean
    val isThirdPeriod: Boolean
    val isFourthPeriod: Boolean
    val isOvertime: Boolean
}
