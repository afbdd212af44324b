/*
 * Answers, for one American football team statistic, which known kind it is by testing its key
 * against fixed strings. The key and value go to FishnetTeamStatistics, while here each private
 * flag compares the key once at construction and each override returns its flag. Matching is exact
 * and case-sensitive, and every key string is distinct, so at most one flag is true, and an
 * unlisted key leaves all of them false.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeamStatistics

open class FishnetAmericanFootballTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>) :
    FishnetTeamStatistics(statKey, statisticsValue), AmericanFootballTeamStatistics {
    /**
     * Set only for the exact key "passing_yards". The key "passing_yards_net_yards" does not match
     * here and sets isNetYardsPassing instead.
     */
    private val isPassingYards = statKey == "passing_yards"
    private val isPassingAverageYards = statKey == "passing_average_yards"
    private val isRushingYards = statKey == "rushing_yards"
    private val isRushingAverage = statKey == "rushing_average"
    /**
     * The key ends in "attempts", not "attempted", so a key spelled "extra_points_total_attempted"
     * leaves this flag false.
     */
    private val isExtraPointsTotalAttempted = statKey == "extra_points_total_attempts"
    private val isExtraPointsTotalMade = statKey == "extra_points_total_made"
    private val isFieldGoalsAttempted = statKey == "field_goals_attempted"
    private val isFieldGoalsMade = statKey == "field_goals_made"
    private val isFirstDownsTotal = statKey == "first_downs_total"
    private val isGoalEfficiencyAttempted = statKey == "goal_efficiency_attempted"
    /**
     * Only tells whether the key is the possession time statistic; the value and its format stay
     * in the StatisticsValue passed to the base class.
     */
    private val isPossessionTime = statKey == "possession_time"
    private val isRedzoneEfficiencyAttempted = statKey == "redzone_efficiency_attempted"
    private val isRedzoneEfficiencyPercentage = statKey == "redzone_efficiency_percentage"
    private val isRedzoneEfficiencyTouchdowns = statKey == "redzone_efficiency_touchdowns"
    private val isRemainingTimeouts = statKey == "remaining_timeouts"
    /**
     * The third and fourth down attempt flags match keys ending in "attempts", while the converted
     * and percentage flags end in their own words, so each of the six is set by a different key.
     */
    private val isThirdDownEfficiencyAttempted = statKey == "third_down_efficiency_attempts"
    private val isThirdDownEfficiencyConverted = statKey == "third_down_efficiency_converted"
    private val isThirdDownEfficiencyPercentage = statKey == "third_down_efficiency_percentage"
    private val isFourthDownEfficiencyAttempted = statKey == "fourth_down_efficiency_attempts"
    private val isFourthDownEfficiencyConverted = statKey == "fourth_down_efficiency_converted"
    private val isFourthDownEfficiencyPercentage = statKey == "fourth_down_efficiency_percentage"
    private val isNetYardsPassing = statKey == "passing_yards_net_yards"
    /**
     * Matches the key "total_yards_yards" exactly as written; a plain "total_yards" key sets no
     * flag at all.
     */
    private val isTotalYards = statKey == "total_yards_yards"
    private val isTouchdownsTotal = statKey == "touchdowns_total"
    private val isTurnovers = statKey == "turnovers"

    /**
     * Returns the flag fixed at construction, so calls do no string comparison and always give the
     * same answer for this instance.
     */
    override fun isExtraPointsTotalAttempted(): Boolean {
        return isExtraPointsTotalAttempted
    }

    override fun isExtraPointsTotalMade(): Boolean {
        return isExtraPointsTotalMade
    }

    override fun isFieldGoalsAttempted(): Boolean {
        return isFieldGoalsAttempted
    }

    override fun isFieldGoalsMade(): Boolean {
        return isFieldGoalsMade
    }

    override fun isFirstDownsTotal(): Boolean {
        return isFirstDownsTotal
    }

    override fun isFourthDownEfficiencyAttempted(): Boolean {
        return isFourthDownEfficiencyAttempted
    }

    override fun isFourthDownEfficiencyConverted(): Boolean {
        return isFourthDownEfficiencyConverted
    }

    override fun isFourthDownEfficiencyPercentage(): Boolean {
        return isFourthDownEfficiencyPercentage
    }

    override fun isGoalEfficiencyAttempted(): Boolean {
        return isGoalEfficiencyAttempted
    }

    /**
     * True only for "passing_yards_net_yards"; isPassingYards() is false for the same instance.
     */
    override fun isNetYardsPassing(): Boolean {
        return isNetYardsPassing
    }

    override fun isPassingAverageYards(): Boolean {
        return isPassingAverageYards
    }

    override fun isPassingYards(): Boolean {
        return isPassingYards
    }

    override fun isPossessionTime(): Boolean {
        return isPossessionTime
    }

    override fun isRedzoneEfficiencyAttempted(): Boolean {
        return isRedzoneEfficiencyAttempted
    }

    override fun isRedzoneEfficiencyPercentage(): Boolean {
        return isRedzoneEfficiencyPercentage
    }

    override fun isRedzoneEfficiencyTouchdowns(): Boolean {
        return isRedzoneEfficiencyTouchdowns
    }

    override fun isRemainingTimeouts(): Boolean {
        return isRemainingTimeouts
    }

    override fun isRushingAverage(): Boolean {
        return isRushingAverage
    }

    override fun isRushingYards(): Boolean {
        return isRushingYards
    }

    override fun isThirdDownEfficiencyAttempted(): Boolean {
        return isThirdDownEfficiencyAttempted
    }

    override fun isThirdDownEfficiencyConverted(): Boolean {
        return isThirdDownEfficiencyConverted
    }

    override fun isThirdDownEfficiencyPercentage(): Boolean {
        return isThirdDownEfficiencyPercentage
    }

    override fun isTotalYards(): Boolean {
        return isTotalYards
    }

    override fun isTouchdownsTotal(): Boolean {
        return isTouchdownsTotal
    }

    override fun isTurnovers(): Boolean {
        return isTurnovers
    }

}
