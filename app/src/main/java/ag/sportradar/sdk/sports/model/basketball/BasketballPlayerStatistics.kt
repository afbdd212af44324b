package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Basketball player statistic; the flags tell which kind it is.
 */
interface BasketballPlayerStatistics : PlayerStatistics {
    val isAssists: Boolean
    val isBlockedAttempts: Boolean
    val isBlocks: Boolean
    val isDefensiveRebounds: Boolean
    val isEfficiency: Boolean
    val isFieldGoalsAttempted: Boolean
    val isFieldGoalsMade: Boolean
    val isFieldGoalsPercentage: Boolean
    val isFlagrantFouls: Boolean
    val isFouls: Boolean
    val isFreeThrowsAttempted: Boolean
    val isFreeThrowsMade: Boolean
    val isFreeThrowsPercentage: Boolean
    val isGamesPlayed: Boolean
    val isGamesStarted: Boolean
    val isOffensiveRebounds: Boolean
    val isPersonalFouls: Boolean
    val isPlusMinus: Boolean
    val isPoints: Boolean
    val isRebounds: Boolean
    val isSteals: Boolean
    val isTechnicalFouls: Boolean
    val isThreePointsAttempted: Boolean
    val isThreePointsMade: Boolean
    val isThreePointsPercentage: Boolean
    val isTurnovers: Boolean
    val isTwoPointsAttempted: Boolean
    val isTwoPointsMade: Boolean
    val isTwoPointsPercentage: Boolean
}
