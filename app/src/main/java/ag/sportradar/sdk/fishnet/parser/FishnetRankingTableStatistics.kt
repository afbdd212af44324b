/*
 * Wraps one ranking table statistic and finds its kind by comparing its name with the
 * LiveTableStatType keys. Each is-flag is computed once at construction by exact, case-sensitive
 * equality, so a name that matches no key leaves every flag false. isSupported lets callers check
 * a key against the same set of keys before they build an instance.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTableStatistics

internal class FishnetRankingTableStatistics(
    override val name: String,
    override val statisticsValue: StatisticsValue<Any>,
    override val valueUnit: ValueUnit
) : RankingTableStatistics {

    /**
     * Each flag is set from the constructor name, so it stays fixed for the object's lifetime.
     */
    override val isPositionChange = name == LiveTableStatType.ChangeTotal.key

    override val isDraws = name == LiveTableStatType.DrawsTotal.key

    override val isGoalDiff = name == LiveTableStatType.GoalDiffTotal.key

    override val isGoalsAgainst = name == LiveTableStatType.GoalsAgainstTotal.key

    override val isGoalsFor = name == LiveTableStatType.GoalsForTotal.key

    override val isLosses = name == LiveTableStatType.LossesTotal.key

    override val isMatchesPlayed = name == LiveTableStatType.TotalMatches.key

    override val isPoints = name == LiveTableStatType.PointsTotal.key

    override val isWins = name == LiveTableStatType.WinsTotal.key

    override val isPosition = name == LiveTableStatType.Position.key

    override val isNormalTimeWins = name == LiveTableStatType.NormalTimeWinsTotal.key

    override val isOverTimeWins = name == LiveTableStatType.OvertimeWinsTotal.key

    override val isNormalTimeLoss = name == LiveTableStatType.NormalTimeLossTotal.key

    override val isOverTimeLoss = name == LiveTableStatType.OvertimeLossTotal.key

    override val isConfLoss = name == LiveTableStatType.ConfLossTotal.key

    override val isConfWin = name == LiveTableStatType.ConfWinTotal.key

    override val isDivLoss = name == LiveTableStatType.DivLossTotal.key

    override val isDivWin = name == LiveTableStatType.DivWinTotal.key

    override val isPct = name == LiveTableStatType.PctTotal.key

    companion object {
        /**
         * Built from every LiveTableStatType key on first use through lazy, which synchronises its
         * initialisation by default; the Boolean values are always true, and only the presence of
         * a key matters.
         */
        private val handledLivetableItems: Map<String, Boolean> by lazy {
            LiveTableStatType.values().map { it.key to true }.toMap()
        }

        /**
         * Exact key lookup, so a key that differs only in letter case returns false.
         */
        fun isSupported(key: String): Boolean = handledLivetableItems.containsKey(key)
    }

    override fun toString(): String {
        // The part after the colon comes from the statistics value's own toString.
        return "$name: $statisticsValue"
    }
}
