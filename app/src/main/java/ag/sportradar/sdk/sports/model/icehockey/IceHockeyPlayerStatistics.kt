package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One ice hockey player statistic; the flags tell which kind it is.
 */
interface IceHockeyPlayerStatistics : PlayerStatistics {
    val isGoals: Boolean
    val isAssists: Boolean
    val isGoalPoints: Boolean
    val isShotsOnGoal: Boolean
    val isTotalShots: Boolean
    val isGamesPlayed: Boolean
    val isTotalTimeOnIce: Boolean
    val isPlusMinus: Boolean
    val isPenaltyMinutes: Boolean
    val isFaceoffsWon: Boolean
    val isFaceoffsLost: Boolean
    val isHits: Boolean
    val isBlockedShots: Boolean
    val isNumberOfShifts: Boolean
    val isTimeOnIceShifts: Boolean
    val isGiveaways: Boolean
    val isTakeaways: Boolean
    val isPoints: Boolean
    val isPenalties: Boolean
    val isPowerplayGoals: Boolean
    val isShortHandedGoals: Boolean
    val isShootingPercentage: Boolean
    val isFaceoffWinningPercentage: Boolean
    val isTimeOnIceShiftsPerMatch: Boolean
    val isTimeOnIcePerMatch: Boolean
    val isShootoutShotsOnGoal: Boolean
    val isAverageTimeOnIce: Boolean
    val isPenaltyGoals: Boolean
    val isGoaltendingShootoutShotsAgainst: Boolean
    val isGoaltendingShootoutGoalsAgainst: Boolean
    val isGoaltendingShootoutSaves: Boolean
    val isMissedShots: Boolean
    val isOvertimeGoals: Boolean
    val isWinningGoals: Boolean
    val isPowerPlayShotsOnGoal: Boolean
    val isPowerPlayAssists: Boolean
    val isShortHandedShotsOnGoal: Boolean
    val isShortHandedAssists: Boolean
    val isShootoutGoals: Boolean
    val isGoaltendingTotalWins: Boolean
    val isGoaltendingTotalLosses: Boolean
    val isGoaltendingPowerPlayShotsAgainst: Boolean
    val isGoaltendingPowerPlayGoalsAgainst: Boolean
    val isGoaltendingPowerPlaySaves: Boolean
    val isGoaltendingShortHandedShotsAgainst: Boolean
    val isGoaltendingShortHandedSaves: Boolean
    val isShootoutAttempts: Boolean
    val isEmptyNetGoals: Boolean
    val isPrimaryAssists: Boolean
    val isSecondaryAssists: Boolean
    val isShortHandedTimeOnIce: Boolean
    val isGoaltenderDecision: Boolean
}
