package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Handball player statistic; the flags tell which kind it is.
 */
interface HandballPlayerStatistics : PlayerStatistics {
    val isGoalkeeperBackcourtGoals: Boolean
    val isNineMeterGoals: Boolean
    val isBackcourtGoals: Boolean
    val isBackcourtShots: Boolean
    val isGoalkeeperBackcourtSaves: Boolean
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
    val isRedCards: Boolean
    val isNumberOfCardsFirstHalf: Boolean
    val isNumberOfCardsSecondHalf: Boolean
    val isTechnicalFaults: Boolean
    val isSaves: Boolean
    val isGoals: Boolean
    val isSteals: Boolean
    val isAssists: Boolean
    val isGoalPoints: Boolean
    val isSubstitutedIn: Boolean
    val isSubstitutedOut: Boolean
    val isPenaltySaves: Boolean
    val isSuspension: Boolean
    val isThrowsOnGoal: Boolean
    val isThrowsOffGoal: Boolean
    val isTotalThrows: Boolean
    val isDisciplinaries: Boolean
    val isNineMeterThrows: Boolean
    val isFieldThrows: Boolean
    val isFieldGoals: Boolean
    val is6MeterGoals: Boolean
    val is6MeterThrows: Boolean
    val isGoalkeeperThrowsAgainst: Boolean
    val isGoalkeeperSevenMeterThrowsAgainst: Boolean
    val isGoalkeeperGoals: Boolean
    val isGoalkeeperSevenMeterGoals: Boolean
    val isGoalkeeperSixMeterGoals: Boolean
    val isGoalkeeperNineMeterGoals: Boolean
    val isGoalkeeperNineMeterSaves: Boolean
    val isGoalkeeperWingGoals: Boolean
    val isGoalkeeperWingSaves: Boolean
    val isGoalkeeperPivotGoals: Boolean
    val isGoalkeeperFastbreakGoals: Boolean
    val isGoalkeeperFastbreakSaves: Boolean
    val isGoalkeeperFieldSaves: Boolean
    val isGoalkeeperSixMeterSaves: Boolean
    val isGoalkeeperPivotSaves: Boolean
    val isBlueCards: Boolean
}
