package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Futsal match statistic; the flags tell which kind it is.
 */
interface FutsalMatchStatistics : MatchStatistics {
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
    val isRedCards: Boolean
    val isGoals: Boolean
    val isBallPossession: Boolean
    val isCornerKicks: Boolean
    val isTimeouts: Boolean
    val isPenalties: Boolean
    val isDirectFouls: Boolean
    val isDirectFreeKicks: Boolean
    val isDirectFreeKicksScored: Boolean
    val isDirectFreeKicksMissed: Boolean
    val isPenaltiesScored: Boolean
    val isPenaltiesMissed: Boolean
}
