/*
 * Wraps one handball match stat and exposes which stat type it carries through many read-only
 * Boolean flags. All constructor arguments pass unchanged to FishnetMatchStatistics. Every flag is
 * computed once in the class body by comparing the constructor's statType with a single
 * MatchStatType constant, so the flags never change after construction. Callers read the flag they
 * care about instead of switching on the type themselves.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.handball.HandballMatchStatistics

/**
 * Class that represents Handball Match statistics
 */
internal class FishnetHandballMatchStatistics(statType: MatchStatType, name: String, statisticsValue: StatisticsValue<*>, valueUnit: ValueUnit) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), HandballMatchStatistics {
    /**
     * Each flag tests exactly one constant. A stat built with RED_CARDS reads isRedCards true,
     * while isYellowCards and isYellowRedCards stay false.
     */
    override val isYellowCards: Boolean = statType == MatchStatType.YELLOW_CARDS
    override val isYellowRedCards: Boolean = statType == MatchStatType.YELLOW_RED_CARDS
    override val isRedCards: Boolean = statType == MatchStatType.RED_CARDS
    override val isTechnicalFaults: Boolean = statType == MatchStatType.TECHNICAL_FAULTS
    override val isSaves: Boolean = statType == MatchStatType.SAVES
    override val isSteals: Boolean = statType == MatchStatType.STEALS
    override val isBallPossession: Boolean = statType == MatchStatType.BALL_POSSESSION
    override val isFouls: Boolean = statType == MatchStatType.FOULS
    /**
     * Here the flag name and the constant differ: isMaxGoals is set from MAX_POINTS. When editing
     * these lines, go by the constant on the right, not by the flag's name.
     */
    override val isMaxGoals: Boolean = statType == MatchStatType.MAX_POINTS
    /**
     * isSevenMetersScored tests SEVEN_METERS_SCORED, while is7MeterGoals further down tests
     * GOALS_7M. A stat of one of these types sets only its own flag.
     */
    override val isSevenMetersScored: Boolean = statType == MatchStatType.SEVEN_METERS_SCORED
    /**
     * isFreeThrows is set from FREE_THROWS_SCORED, not from a plain free-throws constant.
     */
    override val isFreeThrows: Boolean = statType == MatchStatType.FREE_THROWS_SCORED
    override val is2MinPenalties: Boolean = statType == MatchStatType.TWO_MINUTES_PENALTIES
    override val isPowerplayGoals: Boolean = statType == MatchStatType.GOALS_IN_POWERPLAY
    override val isShortHandedGoals: Boolean = statType == MatchStatType.GOALS_SHORT_HANDED
    override val isAttackSuccess: Boolean = statType == MatchStatType.ATTACK_SUCCESS
    /**
     * The percent flags test their own constants, separate from the count constants above. A
     * GOALS_POWERPLAY_PERCENT stat sets isPowerPlayGoalsPercent and leaves isPowerplayGoals false.
     */
    override val isPowerPlayGoalsPercent: Boolean = statType == MatchStatType.GOALS_POWERPLAY_PERCENT
    override val isShortHandedGoalsPercent: Boolean = statType == MatchStatType.GOALS_SHORT_HANDED_PERCENT
    override val isGoals: Boolean = statType == MatchStatType.GOALS
    override val isFastbreakGoals: Boolean = statType == MatchStatType.FASTBREAK_GOALS
    override val isBreakthroughGoals: Boolean = statType == MatchStatType.GOALS_BREAKTHROUGH
    override val isPivotGoals: Boolean = statType == MatchStatType.PIVOT_GOALS
    override val isPivotMisses: Boolean = statType == MatchStatType.PIVOT_MISSES
    override val isPivotPosts: Boolean = statType == MatchStatType.PIVOT_POSTS
    override val isPivotBlocks: Boolean = statType == MatchStatType.PIVOT_BLOCKS
    override val isRightWingGoals: Boolean = statType == MatchStatType.RIGHT_WING_GOALS
    override val isLeftWingGoals: Boolean = statType == MatchStatType.LEFT_WING_GOALS
    /**
     * The "Throws" flags here read the SHOTS_* constants. A SHOTS_9M stat sets is9MeterThrows and
     * leaves is9MeterGoals false.
     */
    override val is9MeterGoals: Boolean = statType == MatchStatType.GOALS_9M
    override val is9MeterThrows: Boolean = statType == MatchStatType.SHOTS_9M
    override val is7MeterGoals: Boolean = statType == MatchStatType.GOALS_7M
    override val is6MeterGoals: Boolean = statType == MatchStatType.GOALS_6M
    override val is6MeterThrows: Boolean = statType == MatchStatType.SHOTS_6M
    /**
     * The centre, left and right 6-metre goal flags each test their own constant. A GOALS_6M_LEFT
     * stat sets only is6MLeftGoals; the overall is6MeterGoals, which tests GOALS_6M, stays false.
     */
    override val is6MCentreGoals: Boolean = statType == MatchStatType.GOALS_6M_CENTRE
    override val is6MLeftGoals: Boolean = statType == MatchStatType.GOALS_6M_LEFT
    override val is6MRightGoals: Boolean = statType == MatchStatType.GOALS_6M_RIGHT
    override val is6MLeftThrows: Boolean = statType == MatchStatType.SHOTS_6M_LEFT
    override val is6MRightThrows: Boolean = statType == MatchStatType.SHOTS_6M_RIGHT
    /**
     * isThrows, isBlockedThrows and isThrowsOffTarget map to SHOTS, SHOTS_BLOCKED and
     * SHOT_OFF_TARGET.
     */
    override val isThrows: Boolean = statType == MatchStatType.SHOTS
    override val isBlockedThrows: Boolean = statType == MatchStatType.SHOTS_BLOCKED
    override val isThrowsOffTarget: Boolean = statType == MatchStatType.SHOT_OFF_TARGET
    override val is7MeterSaves: Boolean = statType == MatchStatType.SAVES_7M
    override val isWingMisses: Boolean = statType == MatchStatType.WING_MISSES
    override val isWingPosts: Boolean = statType == MatchStatType.WING_POSTS
    override val isWingBlocks: Boolean = statType == MatchStatType.WING_BLOCKS
    override val isBreakthroughSaves: Boolean = statType == MatchStatType.SAVES_BREAKTHROUGH
    override val isBreakthroughMisses: Boolean = statType == MatchStatType.MISSES_BREAKTHROUGH
    override val isBreakthroughPosts: Boolean = statType == MatchStatType.POSTS_BREAKTHROUGH
    override val isBreakthroughBlocks: Boolean = statType == MatchStatType.BLOCKS_BREAKTHROUGH
    override val isTimeouts: Boolean = statType == MatchStatType.TIMEOUTS
    override val isBlueCards: Boolean = statType == MatchStatType.BLUE_CARDS
    /**
     * AWARDED_7M and SHOTS_7M are separate constants. A stat counting awarded seven-metre shots
     * does not set is7MeterShots.
     */
    override val is7MeterShotsAwarded: Boolean = statType == MatchStatType.AWARDED_7M
    override val is7MeterShots: Boolean = statType == MatchStatType.SHOTS_7M
    /**
     * The backcourt flags each test one BACKCOURT_* constant. For a BACKCOURT_GOALS stat, only
     * isBackcourtGoals is true in this group.
     */
    override val isBackcourtShots: Boolean = statType == MatchStatType.BACKCOURT_SHOTS
    override val isBackcourtGoals: Boolean = statType == MatchStatType.BACKCOURT_GOALS
    override val isBackcourtMisses: Boolean = statType == MatchStatType.BACKCOURT_MISSES
    override val isBackcourtSaves: Boolean = statType == MatchStatType.BACKCOURT_SAVES
    override val isBackcourtPosts: Boolean = statType == MatchStatType.BACKCOURT_POSTS
    override val isBackcourtBlocks: Boolean = statType == MatchStatType.BACKCOURT_BLOCKS
}
