/*
 * Basketball team statistic entry that passes the key and value to FishnetTeamStatistics and
 * classifies the entry by matching statKey against fixed snake_case names. The class is open, so
 * subclasses inherit these flags unchanged unless they override them.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.basketball.BasketballTeamStatistics

open class FishnetBasketballTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<*>
) : FishnetTeamStatistics(statKey, statisticsValue), BasketballTeamStatistics {

    /**
     * Matching is exact, case-sensitive string equality, worked out once at construction. Every
     * literal below is distinct, so at most one flag is true. For example, "rebounds" sets only
     * isRebounds, "team_rebounds" sets only isTeamRebounds, and "Points" or an unknown key leaves
     * every flag false.
     */
    override val isPoints = statKey == "points"
    override val isRebounds = statKey == "rebounds"
    override val isEfficiency = statKey == "efficiency"

    override val isFieldGoalsMade = statKey == "field_goals_made"
    override val isFieldGoalsAttempted = statKey == "field_goals_attempted"
    override val isFieldGoalsPercentage = statKey == "field_goals_percentage"

    override val isThreePointsMade = statKey == "three_points_made"
    override val isThreePointsAttempted = statKey == "three_points_attempted"
    override val isThreePointsPercentage = statKey == "three_points_percentage"

    override val isFreeThrowsMade = statKey == "free_throws_made"
    override val isFreeThrowsAttempted = statKey == "free_throws_attempted"
    override val isFreeThrowsPercentage = statKey == "free_throws_percentage"

    override val isAssists = statKey == "assists"
    override val isSteals = statKey == "steals"
    override val isTurnovers = statKey == "turnovers"
    override val isBlocks = statKey == "blocks"
    override val isPersonalFouls = statKey == "personal_fouls"

    /**
     * Opponent figures use separate keys with an opponents_ prefix, so "field_goals_percentage"
     * never sets isOpponentsFieldGoalsPercentage.
     */
    override val isOpponentsFreeThrowsPercentage = statKey == "opponents_free_throws_percentage"
    override val isOpponentsThreePointsPercentage = statKey == "opponents_three_points_percentage"
    override val isOpponentsFieldGoalsPercentage = statKey == "opponents_field_goals_percentage"
    override val isOpponentsAssistsPerMatch = statKey == "opponents_assists_per_match"
    override val isOpponentsReboundsPerMatch = statKey == "opponents_rebounds_per_match"

    override val isGamesPlayed = statKey == "games_played"
    /**
     * Some property names differ from their keys: isAssistToTurnoverRatio matches
     * "assist_turnover_ratio", isFastBreakpoints matches "fast_break_points", and
     * isPointsInThePaint matches "paint_points". Renaming a property does not change the key it
     * matches.
     */
    override val isAssistToTurnoverRatio = statKey == "assist_turnover_ratio"
    override val isBlockedAttempts = statKey == "blocked_attempts"
    override val isDefensiveRebounds = statKey == "defensive_rebounds"
    override val isFastBreakpoints = statKey == "fast_break_points"
    override val isFlagrantFouls = statKey == "flagrant_fouls"
    override val isFoulouts = statKey == "foulouts"
    override val isOffensiveRebounds = statKey == "offensive_rebounds"
    override val isPointsInThePaint = statKey == "paint_points"
    override val isPointsOffTurnovers = statKey == "points_off_turnovers"
    override val isSecondChancePoints = statKey == "second_chance_points"
    override val isTeamRebounds = statKey == "team_rebounds"
    override val isTeamTechnicalFouls = statKey == "team_technical_fouls"
    override val isTeamTurnovers = statKey == "team_turnovers"
    override val isTwoPointsAttempted = statKey == "two_points_attempted"
    override val isTwoPointsMade = statKey == "two_points_made"
    override val isTwoPointsPercentage = statKey == "two_points_percentage"
}
