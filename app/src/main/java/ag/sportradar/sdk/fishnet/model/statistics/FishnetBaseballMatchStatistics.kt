/*
 * Classifies one baseball match statistic by its stat type, so callers can ask the
 * BaseballMatchStatistics predicates which kind of figure it is. The constructor hands all four
 * arguments to FishnetMatchStatistics unchanged. While the instance is built, one Boolean field
 * per predicate is set by comparing statType with a single MatchStatType constant. Each override
 * then returns its stored field, so answers never change after construction. Most listed constants
 * set exactly one flag. WALKS, STRIKEOUTS, FLY_OUTS, GROUND_OUTS and INTENTIONAL_WALKS each set
 * one hitting flag and one pitching flag, and a type not listed leaves every predicate false.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType.*
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchStatistics

/**
 * Of the constructor parameters, only statType is read in this class, and only while the fields
 * below are initialised; name, statisticsValue and valueUnit are just passed to the superclass.
 */
class FishnetBaseballMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), BaseballMatchStatistics {

    /*FIELDING*/
    private val isFieldingTotalChances = statType == TOTAL_CHANCES
    /**
     * Like every flag in this class, this is computed once when the object is created, so later
     * predicate calls cost a field read and never compare statType again.
     */
    private val isFieldingPutouts = statType == PUTOUTS
    private val isFieldingAssists = statType == TOTAL_ASSISTS
    /**
     * Matches TOTAL_ERRORS only; the separate ERRORS constant is tested by isFieldingErrors in the
     * unmapped group, so an ERRORS statistic leaves this false.
     */
    private val isFieldingErrorsTotal = statType == TOTAL_ERRORS
    private val isFieldingDoublePlays = statType == DOUBLE_PLAYS
    private val isFieldingPassedBalls = statType == PASSED_BALLS
    private val isFieldingWildPitchesWhileCatching = statType == WILD_PITCHES_WHILE_CATCHING
    private val isFieldingTriplePlays = statType == TRIPLE_PLAYS
    /**
     * Throwing, fielding and interference errors each have their own constant, and none of them
     * sets isFieldingErrorsTotal; a caller wanting all errors must test those flags separately.
     */
    private val isFieldingErrorsThrowing = statType == THROWING_ERRORS
    private val isFieldingErrorsFielding = statType == FIELDING_ERRORS
    private val isFieldingErrorsInterference = statType == INTERFERENCE_ERRORS

    /*HITTING*/
    private val isHittingAtBats = statType == AT_BATS
    private val isHittingTotalRunsScored = statType == RUNS_SCORED
    private val isHittingHits = statType == HITS
    private val isHittingDoubles = statType == DOUBLES
    private val isHittingTriples = statType == TRIPLES
    private val isHittingHomeRuns = statType == HOME_RUNS
    private val isHittingRunsBattedIn = statType == RUNS_BATTED_IN
    /**
     * WALKS also sets isPitchingOverallWalks, so a WALKS statistic answers true to both the
     * hitting and the pitching predicate; the type alone does not tell which side the figure
     * describes.
     */
    private val isHittingWalks = statType == WALKS
    /**
     * STRIKEOUTS is shared in the same way with isPitchingOverallTotalStrikeouts, so both return
     * true for it.
     */
    private val isHittingTotalStrikeouts = statType == STRIKEOUTS
    private val isHittingStolenBases = statType == STOLEN_BASES
    private val isHittingCaughtStealing = statType == CAUGHT_STEALING
    private val isHittingAtBatsWithRunnersInScoringPosition = statType == AT_BATS_WITH_RUNNERS_IN_SCORING_POSITION
    private val isHittingHitsWithRunnersInScoringPosition = statType == HITS_WITH_RUNNERS_IN_SCORING_POSITION
    private val isHittingGroundBallsIntoDoublePlay = statType == GROUNDED_INTO_DOUBLE_PLAY
    /**
     * Tested against PICKOFFS; the pitching counterpart uses the distinct OVERALL_PICKOFF
     * constant, so the two flags are never true together.
     */
    private val isHittingPickedOff = statType == PICKOFFS
    private val isHittingRunnersOnBaseWithTwoOuts = statType == RUNNERS_ON_BASE_WITH_TWO_OUTS
    private val isHittingRunsBattedInWithTwoOuts = statType == BATTED_IN_WITH_TWO_OUTS
    /**
     * TEAM_RUNNERS_LEFT_ON_BASE is a different constant from RUNNERS_LEFT_ON_BASE, which drives
     * isHittingRunnersLeftOnBase in the unmapped group; at most one of the two is true.
     */
    private val isHittingTeamRunnersLeftOnBase = statType == TEAM_RUNNERS_LEFT_ON_BASE
    /**
     * Compared with BASES, not with OVERALL_TOTAL_BASES_ALLOWED, which is the pitching-side flag.
     */
    private val isHittingTotalBases = statType == BASES

    /*PITCHING*/
    private val isPitchingOverallWins = statType == WINS
    private val isPitchingOverallLosses = statType == LOSSES
    private val isPitchingOverallHolds = statType == HOLDS
    private val isPitchingOverallSaves = statType == SAVES
    /**
     * INNINGS_PITCHED and OVERALL_INNINGS_PITCHED_FORMATTED are separate constants, so a statistic
     * is either the plain or the formatted innings figure, never both.
     */
    private val isPitchingOverallInningsPitched = statType == INNINGS_PITCHED
    private val isPitchingOverallHitsAllowed = statType == HITS_ALLOWED
    private val isPitchingOverallTotalRunsAllowed = statType == RUNS_ALLOWED
    private val isPitchingOverallEarnedRunsAllowed = statType == EARNED_RUNS_ALLOWED
    private val isPitchingOverallHomeRunsAllowed = statType == HOME_RUNS_ALLOWED
    /**
     * Shares WALKS with isHittingWalks; see the hitting group.
     */
    private val isPitchingOverallWalks = statType == WALKS
    /**
     * Shares STRIKEOUTS with isHittingTotalStrikeouts.
     */
    private val isPitchingOverallTotalStrikeouts = statType == STRIKEOUTS
    private val isPitchingOverallBattersFaced = statType == BATTERS_FACED
    private val isPitchingOverallBlownSaves = statType == BLOWN_SAVES
    /**
     * FLY_OUTS is also the constant behind isHittingFlyOuts, so both flags are true for it.
     */
    private val isPitchingOverallFlyOuts = statType == FLY_OUTS
    /**
     * GROUND_OUTS is also the constant behind isHittingGroundOuts.
     */
    private val isPitchingOverallGroundOuts = statType == GROUND_OUTS
    private val isPitchingOverallHitBatters = statType == BATTERS_HIT
    /**
     * INTENTIONAL_WALKS is also the constant behind isHittingIntentionalWalks.
     */
    private val isPitchingOverallIntentionalWalks = statType == INTENTIONAL_WALKS
    /**
     * PITCH_COUNT is distinct from PITCHES_FACED, which sets isHittingPitchesFaced instead.
     */
    private val isPitchingOverallPitchCount = statType == PITCH_COUNT
    /**
     * STRIKES is distinct from TOTAL_STRIKES and from the OVERALL_STRIKES_ constants, so only this
     * flag answers for it.
     */
    private val isPitchingOverallTotalStrikes = statType == STRIKES

    /*OTHER*/
    private val isAttendance = statType == ATTENDANCE
    /**
     * These match-level flags follow the same single-constant rule and share no constant with the
     * player groups.
     */
    private val isDuration = statType == DURATION
    private val isDayOrNight = statType == BASEBALL_DAY_NIGHT
    private val isGameNumber = statType == BASEBALL_GAME_NUMBER

    /*UNMAPPED*/
    private val isFieldingErrors = statType == ERRORS
    /**
     * Despite the group label, these flags are computed and exposed through overrides exactly like
     * the ones above.
     */
    private val isHittingAtBatsPerStrikeout = statType == AT_BATS_PER_STRIKEOUT
    private val isHittingRunnersLeftOnBase = statType == RUNNERS_LEFT_ON_BASE
    private val isHittingBallsInPlay = statType == BALLS_IN_PLAY
    private val isHittingWalksPerPlateAppearance = statType == WALKS_PER_PLATE_APPEARANCE
    private val isHittingSecondaryAverage = statType == SECONDARY_AVERAGE

    // Pitch Type Details
    private val isHittingPitchesFaced = statType == PITCHES_FACED
    /**
     * Each of these batted-ball types has its own constant; none is shared with a pitching flag.
     */
    private val isHittingLineDrive = statType == LINE_DRIVE
    private val isHittingFlyBall = statType == FLY_BALL
    private val isHittingPopUp = statType == POP_UP
    private val isHittingGroundBall = statType == GROUND_BALL

    // Plate Appearance Details
    private val isHittingSingles = statType == SINGLES
    /**
     * Shares INTENTIONAL_WALKS with isPitchingOverallIntentionalWalks, so both are true for that
     * type.
     */
    private val isHittingIntentionalWalks = statType == INTENTIONAL_WALKS
    private val isHittingHitByPitch = statType == HIT_BY_PITCH
    private val isHittingFieldersChoice = statType == FIELDERS_CHOICE
    private val isHittingReachedOnError = statType == REACHED_ON_ERROR
    private val isHittingCycle = statType == CYCLES

    // Team Strike Position Details
    private val isHittingStrikesLooking = statType == STRIKES_LOOKING
    private val isHittingStrikesSwinging = statType == STRIKES_SWINGING
    /**
     * TOTAL_STRIKES is tested here only; the plain STRIKES constant belongs to
     * isPitchingOverallTotalStrikes.
     */
    private val isHittingTotalStrikes = statType == TOTAL_STRIKES
    private val isHittingBalls = statType == BALLS
    private val isHittingIntentionalBallsTaken = statType == INTENTIONAL_BALLS_TAKEN
    private val isHittingDirtBallsFaced = statType == DIRT_BALLS_FACED
    private val isHittingFoulBalls = statType == FOUL_BALLS

    // Team Out Position Details
    private val isHittingPopOuts = statType == POP_OUTS
    /**
     * Shares FLY_OUTS with isPitchingOverallFlyOuts.
     */
    private val isHittingFlyOuts = statType == FLY_OUTS
    private val isHittingFlyOutsIntoDoublePlays = statType == FLY_OUTS_INTO_DOUBLE_PLAYS
    private val isHittingLineOut = statType == LINE_OUT
    private val isHittingLineOutInDoublePlay = statType == LINE_OUT_IN_DOUBLE_PLAY
    /**
     * Shares GROUND_OUTS with isPitchingOverallGroundOuts.
     */
    private val isHittingGroundOuts = statType == GROUND_OUTS
    private val isHittingStrikeoutsLooking = statType == STRIKEOUTS_LOOKING
    private val isHittingStrikeoutsSwinging = statType == STRIKEOUTS_SWINGING

    // Baserunning Details
    private val isHittingSacrificeFlys = statType == SACRIFICE_FLYS
    private val isHittingSacrificeHits = statType == SACRIFICE_HITS
    /**
     * The flag only identifies the type; the percentage value and its unit stay with the
     * superclass fields passed in the constructor.
     */
    private val isHittingStolenBasePercentage = statType == STOLEN_BASE_PERCENTAGE

    // Pitching stats
    private val isPitchingOverallOpponentsRunnersLeftOnBase = statType == OVERALL_OPPONENTS_RUNNERS_LEFT_ON_BASE
    /**
     * Every pitching flag from here to the last one matches an OVERALL_ constant that no hitting
     * flag uses, so none of these is ever true together with another flag.
     */
    private val isPitchingOverallWildPitches = statType == OVERALL_WILD_PITCHES
    private val isPitchingOverallInningsPitchedFormatted = statType == OVERALL_INNINGS_PITCHED_FORMATTED
    private val isPitchingOverallSinglesAllowed = statType == OVERALL_SINGLES_ALLOWED
    private val isPitchingOverallDoublesAllowed = statType == OVERALL_DOUBLES_ALLOWED
    private val isPitchingOverallTriplesAllowed = statType == OVERALL_TRIPLES_ALLOWED
    private val isPitchingOverallTotalBasesAllowed = statType == OVERALL_TOTAL_BASES_ALLOWED
    private val isPitchingOverallFieldersChoice = statType == OVERALL_FIELDERS_CHOICE_ALLOWED
    private val isPitchingOverallReachedOnError = statType == OVERALL_REACHED_ON_ERROR_ALLOWED
    private val isPitchingOverallUnearnedRunsAllowed = statType == OVERALL_UNEARNED_RUNS_ALLOWED

    private val isPitchingOverallStrikesLooking = statType == OVERALL_STRIKES_LOOKING
    private val isPitchingOverallBalls = statType == OVERALL_BALLS
    private val isPitchingOverallIntentionalBalls = statType == OVERALL_INTENTIONAL_BALLS
    private val isPitchingOverallDirtBalls = statType == OVERALL_DIRT_BALLS
    private val isPitchingOverallFoulBalls = statType == OVERALL_FOUL_BALLS

    private val isPitchingOverallPopOuts = statType == OVERALL_POP_OUTS
    private val isPitchingOverallFlyOutsIntoDoublePlays = statType == OVERALL_FLY_OUTS_INTO_DOUBLE_PLAYS
    private val isPitchingOverallLineOuts = statType == OVERALL_LINE_OUTS
    private val isPitchingOverallLineOutsInDoublePlays = statType == OVERALL_LINE_OUTS_IN_DOUBLE_PLAYS
    private val isPitchingOverallGroundOutsIntoDoublePlays = statType == OVERALL_GROUND_OUTS_INTO_DOUBLE_PLAYS
    private val isPitchingOverallStrikeoutsLooking = statType == OVERALL_STRIKEOUTS_LOOKING
    private val isPitchingOverallStrikeoutsSwinging = statType == OVERALL_STRIKEOUTS_SWINGING

    /**
     * The constant name is used exactly as MatchStatType declares it; renaming the field or
     * override must keep the interface name in step.
     */
    private val isPitchingOverallSacrififceFlys = statType == OVERALL_SACRIFIFCE_FLYS
    private val isPitchingOverallSacrificeHits = statType == OVERALL_SACRIFICE_HITS
    private val isPitchingOverallPickoff = statType == OVERALL_PICKOFF
    private val isPitchingOverallRunnersCaughtStealing = statType == OVERALL_RUNNERS_CAUGHT_STEALING
    private val isPitchingOverallStolenBasesAllowed = statType == OVERALL_STOLEN_BASES_ALLOWED
    private val isPitchingOverallBalks = statType == OVERALL_BALKS
    private val isPitchingOverallStrikesSwinging = statType == OVERALL_STRIKES_SWINGING

    /*FIELDING*/
    override fun isFieldingTotalChances() = isFieldingTotalChances

    /**
     * Returns the stored flag; like every override below, it ignores any later change to the
     * superclass's own state.
     */
    override fun isFieldingPutouts() = isFieldingPutouts

    override fun isFieldingAssists() = isFieldingAssists

    override fun isFieldingErrorsTotal() = isFieldingErrorsTotal

    override fun isFieldingDoublePlays() = isFieldingDoublePlays

    override fun isFieldingPassedBalls() = isFieldingPassedBalls

    override fun isFieldingWildPitchesWhileCatching() = isFieldingWildPitchesWhileCatching

    override fun isFieldingTriplePlays() = isFieldingTriplePlays

    override fun isFieldingErrorsThrowing() = isFieldingErrorsThrowing

    override fun isFieldingErrorsFielding() = isFieldingErrorsFielding

    override fun isFieldingErrorsInterference() = isFieldingErrorsInterference

    /*HITTING*/
    override fun isHittingAtBats() = isHittingAtBats

    override fun isHittingTotalRunsScored() = isHittingTotalRunsScored

    override fun isHittingHits() = isHittingHits

    override fun isHittingDoubles() = isHittingDoubles

    override fun isHittingTriples() = isHittingTriples

    override fun isHittingHomeRuns() = isHittingHomeRuns

    override fun isHittingRunsBattedIn() = isHittingRunsBattedIn

    /**
     * True for WALKS, as is isPitchingOverallWalks, so code that checks hitting before pitching
     * will treat a WALKS statistic as hitting.
     */
    override fun isHittingWalks() = isHittingWalks

    /**
     * True for STRIKEOUTS, together with isPitchingOverallTotalStrikeouts.
     */
    override fun isHittingTotalStrikeouts() = isHittingTotalStrikeouts

    override fun isHittingStolenBases() = isHittingStolenBases

    override fun isHittingCaughtStealing() = isHittingCaughtStealing

    override fun isHittingAtBatsWithRunnersInScoringPosition() = isHittingAtBatsWithRunnersInScoringPosition

    override fun isHittingHitsWithRunnersInScoringPosition() = isHittingHitsWithRunnersInScoringPosition

    override fun isHittingGroundBallsIntoDoublePlay() = isHittingGroundBallsIntoDoublePlay

    override fun isHittingPickedOff() = isHittingPickedOff

    override fun isHittingRunnersOnBaseWithTwoOuts() = isHittingRunnersOnBaseWithTwoOuts

    override fun isHittingRunsBattedInWithTwoOuts() = isHittingRunsBattedInWithTwoOuts

    override fun isHittingTeamRunnersLeftOnBase() = isHittingTeamRunnersLeftOnBase

    override fun isHittingTotalBases() = isHittingTotalBases

    /*PITCHING*/
    override fun isPitchingOverallWins() = isPitchingOverallWins

    override fun isPitchingOverallLosses() = isPitchingOverallLosses

    override fun isPitchingOverallHolds() = isPitchingOverallHolds

    override fun isPitchingOverallSaves() = isPitchingOverallSaves

    override fun isPitchingOverallInningsPitched() = isPitchingOverallInningsPitched

    override fun isPitchingOverallHitsAllowed() = isPitchingOverallHitsAllowed

    override fun isPitchingOverallTotalRunsAllowed() = isPitchingOverallTotalRunsAllowed

    override fun isPitchingOverallEarnedRunsAllowed() = isPitchingOverallEarnedRunsAllowed

    override fun isPitchingOverallHomeRunsAllowed() = isPitchingOverallHomeRunsAllowed

    /**
     * Also true whenever isHittingWalks is, because both read WALKS.
     */
    override fun isPitchingOverallWalks() = isPitchingOverallWalks

    /**
     * Also true whenever isHittingTotalStrikeouts is.
     */
    override fun isPitchingOverallTotalStrikeouts() = isPitchingOverallTotalStrikeouts

    override fun isPitchingOverallBattersFaced() = isPitchingOverallBattersFaced

    override fun isPitchingOverallBlownSaves() = isPitchingOverallBlownSaves

    /**
     * Also true whenever isHittingFlyOuts is.
     */
    override fun isPitchingOverallFlyOuts() = isPitchingOverallFlyOuts

    /**
     * Also true whenever isHittingGroundOuts is.
     */
    override fun isPitchingOverallGroundOuts() = isPitchingOverallGroundOuts

    override fun isPitchingOverallHitBatters() = isPitchingOverallHitBatters

    /**
     * Also true whenever isHittingIntentionalWalks is.
     */
    override fun isPitchingOverallIntentionalWalks() = isPitchingOverallIntentionalWalks

    override fun isPitchingOverallPitchCount() = isPitchingOverallPitchCount

    override fun isPitchingOverallTotalStrikes() = isPitchingOverallTotalStrikes

    /*OTHER*/
    override fun isAttendance() = isAttendance

    override fun isDuration() = isDuration

    override fun isDayOrNight() = isDayOrNight

    override fun isGameNumber() = isGameNumber

    /*UNMAPPED*/
    override fun isFieldingErrors() = isFieldingErrors

    override fun isHittingAtBatsPerStrikeout() = isHittingAtBatsPerStrikeout

    /**
     * True only for RUNNERS_LEFT_ON_BASE, not for the team variant reported by
     * isHittingTeamRunnersLeftOnBase.
     */
    override fun isHittingRunnersLeftOnBase() = isHittingRunnersLeftOnBase

    override fun isHittingBallsInPlay() = isHittingBallsInPlay

    override fun isHittingWalksPerPlateAppearance() = isHittingWalksPerPlateAppearance

    override fun isHittingSecondaryAverage() = isHittingSecondaryAverage

    // Pitch Type Details
    override fun isHittingPitchesFaced() = isHittingPitchesFaced

    override fun isHittingLineDrive() = isHittingLineDrive

    override fun isHittingFlyBall() = isHittingFlyBall

    override fun isHittingPopUp() = isHittingPopUp

    override fun isHittingGroundBall() = isHittingGroundBall

    // Plate Appearance Details
    override fun isHittingSingles() = isHittingSingles

    /**
     * Shares its answer with isPitchingOverallIntentionalWalks for INTENTIONAL_WALKS.
     */
    override fun isHittingIntentionalWalks() = isHittingIntentionalWalks

    override fun isHittingHitByPitch() = isHittingHitByPitch

    override fun isHittingFieldersChoice() = isHittingFieldersChoice

    override fun isHittingReachedOnError() = isHittingReachedOnError

    override fun isHittingCycle() = isHittingCycle

    // Team Strike Position Details
    override fun isHittingStrikesLooking() = isHittingStrikesLooking

    override fun isHittingStrikesSwinging() = isHittingStrikesSwinging

    /**
     * Answers TOTAL_STRIKES only; a STRIKES statistic makes isPitchingOverallTotalStrikes true and
     * this false.
     */
    override fun isHittingTotalStrikes() = isHittingTotalStrikes

    override fun isHittingBalls() = isHittingBalls

    override fun isHittingIntentionalBallsTaken() = isHittingIntentionalBallsTaken

    override fun isHittingDirtBallsFaced() = isHittingDirtBallsFaced

    override fun isHittingFoulBalls() = isHittingFoulBalls

    // Team Out Position Details
    override fun isHittingPopOuts() = isHittingPopOuts

    /**
     * Shares its answer with isPitchingOverallFlyOuts for FLY_OUTS.
     */
    override fun isHittingFlyOuts() = isHittingFlyOuts

    override fun isHittingFlyOutsIntoDoublePlays() = isHittingFlyOutsIntoDoublePlays

    override fun isHittingLineOut() = isHittingLineOut

    override fun isHittingLineOutInDoublePlay() = isHittingLineOutInDoublePlay

    /**
     * Shares its answer with isPitchingOverallGroundOuts for GROUND_OUTS.
     */
    override fun isHittingGroundOuts() = isHittingGroundOuts

    override fun isHittingStrikeoutsLooking() = isHittingStrikeoutsLooking

    override fun isHittingStrikeoutsSwinging() = isHittingStrikeoutsSwinging

    // Baserunning Details
    override fun isHittingSacrificeFlys() = isHittingSacrificeFlys

    override fun isHittingSacrificeHits() = isHittingSacrificeHits

    override fun isHittingStolenBasePercentage() = isHittingStolenBasePercentage

    // Pitching stats
    override fun isPitchingOverallOpponentsRunnersLeftOnBase() = isPitchingOverallOpponentsRunnersLeftOnBase

    override fun isPitchingOverallWildPitches() = isPitchingOverallWildPitches

    /**
     * Distinct from isPitchingOverallInningsPitched; a statistic reports one innings form or the
     * other.
     */
    override fun isPitchingOverallInningsPitchedFormatted() = isPitchingOverallInningsPitchedFormatted

    override fun isPitchingOverallSinglesAllowed() = isPitchingOverallSinglesAllowed

    override fun isPitchingOverallDoublesAllowed() = isPitchingOverallDoublesAllowed

    override fun isPitchingOverallTriplesAllowed() = isPitchingOverallTriplesAllowed

    override fun isPitchingOverallTotalBasesAllowed() = isPitchingOverallTotalBasesAllowed

    override fun isPitchingOverallFieldersChoice() = isPitchingOverallFieldersChoice

    override fun isPitchingOverallReachedOnError() = isPitchingOverallReachedOnError

    override fun isPitchingOverallUnearnedRunsAllowed() = isPitchingOverallUnearnedRunsAllowed

    override fun isPitchingOverallStrikesLooking() = isPitchingOverallStrikesLooking

    override fun isPitchingOverallBalls() = isPitchingOverallBalls

    override fun isPitchingOverallIntentionalBalls() = isPitchingOverallIntentionalBalls

    override fun isPitchingOverallDirtBalls() = isPitchingOverallDirtBalls

    override fun isPitchingOverallFoulBalls() = isPitchingOverallFoulBalls

    override fun isPitchingOverallPopOuts() = isPitchingOverallPopOuts

    override fun isPitchingOverallFlyOutsIntoDoublePlays() = isPitchingOverallFlyOutsIntoDoublePlays

    override fun isPitchingOverallLineOuts() = isPitchingOverallLineOuts

    override fun isPitchingOverallLineOutsInDoublePlays() = isPitchingOverallLineOutsInDoublePlays

    override fun isPitchingOverallGroundOutsIntoDoublePlays() = isPitchingOverallGroundOutsIntoDoublePlays

    override fun isPitchingOverallStrikeoutsLooking() = isPitchingOverallStrikeoutsLooking

    override fun isPitchingOverallStrikeoutsSwinging() = isPitchingOverallStrikeoutsSwinging

    override fun isPitchingOverallSacrififceFlys() = isPitchingOverallSacrififceFlys

    override fun isPitchingOverallSacrificeHits() = isPitchingOverallSacrificeHits

    /**
     * Uses OVERALL_PICKOFF, so it is never true together with isHittingPickedOff.
     */
    override fun isPitchingOverallPickoff() = isPitchingOverallPickoff

    override fun isPitchingOverallRunnersCaughtStealing() = isPitchingOverallRunnersCaughtStealing

    override fun isPitchingOverallStolenBasesAllowed() = isPitchingOverallStolenBasesAllowed

    override fun isPitchingOverallBalks() = isPitchingOverallBalks

    /**
     * Like every OVERALL_ predicate here, this is the only flag its constant sets, so a true
     * result identifies the statistic uniquely.
     */
    override fun isPitchingOverallStrikesSwinging() = isPitchingOverallStrikesSwinging
}
