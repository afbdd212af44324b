package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One american football match statistic; the flags tell which kind it is.
 */
interface AmericanFootballMatchStatistics : MatchStatistics {
    val isPassingYards: Boolean
    val isPassingAverageYards: Boolean
    val isRushingYards: Boolean
    val isRushingAverage: Boolean
    val isExtraPointsTotalAttempted: Boolean
    val isExtraPointsTotalMade: Boolean
    val isFieldGoalsAttempted: Boolean
    val isFieldGoalsMade: Boolean
    val isFirstDownsTotal: Boolean
    val isGoalEfficiencyAttempted: Boolean
    val isPossessionTime: Boolean
    val isRedzoneEfficiencyAttempted: Boolean
    val isRemainingTimeouts: Boolean
    val isThirdDownEfficiencyAttempted: Boolean
    val isTotalYards: Boolean
    val isTouchdownsTotal: Boolean
    val isTurnovers: Boolean
    val isRedzoneEfficiencyPercentage: Boolean
    val isRedzoneEfficiencyTouchdowns: Boolean
    val isThirdDownEfficiencyConverted: Boolean
    val isThirdDownEfficiencyPercentage: Boolean
    val isFourthDownEfficiencyAttempted: Boolean
    val isFourthDownEfficiencyConverted: Boolean
    val isFourthDownEfficiencyPercentage: Boolean
    val isNetYardsPassing: Boolean
}
