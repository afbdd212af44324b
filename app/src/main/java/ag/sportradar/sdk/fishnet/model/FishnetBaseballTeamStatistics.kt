/*
 * Classifies one team statistic by its string key, so callers can ask which baseball stat an
 * instance carries without parsing the key themselves. The constructor hands the key and value to
 * FishnetTeamStatistics and then compares the key against a fixed set of literals, caching one
 * boolean per literal. Each BaseballTeamStatistics predicate just returns its cached boolean.
 * Every literal is distinct and matching is exact, so at most one flag is true per instance, and a
 * key outside the set leaves all of them false. The flags never change after construction, so the
 * predicates can be called in any order and any number of times.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamStatistics

/**
 * The class is open, so subclasses may extend it. The value is typed StatisticsValue<out Any>, so
 * values of any type are accepted. This class never reads the value and only forwards it to the
 * superclass, so identifying the stat does not depend on what the value holds.
 */
open class FishnetBaseballTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<out Any>
) : FishnetTeamStatistics(statKey, statisticsValue), BaseballTeamStatistics {

    /**
     * Each flag below is a plain == between statKey and a literal, evaluated once while the
     * instance is built. Kotlin String equality is exact and case-sensitive. For example,
     * "fielding_assists" sets this flag and leaves every other flag false, while
     * "Fielding_Assists" or "fielding_assists " with a trailing space set nothing.
     */
    private val isFieldingAssists = statKey == "fielding_assists"
    private val isFieldingDoublePlays = statKey == "fielding_double_plays"
    /**
     * The error breakdown keys ("fielding_errors_fielding", "_interference", "_throwing",
     * "_total") and the separate "fielding_errors" are all distinct literals. A total key never
     * also sets a breakdown flag, so code that wants every error stat must test each predicate.
     */
    private val isFieldingErrorsFielding = statKey == "fielding_errors_fielding"
    private val isFieldingErrorsInterference = statKey == "fielding_errors_interference"
    private val isFieldingErrorsThrowing = statKey == "fielding_errors_throwing"
    private val isFieldingErrorsTotal = statKey == "fielding_errors_total"
    private val isFieldingPassedBalls = statKey == "fielding_passed_balls"
    private val isFieldingPutouts = statKey == "fielding_putouts"
    /**
     * "fielding_total_chances" sets only this flag. Nothing here sums putouts, assists and errors;
     * only the key is compared.
     */
    private val isFieldingTotalChances = statKey == "fielding_total_chances"
    private val isFieldingTriplePlays = statKey == "fielding_triple_plays"
    private val isFieldingWildPitchesWhileCatching = statKey == "fielding_wild_pitches_while_catching"
    private val isHittingAtBats = statKey == "hitting_at_bats"
    /**
     * The literal is wrapped onto the next line only for length. The comparison is the same exact
     * equality as the one-line flags.
     */
    private val isHittingAtBatsWithRunnersInScoringPosition =
        statKey == "hitting_at_bats_with_runners_in_scoring_position"
    private val isHittingCaughtStealing = statKey == "hitting_caught_stealing"
    private val isHittingDoubles = statKey == "hitting_doubles"
    /**
     * This flag is set by the key "hitting_grounded_into_double_plays", not a key built from the
     * property name. When matching a feed, the literal is what counts.
     */
    private val isHittingGroundBallsIntoDoublePlay = statKey == "hitting_grounded_into_double_plays"
    private val isHittingHits = statKey == "hitting_hits"
    private val isHittingHitsWithRunnersInScoringPosition =
        statKey == "hitting_hits_with_runners_in_scoring_position"
    private val isHittingHomeRuns = statKey == "hitting_home_runs"
    /**
     * The key behind isHittingPickedOff is "hitting_pickoff". Renaming the property would not
     * change which key matches.
     */
    private val isHittingPickedOff = statKey == "hitting_pickoff"
    /**
     * Only the full key "hitting_runners_left_on_base_in_scoring_position_with_2outs" sets this
     * flag. "hitting_runners_left_on_base" and "hitting_team_runners_left_on_base" set their own
     * flags instead, because equality is not a prefix or substring test.
     */
    private val isHittingRunnersOnBaseWithTwoOuts =
        statKey == "hitting_runners_left_on_base_in_scoring_position_with_2outs"
    private val isHittingRunsBattedIn = statKey == "hitting_runs_batted_in"
    /**
     * "hitting_runs_batted_in_with_2outs" and "hitting_runs_batted_in" are separate keys. A
     * two-out RBI key leaves isHittingRunsBattedIn false.
     */
    private val isHittingRunsBattedInWithTwoOuts = statKey == "hitting_runs_batted_in_with_2outs"
    private val isHittingStolenBases = statKey == "hitting_stolen_bases"
    private val isHittingTeamRunnersLeftOnBase = statKey == "hitting_team_runners_left_on_base"
    private val isHittingTotalBases = statKey == "hitting_total_bases"
    private val isHittingTotalRunsScored = statKey == "hitting_total_runs_scored"
    private val isHittingTotalStrikeouts = statKey == "hitting_total_strikeouts"
    private val isHittingTriples = statKey == "hitting_triples"
    private val isHittingWalks = statKey == "hitting_walks"
    /**
     * Every pitching literal carries the "pitching_overall_" prefix. A key such as "pitching_wins"
     * without that prefix matches nothing, and all predicates return false for it.
     */
    private val isPitchingOverallBattersFaced = statKey == "pitching_overall_batters_faced"
    private val isPitchingOverallBlownSaves = statKey == "pitching_overall_blown_saves"
    private val isPitchingOverallEarnedRunsAllowed = statKey == "pitching_overall_earned_runs_allowed"
    private val isPitchingOverallFlyOuts = statKey == "pitching_overall_fly_outs"
    private val isPitchingOverallGroundOuts = statKey == "pitching_overall_ground_outs"
    private val isPitchingOverallHitBatters = statKey == "pitching_overall_hit_batters"
    private val isPitchingOverallHitsAllowed = statKey == "pitching_overall_hits_allowed"
    private val isPitchingOverallHolds = statKey == "pitching_overall_holds"
    private val isPitchingOverallHomeRunsAllowed = statKey == "pitching_overall_home_runs_allowed"
    /**
     * The plain and "_formatted" innings-pitched keys are separate.
     * "pitching_overall_innings_pitched_formatted" sets only the formatted flag, even though it
     * starts with this literal.
     */
    private val isPitchingOverallInningsPitched = statKey == "pitching_overall_innings_pitched"
    private val isPitchingOverallIntentionalWalks = statKey == "pitching_overall_intentional_walks"
    private val isPitchingOverallLosses = statKey == "pitching_overall_losses"
    private val isPitchingOverallPitchCount = statKey == "pitching_overall_pitch_count"
    private val isPitchingOverallSaves = statKey == "pitching_overall_saves"
    private val isPitchingOverallTotalRunsAllowed = statKey == "pitching_overall_total_runs_allowed"
    private val isPitchingOverallTotalStrikeouts = statKey == "pitching_overall_total_strikeouts"
    private val isPitchingOverallTotalStrikes = statKey == "pitching_overall_total_strikes"
    private val isPitchingOverallWalks = statKey == "pitching_overall_walks"
    private val isPitchingOverallWins = statKey == "pitching_overall_wins"
    /**
     * Flags from here on follow the same pattern. Declaration order has no effect on results,
     * since each initializer depends only on statKey. This key sets a flag that its override
     * reports among the other fielding predicates.
     */
    private val isFieldingErrors = statKey == "fielding_errors"
    /**
     * Ratio-style keys such as at-bats per strikeout, walks per plate appearance, secondary
     * average and stolen base percentage are matched like counts. This class does no arithmetic;
     * any numbers live only in the forwarded value.
     */
    private val isHittingAtBatsPerStrikeout = statKey == "hitting_at_bats_per_strikeout"
    /**
     * "hitting_runners_left_on_base" and the team variant "hitting_team_runners_left_on_base" are
     * different literals. For one instance, at most one of the two predicates is true.
     */
    private val isHittingRunnersLeftOnBase = statKey == "hitting_runners_left_on_base"
    private val isHittingBallsInPlay = statKey == "hitting_balls_in_play"
    private val isHittingWalksPerPlateAppearance = statKey == "hitting_walks_per_plate_appearance"
    private val isHittingSecondaryAverage = statKey == "hitting_secondary_average"
    private val isHittingPitchesFaced = statKey == "hitting_pitches_faced"
    private val isHittingLineDrive = statKey == "hitting_line_drive"
    private val isHittingFlyBall = statKey == "hitting_fly_ball"
    private val isHittingPopUp = statKey == "hitting_pop_up"
    private val isHittingGroundBall = statKey == "hitting_ground_ball"
    /**
     * "hitting_singles" is its own key. Having doubles, triples and home runs flags does not make
     * this flag derived from them.
     */
    private val isHittingSingles = statKey == "hitting_singles"
    private val isHittingIntentionalWalks = statKey == "hitting_intentional_walks"
    private val isHittingHitByPitch = statKey == "hitting_hit_by_pitch"
    private val isHittingFieldersChoice = statKey == "hitting_fielders_choice"
    private val isHittingReachedOnError = statKey == "hitting_reached_on_error"
    private val isHittingCycle = statKey == "hitting_cycle"
    /**
     * Strikes and strikeouts use different keys: "hitting_strikes_looking" here and
     * "hitting_strikeouts_looking" further down. Each sets only its own flag.
     */
    private val isHittingStrikesLooking = statKey == "hitting_strikes_looking"
    private val isHittingStrikesSwinging = statKey == "hitting_strikes_swinging"
    private val isHittingTotalStrikes = statKey == "hitting_total_strikes"
    private val isHittingBalls = statKey == "hitting_balls"
    private val isHittingIntentionalBallsTaken = statKey == "hitting_intentional_balls_taken"
    private val isHittingDirtBallsFaced = statKey == "hitting_dirt_balls_faced"
    private val isHittingFoulBalls = statKey == "hitting_foul_balls"
    private val isHittingPopOuts = statKey == "hitting_pop_outs"
    private val isHittingFlyOuts = statKey == "hitting_fly_outs"
    /**
     * The three double-play out variants (fly out, line out, grounded into) use separate keys.
     * None of them sets the plain fly-out or line-out flag.
     */
    private val isHittingFlyOutsIntoDoublePlays = statKey == "hitting_fly_outs_into_double_plays"
    private val isHittingLineOut = statKey == "hitting_line_out"
    private val isHittingLineOutInDoublePlay = statKey == "hitting_line_out_in_double_play"
    private val isHittingGroundOuts = statKey == "hitting_ground_outs"
    private val isHittingStrikeoutsLooking = statKey == "hitting_strikeouts_looking"
    private val isHittingStrikeoutsSwinging = statKey == "hitting_strikeouts_swinging"
    private val isHittingSacrificeFlys = statKey == "hitting_sacrifice_flys"
    private val isHittingSacrificeHits = statKey == "hitting_sacrifice_hits"
    private val isHittingStolenBasePercentage = statKey == "hitting_stolen_base_percentage"
    /**
     * The literal is wrapped for length only. This opponents' runners-left key is distinct from
     * both hitting runners-left keys.
     */
    private val isPitchingOverallOpponentsRunnersLeftOnBase =
        statKey == "pitching_overall_opponents_runners_left_on_base"
    private val isPitchingOverallWildPitches = statKey == "pitching_overall_wild_pitches"
    private val isPitchingOverallInningsPitchedFormatted = statKey == "pitching_overall_innings_pitched_formatted"
    private val isPitchingOverallSinglesAllowed = statKey == "pitching_overall_singles_allowed"
    private val isPitchingOverallDoublesAllowed = statKey == "pitching_overall_doubles_allowed"
    private val isPitchingOverallTriplesAllowed = statKey == "pitching_overall_triples_allowed"
    private val isPitchingOverallTotalBasesAllowed = statKey == "pitching_overall_total_bases_allowed"
    private val isPitchingOverallFieldersChoice = statKey == "pitching_overall_fielders_choice"
    private val isPitchingOverallReachedOnError = statKey == "pitching_overall_reached_on_error"
    private val isPitchingOverallUnearnedRunsAllowed = statKey == "pitching_overall_unearned_runs_allowed"
    /**
     * Looking and swinging strikes for pitchers are split across two flags, with the swinging one
     * declared last. A total-strikes key sets neither of them.
     */
    private val isPitchingOverallStrikesLooking = statKey == "pitching_overall_strikes_looking"
    private val isPitchingOverallBalls = statKey == "pitching_overall_balls"
    private val isPitchingOverallIntentionalBalls = statKey == "pitching_overall_intentional_balls"
    private val isPitchingOverallDirtBalls = statKey == "pitching_overall_dirt_balls"
    private val isPitchingOverallFoulBalls = statKey == "pitching_overall_foul_balls"
    private val isPitchingOverallPopOuts = statKey == "pitching_overall_pop_outs"
    private val isPitchingOverallFlyOutsIntoDoublePlays = statKey == "pitching_overall_fly_outs_into_double_plays"
    private val isPitchingOverallLineOuts = statKey == "pitching_overall_line_outs"
    private val isPitchingOverallLineOutsInDoublePlays = statKey == "pitching_overall_line_outs_in_double_plays"
    /**
     * Pitching double-play outs mirror the hitting ones with their own "pitching_overall_"
     * literals. A hitting key never sets a pitching flag, and the reverse holds too.
     */
    private val isPitchingOverallGroundOutsIntoDoublePlays = statKey == "pitching_overall_ground_outs_into_double_plays"
    private val isPitchingOverallStrikeoutsLooking = statKey == "pitching_overall_strikeouts_looking"
    private val isPitchingOverallStrikeoutsSwinging = statKey == "pitching_overall_strikeouts_swinging"
    private val isPitchingOverallSacrififceFlys = statKey == "pitching_overall_sacrififce_flys"
    private val isPitchingOverallSacrificeHits = statKey == "pitching_overall_sacrifice_hits"
    private val isPitchingOverallPickoff = statKey == "pitching_overall_pickoff"
    private val isPitchingOverallRunnersCaughtStealing = statKey == "pitching_overall_runners_caught_stealing"
    private val isPitchingOverallStolenBasesAllowed = statKey == "pitching_overall_stolen_bases_allowed"
    private val isPitchingOverallBalks = statKey == "pitching_overall_balks"
    private val isPitchingOverallStrikesSwinging = statKey == "pitching_overall_strikes_swinging"

    /**
     * Each override returns the field cached at construction, so a call does no string comparison.
     * The property and the function may share a name because Kotlin keeps properties and functions
     * in separate namespaces. These overrides are grouped alphabetically, not in field declaration
     * order.
     */
    override fun isFieldingAssists(): Boolean = isFieldingAssists
    override fun isFieldingDoublePlays(): Boolean = isFieldingDoublePlays
    /**
     * If the superclass constructor ever called one of these predicates, it would see false.
     * Subclass property initializers run only after the superclass constructor returns.
     */
    override fun isFieldingErrors(): Boolean = isFieldingErrors
    override fun isFieldingErrorsFielding(): Boolean = isFieldingErrorsFielding
    override fun isFieldingErrorsInterference(): Boolean = isFieldingErrorsInterference
    override fun isFieldingErrorsThrowing(): Boolean = isFieldingErrorsThrowing
    override fun isFieldingErrorsTotal(): Boolean = isFieldingErrorsTotal
    override fun isFieldingPassedBalls(): Boolean = isFieldingPassedBalls
    override fun isFieldingPutouts(): Boolean = isFieldingPutouts
    override fun isFieldingTotalChances(): Boolean = isFieldingTotalChances
    override fun isFieldingTriplePlays(): Boolean = isFieldingTriplePlays
    override fun isFieldingWildPitchesWhileCatching(): Boolean = isFieldingWildPitchesWhileCatching
    /**
     * For a key like "hitting_at_bats", this returns true, while isHittingAtBatsPerStrikeout and
     * isHittingAtBatsWithRunnersInScoringPosition return false for the same instance.
     */
    override fun isHittingAtBats(): Boolean = isHittingAtBats
    override fun isHittingAtBatsPerStrikeout(): Boolean = isHittingAtBatsPerStrikeout
    override fun isHittingAtBatsWithRunnersInScoringPosition(): Boolean =
        isHittingAtBatsWithRunnersInScoringPosition

    /**
     * isHittingBalls and isHittingBallsInPlay come from different keys. Only one can be true for
     * an instance.
     */
    override fun isHittingBalls(): Boolean = isHittingBalls
    override fun isHittingBallsInPlay(): Boolean = isHittingBallsInPlay
    override fun isHittingCaughtStealing(): Boolean = isHittingCaughtStealing
    override fun isHittingCycle(): Boolean = isHittingCycle
    override fun isHittingDirtBallsFaced(): Boolean = isHittingDirtBallsFaced
    override fun isHittingDoubles(): Boolean = isHittingDoubles
    override fun isHittingFieldersChoice(): Boolean = isHittingFieldersChoice
    override fun isHittingFlyBall(): Boolean = isHittingFlyBall
    override fun isHittingFlyOuts(): Boolean = isHittingFlyOuts
    override fun isHittingFlyOutsIntoDoublePlays(): Boolean = isHittingFlyOutsIntoDoublePlays
    override fun isHittingFoulBalls(): Boolean = isHittingFoulBalls
    override fun isHittingGroundBall(): Boolean = isHittingGroundBall
    override fun isHittingGroundBallsIntoDoublePlay(): Boolean = isHittingGroundBallsIntoDoublePlay
    override fun isHittingGroundOuts(): Boolean = isHittingGroundOuts
    override fun isHittingHitByPitch(): Boolean = isHittingHitByPitch
    override fun isHittingHits(): Boolean = isHittingHits
    override fun isHittingHitsWithRunnersInScoringPosition(): Boolean =
        isHittingHitsWithRunnersInScoringPosition

    /**
     * For key "hitting_home_runs", this is the only predicate that returns true.
     * isPitchingOverallHomeRunsAllowed stays false because its literal differs.
     */
    override fun isHittingHomeRuns(): Boolean = isHittingHomeRuns
    override fun isHittingIntentionalBallsTaken(): Boolean = isHittingIntentionalBallsTaken
    override fun isHittingIntentionalWalks(): Boolean = isHittingIntentionalWalks
    override fun isHittingLineDrive(): Boolean = isHittingLineDrive
    override fun isHittingLineOut(): Boolean = isHittingLineOut
    override fun isHittingLineOutInDoublePlay(): Boolean = isHittingLineOutInDoublePlay
    override fun isHittingPickedOff(): Boolean = isHittingPickedOff
    override fun isHittingPitchesFaced(): Boolean = isHittingPitchesFaced
    override fun isHittingPopOuts(): Boolean = isHittingPopOuts
    override fun isHittingPopUp(): Boolean = isHittingPopUp
    override fun isHittingReachedOnError(): Boolean = isHittingReachedOnError
    override fun isHittingRunnersLeftOnBase(): Boolean = isHittingRunnersLeftOnBase
    /**
     * This returns the flag for the full two-outs scoring-position key, not a general
     * runners-on-base count.
     */
    override fun isHittingRunnersOnBaseWithTwoOuts(): Boolean = isHittingRunnersOnBaseWithTwoOuts
    override fun isHittingRunsBattedIn(): Boolean = isHittingRunsBattedIn
    override fun isHittingRunsBattedInWithTwoOuts(): Boolean = isHittingRunsBattedInWithTwoOuts
    override fun isHittingSacrificeFlys(): Boolean = isHittingSacrificeFlys
    override fun isHittingSacrificeHits(): Boolean = isHittingSacrificeHits
    override fun isHittingSecondaryAverage(): Boolean = isHittingSecondaryAverage
    override fun isHittingSingles(): Boolean = isHittingSingles
    override fun isHittingStolenBasePercentage(): Boolean = isHittingStolenBasePercentage
    /**
     * isHittingStolenBases and isHittingStolenBasePercentage are set by different keys. The
     * percentage key leaves this predicate false.
     */
    override fun isHittingStolenBases(): Boolean = isHittingStolenBases
    override fun isHittingStrikeoutsLooking(): Boolean = isHittingStrikeoutsLooking
    override fun isHittingStrikeoutsSwinging(): Boolean = isHittingStrikeoutsSwinging
    override fun isHittingStrikesLooking(): Boolean = isHittingStrikesLooking
    override fun isHittingStrikesSwinging(): Boolean = isHittingStrikesSwinging
    override fun isHittingTeamRunnersLeftOnBase(): Boolean = isHittingTeamRunnersLeftOnBase
    override fun isHittingTotalBases(): Boolean = isHittingTotalBases
    override fun isHittingTotalRunsScored(): Boolean = isHittingTotalRunsScored
    override fun isHittingTotalStrikeouts(): Boolean = isHittingTotalStrikeouts
    override fun isHittingTotalStrikes(): Boolean = isHittingTotalStrikes
    override fun isHittingTriples(): Boolean = isHittingTriples
    override fun isHittingWalks(): Boolean = isHittingWalks
    override fun isHittingWalksPerPlateAppearance(): Boolean = isHittingWalksPerPlateAppearance
    /**
     * The pitching predicates below pair with hitting ones (balls, fly outs, strikeouts) but read
     * separate flags. For one statistic, at most one side of each pair is true.
     */
    override fun isPitchingOverallBalks(): Boolean = isPitchingOverallBalks
    override fun isPitchingOverallBalls(): Boolean = isPitchingOverallBalls
    override fun isPitchingOverallBattersFaced(): Boolean = isPitchingOverallBattersFaced
    override fun isPitchingOverallBlownSaves(): Boolean = isPitchingOverallBlownSaves
    override fun isPitchingOverallDirtBalls(): Boolean = isPitchingOverallDirtBalls
    override fun isPitchingOverallDoublesAllowed(): Boolean = isPitchingOverallDoublesAllowed
    override fun isPitchingOverallEarnedRunsAllowed(): Boolean = isPitchingOverallEarnedRunsAllowed
    override fun isPitchingOverallFieldersChoice(): Boolean = isPitchingOverallFieldersChoice
    override fun isPitchingOverallFlyOuts(): Boolean = isPitchingOverallFlyOuts
    override fun isPitchingOverallFlyOutsIntoDoublePlays(): Boolean = isPitchingOverallFlyOutsIntoDoublePlays
    override fun isPitchingOverallFoulBalls(): Boolean = isPitchingOverallFoulBalls
    override fun isPitchingOverallGroundOuts(): Boolean = isPitchingOverallGroundOuts
    override fun isPitchingOverallGroundOutsIntoDoublePlays(): Boolean =
        isPitchingOverallGroundOutsIntoDoublePlays

    override fun isPitchingOverallHitBatters(): Boolean = isPitchingOverallHitBatters
    override fun isPitchingOverallHitsAllowed(): Boolean = isPitchingOverallHitsAllowed
    override fun isPitchingOverallHolds(): Boolean = isPitchingOverallHolds
    override fun isPitchingOverallHomeRunsAllowed(): Boolean = isPitchingOverallHomeRunsAllowed
    /**
     * A "_formatted" key leaves this predicate false and sets only
     * isPitchingOverallInningsPitchedFormatted.
     */
    override fun isPitchingOverallInningsPitched(): Boolean = isPitchingOverallInningsPitched
    override fun isPitchingOverallInningsPitchedFormatted(): Boolean =
        isPitchingOverallInningsPitchedFormatted

    override fun isPitchingOverallIntentionalBalls(): Boolean = isPitchingOverallIntentionalBalls
    override fun isPitchingOverallIntentionalWalks(): Boolean = isPitchingOverallIntentionalWalks
    override fun isPitchingOverallLineOuts(): Boolean = isPitchingOverallLineOuts
    override fun isPitchingOverallLineOutsInDoublePlays(): Boolean = isPitchingOverallLineOutsInDoublePlays
    override fun isPitchingOverallLosses(): Boolean = isPitchingOverallLosses
    override fun isPitchingOverallOpponentsRunnersLeftOnBase(): Boolean =
        isPitchingOverallOpponentsRunnersLeftOnBase

    /**
     * isPitchingOverallPickoff reads the "pitching_overall_pickoff" key, which is separate from
     * the hitting "hitting_pickoff" key.
     */
    override fun isPitchingOverallPickoff(): Boolean = isPitchingOverallPickoff
    override fun isPitchingOverallPitchCount(): Boolean = isPitchingOverallPitchCount
    override fun isPitchingOverallPopOuts(): Boolean = isPitchingOverallPopOuts
    override fun isPitchingOverallReachedOnError(): Boolean = isPitchingOverallReachedOnError
    override fun isPitchingOverallRunnersCaughtStealing(): Boolean = isPitchingOverallRunnersCaughtStealing
    override fun isPitchingOverallSacrificeHits(): Boolean = isPitchingOverallSacrificeHits
    /**
     * This override reports the flag for the literal "pitching_overall_sacrififce_flys", spelled
     * as written there. Matching uses that exact spelling.
     */
    override fun isPitchingOverallSacrififceFlys(): Boolean = isPitchingOverallSacrififceFlys
    override fun isPitchingOverallSaves(): Boolean = isPitchingOverallSaves
    override fun isPitchingOverallSinglesAllowed(): Boolean = isPitchingOverallSinglesAllowed
    override fun isPitchingOverallStolenBasesAllowed(): Boolean = isPitchingOverallStolenBasesAllowed
    override fun isPitchingOverallStrikeoutsLooking(): Boolean = isPitchingOverallStrikeoutsLooking
    override fun isPitchingOverallStrikeoutsSwinging(): Boolean = isPitchingOverallStrikeoutsSwinging
    override fun isPitchingOverallStrikesLooking(): Boolean = isPitchingOverallStrikesLooking
    override fun isPitchingOverallStrikesSwinging(): Boolean = isPitchingOverallStrikesSwinging
    override fun isPitchingOverallTotalBasesAllowed(): Boolean = isPitchingOverallTotalBasesAllowed
    override fun isPitchingOverallTotalRunsAllowed(): Boolean = isPitchingOverallTotalRunsAllowed
    /**
     * Strikeouts and strikes totals are distinct for pitching as well. A total-strikes key leaves
     * this predicate false.
     */
    override fun isPitchingOverallTotalStrikeouts(): Boolean = isPitchingOverallTotalStrikeouts
    override fun isPitchingOverallTotalStrikes(): Boolean = isPitchingOverallTotalStrikes
    override fun isPitchingOverallTriplesAllowed(): Boolean = isPitchingOverallTriplesAllowed
    override fun isPitchingOverallUnearnedRunsAllowed(): Boolean = isPitchingOverallUnearnedRunsAllowed
    override fun isPitchingOverallWalks(): Boolean = isPitchingOverallWalks
    override fun isPitchingOverallWildPitches(): Boolean = isPitchingOverallWildPitches
    /**
     * A new stat needs two parts: a private field comparing statKey to its literal, and an
     * override here returning it. A field without an override is private and never visible outside
     * this class.
     */
    override fun isPitchingOverallWins(): Boolean = isPitchingOverallWins
}
