package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Basketball team statistic; the flags tell which kind it is.
 */
interface BasketballTeamStatistics : TeamStatistics {
    val isPoints: Boolean
    val isRebounds: Boolean
    val isEfficiency: Boolean
    val isFieldGoalsMade: Boolean
    val isFieldGoalsAttempted: Boolean
    val isFieldGoalsPercentage: Boolean
    val isThreePointsMade: Boolean
    val isThreePointsAttempted: Boolean
    val isThreePointsPercentage: Boolean
    val isFreeThrowsMade: Boolean
    val isFreeThrowsAttempted: Boolean
    val isFreeThrowsPercentage: Boolean
    val isAssists: Boolean
    val isSteals: Boolean
    val isTurnovers: Boolean
    val isBlocks: Boolean
    val isPersonalFouls: Boolean
    val isOpponentsFreeThrowsPercentage: Boolean
    val isOpponentsThreePointsPercentage: Boolean
    val isOpponentsFieldGoalsPercentage: Boolean
    val isOpponentsAssistsPerMatch: Boolean
    val isOpponentsReboundsPerMatch: Boolean
    val isGamesPlayed: Boolean
    val isAssistToTurnoverRatio: Boolean
    val isBlockedAttempts: Boolean
    val isDefensiveRebounds: Boolean
    val isFastBreakpoints: Boolean
    val isFlagrantFouls: Boolean
    val isFoulouts: Boolean
    val isOffensiveRebounds: Boolean
    val isPointsInThePaint: Boolean
    val isPointsOffTurnovers: Boolean
    val isSecondChancePoints: Boolean
    val isTeamRebounds: Boolean
    val isTeamTechnicalFouls: Boolean
    val isTeamTurnovers: Boolean
    val isTwoPointsAttempted: Boolean
    val isTwoPointsMade: Boolean
    val isTwoPointsPercentage: Boolean
}
