/*
 * Rugby statistic on the shared base, adding one flag per rugby stat type; each getter compares
 * statType with a different constant, so a caller picks the matching flag instead of switching on
 * the type.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchStatistics

class FishnetRugbyMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit,
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), RugbyMatchStatistics {
    override val isTries: Boolean
        get() = statType == MatchStatType.TRIES
    override val isConversions: Boolean
        get() = statType == MatchStatType.CONVERSIONS
    override val isPenaltyGoals: Boolean
        get() = statType == MatchStatType.PENALTY_GOALS
    override val isDropGoals: Boolean
        get() = statType == MatchStatType.DROP_GOALS
    /**
     * Named for possession but matched against the generic BALL_POSSESSION constant that the
     * soccer and pesapallo statistics also use.
     */
    override val isPossession: Boolean
        get() = statType == MatchStatType.BALL_POSSESSION
    override val isPenaltiesConceded: Boolean
        get() = statType == MatchStatType.PENALTIES_CONCEDED
    override val isLineouts: Boolean
        get() = statType == MatchStatType.LINEOUTS
    override val isScrums: Boolean
        get() = statType == MatchStatType.SCRUMS
    /**
     * Kept apart from isTries, so a PENALTY_TRIES statistic leaves isTries false.
     */
    override val isPenaltyTries: Boolean
        get() = statType == MatchStatType.PENALTY_TRIES
    override val isTurnovers: Boolean
        get() = statType == MatchStatType.TURNOVERS
    override val isYellowCards: Boolean
        get() = statType == MatchStatType.YELLOW_CARDS
    /**
     * YELLOW_RED_CARDS is its own type, so it sets neither isYellowCards nor isRedCards.
     */
    override val isYellowRedCards: Boolean
        get() = statType == MatchStatType.YELLOW_RED_CARDS
    override val isRedCards: Boolean
        get() = statType == MatchStatType.RED_CARDS
}
