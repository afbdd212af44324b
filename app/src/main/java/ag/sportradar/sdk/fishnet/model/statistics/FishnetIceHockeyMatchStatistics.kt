/*
 * Wraps one ice hockey match statistic and exposes it through the IceHockeyMatchStatistics
 * interface as boolean flags, each answering whether the statistic's MatchStatType equals one
 * specific constant. The constructor passes the type, name, value and unit unchanged to
 * FishnetMatchStatistics, which holds them, and this class adds only the flags. Each flag is
 * computed once during construction from the constructor's statType and stored, so callers can
 * test a statistic's kind by reading a property instead of comparing types themselves. For most
 * types at most one flag is true. Two flags are true for GOALS_IN_POWERPLAY and for
 * GOALS_SHORT_HANDED, and none is true when the type matches no constant listed here.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchStatistics

/**
 * Each overridden val compiles to its own getter, and those getters are what the function-count
 * rule counts, so the suppression keeps static analysis from flagging the class for its size.
 */
@Suppress("TooManyFunctions")
internal class FishnetIceHockeyMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), IceHockeyMatchStatistics {

    /**
     * Each flag is an initialized val, so its comparison runs once when the object is built and
     * the result is kept in a backing field; the flags therefore reflect the statType given at
     * construction and do not change afterwards. For example, a statistic built with
     * MatchStatType.HITS reads isHits as true and isShifts, isGoals and the rest as false.
     */
    override val isTimeOnIce = statType == MatchStatType.TIME_ON_ICE
    override val isShifts = statType == MatchStatType.SHIFTS
    override val isPenaltyMinutes = statType == MatchStatType.PENALTY_MINUTES
    override val isGoaltendingTotalAverageGoalsAgainst =
        statType == MatchStatType.GOALTENDING_TOTAL_AVERAGE_GOALS_AGAINST
    override val isGoaltendingTotalShutouts = statType == MatchStatType.GOALTENDING_TOTAL_SHUTOUTS
    override val isGoaltendingTimeOnIce = statType == MatchStatType.GOALTENDING_TIME_ON_ICE
    override val isFaceoffsWon = statType == MatchStatType.FACEOFFS_WON
    override val isFaceoffsLost = statType == MatchStatType.FACEOFFS_LOST
    override val isGoaltendingTotalShotsAgainst =
        statType == MatchStatType.GOALTENDING_TOTAL_SHOTS_AGAINST
    /**
     * Tests the same constant as isGoalsInPowerplay further down, so a GOALS_IN_POWERPLAY
     * statistic reports true for both properties.
     */
    override val isPowerplayGoals = statType == MatchStatType.GOALS_IN_POWERPLAY
    override val isShotsOnGoal = statType == MatchStatType.SHOTS_ON_GOAL
    override val isFaceoffWinningPercentage = statType == MatchStatType.FACEOFF_WINNING_PERCENTAGE
    override val isPowerplayOpportunities = statType == MatchStatType.POWERPLAY_OPPORTUNITIES
    override val isHits = statType == MatchStatType.HITS
    /**
     * isBlockedShots tests SHOTS_BLOCKED, a constant whose word order differs from the property
     * name, so code that creates this statistic has to pass that exact constant.
     */
    override val isBlockedShots = statType == MatchStatType.SHOTS_BLOCKED
    override val isGiveaways = statType == MatchStatType.GIVEAWAYS
    override val isTakeaways = statType == MatchStatType.TAKEAWAYS
    override val isGoals = statType == MatchStatType.GOALS
    override val isGoaltendingTotalGoalsAgainst =
        statType == MatchStatType.GOALTENDING_TOTAL_GOALS_AGAINST
    override val isGoaltendingTotalSaves = statType == MatchStatType.GOALTENDING_TOTAL_SAVES
    override val isGoaltendingTotalSavesPercentage =
        statType == MatchStatType.GOALTENDING_TOTAL_SAVES_PERCENTAGE
    override val isShootingPercentage = statType == MatchStatType.SHOOTING_PERCENTAGE
    override val isPoints = statType == MatchStatType.POINTS
    override val isGamesPlayed = statType == MatchStatType.GAMES_PLAYED
    /**
     * isPuckPossession is true for BALL_POSSESSION and isMaxGoals for MAX_POINTS, constants named
     * differently from the properties; a statistic built with any other type leaves both false.
     */
    override val isPuckPossession = statType == MatchStatType.BALL_POSSESSION
    override val isMaxGoals = statType == MatchStatType.MAX_POINTS
    /**
     * isSuspensions tests TWO_MINUTES_PENALTIES, which is a different constant from the
     * NUMBER_OF_TWO_MINUTE_PENALTIES read by isTwoMinutePenalties, so a statistic of either type
     * sets only its own one of these two flags.
     */
    override val isSuspensions = statType == MatchStatType.TWO_MINUTES_PENALTIES
    override val isGoalsInPowerplay = statType == MatchStatType.GOALS_IN_POWERPLAY
    /**
     * Mirrors isShortHandedGoals below: both compare with GOALS_SHORT_HANDED and are true
     * together.
     */
    override val isGoalsShortHanded = statType == MatchStatType.GOALS_SHORT_HANDED
    override val isPowerplays = statType == MatchStatType.POWERPLAYS
    override val isPenalties = statType == MatchStatType.PENALTIES
    override val isSuspensionMinutes = statType == MatchStatType.SUSPENSION_MINUTES
    override val isPowerPlayGoalsPercent = statType == MatchStatType.GOALS_POWERPLAY_PERCENT
    override val isShortHandedGoalsPercent = statType == MatchStatType.GOALS_SHORT_HANDED_PERCENT
    override val isOpponentsGoals = statType == MatchStatType.OPPONENT_GOALS
    override val isOpponentsPowerplayGoals = statType == MatchStatType.OPPONENT_POWERPLAY_GOALS
    override val isShotsOnGoalPerMatch = statType == MatchStatType.SHOTS_ON_GOAL_PER_MATCH
    override val isShortHandedGoals = statType == MatchStatType.GOALS_SHORT_HANDED
    override val isGoaltendingTotalOvertimeLosses =
        statType == MatchStatType.GOALTENDING_TOTAL_OVERTIME_LOSSES
    override val isOpponentsPowerplayOpportunities =
        statType == MatchStatType.OPPONENTS_POWERPLAY_OPPORTUNITIES
    override val isOpponentsShotsOnGoalPerMatch =
        statType == MatchStatType.OPPONENTS_SHOTS_ON_GOAL_PER_MATCH

    /**
     * isAssists is true only for TOTAL_ASSISTS; the situational counts POWER_PLAY_ASSISTS,
     * SHORT_HANDED_ASSISTS and EVEN_STRENGTH_ASSISTS have their own flags and leave isAssists
     * false.
     */
    override val isAssists = statType == MatchStatType.TOTAL_ASSISTS
    override val isGoaltendingShootoutShotsAgainst =
        statType == MatchStatType.GOALTENDING_SHOOTOUT_SHOTS_AGAINST
    override val isGoaltendingShootoutGoalsAgainst =
        statType == MatchStatType.GOALTENDING_SHOOTOUT_GOALS_AGAINST
    override val isGoaltendingShootoutSaves = statType == MatchStatType.GOALTENDING_SHOOTOUT_SAVES
    override val isGoaltendingShootoutSavesPercentage =
        statType == MatchStatType.GOALTENDING_SHOOTOUT_SAVES_PERCENTAGE
    override val isMissedShots = statType == MatchStatType.MISSED_SHOTS
    override val isOvertimeGoals = statType == MatchStatType.OVERTIME_GOALS
    override val isWinningGoals = statType == MatchStatType.WINNING_GOALS
    override val isPowerPlayShotsOnGoal = statType == MatchStatType.POWER_PLAY_SHOTS_ON_GOAL
    override val isPowerPlayAssists = statType == MatchStatType.POWER_PLAY_ASSISTS
    override val isPowerPlayFaceoffs = statType == MatchStatType.POWER_PLAY_FACEOFFS
    override val isPowerPlayFaceoffsWon = statType == MatchStatType.POWER_PLAY_FACEOFFS_WON
    override val isPowerPlayFaceoffsLost = statType == MatchStatType.POWER_PLAY_FACEOFFS_LOST
    override val isShortHandedShotsOnGoal = statType == MatchStatType.SHORT_HANDED_SHOTS_ON_GOAL
    override val isShortHandedAssists = statType == MatchStatType.SHORT_HANDED_ASSISTS
    override val isShortHandedFaceoffs = statType == MatchStatType.SHORT_HANDED_FACEOFFS
    override val isShortHandedFaceoffsWon = statType == MatchStatType.SHORT_HANDED_FACEOFFS_WON
    override val isShortHandedFaceoffsLost = statType == MatchStatType.SHORT_HANDED_FACEOFFS_LOST
    override val isEvenStrengthShotsOnGoal = statType == MatchStatType.EVEN_STRENGTH_SHOTS_ON_GOAL
    override val isEvenStrengthGoals = statType == MatchStatType.EVEN_STRENGTH_GOALS
    override val isEvenStrengthAssists = statType == MatchStatType.EVEN_STRENGTH_ASSISTS
    override val isEvenStrengthFaceoffs = statType == MatchStatType.EVEN_STRENGTH_FACEOFFS
    override val isEvenStrengthFaceoffsWon = statType == MatchStatType.EVEN_STRENGTH_FACEOFFS_WON
    override val isEvenStrengthFaceoffsLost = statType == MatchStatType.EVEN_STRENGTH_FACEOFFS_LOST
    override val isShootoutGoals = statType == MatchStatType.SHOOTOUT_GOALS
    override val isGoaltendingTotalWins = statType == MatchStatType.GOALTENDING_TOTAL_WINS
    override val isGoaltendingTotalLosses = statType == MatchStatType.GOALTENDING_TOTAL_LOSSES
    override val isGoaltendingPowerPlayShotsAgainst =
        statType == MatchStatType.GOALTENDING_POWER_PLAY_SHOTS_AGAINST
    override val isGoaltendingPowerPlayGoalsAgainst =
        statType == MatchStatType.GOALTENDING_POWER_PLAY_GOALS_AGAINST
    override val isGoaltendingPowerPlaySaves = statType == MatchStatType.GOALTENDING_POWER_PLAY_SAVES
    override val isGoaltendingShortHandedShotsAgainst =
        statType == MatchStatType.GOALTENDING_SHORT_HANDED_SHOTS_AGAINST
    override val isGoaltendingShortHandedSaves = statType == MatchStatType.GOALTENDING_SHORT_HANDED_SAVES
    override val isGoaltendingEvenStrengthShotsAgainst =
        statType == MatchStatType.GOALTENDING_EVEN_STRENGTH_SHOTS_AGAINST
    override val isGoaltendingEvenStrengthSaves = statType == MatchStatType.GOALTENDING_EVEN_STRENGTH_SAVES
    /**
     * Each man-advantage flag pairs one skater count with its own constant, so a
     * POWER_PLAY_5V4_GOALS statistic sets isPowerPlay5v4Goals but not isPowerplayGoals or
     * isEvenStrengthGoals; this class does not sum the splits into the totals.
     */
    override val isPowerPlay5v4Shots = statType == MatchStatType.POWER_PLAY_5V4_SHOTS
    override val isPowerPlay5v4Goals = statType == MatchStatType.POWER_PLAY_5V4_GOALS
    override val isPowerPlay5v4Time = statType == MatchStatType.POWER_PLAY_5V4_TIME
    override val isPowerPlay5v3Shots = statType == MatchStatType.POWER_PLAY_5V3_SHOTS
    override val isPowerPlay5v3Goals = statType == MatchStatType.POWER_PLAY_5V3_GOALS
    override val isPowerPlay5v3Time = statType == MatchStatType.POWER_PLAY_5V3_TIME
    override val isPowerPlay4v3Shots = statType == MatchStatType.POWER_PLAY_4V3_SHOTS
    override val isPowerPlay4v3Goals = statType == MatchStatType.POWER_PLAY_4V3_GOALS
    override val isPowerPlay4v3Time = statType == MatchStatType.POWER_PLAY_4V3_TIME
    /**
     * Short-handed splits are named from the short side's count (4v5, 3v5, 3v4) while power-play
     * splits use the advantaged side's count; each flag still maps to exactly one constant with
     * the same order in its name.
     */
    override val isShortHanded4v5Shots = statType == MatchStatType.SHORT_HANDED_4V5_SHOTS
    override val isShortHanded4v5Goals = statType == MatchStatType.SHORT_HANDED_4V5_GOALS
    override val isShortHanded3v5Shots = statType == MatchStatType.SHORT_HANDED_3V5_SHOTS
    override val isShortHanded3v5Goals = statType == MatchStatType.SHORT_HANDED_3V5_GOALS
    override val isShortHanded3v4Shots = statType == MatchStatType.SHORT_HANDED_3V4_SHOTS
    override val isShortHanded3v4Goals = statType == MatchStatType.SHORT_HANDED_3V4_GOALS
    override val isEvenStrength5v5Shots = statType == MatchStatType.EVEN_STRENGTH_5V5_SHOTS
    override val isEvenStrength5v5Goals = statType == MatchStatType.EVEN_STRENGTH_5V5_GOALS
    override val isEvenStrength4v4Shots = statType == MatchStatType.EVEN_STRENGTH_4V4_SHOTS
    override val isEvenStrength4v4Goals = statType == MatchStatType.EVEN_STRENGTH_4V4_GOALS
    override val isEvenStrength3v3Shots = statType == MatchStatType.EVEN_STRENGTH_3V3_SHOTS
    override val isEvenStrength3v3Goals = statType == MatchStatType.EVEN_STRENGTH_3V3_GOALS
    /**
     * Opponent penalty counts use their own constants, so isPenalties and isPenaltyMinutes stay
     * false for OPPONENTS_PENALTIES and OPPONENTS_PENALTY_MINUTES.
     */
    override val isOpponentsPenalties = statType == MatchStatType.OPPONENTS_PENALTIES
    override val isOpponentsPenaltyMinutes = statType == MatchStatType.OPPONENTS_PENALTY_MINUTES
    override val isLossesTotal = statType == MatchStatType.LOSSES_TOTAL
    override val isWinsTotal = statType == MatchStatType.WINS_TOTAL
    override val isOvertimeLossesTotal = statType == MatchStatType.OVERTIME_LOSSES_TOTAL
    /**
     * The three penalty-count flags read NUMBER_OF_ constants, which are separate from PENALTIES
     * and PENALTY_MINUTES; a count of two-minute penalties sets isTwoMinutePenalties only.
     */
    override val isTwoMinutePenalties = statType == MatchStatType.NUMBER_OF_TWO_MINUTE_PENALTIES
    override val isFiveMinutePenalties = statType == MatchStatType.NUMBER_OF_FIVE_MINUTE_PENALTIES
    override val isTenMinutePenalties = statType == MatchStatType.NUMBER_OF_TEN_MINUTE_PENALTIES
    override val isShootoutAttempts = statType == MatchStatType.SHOOTOUT_ATTEMPTS
    /**
     * A MatchStatType constant with no comparison in this class reads false on every flag, so new
     * types stay invisible to these checks unless a matching override is added.
     */
    override val isEmptyNetGoals = statType == MatchStatType.EMPTY_NET_GOALS
}
