package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Basketball match statistic; the flags tell which kind it is.
 */
interface BasketballMatchStatistics : MatchStatistics {
    val isOpponentsFreeThrowsPercentage: Boolean
    val isOpponentsThreePointsPercentage: Boolean
    val isOpponentsFieldGoalsPercentage: Boolean
    val isOpponentsAssistsPerMatch: Boolean
    val isOpponentsReboundsPerMatch: Boolean
    val isGamesPlayed: Boolean
    val isTimeSpentInLead: Boolean
    val isLeadChanges: Boolean
    val isBiggestLead: Boolean
    val isTwoPointers: Boolean
    val isThreePointers: Boolean
    val isSuccessAttempts: Boolean
    val isPoints: Boolean
    val isRebounds: Boolean
    val isEfficiency: Boolean
    val isBallPossession: Boolean
    val isTotalFouls: Boolean
    val isMaxPointsInARow: Boolean
    val isFreeThrowsScored: Boolean
    val isTimeouts: Boolean
    val isMinutesPlayed: Boolean
    val isAssistToTurnoverRatio: Boolean
    val isAssists: Boolean
    val isBlockedAttempts: Boolean
    val isBlocks: Boolean
    val isDefensiveRebounds: Boolean
    val isFastBreakpoints: Boolean
    val isFieldGoalsAttempted: Boolean
    val isFieldGoalsMade: Boolean
    val isFieldGoalsPercentage: Boolean
    val isFlagrantFouls: Boolean
    val isFoulouts: Boolean
    val isFreeThrowsAttempted: Boolean
    val isFreeThrowsMade: Boolean
    val isFreeThrowsPercentage: Boolean
    val isOffensiveRebounds: Boolean
    val isPointsInThePaint: Boolean
    val isPersonalFouls: Boolean
    val isPointsOffTurnovers: Boolean
    val isSecondChancePoints: Boolean
    val isSteals: Boolean
    val isTeamRebounds: Boolean
    val isTeamTechnicalFouls: Boolean
    val isTeamTurnovers: Boolean
    val isThreePointsAttempted: Boolean
    val isThreePointsMade: Boolean
    val isThreePointsPercentage: Boolean
    val isTurnovers: Boolean
    val isTwoPointsAttempted: Boolean
    val isTwoPointsMade: Boolean
    val isTwoPointsPercentage: Boolean
    val isTotalRebounds: Boolean
    val isDuration: Boolean
    val isAttendance: Boolean
    val isTimesTied: Boolean
    val isPlayerTechnicalFouls: Boolean
    val isEjections: Boolean
    val isLossesTotal: Boolean
    val isWinsTotal: Boolean
}
