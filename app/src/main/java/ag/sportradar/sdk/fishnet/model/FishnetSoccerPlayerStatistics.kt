/*
 * Turns one player statistic type into a set of boolean flags for the soccer interface. The init
 * block compares the constructor's statType against one constant per flag, so each flag is fixed
 * once at construction and never changes afterwards.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerStatistics

/**
 * statKey and statisticsValue pass unchanged to the player statistics base, and only statType is
 * read here, to set the flags.
 */
class FishnetSoccerPlayerStatistics(statKey: String, statType: PlayerStatType, statisticsValue: StatisticsValue<*>) : FishnetPlayerStatistics(statKey, statType, statisticsValue), SoccerPlayerStatistics {
    /**
     * The 31 flags are declared without initialisers, so Kotlin requires every one of them to be
     * assigned in the init block before construction finishes.
     */
    override val isAssists: Boolean
    override val isCorners: Boolean
    override val isFirstGoals: Boolean
    override val isGoalByFoot: Boolean
    override val isGoalByHead: Boolean
    override val isGoalPoints: Boolean
    override val isGoals: Boolean
    override val isGoalsByHeader: Boolean
    override val isLastGoals: Boolean
    override val isMatchesDrawn: Boolean
    override val isMatchesLost: Boolean
    override val isMatchesWon: Boolean
    override val isNumberOfCardsInFirstHalf: Boolean
    override val isNumberOfCardsInSecondHalf: Boolean
    override val isOffsides: Boolean
    override val isOwnGoals: Boolean
    override val isPenalties: Boolean
    override val isPenaltyFailCount: Boolean
    override val isPenaltySuccessCount: Boolean
    override val isRedCards: Boolean
    override val isShotsBlocked: Boolean
    override val isShotsOffGoal: Boolean
    override val isShotsOnGoal: Boolean
    override val isSubstitutedIn: Boolean
    override val isSubstitutedOut: Boolean
    override val isTeamConceded: Boolean
    override val isTeamMatches: Boolean
    override val isTeamScored: Boolean
    override val isTotalShots: Boolean
    override val isYellowCards: Boolean
    override val isYellowRedCards: Boolean

    /**
     * Each flag is an equality test against a different constant, so at most one flag can be true.
     * For example, statType GOALS makes isGoals true and the other 30 false, and a statType equal
     * to none of these constants leaves every flag false.
     */
    init {
        isPenaltyFailCount = statType == PlayerStatType.PENALTY_FAIL_COUNT
        isPenaltySuccessCount = statType == PlayerStatType.PENALTY_SUCCESS_COUNT
        isTeamMatches = statType == PlayerStatType.TEAM_MATCHES
        isYellowCards = statType == PlayerStatType.YELLOW_CARDS
        isYellowRedCards = statType == PlayerStatType.YELLOW_RED_CARDS
        isRedCards = statType == PlayerStatType.RED_CARDS
        // isGoals matches only GOALS, while GOAL_POINTS, OWN_GOALS, FIRST_GOALS and LAST_GOALS
        // each set their own separate flag instead.
        isGoals = statType == PlayerStatType.GOALS
        isAssists = statType == PlayerStatType.ASSISTS
        isPenalties = statType == PlayerStatType.PENALTIES
        isShotsOnGoal = statType == PlayerStatType.SHOTS_ON_GOAL
        isShotsOffGoal = statType == PlayerStatType.SHOTS_OFF_GOAL
        isShotsBlocked = statType == PlayerStatType.SHOTS_BLOCKED
        isGoalByFoot = statType == PlayerStatType.GOAL_BY_FOOT
        isCorners = statType == PlayerStatType.CORNERS
        isOffsides = statType == PlayerStatType.OFFSIDES
        // isGoalByHead and isGoalsByHeader are separate flags tested against different constants,
        // GOAL_BY_HEAD and GOALS_BY_HEADER, so one statistic sets at most one of them.
        isGoalByHead = statType == PlayerStatType.GOAL_BY_HEAD
        isSubstitutedIn = statType == PlayerStatType.SUBSTITUTED_IN
        isFirstGoals = statType == PlayerStatType.FIRST_GOALS
        isLastGoals = statType == PlayerStatType.LAST_GOALS
        isMatchesDrawn = statType == PlayerStatType.MATCHES_DRAWN
        isMatchesLost = statType == PlayerStatType.MATCHES_LOST
        isMatchesWon = statType == PlayerStatType.MATCHES_WON
        isNumberOfCardsInFirstHalf = statType == PlayerStatType.NUMBER_OF_CARDS_IN_FIRST_HALF
        isNumberOfCardsInSecondHalf = statType == PlayerStatType.NUMBER_OF_CARDS_IN_SECOND_HALF
        isOwnGoals = statType == PlayerStatType.OWN_GOALS
        isSubstitutedOut = statType == PlayerStatType.SUBSTITUTED_OUT
        isTotalShots = statType == PlayerStatType.TOTAL_SHOTS
        isGoalsByHeader = statType == PlayerStatType.GOALS_BY_HEADER
        isGoalPoints = statType == PlayerStatType.GOAL_POINTS
        isTeamScored = statType == PlayerStatType.TEAM_SCORED
        isTeamConceded = statType == PlayerStatType.TEAM_CONCEDED
    }
}
