/*
 * Classifies one bandy standings statistic by comparing its key with fixed strings, giving one
 * flag per known column; the key and value are also passed on to FishnetTeamStatistics.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.bandy.BandyTeamStatistics

open class FishnetBandyTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>) :
    BandyTeamStatistics, FishnetTeamStatistics(statKey, statisticsValue) {

    /**
     * Each flag is computed once at construction by exact, case-sensitive matching, so a key like
     * "Points" or "goals_for" sets none of them.
     */
    override val isPosition: Boolean = statKey == "position"
    override val isMatchesPlayed: Boolean = statKey == "played"
    override val isWins: Boolean = statKey == "win"
    override val isDraws: Boolean = statKey == "draw"
    override val isLosses: Boolean = statKey == "loss"
    override val isGoalsFor: Boolean = statKey == "goalsfor"
    override val isGoalsAgainst: Boolean = statKey == "goalsagainst"
    override val isGoalDifference: Boolean = statKey == "goaldifference"
    override val isPoints: Boolean = statKey == "points"
}
