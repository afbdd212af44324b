package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Soccer match statistic; the flags tell which kind it is.
 */
interface SoccerMatchStatistics : MatchStatistics {
    val isGoals: Boolean
    val isPenalties: Boolean
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
    val isRedCards: Boolean
    val isBallPossession: Boolean
    val isAttackingSituations: Boolean
    val isDangerousAttackingSituations: Boolean
    val isBallSafeSituations: Boolean
    val isShotsOnGoal: Boolean
    val isShotsOffGoal: Boolean
    val isShotsBlocked: Boolean
    val isOffsides: Boolean
    val isFouls: Boolean
    val isCornerKicks: Boolean
    val isFreeKicks: Boolean
    val isGoalAttempts: Boolean
    val isGoalKicks: Boolean
    val isInjuries: Boolean
    val isSaves: Boolean
    val isSubstitutions: Boolean
    val isThrowIns: Boolean
}
