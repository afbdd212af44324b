/*
 * Classifies one baseball player statistic by its type. The constructor takes a stat key, a
 * PlayerStatType and a value, and passes all three to FishnetPlayerStatistics. It then compares
 * the type once against each baseball constant and stores the result in a private Boolean per
 * check. Each BaseballPlayerStatistics predicate is overridden to return its stored Boolean, so a
 * caller can ask isHittingHomeRuns() or isPitchingOverallWalks() without naming the constant. Only
 * the constructor argument feeds the flags, and they are vals, so an instance gives the same
 * answers for its whole life. A type that none of the comparisons names leaves every predicate
 * false.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType.*
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerStatistics

/**
 * Open, so subclasses may extend it. statKey and statisticsValue are only handed to the parent
 * here, while statType is also read by every flag initializer below. Example: constructing it with
 * HITTING_HOME_RUNS makes isHittingHomeRuns true and isPitchingOverallHomeRunsAllowed false, so
 * isHittingHomeRuns() returns true and isPitchingOverallHomeRunsAllowed() returns false. The value
 * carried in statisticsValue plays no part in any of these answers.
 */
open class FishnetBaseballPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<*>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), BaseballPlayerStatistics {

    /**
     * Fielding flags. Each initializer runs once during construction, in declaration order, and
     * compares the constructor's statType with one constant using ==, which in Kotlin delegates to
     * equals. Storing the result means the matching override later costs only a field read and
     * never repeats the comparison.
     */
    private val isFieldingGamesPlayed: Boolean = statType == FIELDING_GAMES_PLAYED
    private val isFieldingGamesStarted: Boolean = statType == FIELDING_GAMES_STARTED
    private val isFieldingTotalChances: Boolean = statType == FIELDING_TOTAL_CHANCES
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
    /**
     * The flag records only what kind of stat this is. The number itself, whether a percentage or
     * a count, stays in the StatisticsValue given to the parent, and nothing here reads or checks
     * it.
     */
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
     * Hitting flags in this first group compare against HITTING_-prefixed constants, up to
     * isHittingTotalBases. Later hitting flags further down compare against constants without that
     * prefix, so a flag's name and its constant's name do not always line up.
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
    /**
     * Flags such as this one mark a derived figure rather than a count. Nothing in the class
     * computes it from the hits or at-bats flags; the class only recognises the type when it is
     * passed in.
     */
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
     * Pitching flags in this first group compare against PITCHING_OVERALL_ constants. A second
     * pitching group further down compares against OVERALL_ constants without the PITCHING_
     * prefix, so when adding a flag, check which spelling PlayerStatType uses for that stat.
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
    private val isPitchingOverallQualityStarts: Boolean =
        statType == PITCHING_OVERALL_QUALITY_STARTS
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
     * isFieldingErrors is matched by the plain ERRORS constant, not by FIELDING_ERRORS_TOTAL
     * above. A stat typed FIELDING_ERRORS_TOTAL therefore answers false to isFieldingErrors(), and
     * a stat typed ERRORS answers false to isFieldingErrorsTotal().
     */
    private val isFieldingErrors: Boolean = statType == ERRORS
    /**
     * From here the hitting flags use unprefixed constants. For instance,
     * isHittingAtBatsPerStrikeout matches AT_BATS_PER_STRIKEOUT, and a stat of that type still
     * answers false to every HITTING_-prefixed predicate above.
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
    /**
     * LINE_DRIVE, FLY_BALL, POP_UP and GROUND_BALL each get their own flag. None of them feeds
     * isHittingGroundBallToFlyBallRatio, which matches only its own ratio constant.
     */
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
     * The flag name is singular while the constant it compares with is CYCLES. The override
     * isHittingCycle() follows the flag's name.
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
     * Second pitching group: these flags match OVERALL_-prefixed constants. Several of them drop
     * the word Allowed that their constant carries; for example, isPitchingOverallFieldersChoice
     * matches OVERALL_FIELDERS_CHOICE_ALLOWED.
     */
    private val isPitchingOverallOpponentsRunnersLeftOnBase: Boolean =
        statType == OVERALL_OPPONENTS_RUNNERS_LEFT_ON_BASE
    private val isPitchingOverallWildPitches: Boolean =
        statType == OVERALL_WILD_PITCHES
    /**
     * Compares against its own constant, separate from PITCHING_OVERALL_INNINGS_PITCHED above. A
     * stat typed as one form leaves the other form's flag false, so a caller that accepts either
     * form has to ask both predicates.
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
    private val isPitchingOverallFieldersChoice: Boolean =
        statType == OVERALL_FIELDERS_CHOICE_ALLOWED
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
     * The flag, its constant OVERALL_SACRIFIFCE_FLYS and the override
     * isPitchingOverallSacrififceFlys() share one spelling. The override's name has to match the
     * method BaseballPlayerStatistics declares.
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
     * isFieldingCompleteGames compares with the unprefixed COMPLETE_GAMES, while
     * isPitchingOverallCompleteGames compares with PITCHING_OVERALL_COMPLETE_GAMES, so the two
     * complete-games predicates test different constants.
     */
    private val isFieldingCompleteGames: Boolean =
        statType == COMPLETE_GAMES
    /**
     * This flag and isHittingGamesFinished below both compare against GAMES_FINISHED, so a stat of
     * that type answers true to both predicates. OVERALL_GAMES_FINISHED is matched only by the
     * pitching flag.
     */
    private val isFieldingGamesFinished: Boolean =
        statType == GAMES_FINISHED

    /**
     * Team loss and team win compare against separate constants, and each is answered by its own
     * predicate.
     */
    private val isPitchingOverallGamesTeamLoss: Boolean =
        statType == OVERALL_GAMES_TEAM_LOSS
    private val isPitchingOverallGamesTeamWin: Boolean = statType ==
            OVERALL_GAMES_TEAM_WIN

    /**
     * Same expression as isFieldingGamesFinished above, so the two flags hold the same value in
     * every instance.
     */
    private val isHittingGamesFinished: Boolean =
        statType == GAMES_FINISHED
    private val isPitchingOverallGamesFinished: Boolean =
        statType == OVERALL_GAMES_FINISHED

    /**
     * Interface overrides, listed by name. Each one returns its flag of the same name and contains
     * no other logic. Supporting a new stat therefore takes a flag above plus an override here,
     * and the override must match a method that BaseballPlayerStatistics declares.
     */
    override fun isFieldingAssists(): Boolean = isFieldingAssists
    override fun isFieldingCompleteGames(): Boolean = isFieldingCompleteGames
    override fun isFieldingDoublePlays(): Boolean = isFieldingDoublePlays
    /**
     * Answers only for the plain ERRORS type. A stat typed FIELDING_ERRORS_TOTAL gets true from
     * isFieldingErrorsTotal() instead.
     */
    override fun isFieldingErrors(): Boolean = isFieldingErrors
    override fun isFieldingErrorsFielding(): Boolean = isFieldingErrorsFielding
    override fun isFieldingErrorsInterference(): Boolean =
        isFieldingErrorsInterference

    override fun isFieldingErrorsThrowing(): Boolean =
        isFieldingErrorsThrowing

    override fun isFieldingErrorsTotal(): Boolean = isFieldingErrorsTotal
    /**
     * Shares GAMES_FINISHED with isHittingGamesFinished(), so both return true together for a stat
     * of that type.
     */
    override fun isFieldingGamesFinished(): Boolean = isFieldingGamesFinished
    override fun isFieldingGamesPlayed(): Boolean = isFieldingGamesPlayed
    override fun isFieldingGamesStarted(): Boolean = isFieldingGamesStarted
    override fun isFieldingPassedBalls(): Boolean = isFieldingPassedBalls
    override fun isFieldingPercentage(): Boolean = isFieldingPercentage
    override fun isFieldingPutouts(): Boolean = isFieldingPutouts
    override fun isFieldingRangeFactor(): Boolean = isFieldingRangeFactor
    override fun isFieldingTotalChances(): Boolean = isFieldingTotalChances
    override fun isFieldingTriplePlays(): Boolean = isFieldingTriplePlays
    override fun isFieldingWildPitchesWhileCatching(): Boolean =
        isFieldingWildPitchesWhileCatching

    /**
     * Hitting overrides, in name order, mixing flags built from HITTING_-prefixed and unprefixed
     * constants. Each returns the value fixed at construction.
     */
    override fun isHittingAtBats(): Boolean = isHittingAtBats
    override fun isHittingAtBatsPerHomeRun(): Boolean = isHittingAtBatsPerHomeRun
    override fun isHittingAtBatsPerStrikeout(): Boolean =
        isHittingAtBatsPerStrikeout

    override fun isHittingAtBatsWithRunnersInScoringPosition(): Boolean = isHittingAtBatsWithRunnersInScoringPosition
    override fun isHittingBalls(): Boolean = isHittingBalls
    override fun isHittingBallsInPlay(): Boolean = isHittingBallsInPlay
    override fun isHittingBattingAverage(): Boolean = isHittingBattingAverage
    override fun isHittingBattingAverageOnBallsInPlay(): Boolean =
        isHittingBattingAverageOnBallsInPlay

    override fun isHittingCaughtStealing(): Boolean = isHittingCaughtStealing
    /**
     * Returns the flag built by comparing with CYCLES.
     */
    override fun isHittingCycle(): Boolean = isHittingCycle
    override fun isHittingDirtBallsFaced(): Boolean = isHittingDirtBallsFaced
    override fun isHittingDoubles(): Boolean = isHittingDoubles
    override fun isHittingExtraBaseHits(): Boolean = isHittingExtraBaseHits
    override fun isHittingFieldersChoice(): Boolean = isHittingFieldersChoice
    override fun isHittingFlyBall(): Boolean = isHittingFlyBall
    override fun isHittingFlyOuts(): Boolean = isHittingFlyOuts
    override fun isHittingFlyOutsIntoDoublePlays(): Boolean =
        isHittingFlyOutsIntoDoublePlays

    override fun isHittingFoulBalls(): Boolean = isHittingFoulBalls
    /**
     * Returns the same result as isFieldingGamesFinished() for every instance, because both flags
     * compare statType with GAMES_FINISHED.
     */
    override fun isHittingGamesFinished(): Boolean = isHittingGamesFinished
    override fun isHittingGamesPlayed(): Boolean = isHittingGamesPlayed
    override fun isHittingGamesStarted(): Boolean = isHittingGamesStarted
    override fun isHittingGroundBall(): Boolean = isHittingGroundBall
    override fun isHittingGroundBallToFlyBallRatio(): Boolean =
        isHittingGroundBallToFlyBallRatio

    override fun isHittingGroundBallsIntoDoublePlay(): Boolean = isHittingGroundBallsIntoDoublePlay
    override fun isHittingGroundOuts(): Boolean = isHittingGroundOuts
    override fun isHittingHitByPitch(): Boolean = isHittingHitByPitch
    override fun isHittingHits(): Boolean = isHittingHits
    override fun isHittingHitsWithRunnersInScoringPosition(): Boolean = isHittingHitsWithRunnersInScoringPosition
    override fun isHittingHomeRuns(): Boolean = isHittingHomeRuns
    override fun isHittingIntentionalBallsTaken(): Boolean =
        isHittingIntentionalBallsTaken

    override fun isHittingIntentionalWalks(): Boolean = isHittingIntentionalWalks
    override fun isHittingIsolatedPower(): Boolean = isHittingIsolatedPower
    override fun isHittingLineDrive(): Boolean = isHittingLineDrive
    override fun isHittingLineOut(): Boolean = isHittingLineOut
    override fun isHittingLineOutInDoublePlay(): Boolean =
        isHittingLineOutInDoublePlay

    override fun isHittingOnBasePercentage(): Boolean = isHittingOnBasePercentage
    override fun isHittingOnBasePercentagePlusSlugging(): Boolean =
        isHittingOnBasePercentagePlusSlugging

    override fun isHittingPickedOff(): Boolean = isHittingPickedOff
    override fun isHittingPitchesFaced(): Boolean = isHittingPitchesFaced
    override fun isHittingPlateAppearances(): Boolean = isHittingPlateAppearances
    override fun isHittingPopOuts(): Boolean = isHittingPopOuts
    override fun isHittingPopUp(): Boolean = isHittingPopUp
    override fun isHittingReachedOnError(): Boolean = isHittingReachedOnError
    override fun isHittingRunnersLeftOnBase(): Boolean =
        isHittingRunnersLeftOnBase

    override fun isHittingRunnersOnBaseWithTwoOuts(): Boolean = isHittingRunnersOnBaseWithTwoOuts
    override fun isHittingRunsBattedIn(): Boolean = isHittingRunsBattedIn
    override fun isHittingRunsBattedInWithTwoOuts(): Boolean =
        isHittingRunsBattedInWithTwoOuts

    override fun isHittingSacrificeFlys(): Boolean = isHittingSacrificeFlys
    override fun isHittingSacrificeHits(): Boolean = isHittingSacrificeHits
    override fun isHittingSecondaryAverage(): Boolean = isHittingSecondaryAverage
    override fun isHittingSingles(): Boolean = isHittingSingles
    override fun isHittingSluggingPercentage(): Boolean =
        isHittingSluggingPercentage

    override fun isHittingStolenBasePercentage(): Boolean =
        isHittingStolenBasePercentage

    override fun isHittingStolenBases(): Boolean = isHittingStolenBases
    override fun isHittingStrikeoutsLooking(): Boolean =
        isHittingStrikeoutsLooking

    override fun isHittingStrikeoutsSwinging(): Boolean = isHittingStrikeoutsSwinging
    override fun isHittingStrikesLooking(): Boolean = isHittingStrikesLooking
    override fun isHittingStrikesSwinging(): Boolean = isHittingStrikesSwinging
    override fun isHittingTeamRunnersLeftOnBase(): Boolean =
        isHittingTeamRunnersLeftOnBase

    override fun isHittingTotalBases(): Boolean = isHittingTotalBases
    override fun isHittingTotalRunsScored(): Boolean = isHittingTotalRunsScored
    override fun isHittingTotalStrikeouts(): Boolean = isHittingTotalStrikeouts
    override fun isHittingTotalStrikes(): Boolean = isHittingTotalStrikes
    override fun isHittingTriples(): Boolean = isHittingTriples
    override fun isHittingWalks(): Boolean = isHittingWalks
    override fun isHittingWalksPerPlateAppearance(): Boolean = isHittingWalksPerPlateAppearance
    override fun isHittingWalksPerStrikeout(): Boolean = isHittingWalksPerStrikeout
    /**
     * Pitching overrides, in name order, mixing the PITCHING_OVERALL_ group and the OVERALL_
     * group. Neighbouring methods may therefore read flags built from differently prefixed
     * constants.
     */
    override fun isPitchingOverallBalks(): Boolean = isPitchingOverallBalks
    override fun isPitchingOverallBalls(): Boolean = isPitchingOverallBalls
    override fun isPitchingOverallBattersFaced(): Boolean =
        isPitchingOverallBattersFaced

    override fun isPitchingOverallBlownSaves(): Boolean = isPitchingOverallBlownSaves
    override fun isPitchingOverallCompleteGames(): Boolean =
        isPitchingOverallCompleteGames

    override fun isPitchingOverallDirtBalls(): Boolean = isPitchingOverallDirtBalls
    override fun isPitchingOverallDoublesAllowed(): Boolean = isPitchingOverallDoublesAllowed
    override fun isPitchingOverallEarnedRunAverage(): Boolean =
        isPitchingOverallEarnedRunAverage

    override fun isPitchingOverallEarnedRunsAllowed(): Boolean = isPitchingOverallEarnedRunsAllowed
    /**
     * Named without Allowed, but true only for OVERALL_FIELDERS_CHOICE_ALLOWED.
     * isHittingFieldersChoice() matches FIELDERS_CHOICE instead.
     */
    override fun isPitchingOverallFieldersChoice(): Boolean =
        isPitchingOverallFieldersChoice

    override fun isPitchingOverallFlyOuts(): Boolean = isPitchingOverallFlyOuts
    override fun isPitchingOverallFlyOutsIntoDoublePlays(): Boolean =
        isPitchingOverallFlyOutsIntoDoublePlays

    override fun isPitchingOverallFoulBalls(): Boolean = isPitchingOverallFoulBalls
    /**
     * True only for OVERALL_GAMES_FINISHED. GAMES_FINISHED, which sets the fielding and hitting
     * variants, leaves this one false.
     */
    override fun isPitchingOverallGamesFinished(): Boolean =
        isPitchingOverallGamesFinished

    override fun isPitchingOverallGamesPlayed(): Boolean = isPitchingOverallGamesPlayed
    override fun isPitchingOverallGamesStarted(): Boolean =
        isPitchingOverallGamesStarted

    override fun isPitchingOverallGamesTeamLoss(): Boolean =
        isPitchingOverallGamesTeamLoss

    override fun isPitchingOverallGamesTeamWin(): Boolean =
        isPitchingOverallGamesTeamWin

    override fun isPitchingOverallGroundBallToFlyBallRatio(): Boolean =
        isPitchingOverallGroundBallToFlyBallRatio

    override fun isPitchingOverallGroundOuts(): Boolean = isPitchingOverallGroundOuts
    override fun isPitchingOverallGroundOutsIntoDoublePlays(): Boolean =
        isPitchingOverallGroundOutsIntoDoublePlays

    override fun isPitchingOverallHitBatters(): Boolean = isPitchingOverallHitBatters
    override fun isPitchingOverallHitsAllowed(): Boolean = isPitchingOverallHitsAllowed
    override fun isPitchingOverallHolds(): Boolean = isPitchingOverallHolds
    override fun isPitchingOverallHomeRunsAllowed(): Boolean =
        isPitchingOverallHomeRunsAllowed

    override fun isPitchingOverallInningsPitched(): Boolean =
        isPitchingOverallInningsPitched

    /**
     * Separate from isPitchingOverallInningsPitched(): each returns true only for its own
     * constant.
     */
    override fun isPitchingOverallInningsPitchedFormatted(): Boolean =
        isPitchingOverallInningsPitchedFormatted

    override fun isPitchingOverallIntentionalBalls(): Boolean =
        isPitchingOverallIntentionalBalls

    override fun isPitchingOverallIntentionalWalks(): Boolean =
        isPitchingOverallIntentionalWalks

    override fun isPitchingOverallLineOuts(): Boolean = isPitchingOverallLineOuts
    override fun isPitchingOverallLineOutsInDoublePlays(): Boolean =
        isPitchingOverallLineOutsInDoublePlays

    override fun isPitchingOverallLosses(): Boolean = isPitchingOverallLosses
    override fun isPitchingOverallOpponentsBattingAverage(): Boolean =
        isPitchingOverallOpponentsBattingAverage

    override fun isPitchingOverallOpponentsRunnersLeftOnBase(): Boolean =
        isPitchingOverallOpponentsRunnersLeftOnBase

    override fun isPitchingOverallPickoff(): Boolean = isPitchingOverallPickoff
    override fun isPitchingOverallPitchCount(): Boolean =
        isPitchingOverallPitchCount

    override fun isPitchingOverallPopOuts(): Boolean = isPitchingOverallPopOuts
    override fun isPitchingOverallQualityStarts(): Boolean =
        isPitchingOverallQualityStarts

    /**
     * True for OVERALL_REACHED_ON_ERROR_ALLOWED. The hitting counterpart,
     * isHittingReachedOnError(), matches REACHED_ON_ERROR.
     */
    override fun isPitchingOverallReachedOnError(): Boolean =
        isPitchingOverallReachedOnError

    override fun isPitchingOverallRunnersCaughtStealing(): Boolean =
        isPitchingOverallRunnersCaughtStealing

    override fun isPitchingOverallSacrificeHits(): Boolean =
        isPitchingOverallSacrificeHits

    override fun isPitchingOverallSacrififceFlys(): Boolean =
        isPitchingOverallSacrififceFlys

    override fun isPitchingOverallSaveOpportunities(): Boolean =
        isPitchingOverallSaveOpportunities

    override fun isPitchingOverallSaves(): Boolean = isPitchingOverallSaves
    override fun isPitchingOverallShutouts(): Boolean = isPitchingOverallShutouts
    override fun isPitchingOverallSinglesAllowed(): Boolean =
        isPitchingOverallSinglesAllowed

    override fun isPitchingOverallStolenBasesAllowed(): Boolean =
        isPitchingOverallStolenBasesAllowed

    override fun isPitchingOverallStrikeoutsLooking(): Boolean =
        isPitchingOverallStrikeoutsLooking

    override fun isPitchingOverallStrikeoutsPer9Innings(): Boolean =
        isPitchingOverallStrikeoutsPer9Innings

    override fun isPitchingOverallStrikeoutsPerWalk(): Boolean =
        isPitchingOverallStrikeoutsPerWalk

    override fun isPitchingOverallStrikeoutsSwinging(): Boolean =
        isPitchingOverallStrikeoutsSwinging

    override fun isPitchingOverallStrikesLooking(): Boolean =
        isPitchingOverallStrikesLooking

    override fun isPitchingOverallStrikesSwinging(): Boolean =
        isPitchingOverallStrikesSwinging

    override fun isPitchingOverallTotalBasesAllowed(): Boolean =
        isPitchingOverallTotalBasesAllowed

    override fun isPitchingOverallTotalRunsAllowed(): Boolean =
        isPitchingOverallTotalRunsAllowed

    override fun isPitchingOverallTotalStrikeouts(): Boolean =
        isPitchingOverallTotalStrikeouts

    override fun isPitchingOverallTotalStrikes(): Boolean =
        isPitchingOverallTotalStrikes

    override fun isPitchingOverallTriplesAllowed(): Boolean =
        isPitchingOverallTriplesAllowed

    override fun isPitchingOverallUnearnedRunsAllowed(): Boolean =
        isPitchingOverallUnearnedRunsAllowed

    override fun isPitchingOverallWalks(): Boolean = isPitchingOverallWalks
    override fun isPitchingOverallWalksPlusHitsPerInningsPitched(): Boolean =
        isPitchingOverallWalksPlusHitsPerInningsPitched

    override fun isPitchingOverallWildPitches(): Boolean =
        isPitchingOverallWildPitches

    /**
     * Last override. If statType matched none of the constants compared above, this and every
     * other predicate in the class return false.
     */
    override fun isPitchingOverallWins(): Boolean = isPitchingOverallWins
}
