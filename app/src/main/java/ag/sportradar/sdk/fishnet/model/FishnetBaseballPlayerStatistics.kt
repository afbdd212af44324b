package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType.*
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerStatistics

/**
 * Adapts one baseball player statistic to BaseballPlayerStatistics. Each instance holds exactly
 * one PlayerStatType, passed unchanged to FishnetPlayerStatistics. The many is-methods let callers
 * classify the stat without comparing enum values themselves. Every flag is computed once, when
 * the object is built, from the constructor's statType. Reclassifying a stat therefore means
 * creating a new instance, because no flag is recomputed later.
 */
open class FishnetBaseballPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<*>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), BaseballPlayerStatistics {

    /**
     * Each flag is a plain equality test against one enum constant, so for a given statType at
     * most one test in a group is true. A statType that none of these constants covers leaves
     * every flag false; nothing is thrown.
     */
    private val isFieldingGamesPlayed: Boolean = statType == FIELDING_GAMES_PLAYED
    private val isFieldingGamesStarted: Boolean = statType == FIELDING_GAMES_STARTED
    private val isFieldingTotalChances: Boolean = statType == FIELDING_TOTAL_CHANCES
    /**
     * The fielding group relies on the FIELDING_-prefixed constants. A few unprefixed constants
     * further down also feed fielding flags.
     */
    private val isFieldingPutouts: Boolean =
        statType == FIELDING_PUTOUTS
    private val isFieldingAssists: Boolean =
        statType == FIELDING_ASSISTS
    private val isFieldingErrorsTotal: Boolean =
        statType == FIELDING_ERRORS_TOTAL
    private val isFieldingDoublePlays: Boolean =
        statType == FIELDING_DOUBLE_PLAYS
    private val isFieldingPassedBalls: Boolean =
        statType == FIELDING_PASSED_BALLS
    private val isFieldingWildPitchesWhileCatching: Boolean =
        statType == FIELDING_WILD_PITCHES_WHILE_CATCHING
    private val isFieldingPercentage: Boolean =
        statType == FIELDING_PERCENTAGE
    private val isFieldingRangeFactor: Boolean =
        statType == FIELDING_RANGE_FACTOR
    private val isFieldingTriplePlays: Boolean =
        statType == FIELDING_TRIPLE_PLAYS
    private val isFieldingErrorsThrowing: Boolean =
        statType == FIELDING_ERRORS_THROWING
    private val isFieldingErrorsFielding: Boolean =
        statType == FIELDING_ERRORS_FIELDING
    private val isFieldingErrorsInterference: Boolean =
        statType == FIELDING_ERRORS_INTERFERENCE

    /**
     * The hitting group starts with the HITTING_-prefixed constants. Further hitting flags below
     * are fed by unprefixed constants such as SINGLES or BALLS.
     */
    private val isHittingGamesPlayed: Boolean =
        statType == HITTING_GAMES_PLAYED
    private val isHittingGamesStarted: Boolean =
        statType == HITTING_GAMES_STARTED
    private val isHittingAtBats: Boolean =
        statType == HITTING_AT_BATS
    private val isHittingPlateAppearances: Boolean =
        statType == HITTING_PLATE_APPEARANCES
    private val isHittingTotalRunsScored: Boolean =
        statType == HITTING_TOTAL_RUNS_SCORED
    private val isHittingHits: Boolean = statType == HITTING_HITS
    private val isHittingDoubles: Boolean = statType == HITTING_DOUBLES
    private val isHittingTriples: Boolean = statType == HITTING_TRIPLES
    private val isHittingHomeRuns: Boolean = statType == HITTING_HOME_RUNS
    private val isHittingRunsBattedIn: Boolean =
        statType == HITTING_RUNS_BATTED_IN
    private val isHittingWalks: Boolean = statType == HITTING_WALKS
    private val isHittingTotalStrikeouts: Boolean =
        statType == HITTING_TOTAL_STRIKEOUTS
    private val isHittingStolenBases: Boolean =
        statType == HITTING_STOLEN_BASES
    private val isHittingCaughtStealing: Boolean =
        statType == HITTING_CAUGHT_STEALING
    private val isHittingBattingAverage: Boolean =
        statType == HITTING_BATTING_AVERAGE
    private val isHittingOnBasePercentage: Boolean =
        statType == HITTING_ON_BASE_PERCENTAGE
    private val isHittingSluggingPercentage: Boolean =
        statType == HITTING_SLUGGING_PERCENTAGE
    private val isHittingOnBasePercentagePlusSlugging: Boolean =
        statType == HITTING_ON_BASE_PERCENTAGE_PLUS_SLUGGING
    private val isHittingIsolatedPower: Boolean =
        statType == HITTING_ISOLATED_POWER
    private val isHittingBattingAverageOnBallsInPlay: Boolean =
        statType == HITTING_BATTING_AVERAGE_ON_BALLS_IN_PLAY
    private val isHittingWalksPerStrikeout: Boolean =
        statType == HITTING_WALKS_PER_STRIKEOUT
    private val isHittingGroundBallToFlyBallRatio: Boolean =
        statType == HITTING_GROUND_BALL_TO_FLY_BALL_RATIO
    private val isHittingExtraBaseHits: Boolean =
        statType == HITTING_EXTRA_BASE_HITS
    private val isHittingAtBatsPerHomeRun: Boolean =
        statType == HITTING_AT_BATS_PER_HOME_RUN
    private val isHittingAtBatsWithRunnersInScoringPosition: Boolean =
        statType == HITTING_AT_BATS_WITH_RUNNERS_IN_SCORING_POSITION
    private val isHittingHitsWithRunnersInScoringPosition: Boolean =
        statType == HITTING_HITS_WITH_RUNNERS_IN_SCORING_POSITION
    private val isHittingGroundBallsIntoDoublePlay: Boolean =
        statType == HITTING_GROUND_BALLS_INTO_DOUBLE_PLAY
    private val isHittingPickedOff: Boolean =
        statType == HITTING_PICKED_OFF
    private val isHittingRunnersOnBaseWithTwoOuts: Boolean =
        statType == HITTING_RUNNERS_ON_BASE_WITH_TWO_OUTS
    private val isHittingRunsBattedInWithTwoOuts: Boolean =
        statType == HITTING_RUNS_BATTED_IN_WITH_TWO_OUTS
    private val isHittingTeamRunnersLeftOnBase: Boolean =
        statType == HITTING_TEAM_RUNNERS_LEFT_ON_BASE
    private val isHittingTotalBases: Boolean =
        statType == HITTING_TOTAL_BASES

    /**
     * The pitching group uses PITCHING_OVERALL_-prefixed constants here. Later pitching flags use
     * OVERALL_-prefixed constants instead, and both kinds report through the isPitchingOverall
     * methods.
     */
    private val isPitchingOverallGamesPlayed: Boolean =
        statType == PITCHING_OVERALL_GAMES_PLAYED
    private val isPitchingOverallGamesStarted: Boolean =
        statType == PITCHING_OVERALL_GAMES_STARTED
    private val isPitchingOverallWins: Boolean =
        statType == PITCHING_OVERALL_WINS
    private val isPitchingOverallLosses: Boolean =
        statType == PITCHING_OVERALL_LOSSES
    private val isPitchingOverallEarnedRunAverage: Boolean =
        statType == PITCHING_OVERALL_EARNED_RUN_AVERAGE
    private val isPitchingOverallHolds: Boolean =
        statType == PITCHING_OVERALL_HOLDS
    private val isPitchingOverallSaves: Boolean =
        statType == PITCHING_OVERALL_SAVES
    private val isPitchingOverallSaveOpportunities: Boolean =
        statType == PITCHING_OVERALL_SAVE_OPPORTUNITIES
    private val isPitchingOverallInningsPitched: Boolean =
        statType == PITCHING_OVERALL_INNINGS_PITCHED
    private val isPitchingOverallHitsAllowed: Boolean =
        statType == PITCHING_OVERALL_HITS_ALLOWED
    private val isPitchingOverallTotalRunsAllowed: Boolean =
        statType == PITCHING_OVERALL_TOTAL_RUNS_ALLOWED
    private val isPitchingOverallEarnedRunsAllowed: Boolean =
        statType == PITCHING_OVERALL_EARNED_RUNS_ALLOWED
    private val isPitchingOverallHomeRunsAllowed: Boolean =
        statType == PITCHING_OVERALL_HOME_RUNS_ALLOWED
    private val isPitchingOverallWalks: Boolean =
        statType == PITCHING_OVERALL_WALKS
    private val isPitchingOverallTotalStrikeouts: Boolean =
        statType == PITCHING_OVERALL_TOTAL_STRIKEOUTS
    private val isPitchingOverallOpponentsBattingAverage: Boolean =
        statType == PITCHING_OVERALL_OPPONENTS_BATTING_AVERAGE
    private val isPitchingOverallWalksPlusHitsPerInningsPitched: Boolean =
        statType == PITCHING_OVERALL_WALKS_PLUS_HITS_PER_INNINGS_PITCHED
    private val isPitchingOverallStrikeoutsPer9Innings: Boolean =
        statType == PITCHING_OVERALL_STRIKEOUTS_PER_9_INNINGS
    private val isPitchingOverallStrikeoutsPerWalk: Boolean =
        statType == PITCHING_OVERALL_STRIKEOUTS_PER_WALK
    private val isPitchingOverallGroundBallToFlyBallRatio: Boolean =
        statType == PITCHING_OVERALL_GROUND_BALL_TO_FLY_BALL_RATIO
    /**
     * This flag is true only for PITCHING_OVERALL_QUALITY_STARTS, not for any unprefixed variant.
     */
    private val isPitchingOverallQualityStarts: Boolean =
        statType == PITCHING_OVERALL_QUALITY_STARTS
    /**
     * PITCHING_OVERALL_COMPLETE_GAMES feeds only this pitching flag. The unprefixed COMPLETE_GAMES
     * feeds isFieldingCompleteGames instead, so the two never overlap.
     */
    private val isPitchingOverallCompleteGames: Boolean =
        statType == PITCHING_OVERALL_COMPLETE_GAMES
    private val isPitchingOverallShutouts: Boolean =
        statType == PITCHING_OVERALL_SHUTOUTS
    private val isPitchingOverallBattersFaced: Boolean =
        statType == PITCHING_OVERALL_BATTERS_FACED
    private val isPitchingOverallBlownSaves: Boolean =
        statType == PITCHING_OVERALL_BLOWN_SAVES
    private val isPitchingOverallFlyOuts: Boolean =
        statType == PITCHING_OVERALL_FLY_OUTS
    private val isPitchingOverallGroundOuts: Boolean =
        statType == PITCHING_OVERALL_GROUND_OUTS
    private val isPitchingOverallHitBatters: Boolean =
        statType == PITCHING_OVERALL_HIT_BATTERS
    private val isPitchingOverallIntentionalWalks: Boolean =
        statType == PITCHING_OVERALL_INTENTIONAL_WALKS
    private val isPitchingOverallPitchCount: Boolean =
        statType == PITCHING_OVERALL_PITCH_COUNT
    private val isPitchingOverallTotalStrikes: Boolean =
        statType == PITCHING_OVERALL_TOTAL_STRIKES
    /**
     * The unprefixed ERRORS constant maps to isFieldingErrors. It is separate from
     * FIELDING_ERRORS_TOTAL, so a stat of type ERRORS reports false from isFieldingErrorsTotal.
     */
    private val isFieldingErrors: Boolean = statType == ERRORS
    /**
     * The unprefixed constants from here to STOLEN_BASE_PERCENTAGE are classified as hitting stats
     * by the flag they set.
     */
    private val isHittingAtBatsPerStrikeout: Boolean =
        statType == AT_BATS_PER_STRIKEOUT
    private val isHittingRunnersLeftOnBase: Boolean =
        statType == RUNNERS_LEFT_ON_BASE
    private val isHittingBallsInPlay: Boolean =
        statType == BALLS_IN_PLAY
    private val isHittingWalksPerPlateAppearance: Boolean =
        statType == WALKS_PER_PLATE_APPEARANCE
    private val isHittingSecondaryAverage: Boolean =
        statType == SECONDARY_AVERAGE
    private val isHittingPitchesFaced: Boolean =
        statType == PITCHES_FACED
    private val isHittingLineDrive: Boolean = statType == LINE_DRIVE
    private val isHittingFlyBall: Boolean = statType == FLY_BALL
    private val isHittingPopUp: Boolean = statType == POP_UP
    private val isHittingGroundBall: Boolean = statType == GROUND_BALL
    private val isHittingSingles: Boolean = statType == SINGLES
    private val isHittingIntentionalWalks: Boolean =
        statType == INTENTIONAL_WALKS
    private val isHittingHitByPitch: Boolean = statType == HIT_BY_PITCH
    private val isHittingFieldersChoice: Boolean =
        statType == FIELDERS_CHOICE
    private val isHittingReachedOnError: Boolean =
        statType == REACHED_ON_ERROR
    /**
     * The CYCLES constant maps to the singular-named isHittingCycle.
     */
    private val isHittingCycle: Boolean = statType == CYCLES
    private val isHittingStrikesLooking: Boolean =
        statType == STRIKES_LOOKING
    private val isHittingStrikesSwinging: Boolean =
        statType == STRIKES_SWINGING
    private val isHittingTotalStrikes: Boolean =
        statType == TOTAL_STRIKES
    private val isHittingBalls: Boolean = statType == BALLS
    private val isHittingIntentionalBallsTaken: Boolean =
        statType == INTENTIONAL_BALLS_TAKEN
    private val isHittingDirtBallsFaced: Boolean =
        statType == DIRT_BALLS_FACED
    private val isHittingFoulBalls: Boolean = statType == FOUL_BALLS
    private val isHittingPopOuts: Boolean = statType == POP_OUTS
    private val isHittingFlyOuts: Boolean = statType == FLY_OUTS
    private val isHittingFlyOutsIntoDoublePlays: Boolean =
        statType == FLY_OUTS_INTO_DOUBLE_PLAYS
    private val isHittingLineOut: Boolean = statType == LINE_OUT
    private val isHittingLineOutInDoublePlay: Boolean =
        statType == LINE_OUT_IN_DOUBLE_PLAY
    private val isHittingGroundOuts: Boolean = statType == GROUND_OUTS
    private val isHittingStrikeoutsLooking: Boolean =
        statType == STRIKEOUTS_LOOKING
    private val isHittingStrikeoutsSwinging: Boolean =
        statType == STRIKEOUTS_SWINGING
    private val isHittingSacrificeFlys: Boolean =
        statType == SACRIFICE_FLYS
    private val isHittingSacrificeHits: Boolean =
        statType == SACRIFICE_HITS
    private val isHittingStolenBasePercentage: Boolean =
        statType == STOLEN_BASE_PERCENTAGE
    /**
     * The OVERALL_-prefixed constants from here on are classified as pitching stats.
     */
    private val isPitchingOverallOpponentsRunnersLeftOnBase: Boolean =
        statType == OVERALL_OPPONENTS_RUNNERS_LEFT_ON_BASE
    private val isPitchingOverallWildPitches: Boolean =
        statType == OVERALL_WILD_PITCHES
    /**
     * This flag is separate from isPitchingOverallInningsPitched. A stat of type
     * OVERALL_INNINGS_PITCHED_FORMATTED returns false from that method and true only from this
     * one.
     */
    private val isPitchingOverallInningsPitchedFormatted: Boolean =
        statType == OVERALL_INNINGS_PITCHED_FORMATTED
    private val isPitchingOverallSinglesAllowed: Boolean =
        statType == OVERALL_SINGLES_ALLOWED
    private val isPitchingOverallDoublesAllowed: Boolean =
        statType == OVERALL_DOUBLES_ALLOWED
    private val isPitchingOverallTriplesAllowed: Boolean =
        statType == OVERALL_TRIPLES_ALLOWED
    private val isPitchingOverallTotalBasesAllowed: Boolean =
        statType == OVERALL_TOTAL_BASES_ALLOWED
    /**
     * The enum constant ends in _ALLOWED, but the flag and method names do not. Callers find it
     * through isPitchingOverallFieldersChoice.
     */
    private val isPitchingOverallFieldersChoice: Boolean =
        statType == OVERALL_FIELDERS_CHOICE_ALLOWED
    /**
     * As with fielders' choice, OVERALL_REACHED_ON_ERROR_ALLOWED maps to a method whose name has
     * no Allowed suffix.
     */
    private val isPitchingOverallReachedOnError: Boolean =
        statType == OVERALL_REACHED_ON_ERROR_ALLOWED
    private val isPitchingOverallUnearnedRunsAllowed: Boolean =
        statType == OVERALL_UNEARNED_RUNS_ALLOWED
    private val isPitchingOverallStrikesLooking: Boolean =
        statType == OVERALL_STRIKES_LOOKING
    private val isPitchingOverallBalls: Boolean =
        statType == OVERALL_BALLS
    private val isPitchingOverallIntentionalBalls: Boolean =
        statType == OVERALL_INTENTIONAL_BALLS
    private val isPitchingOverallDirtBalls: Boolean =
        statType == OVERALL_DIRT_BALLS
    private val isPitchingOverallFoulBalls: Boolean =
        statType == OVERALL_FOUL_BALLS
    private val isPitchingOverallPopOuts: Boolean =
        statType == OVERALL_POP_OUTS
    private val isPitchingOverallFlyOutsIntoDoublePlays: Boolean =
        statType == OVERALL_FLY_OUTS_INTO_DOUBLE_PLAYS
    private val isPitchingOverallLineOuts: Boolean =
        statType == OVERALL_LINE_OUTS
    private val isPitchingOverallLineOutsInDoublePlays: Boolean =
        statType == OVERALL_LINE_OUTS_IN_DOUBLE_PLAYS
    private val isPitchingOverallGroundOutsIntoDoublePlays: Boolean =
        statType == OVERALL_GROUND_OUTS_INTO_DOUBLE_PLAYS
    private val isPitchingOverallStrikeoutsLooking: Boolean =
        statType == OVERALL_STRIKEOUTS_LOOKING
    private val isPitchingOverallStrikeoutsSwinging: Boolean =
        statType == OVERALL_STRIKEOUTS_SWINGING
    /**
     * This name is spelled to match both the OVERALL_SACRIFIFCE_FLYS constant and the interface
     * method isPitchingOverallSacrififceFlys. Renaming one side alone stops the override or the
     * enum reference from compiling.
     */
    private val isPitchingOverallSacrififceFlys: Boolean =
        statType == OVERALL_SACRIFIFCE_FLYS
    private val isPitchingOverallSacrificeHits: Boolean =
        statType == OVERALL_SACRIFICE_HITS
    private val isPitchingOverallPickoff: Boolean = statType == OVERALL_PICKOFF
    private val isPitchingOverallRunnersCaughtStealing: Boolean =
        statType == OVERALL_RUNNERS_CAUGHT_STEALING
    private val isPitchingOverallStolenBasesAllowed: Boolean =
        statType == OVERALL_STOLEN_BASES_ALLOWED
    private val isPitchingOverallBalks: Boolean =
        statType == OVERALL_BALKS
    private val isPitchingOverallStrikesSwinging: Boolean =
        statType == OVERALL_STRIKES_SWINGING

    /**
     * Two unprefixed constants feed fielding flags here. COMPLETE_GAMES sets
     * isFieldingCompleteGames, separate from PITCHING_OVERALL_COMPLETE_GAMES.
     */
    private val isFieldingCompleteGames: Boolean =
        statType == COMPLETE_GAMES
    /**
     * GAMES_FINISHED is also tested by isHittingGamesFinished below. A stat of that type therefore
     * reports true from both isFieldingGamesFinished and isHittingGamesFinished, which breaks the
     * otherwise one-flag-per-type pattern. Callers that branch on the first true flag get
     * whichever they check first.
     */
    private val isFieldingGamesFinished: Boolean =
        statType == GAMES_FINISHED

    /**
     * Team win and loss counts are classified as pitching stats by these OVERALL_ constants.
     */
    private val isPitchingOverallGamesTeamLoss: Boolean =
        statType == OVERALL_GAMES_TEAM_LOSS
    private val isPitchingOverallGamesTeamWin: Boolean = statType ==
            OVERALL_GAMES_TEAM_WIN

    /**
     * This compares against the same GAMES_FINISHED constant as isFieldingGamesFinished, so these
     * two flags are always equal.
     */
    private val isHittingGamesFinished: Boolean =
        statType == GAMES_FINISHED
    /**
     * OVERALL_GAMES_FINISHED is distinct from GAMES_FINISHED. A stat of that type sets only the
     * pitching flag, never the fielding or hitting one.
     */
    private val isPitchingOverallGamesFinished: Boolean =
        statType == OVERALL_GAMES_FINISHED

    /**
     * The overrides below just return the precomputed flags. Each call is a field read with no
     * enum comparison, so callers may query them repeatedly.
     */
    fun isFieldingAssists(): Boolean = isFieldingAssists
    fun isFieldingCompleteGames(): Boolean = isFieldingCompleteGames
    fun isFieldingDoublePlays(): Boolean = isFieldingDoublePlays
    /**
     * This returns true only for the unprefixed ERRORS type, not for FIELDING_ERRORS_TOTAL or the
     * specific error kinds.
     */
    fun isFieldingErrors(): Boolean = isFieldingErrors
    fun isFieldingErrorsFielding(): Boolean = isFieldingErrorsFielding
    fun isFieldingErrorsInterference(): Boolean =
        isFieldingErrorsInterference

    fun isFieldingErrorsThrowing(): Boolean =
        isFieldingErrorsThrowing

    fun isFieldingErrorsTotal(): Boolean = isFieldingErrorsTotal
    /**
     * This shares its source constant with isHittingGamesFinished, so both return true for
     * GAMES_FINISHED.
     */
    fun isFieldingGamesFinished(): Boolean = isFieldingGamesFinished
    fun isFieldingGamesPlayed(): Boolean = isFieldingGamesPlayed
    fun isFieldingGamesStarted(): Boolean = isFieldingGamesStarted
    fun isFieldingPassedBalls(): Boolean = isFieldingPassedBalls
    fun isFieldingPercentage(): Boolean = isFieldingPercentage
    fun isFieldingPutouts(): Boolean = isFieldingPutouts
    fun isFieldingRangeFactor(): Boolean = isFieldingRangeFactor
    fun isFieldingTotalChances(): Boolean = isFieldingTotalChances
    fun isFieldingTriplePlays(): Boolean = isFieldingTriplePlays
    fun isFieldingWildPitchesWhileCatching(): Boolean =
        isFieldingWildPitchesWhileCatching

    fun isHittingAtBats(): Boolean = isHittingAtBats
    fun isHittingAtBatsPerHomeRun(): Boolean = isHittingAtBatsPerHomeRun
    fun isHittingAtBatsPerStrikeout(): Boolean =
        isHittingAtBatsPerStrikeout

    fun isHittingAtBatsWithRunnersInScoringPosition(): Boolean = isHittingAtBatsWithRunnersInScoringPosition
    fun isHittingBalls(): Boolean = isHittingBalls
    fun isHittingBallsInPlay(): Boolean = isHittingBallsInPlay
    fun isHittingBattingAverage(): Boolean = isHittingBattingAverage
    fun isHittingBattingAverageOnBallsInPlay(): Boolean =
        isHittingBattingAverageOnBallsInPlay

    fun isHittingCaughtStealing(): Boolean = isHittingCaughtStealing
    fun isHittingCycle(): Boolean = isHittingCycle
    fun isHittingDirtBallsFaced(): Boolean = isHittingDirtBallsFaced
    fun isHittingDoubles(): Boolean = isHittingDoubles
    fun isHittingExtraBaseHits(): Boolean = isHittingExtraBaseHits
    fun isHittingFieldersChoice(): Boolean = isHittingFieldersChoice
    fun isHittingFlyBall(): Boolean = isHittingFlyBall
    fun isHittingFlyOuts(): Boolean = isHittingFlyOuts
    fun isHittingFlyOutsIntoDoublePlays(): Boolean =
        isHittingFlyOutsIntoDoublePlays

    fun isHittingFoulBalls(): Boolean = isHittingFoulBalls
    /**
     * This is true for exactly the same statType as isFieldingGamesFinished.
     */
    fun isHittingGamesFinished(): Boolean = isHittingGamesFinished
    fun isHittingGamesPlayed(): Boolean = isHittingGamesPlayed
    fun isHittingGamesStarted(): Boolean = isHittingGamesStarted
    fun isHittingGroundBall(): Boolean = isHittingGroundBall
    fun isHittingGroundBallToFlyBallRatio(): Boolean =
        isHittingGroundBallToFlyBallRatio

    fun isHittingGroundBallsIntoDoublePlay(): Boolean = isHittingGroundBallsIntoDoublePlay
    fun isHittingGroundOuts(): Boolean = isHittingGroundOuts
    fun isHittingHitByPitch(): Boolean = isHittingHitByPitch
    fun isHittingHits(): Boolean = isHittingHits
    fun isHittingHitsWithRunnersInScoringPosition(): Boolean = isHittingHitsWithRunnersInScoringPosition
    fun isHittingHomeRuns(): Boolean = isHittingHomeRuns
    fun isHittingIntentionalBallsTaken(): Boolean =
        isHittingIntentionalBallsTaken

    fun isHittingIntentionalWalks(): Boolean = isHittingIntentionalWalks
    fun isHittingIsolatedPower(): Boolean = isHittingIsolatedPower
    fun isHittingLineDrive(): Boolean = isHittingLineDrive
    fun isHittingLineOut(): Boolean = isHittingLineOut
    fun isHittingLineOutInDoublePlay(): Boolean =
        isHittingLineOutInDoublePlay

    fun isHittingOnBasePercentage(): Boolean = isHittingOnBasePercentage
    fun isHittingOnBasePercentagePlusSlugging(): Boolean =
        isHittingOnBasePercentagePlusSlugging

    fun isHittingPickedOff(): Boolean = isHittingPickedOff
    fun isHittingPitchesFaced(): Boolean = isHittingPitchesFaced
    fun isHittingPlateAppearances(): Boolean = isHittingPlateAppearances
    fun isHittingPopOuts(): Boolean = isHittingPopOuts
    fun isHittingPopUp(): Boolean = isHittingPopUp
    fun isHittingReachedOnError(): Boolean = isHittingReachedOnError
    fun isHittingRunnersLeftOnBase(): Boolean =
        isHittingRunnersLeftOnBase

    fun isHittingRunnersOnBaseWithTwoOuts(): Boolean = isHittingRunnersOnBaseWithTwoOuts
    fun isHittingRunsBattedIn(): Boolean = isHittingRunsBattedIn
    fun isHittingRunsBattedInWithTwoOuts(): Boolean =
        isHittingRunsBattedInWithTwoOuts

    fun isHittingSacrificeFlys(): Boolean = isHittingSacrificeFlys
    fun isHittingSacrificeHits(): Boolean = isHittingSacrificeHits
    fun isHittingSecondaryAverage(): Boolean = isHittingSecondaryAverage
    fun isHittingSingles(): Boolean = isHittingSingles
    fun isHittingSluggingPercentage(): Boolean =
        isHittingSluggingPercentage

    fun isHittingStolenBasePercentage(): Boolean =
        isHittingStolenBasePercentage

    fun isHittingStolenBases(): Boolean = isHittingStolenBases
    fun isHittingStrikeoutsLooking(): Boolean =
        isHittingStrikeoutsLooking

    fun isHittingStrikeoutsSwinging(): Boolean = isHittingStrikeoutsSwinging
    fun isHittingStrikesLooking(): Boolean = isHittingStrikesLooking
    fun isHittingStrikesSwinging(): Boolean = isHittingStrikesSwinging
    fun isHittingTeamRunnersLeftOnBase(): Boolean =
        isHittingTeamRunnersLeftOnBase

    fun isHittingTotalBases(): Boolean = isHittingTotalBases
    fun isHittingTotalRunsScored(): Boolean = isHittingTotalRunsScored
    fun isHittingTotalStrikeouts(): Boolean = isHittingTotalStrikeouts
    fun isHittingTotalStrikes(): Boolean = isHittingTotalStrikes
    fun isHittingTriples(): Boolean = isHittingTriples
    fun isHittingWalks(): Boolean = isHittingWalks
    fun isHittingWalksPerPlateAppearance(): Boolean = isHittingWalksPerPlateAppearance
    fun isHittingWalksPerStrikeout(): Boolean = isHittingWalksPerStrikeout
    fun isPitchingOverallBalks(): Boolean = isPitchingOverallBalks
    fun isPitchingOverallBalls(): Boolean = isPitchingOverallBalls
    fun isPitchingOverallBattersFaced(): Boolean =
        isPitchingOverallBattersFaced

    fun isPitchingOverallBlownSaves(): Boolean = isPitchingOverallBlownSaves
    fun isPitchingOverallCompleteGames(): Boolean =
        isPitchingOverallCompleteGames

    fun isPitchingOverallDirtBalls(): Boolean = isPitchingOverallDirtBalls
    fun isPitchingOverallDoublesAllowed(): Boolean = isPitchingOverallDoublesAllowed
    fun isPitchingOverallEarnedRunAverage(): Boolean =
        isPitchingOverallEarnedRunAverage

    fun isPitchingOverallEarnedRunsAllowed(): Boolean = isPitchingOverallEarnedRunsAllowed
    fun isPitchingOverallFieldersChoice(): Boolean =
        isPitchingOverallFieldersChoice

    fun isPitchingOverallFlyOuts(): Boolean = isPitchingOverallFlyOuts
    fun isPitchingOverallFlyOutsIntoDoublePlays(): Boolean =
        isPitchingOverallFlyOutsIntoDoublePlays

    fun isPitchingOverallFoulBalls(): Boolean = isPitchingOverallFoulBalls
    fun isPitchingOverallGamesFinished(): Boolean =
        isPitchingOverallGamesFinished

    fun isPitchingOverallGamesPlayed(): Boolean = isPitchingOverallGamesPlayed
    fun isPitchingOverallGamesStarted(): Boolean =
        isPitchingOverallGamesStarted

    fun isPitchingOverallGamesTeamLoss(): Boolean =
        isPitchingOverallGamesTeamLoss

    fun isPitchingOverallGamesTeamWin(): Boolean =
        isPitchingOverallGamesTeamWin

    fun isPitchingOverallGroundBallToFlyBallRatio(): Boolean =
        isPitchingOverallGroundBallToFlyBallRatio

    fun isPitchingOverallGroundOuts(): Boolean = isPitchingOverallGroundOuts
    fun isPitchingOverallGroundOutsIntoDoublePlays(): Boolean =
        isPitchingOverallGroundOutsIntoDoublePlays

    fun isPitchingOverallHitBatters(): Boolean = isPitchingOverallHitBatters
    fun isPitchingOverallHitsAllowed(): Boolean = isPitchingOverallHitsAllowed
    fun isPitchingOverallHolds(): Boolean = isPitchingOverallHolds
    fun isPitchingOverallHomeRunsAllowed(): Boolean =
        isPitchingOverallHomeRunsAllowed

    fun isPitchingOverallInningsPitched(): Boolean =
        isPitchingOverallInningsPitched

    /**
     * This is true only for OVERALL_INNINGS_PITCHED_FORMATTED, independent of
     * isPitchingOverallInningsPitched.
     */
    fun isPitchingOverallInningsPitchedFormatted(): Boolean =
        isPitchingOverallInningsPitchedFormatted

    fun isPitchingOverallIntentionalBalls(): Boolean =
        isPitchingOverallIntentionalBalls

    fun isPitchingOverallIntentionalWalks(): Boolean =
        isPitchingOverallIntentionalWalks

    fun isPitchingOverallLineOuts(): Boolean = isPitchingOverallLineOuts
    fun isPitchingOverallLineOutsInDoublePlays(): Boolean =
        isPitchingOverallLineOutsInDoublePlays

    fun isPitchingOverallLosses(): Boolean = isPitchingOverallLosses
    fun isPitchingOverallOpponentsBattingAverage(): Boolean =
        isPitchingOverallOpponentsBattingAverage

    fun isPitchingOverallOpponentsRunnersLeftOnBase(): Boolean =
        isPitchingOverallOpponentsRunnersLeftOnBase

    fun isPitchingOverallPickoff(): Boolean = isPitchingOverallPickoff
    fun isPitchingOverallPitchCount(): Boolean =
        isPitchingOverallPitchCount

    fun isPitchingOverallPopOuts(): Boolean = isPitchingOverallPopOuts
    fun isPitchingOverallQualityStarts(): Boolean =
        isPitchingOverallQualityStarts

    fun isPitchingOverallReachedOnError(): Boolean =
        isPitchingOverallReachedOnError

    fun isPitchingOverallRunnersCaughtStealing(): Boolean =
        isPitchingOverallRunnersCaughtStealing

    fun isPitchingOverallSacrificeHits(): Boolean =
        isPitchingOverallSacrificeHits

    /**
     * The spelling follows the interface method it overrides.
     */
    fun isPitchingOverallSacrififceFlys(): Boolean =
        isPitchingOverallSacrififceFlys

    fun isPitchingOverallSaveOpportunities(): Boolean =
        isPitchingOverallSaveOpportunities

    fun isPitchingOverallSaves(): Boolean = isPitchingOverallSaves
    fun isPitchingOverallShutouts(): Boolean = isPitchingOverallShutouts
    fun isPitchingOverallSinglesAllowed(): Boolean =
        isPitchingOverallSinglesAllowed

    fun isPitchingOverallStolenBasesAllowed(): Boolean =
        isPitchingOverallStolenBasesAllowed

    fun isPitchingOverallStrikeoutsLooking(): Boolean =
        isPitchingOverallStrikeoutsLooking

    fun isPitchingOverallStrikeoutsPer9Innings(): Boolean =
        isPitchingOverallStrikeoutsPer9Innings

    fun isPitchingOverallStrikeoutsPerWalk(): Boolean =
        isPitchingOverallStrikeoutsPerWalk

    fun isPitchingOverallStrikeoutsSwinging(): Boolean =
        isPitchingOverallStrikeoutsSwinging

    fun isPitchingOverallStrikesLooking(): Boolean =
        isPitchingOverallStrikesLooking

    fun isPitchingOverallStrikesSwinging(): Boolean =
        isPitchingOverallStrikesSwinging

    fun isPitchingOverallTotalBasesAllowed(): Boolean =
        isPitchingOverallTotalBasesAllowed

    fun isPitchingOverallTotalRunsAllowed(): Boolean =
        isPitchingOverallTotalRunsAllowed

    fun isPitchingOverallTotalStrikeouts(): Boolean =
        isPitchingOverallTotalStrikeouts

    fun isPitchingOverallTotalStrikes(): Boolean =
        isPitchingOverallTotalStrikes

    fun isPitchingOverallTriplesAllowed(): Boolean =
        isPitchingOverallTriplesAllowed

    fun isPitchingOverallUnearnedRunsAllowed(): Boolean =
        isPitchingOverallUnearnedRunsAllowed

    fun isPitchingOverallWalks(): Boolean = isPitchingOverallWalks
    fun isPitchingOverallWalksPlusHitsPerInningsPitched(): Boolean =
        isPitchingOverallWalksPlusHitsPerInningsPitched

    fun isPitchingOverallWildPitches(): Boolean =
        isPitchingOverallWildPitches

    fun isPitchingOverallWins(): Boolean = isPitchingOverallWins
}
