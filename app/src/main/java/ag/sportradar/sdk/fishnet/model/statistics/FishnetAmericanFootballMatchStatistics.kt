/*
 * Wraps one American football match statistic and works out, from its MatchStatType, a set of
 * Boolean flags that say which kind of statistic it is. The type, name, value and unit go
 * unchanged to FishnetMatchStatistics. This class only adds the flags that
 * AmericanFootballMatchStatistics requires, and each flag is fixed once, at construction.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchStatistics

/**
 * All four arguments are passed on as given. The init block below also reads statType directly as
 * a constructor parameter.
 */
internal class FishnetAmericanFootballMatchStatistics(
        statType: MatchStatType,
        name: String,
        statisticsValue: StatisticsValue<out Any>,
        valueUnit: ValueUnit
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), AmericanFootballMatchStatistics {

    /**
     * Each of the 25 flags is true only when statType equals its one matching constant. The
     * constants are distinct, so at most one flag is true, and a type with no matching constant
     * leaves all of them false.
     */
    override val isPassingYards: Boolean
    override val isPassingAverageYards: Boolean
    override val isRushingYards: Boolean
    override val isRushingAverage: Boolean
    override val isExtraPointsTotalAttempted: Boolean
    override val isExtraPointsTotalMade: Boolean
    override val isFieldGoalsAttempted: Boolean
    override val isFieldGoalsMade: Boolean
    override val isFirstDownsTotal: Boolean
    override val isGoalEfficiencyAttempted: Boolean
    override val isPossessionTime: Boolean
    override val isRedzoneEfficiencyAttempted: Boolean
    override val isRemainingTimeouts: Boolean
    override val isThirdDownEfficiencyAttempted: Boolean
    override val isTotalYards: Boolean
    override val isTouchdownsTotal: Boolean
    override val isTurnovers: Boolean
    override val isRedzoneEfficiencyPercentage: Boolean
    override val isRedzoneEfficiencyTouchdowns: Boolean
    override val isThirdDownEfficiencyConverted: Boolean
    override val isThirdDownEfficiencyPercentage: Boolean
    override val isFourthDownEfficiencyAttempted: Boolean
    override val isFourthDownEfficiencyConverted: Boolean
    override val isFourthDownEfficiencyPercentage: Boolean
    override val isNetYardsPassing: Boolean

    /**
     * For example, with MatchStatType.TOTAL_YARDS only isTotalYards becomes true and the other 24
     * flags are false. Every val must be assigned here exactly once, or the class will not
     * compile.
     */
    init {
        isPassingYards = statType == MatchStatType.PASSING_YARDS
        isPassingAverageYards = statType == MatchStatType.PASSING_AVERAGE_YARDS
        isRushingYards = statType == MatchStatType.RUSHING_YARDS
        isRushingAverage = statType == MatchStatType.RUSHING_AVERAGE
        isExtraPointsTotalAttempted = statType == MatchStatType.EXTRA_POINTS_ATTEMPTED
        isExtraPointsTotalMade = statType == MatchStatType.EXTRA_POINTS_MADE
        isFieldGoalsAttempted = statType == MatchStatType.FIELD_GOALS_ATTEMPTED
        isFieldGoalsMade = statType == MatchStatType.FIELD_GOALS_MADE
        isFirstDownsTotal = statType == MatchStatType.FIRST_DOWNS
        isGoalEfficiencyAttempted = statType == MatchStatType.GOAL_EFFICIENCY_ATTEMPTED
        // The flag is matched against the constant exactly as MatchStatType spells it,
        // POSSESION_TIME.
        isPossessionTime = statType == MatchStatType.POSSESION_TIME
        isRedzoneEfficiencyAttempted = statType == MatchStatType.REDZONE_EFFICIENCY_ATTEMPTED
        isRemainingTimeouts = statType == MatchStatType.REMAINING_TIMEOUTS
        isThirdDownEfficiencyAttempted = statType == MatchStatType.THIRD_DOWN_EFFICIENCY_ATTEMPTED
        isTotalYards = statType == MatchStatType.TOTAL_YARDS
        isTouchdownsTotal = statType == MatchStatType.TOUCHDOWNS
        isTurnovers = statType == MatchStatType.TURNOVERS
        isRedzoneEfficiencyPercentage = statType == MatchStatType.REDZONE_EFFICIENCY_PERCENTAGE
        isRedzoneEfficiencyTouchdowns = statType == MatchStatType.REDZONE_EFFICIENCY_TOUCHDOWNS
        isThirdDownEfficiencyConverted = statType == MatchStatType.THIRD_DOWN_EFFICIENCY_CONVERTED
        isThirdDownEfficiencyPercentage = statType == MatchStatType.THIRD_DOWN_EFFICIENCY_PERCENTAGE
        isFourthDownEfficiencyAttempted = statType == MatchStatType.FOURTH_DOWN_EFFICIENCY_ATTEMPTED
        isFourthDownEfficiencyConverted = statType == MatchStatType.FOURTH_DOWN_EFFICIENCY_CONVERTED
        isFourthDownEfficiencyPercentage = statType == MatchStatType.FOURTH_DOWN_EFFICIENCY_PERCENTAGE
        // The flag name and the constant name differ here: isNetYardsPassing is set from
        // MatchStatType.NET_YARDS.
        isNetYardsPassing = statType == MatchStatType.NET_YARDS
    }
}
