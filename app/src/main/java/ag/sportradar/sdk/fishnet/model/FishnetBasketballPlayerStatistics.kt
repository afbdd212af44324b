/*
 * Wraps one basketball player statistic. It passes key, type and value up to
 * FishnetPlayerStatistics and answers the BasketballPlayerStatistics type queries. Each flag is
 * fixed at construction by comparing the given statType with one PlayerStatType constant, so it
 * never changes for the instance.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerStatistics

class FishnetBasketballPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<*>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue),
    BasketballPlayerStatistics {
    /**
     * Only statType decides these flags, and statKey is not consulted, so an entry whose key and
     * type disagree is classified by its type. Each flag tests a different enum constant, so at
     * most one of them is true. For example, statType ASSISTS makes isAssists true and every other
     * flag here false. A type not listed below leaves all of them false.
     */
    override val isAssists = statType == PlayerStatType.ASSISTS
    override val isBlockedAttempts = statType == PlayerStatType.BLOCKED_ATTEMPTS
    override val isBlocks = statType == PlayerStatType.BLOCKS
    override val isDefensiveRebounds = statType == PlayerStatType.DEFENSIVE_REBOUNDS
    override val isEfficiency = statType == PlayerStatType.EFFICIENCY
    override val isFieldGoalsAttempted = statType == PlayerStatType.FIELD_GOALS_ATTEMPTED
    override val isFieldGoalsMade = statType == PlayerStatType.FIELD_GOALS_MADE
    override val isFieldGoalsPercentage = statType == PlayerStatType.FIELD_GOALS_PERCENTAGE
    override val isFlagrantFouls = statType == PlayerStatType.FLAGRANT_FOULS
    override val isFouls = statType == PlayerStatType.FOULS
    override val isFreeThrowsAttempted = statType == PlayerStatType.FREE_THROWS_ATTEMPTED
    override val isFreeThrowsMade = statType == PlayerStatType.FREE_THROWS_MADE
    override val isFreeThrowsPercentage = statType == PlayerStatType.FREE_THROWS_PERCENTAGE
    override val isGamesPlayed = statType == PlayerStatType.GAMES_PLAYED
    override val isGamesStarted = statType == PlayerStatType.GAMES_STARTED
    /**
     * isMinutesPlayed only says which statistic this is; the figure itself stays in the
     * statisticsValue handed to the parent.
     */
    override val isMinutesPlayed = statType == PlayerStatType.MINUTES_PLAYED
    override val isOffensiveRebounds = statType == PlayerStatType.OFFENSIVE_REBOUNDS
    override val isPersonalFouls = statType == PlayerStatType.PERSONAL_FOULS
    override val isPlusMinus = statType == PlayerStatType.PLUS_MINUS
    override val isPoints = statType == PlayerStatType.POINTS
    override val isRebounds = statType == PlayerStatType.REBOUNDS
    override val isSteals = statType == PlayerStatType.STEALS
    override val isTechnicalFouls = statType == PlayerStatType.TECHNICAL_FOULS
    override val isThreePointsAttempted = statType == PlayerStatType.THREE_POINTS_ATTEMPTED
    override val isThreePointsMade = statType == PlayerStatType.THREE_POINTS_MADE
    override val isThreePointsPercentage = statType == PlayerStatType.THREE_POINTS_PERCENTAGE
    override val isTurnovers = statType == PlayerStatType.TURNOVERS
    override val isTwoPointsAttempted = statType == PlayerStatType.TWO_POINTS_ATTEMPTED
    override val isTwoPointsMade = statType == PlayerStatType.TWO_POINTS_MADE
    override val isTwoPointsPercentage = statType == PlayerStatType.TWO_POINTS_PERCENTAGE
}
