package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.Statistics

/**
 * One column of a ranking table row; each flag tells which column it is.
 */
interface RankingTableStatistics : Statistics {

    val isPositionChange: Boolean

    val isDraws: Boolean

    val isGoalDiff: Boolean

    val isGoalsAgainst: Boolean

    val isGoalsFor: Boolean

    val isLosses: Boolean

    val isMatchesPlayed: Boolean

    val isPoints: Boolean

    val isWins: Boolean

    val isPosition: Boolean

    val isNormalTimeWins: Boolean

    val isOverTimeWins: Boolean

    val isNormalTimeLoss: Boolean

    val isOverTimeLoss: Boolean

    val isConfLoss: Boolean

    val isConfWin: Boolean

    val isDivLoss: Boolean

    val isDivWin: Boolean

    val isPct: Boolean
}
