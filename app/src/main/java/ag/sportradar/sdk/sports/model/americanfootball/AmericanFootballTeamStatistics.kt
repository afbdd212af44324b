package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One american football team statistic; the flags tell which kind it is.
 */
interface AmericanFootballTeamStatistics : TeamStatistics {
    fun isExtraPointsTotalAttempted(): Boolean
    fun isExtraPointsTotalMade(): Boolean
    fun isFieldGoalsAttempted(): Boolean
    fun isFieldGoalsMade(): Boolean
    fun isFirstDownsTotal(): Boolean
    fun isFourthDownEfficiencyAttempted(): Boolean
    fun isFourthDownEfficiencyConverted(): Boolean
    fun isFourthDownEfficiencyPercentage(): Boolean
    fun isGoalEfficiencyAttempted(): Boolean
    fun isNetYardsPassing(): Boolean
    fun isPassingAverageYards(): Boolean
    fun isPassingYards(): Boolean
    fun isPossessionTime(): Boolean
    fun isRedzoneEfficiencyAttempted(): Boolean
    fun isRedzoneEfficiencyPercentage(): Boolean
    fun isRedzoneEfficiencyTouchdowns(): Boolean
    fun isRemainingTimeouts(): Boolean
    fun isRushingAverage(): Boolean
    fun isRushingYards(): Boolean
    fun isThirdDownEfficiencyAttempted(): Boolean
    fun isThirdDownEfficiencyConverted(): Boolean
    fun isThirdDownEfficiencyPercentage(): Boolean
    fun isTotalYards(): Boolean
    fun isTouchdownsTotal(): Boolean
    fun isTurnovers(): Boolean
}
