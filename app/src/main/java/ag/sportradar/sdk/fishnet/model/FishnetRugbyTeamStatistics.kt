/*
 * Classifies one team statistic by its raw key rather than by a type enum: each flag is fixed at
 * construction by comparing the key to one literal.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.rugby.RugbyTeamStatistics

open class FishnetRugbyTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<*>
) : FishnetTeamStatistics(statKey, statisticsValue), RugbyTeamStatistics {
    /**
     * Matching is exact and case sensitive, so a key such as "Tries" or one with spaces leaves
     * every flag false; at most one flag can be true.
     */
    override val isTries: Boolean = statKey == "tries"
    override val isConversions: Boolean = statKey == "conversions"
    override val isPenaltyGoals: Boolean = statKey == "penalty_goals"
    override val isDropGoals: Boolean = statKey == "drop_goals"
    override val isPossession: Boolean = statKey == "possession"
    override val isPenaltiesConceded: Boolean = statKey == "penalties_conceded"
    override val isLineouts: Boolean = statKey == "lineouts"
    override val isScrums: Boolean = statKey == "scrums"
    override val isPenaltyTries: Boolean = statKey == "penalty_tries"
    override val isTurnovers: Boolean = statKey == "turnovers"
    override val isYellowCards: Boolean = statKey == "yellow_cards"
    override val isYellowRedCards: Boolean = statKey == "yellowred_cards"
    override val isRedCards: Boolean = statKey == "red_cards"
}
