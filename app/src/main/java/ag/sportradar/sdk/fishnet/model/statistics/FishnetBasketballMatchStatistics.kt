/*
 * Wraps one basketball match statistic. The constructor hands type, name, value and unit to
 * FishnetMatchStatistics unchanged. Every Boolean below is fixed once, at construction, by
 * comparing the same statType with a single MatchStatType constant, and callers test these flags
 * to learn which statistic an instance holds. Several flags share a constant, so more than one can
 * be true for one instance. A type matched by none of them leaves every flag false.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchStatistics

/**
 * statType is a plain constructor parameter here, not a property, so only the initializers below
 * read it; changing the constant a flag compares with changes that flag alone.
 */
internal class FishnetBasketballMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<*>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(
    statType = statType,
    name = name,
    statisticsValue = statisticsValue,
    valueUnit = valueUnit
), BasketballMatchStatistics {
    /**
     * The opponents' flags compare the same constants as their plain counterparts further down, so
     * FREE_THROWS_PERCENTAGE, THREE_POINTS_PERCENTAGE, FIELD_GOALS_PERCENTAGE, TOTAL_ASSISTS and
     * REBOUNDS each set two flags at once; nothing in this class tells a team's figure from its
     * opponents'.
     */
    override val isOpponentsFreeThrowsPercentage: Boolean = statType == MatchStatType.FREE_THROWS_PERCENTAGE
    override val isOpponentsThreePointsPercentage: Boolean = statType == MatchStatType.THREE_POINTS_PERCENTAGE
    override val isOpponentsFieldGoalsPercentage: Boolean = statType == MatchStatType.FIELD_GOALS_PERCENTAGE
    override val isOpponentsAssistsPerMatch: Boolean = statType == MatchStatType.TOTAL_ASSISTS
    override val isOpponentsReboundsPerMatch: Boolean = statType == MatchStatType.REBOUNDS
    override val isGamesPlayed: Boolean = statType == MatchStatType.GAMES_PLAYED
    override val isTimeSpentInLead: Boolean = statType == MatchStatType.TIME_SPENT_IN_LEAD
    override val isLeadChanges: Boolean = statType == MatchStatType.LEAD_CHANGES
    override val isBiggestLead: Boolean = statType == MatchStatType.BIGGEST_LEAD
    /**
     * These match the GAMES_ prefixed constants, not TWO_POINTS_MADE or THREE_POINTS_MADE, so an
     * instance built with TWO_POINTS_MADE leaves isTwoPointers false and sets only
     * isTwoPointsMade.
     */
    override val isTwoPointers: Boolean = statType == MatchStatType.GAMES_TWO_POINTERS
    override val isThreePointers: Boolean = statType == MatchStatType.GAMES_THREE_POINTERS
    override val isSuccessAttempts: Boolean = statType == MatchStatType.GAMES_SUCCSESS_ATTEMPTS

    override val isPoints: Boolean = statType == MatchStatType.POINTS
    /**
     * REBOUNDS is separate from TOTAL_REBOUNDS, DEFENSIVE_REBOUNDS, OFFENSIVE_REBOUNDS and
     * TEAM_REBOUNDS, so a TOTAL_REBOUNDS statistic sets only isTotalRebounds.
     */
    override val isRebounds: Boolean = statType == MatchStatType.REBOUNDS
    override val isEfficiency: Boolean = statType == MatchStatType.EFFICIENCY
    override val isBallPossession: Boolean = statType == MatchStatType.BALL_POSSESSION
    override val isTotalFouls: Boolean = statType == MatchStatType.FOULS
    /**
     * MAX_POINTS is the same constant the beach volley class uses for its points-in-a-row flag.
     */
    override val isMaxPointsInARow: Boolean = statType == MatchStatType.MAX_POINTS
    override val isFreeThrowsScored: Boolean = statType == MatchStatType.FREE_THROWS_SCORED
    override val isTimeouts: Boolean = statType == MatchStatType.TIMEOUTS
    override val isMinutesPlayed: Boolean = statType == MatchStatType.MINUTES_PLAYED
    override val isAssistToTurnoverRatio: Boolean = statType == MatchStatType.ASSIST_TO_TURNOVER_RATIO
    override val isAssists: Boolean = statType == MatchStatType.TOTAL_ASSISTS
    /**
     * Blocked attempts and blocks compare two distinct constants, BLOCKED_ATTEMPTS and
     * SHOTS_BLOCKED, so at most one of these two flags is true.
     */
    override val isBlockedAttempts: Boolean = statType == MatchStatType.BLOCKED_ATTEMPTS
    override val isBlocks: Boolean = statType == MatchStatType.SHOTS_BLOCKED
    override val isDefensiveRebounds: Boolean = statType == MatchStatType.DEFENSIVE_REBOUNDS
    override val isFastBreakpoints: Boolean = statType == MatchStatType.FAST_BREAK_POINTS
    override val isFieldGoalsAttempted: Boolean = statType == MatchStatType.FIELD_GOALS_ATTEMPTED
    override val isFieldGoalsMade: Boolean = statType == MatchStatType.FIELD_GOALS_MADE
    override val isFieldGoalsPercentage: Boolean = statType == MatchStatType.FIELD_GOALS_PERCENTAGE
    override val isFlagrantFouls: Boolean = statType == MatchStatType.FLAGRANT_FOULS
    override val isFoulouts: Boolean = statType == MatchStatType.FOULOUTS
    override val isFreeThrowsAttempted: Boolean = statType == MatchStatType.FREE_THROWS_ATTEMPTED
    override val isFreeThrowsMade: Boolean = statType == MatchStatType.FREE_THROWS_MADE
    override val isFreeThrowsPercentage: Boolean = statType == MatchStatType.FREE_THROWS_PERCENTAGE
    override val isOffensiveRebounds: Boolean = statType == MatchStatType.OFFENSIVE_REBOUNDS
    override val isPointsInThePaint: Boolean = statType == MatchStatType.PAINT_POINTS
    override val isPersonalFouls: Boolean = statType == MatchStatType.PERSONAL_FOULS
    override val isPointsOffTurnovers: Boolean = statType == MatchStatType.POINTS_OFF_TURNOVER
    override val isSecondChancePoints: Boolean = statType == MatchStatType.SECOND_CHANCE_POINTS
    override val isSteals: Boolean = statType == MatchStatType.STEALS
    override val isTeamRebounds: Boolean = statType == MatchStatType.TEAM_REBOUNDS
    /**
     * Team technical fouls match TECHNICAL_FAULTS, while player technical fouls below match
     * PLAYER_TECHNICAL_FOULS, so the two never coincide.
     */
    override val isTeamTechnicalFouls: Boolean = statType == MatchStatType.TECHNICAL_FAULTS
    /**
     * isTeamTurnovers and isTurnovers both compare TURNOVERS and are therefore always equal.
     */
    override val isTeamTurnovers: Boolean = statType == MatchStatType.TURNOVERS
    override val isThreePointsAttempted: Boolean = statType == MatchStatType.THREE_POINTS_ATTEMPTED
    override val isThreePointsMade: Boolean = statType == MatchStatType.THREE_POINTS_MADE
    override val isThreePointsPercentage: Boolean = statType == MatchStatType.THREE_POINTS_PERCENTAGE
    override val isTurnovers: Boolean = statType == MatchStatType.TURNOVERS
    override val isTwoPointsAttempted: Boolean = statType == MatchStatType.TWO_POINTS_ATTEMPTED
    override val isTwoPointsMade: Boolean = statType == MatchStatType.TWO_POINTS_MADE
    override val isTwoPointsPercentage: Boolean = statType == MatchStatType.TWO_POINTS_PERCENTAGE
    override val isTotalRebounds: Boolean = statType == MatchStatType.TOTAL_REBOUNDS
    override val isDuration: Boolean = statType == MatchStatType.DURATION
    override val isAttendance: Boolean = statType == MatchStatType.ATTENDANCE
    override val isTimesTied: Boolean = statType == MatchStatType.TIMES_TIED
    override val isPlayerTechnicalFouls: Boolean = statType == MatchStatType.PLAYER_TECHNICAL_FOULS
    override val isEjections: Boolean = statType == MatchStatType.EJECTIONS
    override val isLossesTotal: Boolean = statType == MatchStatType.LOSSES_TOTAL
    override val isWinsTotal: Boolean = statType == MatchStatType.WINS_TOTAL
}
