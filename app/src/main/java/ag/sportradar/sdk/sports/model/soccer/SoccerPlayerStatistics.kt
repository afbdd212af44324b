package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Soccer player statistic; the flags tell which kind it is.
 */
interface SoccerPlayerStatistics : PlayerStatistics {
    val isAssists: Boolean
    val isCorners: Boolean
    val isFirstGoals: Boolean
    val isGoalByFoot: Boolean
    val isGoalByHead: Boolean
    val isGoalPoints: Boolean
    val isGoals: Boolean
    val isGoalsByHeader: Boolean
    val isLastGoals: Boolean
    val isMatchesDrawn: Boolean
    val isMatchesLost: Boolean
    val isMatchesWon: Boolean
    val isNumberOfCardsInFirstHalf: Boolean
    val isNumberOfCardsInSecondHalf: Boolean
    val isOffsides: Boolean
    val isOwnGoals: Boolean
    val isPenalties: Boolean
    val isPenaltyFailCount: Boolean
    val isPenaltySuccessCount: Boolean
    val isRedCards: Boolean
    val isShotsBlocked: Boolean
    val isShotsOffGoal: Boolean
    val isShotsOnGoal: Boolean
    val isSubstitutedIn: Boolean
    val isSubstitutedOut: Boolean
    val isTeamConceded: Boolean
    val isTeamMatches: Boolean
    val isTeamScored: Boolean
    val isTotalShots: Boolean
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
}
