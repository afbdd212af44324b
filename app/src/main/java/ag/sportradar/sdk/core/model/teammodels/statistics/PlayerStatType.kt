/*
 * Lists the player statistic kinds the model knows and tags each one with how its value is held
 * (StatValueType) and what it measures (ValueUnit). Each constant is a fixed pair passed to the
 * constructor, so code that receives a PlayerStatType can read valueType to tell a plain number
 * from an extended value, and unit to tell a count from a percentage, minutes, a date, a string or
 * other. The enum holds no logic and no mutable state. All its behaviour comes from Kotlin enums:
 * declaration order fixes each ordinal and the order of values(), and the constant names are what
 * name() returns and valueOf() matches.
 */
package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.ValueUnit

/**
 * Both properties are vals set once per constant when the class loads, so every reader sees the
 * same pair for a given constant. valueType and unit vary independently: most constants are Number
 * with Count, but Number also appears with Percentage, Minutes and Other, and Extended appears
 * with Date, Other and String. Adding a statistic means adding a constant here with its pair. Any
 * exhaustive when expression over this enum without an else branch will then stop compiling until
 * a branch for the new constant is added.
 */
enum class PlayerStatType(val valueType: StatValueType, val unit: ValueUnit) {
    /**
     * Declared first, so YELLOW_CARDS has ordinal 0 and BLUE_CARDS has ordinal 1. Each following
     * line adds one, giving 330 constants with ordinals 0 through 329. Inserting, removing or
     * moving a constant shifts every later ordinal and changes compareTo results and the order of
     * values(). Renaming a constant changes its name() and the string valueOf() expects.
     */
    YELLOW_CARDS(StatValueType.Number, ValueUnit.Count),
    BLUE_CARDS(StatValueType.Number, ValueUnit.Count),
    YELLOW_RED_CARDS(StatValueType.Number, ValueUnit.Count),
    RED_CARDS(StatValueType.Number, ValueUnit.Count),
    GOALS(StatValueType.Number, ValueUnit.Count),
    ASSISTS(StatValueType.Number, ValueUnit.Count),
    PENALTIES(StatValueType.Number, ValueUnit.Count),
    SHOTS_ON_GOAL(StatValueType.Number, ValueUnit.Count),
    SHOTS_OFF_GOAL(StatValueType.Number, ValueUnit.Count),
    SHOTS_BLOCKED(StatValueType.Number, ValueUnit.Count),
    GOAL_BY_FOOT(StatValueType.Number, ValueUnit.Count),
    CORNERS(StatValueType.Number, ValueUnit.Count),
    OFFSIDES(StatValueType.Number, ValueUnit.Count),
    GOAL_BY_HEAD(StatValueType.Number, ValueUnit.Count),
    SUBSTITUTED_IN(StatValueType.Number, ValueUnit.Count),
    FIRST_GOALS(StatValueType.Number, ValueUnit.Count),
    LAST_GOALS(StatValueType.Number, ValueUnit.Count),
    MATCHES_DRAWN(StatValueType.Number, ValueUnit.Count),
    MATCHES_LOST(StatValueType.Number, ValueUnit.Count),
    MATCHES_WON(StatValueType.Number, ValueUnit.Count),
    NUMBER_OF_CARDS_IN_FIRST_HALF(StatValueType.Number, ValueUnit.Count),
    NUMBER_OF_CARDS_IN_SECOND_HALF(StatValueType.Number, ValueUnit.Count),
    OWN_GOALS(StatValueType.Number, ValueUnit.Count),
    SUBSTITUTED_OUT(StatValueType.Number, ValueUnit.Count),
    TOTAL_SHOTS(StatValueType.Number, ValueUnit.Count),
    GOALS_BY_HEADER(StatValueType.Number, ValueUnit.Count),
    GOAL_POINTS(StatValueType.Number, ValueUnit.Count),
    TEAM_SCORED(StatValueType.Number, ValueUnit.Count),
    TEAM_CONCEDED(StatValueType.Number, ValueUnit.Count),
    POINTS(StatValueType.Number, ValueUnit.Count),
    REBOUNDS(StatValueType.Number, ValueUnit.Count),
    STEALS(StatValueType.Number, ValueUnit.Count),
    TURNOVERS(StatValueType.Number, ValueUnit.Count),
    EFFICIENCY(StatValueType.Number, ValueUnit.Count),
    /**
     * The made and attempted constants use Count, and the matching percentage constants on the
     * lines between them use Percentage. The enum only records that unit. Nothing here turns, for
     * example, 5 made of 8 attempted into 62.5, so each of the three values arrives on its own.
     */
    TWO_POINTS_MADE(StatValueType.Number, ValueUnit.Count),
    TWO_POINTS_ATTEMPTED(StatValueType.Number, ValueUnit.Count),
    TWO_POINTS_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    THREE_POINTS_MADE(StatValueType.Number, ValueUnit.Count),
    THREE_POINTS_ATTEMPTED(StatValueType.Number, ValueUnit.Count),
    THREE_POINTS_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    FREE_THROWS_MADE(StatValueType.Number, ValueUnit.Count),
    FREE_THROWS_ATTEMPTED(StatValueType.Number, ValueUnit.Count),
    FREE_THROWS_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    /**
     * MINUTES_PLAYED is one of exactly two constants with the Minutes unit; the other is
     * PENALTY_MINUTES. Both keep valueType Number, so their values are read as numbers just like
     * the counts and differ from them only in the declared unit.
     */
    MINUTES_PLAYED(StatValueType.Number, ValueUnit.Minutes),
    FIELD_GOALS_MADE(StatValueType.Number, ValueUnit.Count),
    FIELD_GOALS_ATTEMPTED(StatValueType.Number, ValueUnit.Count),
    FIELD_GOALS_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    BLOCKS(StatValueType.Number, ValueUnit.Count),
    PERSONAL_FOULS(StatValueType.Number, ValueUnit.Count),
    GAMES_PLAYED(StatValueType.Number, ValueUnit.Count),
    BLOCKED_ATTEMPTS(StatValueType.Number, ValueUnit.Count),
    DEFENSIVE_REBOUNDS(StatValueType.Number, ValueUnit.Count),
    FLAGRANT_FOULS(StatValueType.Number, ValueUnit.Count),
    OFFENSIVE_REBOUNDS(StatValueType.Number, ValueUnit.Count),
    PLUS_MINUS(StatValueType.Number, ValueUnit.Count),
    TECHNICAL_FOULS(StatValueType.Number, ValueUnit.Count),
    TECHNICAL_FAULTS(StatValueType.Number, ValueUnit.Count),
    /**
     * From here, constants with related names, such as SAVES, PENALTY_SAVES and the GOALKEEPER_
     * ... _SAVES family, are separate values, each with its own ordinal and its own Number/Count
     * pair. Matching on one of them never matches another, and no constant refers to or adds up
     * any other.
     */
    SAVES(StatValueType.Number, ValueUnit.Count),
    PENALTY_SAVES(StatValueType.Number, ValueUnit.Count),
    SUSPENSION(StatValueType.Number, ValueUnit.Count),
    DISCIPLINARIES(StatValueType.Number, ValueUnit.Count),
    NINE_METER_SHOTS(StatValueType.Number, ValueUnit.Count),
    FIELD_THROWS(StatValueType.Number, ValueUnit.Count),
    FIELD_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALS_6_METER(StatValueType.Number, ValueUnit.Count),
    THROWS_6_METER(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_THROWS_AGAINST(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_SEVEN_METER_THROWS_AGAINST(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_SEVEN_METER_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_SIX_METER_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_NINE_METER_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_NINE_METER_SAVES(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_WING_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_WING_SAVES(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_PIVOT_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_FASTBREAK_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_FASTBREAK_SAVES(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_FIELD_SAVES(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_SIX_METER_SAVES(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_PIVOT_SAVES(StatValueType.Number, ValueUnit.Count),
    NUMBER_OF_PLAYED_MATCHES(StatValueType.Number, ValueUnit.Count),
    /**
     * MATCHES_WON_PERCENT and MATCHES_LOST_PERCENT carry the Percentage unit although their names
     * end in PERCENT rather than PERCENTAGE. The unit is set on each constant explicitly and is
     * never derived from the name.
     */
    MATCHES_WON_PERCENT(StatValueType.Number, ValueUnit.Percentage),
    MATCHES_LOST_PERCENT(StatValueType.Number, ValueUnit.Percentage),
    TOTAL_TIME_ON_ICE(StatValueType.Number, ValueUnit.Count),
    /**
     * PENALTY_MINUTES is the second of the two Minutes constants. The constants around it in this
     * block keep Count.
     */
    PENALTY_MINUTES(StatValueType.Number, ValueUnit.Minutes),
    FACEOFFS_WON(StatValueType.Number, ValueUnit.Count),
    FACEOFFS_LOST(StatValueType.Number, ValueUnit.Count),
    HITS(StatValueType.Number, ValueUnit.Count),
    BLOCKED_SHOTS(StatValueType.Number, ValueUnit.Count),
    NUMBER_OF_SHIFTS(StatValueType.Number, ValueUnit.Count),
    TIME_ON_ICE_SHIFTS(StatValueType.Number, ValueUnit.Count),
    GIVEAWAYS(StatValueType.Number, ValueUnit.Count),
    TAKEAWAYS(StatValueType.Number, ValueUnit.Count),
    POWERPLAY_GOALS(StatValueType.Number, ValueUnit.Count),
    SHORT_HANDED_GOALS(StatValueType.Number, ValueUnit.Count),
    /**
     * SHOOTING_PERCENTAGE and FACEOFF_WINNING_PERCENTAGE, on this line and the next, are
     * Percentage. Fourteen constants use Percentage in all, and every one of them has valueType
     * Number, so a percentage here is always held as a plain number and never as an extended
     * value.
     */
    SHOOTING_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    FACEOFF_WINNING_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    TIME_ON_ICE_SHIFTS_PER_MATCH(StatValueType.Number, ValueUnit.Count),
    TIME_ON_ICE_PER_MATCH(StatValueType.Number, ValueUnit.Count),
    SHOOTOUT_SHOTS_ON_GOAL(StatValueType.Number, ValueUnit.Count),
    AVERAGE_TIME_ON_ICE(StatValueType.Number, ValueUnit.Count),
    PENALTY_GOALS(StatValueType.Number, ValueUnit.Count),
    /**
     * The yard totals on this line and the next two use Count like the other tallies, because
     * ValueUnit as used in this enum offers no distance unit.
     */
    PASSING_YARDS(StatValueType.Number, ValueUnit.Count),
    RUSHING_YARDS(StatValueType.Number, ValueUnit.Count),
    RECEIVING_YARDS(StatValueType.Number, ValueUnit.Count),
    DEFENSE_TACKLES(StatValueType.Number, ValueUnit.Count),
    DEFENSE_SACKS(StatValueType.Number, ValueUnit.Count),
    DEFENSE_INTERCEPTION(StatValueType.Number, ValueUnit.Count),
    PASSING_ATEMPTS(StatValueType.Number, ValueUnit.Count),
    PASSING_COMPLETIONS(StatValueType.Number, ValueUnit.Count),
    PASSING_TOUCHDOWNS(StatValueType.Number, ValueUnit.Count),
    RECEPTIONS(StatValueType.Number, ValueUnit.Count),
    RECEIVING_TOUCHDOWN(StatValueType.Number, ValueUnit.Count),
    RUSHING_ATTEMPTS(StatValueType.Number, ValueUnit.Count),
    RUSHING_TOUCHDOWNS(StatValueType.Number, ValueUnit.Count),
    TRIES(StatValueType.Number, ValueUnit.Count),
    CONVERSIONS(StatValueType.Number, ValueUnit.Count),
    DROP_GOALS(StatValueType.Number, ValueUnit.Count),
    POSSESSION(StatValueType.Number, ValueUnit.Count),
    PENALTIES_CONCEDED(StatValueType.Number, ValueUnit.Count),
    LINEOUTS(StatValueType.Number, ValueUnit.Count),
    SCRUMS(StatValueType.Number, ValueUnit.Count),
    PENALTY_TRIES(StatValueType.Number, ValueUnit.Count),
    /**
     * THROWN_180, THROWN_140_PLUS, GOALS_6_METER and similar constants put their digits after a
     * letter because a Kotlin identifier can't start with a digit. The digits belong to the name
     * only and are not stored as a value on the constant.
     */
    THROWN_180(StatValueType.Number, ValueUnit.Count),
    THROWN_140_PLUS(StatValueType.Number, ValueUnit.Count),
    THROWN_100_PLUS(StatValueType.Number, ValueUnit.Count),
    HIGHEST_CHECKOUT(StatValueType.Number, ValueUnit.Count),
    CHECKOUTS_100_PLUS(StatValueType.Number, ValueUnit.Count),
    CHECKOUTS_PERCENTAGE(StatValueType.Number, ValueUnit.Count),
    ALL_DARTS_AVERAGE(StatValueType.Number, ValueUnit.Count),
    /**
     * The FIELDING_, HITTING_ and PITCHING_OVERALL_ prefixes group constants by name only. The
     * enum has no property for the group, so code that needs one group's constants has to list
     * them or filter values() by name prefix.
     */
    FIELDING_GAMES_PLAYED(StatValueType.Number, ValueUnit.Count),
    FIELDING_GAMES_STARTED(StatValueType.Number, ValueUnit.Count),
    FIELDING_TOTAL_CHANCES(StatValueType.Number, ValueUnit.Count),
    FIELDING_PUTOUTS(StatValueType.Number, ValueUnit.Count),
    FIELDING_ASSISTS(StatValueType.Number, ValueUnit.Count),
    FIELDING_ERRORS_TOTAL(StatValueType.Number, ValueUnit.Count),
    FIELDING_DOUBLE_PLAYS(StatValueType.Number, ValueUnit.Count),
    FIELDING_PASSED_BALLS(StatValueType.Number, ValueUnit.Count),
    FIELDING_WILD_PITCHES_WHILE_CATCHING(StatValueType.Number, ValueUnit.Count),
    /**
     * FIELDING_PERCENTAGE is the only Percentage constant in the FIELDING_ block; the others keep
     * Count.
     */
    FIELDING_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    FIELDING_RANGE_FACTOR(StatValueType.Number, ValueUnit.Count),
    FIELDING_TRIPLE_PLAYS(StatValueType.Number, ValueUnit.Count),
    FIELDING_ERRORS_THROWING(StatValueType.Number, ValueUnit.Count),
    FIELDING_ERRORS_FIELDING(StatValueType.Number, ValueUnit.Count),
    FIELDING_ERRORS_INTERFERENCE(StatValueType.Number, ValueUnit.Count),
    HITTING_GAMES_PLAYED(StatValueType.Number, ValueUnit.Count),
    HITTING_GAMES_STARTED(StatValueType.Number, ValueUnit.Count),
    HITTING_AT_BATS(StatValueType.Number, ValueUnit.Count),
    HITTING_PLATE_APPEARANCES(StatValueType.Number, ValueUnit.Count),
    HITTING_TOTAL_RUNS_SCORED(StatValueType.Number, ValueUnit.Count),
    HITTING_HITS(StatValueType.Number, ValueUnit.Count),
    HITTING_DOUBLES(StatValueType.Number, ValueUnit.Count),
    HITTING_TRIPLES(StatValueType.Number, ValueUnit.Count),
    HITTING_HOME_RUNS(StatValueType.Number, ValueUnit.Count),
    HITTING_RUNS_BATTED_IN(StatValueType.Number, ValueUnit.Count),
    HITTING_WALKS(StatValueType.Number, ValueUnit.Count),
    HITTING_TOTAL_STRIKEOUTS(StatValueType.Number, ValueUnit.Count),
    HITTING_STOLEN_BASES(StatValueType.Number, ValueUnit.Count),
    HITTING_CAUGHT_STEALING(StatValueType.Number, ValueUnit.Count),
    HITTING_BATTING_AVERAGE(StatValueType.Number, ValueUnit.Count),
    /**
     * HITTING_ON_BASE_PERCENTAGE, HITTING_SLUGGING_PERCENTAGE and
     * HITTING_ON_BASE_PERCENTAGE_PLUS_SLUGGING are the three Percentage constants in the HITTING_
     * block. Every other HITTING_ constant uses Count.
     */
    HITTING_ON_BASE_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    HITTING_SLUGGING_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    HITTING_ON_BASE_PERCENTAGE_PLUS_SLUGGING(StatValueType.Number, ValueUnit.Percentage),
    HITTING_ISOLATED_POWER(StatValueType.Number, ValueUnit.Count),
    HITTING_BATTING_AVERAGE_ON_BALLS_IN_PLAY(StatValueType.Number, ValueUnit.Count),
    HITTING_WALKS_PER_STRIKEOUT(StatValueType.Number, ValueUnit.Count),
    HITTING_GROUND_BALL_TO_FLY_BALL_RATIO(StatValueType.Number, ValueUnit.Count),
    HITTING_EXTRA_BASE_HITS(StatValueType.Number, ValueUnit.Count),
    HITTING_AT_BATS_PER_HOME_RUN(StatValueType.Number, ValueUnit.Count),
    HITTING_AT_BATS_WITH_RUNNERS_IN_SCORING_POSITION(StatValueType.Number, ValueUnit.Count),
    HITTING_HITS_WITH_RUNNERS_IN_SCORING_POSITION(StatValueType.Number, ValueUnit.Count),
    HITTING_GROUND_BALLS_INTO_DOUBLE_PLAY(StatValueType.Number, ValueUnit.Count),
    HITTING_PICKED_OFF(StatValueType.Number, ValueUnit.Count),
    HITTING_RUNNERS_ON_BASE_WITH_TWO_OUTS(StatValueType.Number, ValueUnit.Count),
    HITTING_RUNS_BATTED_IN_WITH_TWO_OUTS(StatValueType.Number, ValueUnit.Count),
    HITTING_TEAM_RUNNERS_LEFT_ON_BASE(StatValueType.Number, ValueUnit.Count),
    HITTING_TOTAL_BASES(StatValueType.Number, ValueUnit.Count),
    /**
     * Every PITCHING_OVERALL_ constant from here to PITCHING_OVERALL_TOTAL_STRIKES uses the plain
     * Number/Count pair, so none of them needs special handling by unit or value type.
     */
    PITCHING_OVERALL_GAMES_PLAYED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_GAMES_STARTED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_WINS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_LOSSES(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_EARNED_RUN_AVERAGE(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_HOLDS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_SAVES(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_SAVE_OPPORTUNITIES(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_INNINGS_PITCHED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_HITS_ALLOWED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_TOTAL_RUNS_ALLOWED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_EARNED_RUNS_ALLOWED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_HOME_RUNS_ALLOWED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_WALKS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_TOTAL_STRIKEOUTS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_OPPONENTS_BATTING_AVERAGE(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_WALKS_PLUS_HITS_PER_INNINGS_PITCHED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_STRIKEOUTS_PER_9_INNINGS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_STRIKEOUTS_PER_WALK(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_GROUND_BALL_TO_FLY_BALL_RATIO(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_QUALITY_STARTS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_COMPLETE_GAMES(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_SHUTOUTS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_BATTERS_FACED(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_BLOWN_SAVES(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_FLY_OUTS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_GROUND_OUTS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_HIT_BATTERS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_INTENTIONAL_WALKS(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_PITCH_COUNT(StatValueType.Number, ValueUnit.Count),
    PITCHING_OVERALL_TOTAL_STRIKES(StatValueType.Number, ValueUnit.Count),
    /**
     * LAST_EVENT is the first Extended constant, with ordinal 209, and the only one with the Date
     * unit. Code that treats every statistic as a number has to branch on valueType before reading
     * this one.
     */
    LAST_EVENT(StatValueType.Extended, ValueUnit.Date),
    PENALTY_FAIL_COUNT(StatValueType.Number, ValueUnit.Count),
    PENALTY_SUCCESS_COUNT(StatValueType.Number, ValueUnit.Count),
    /**
     * ACTIVE is Extended with the Other unit, so neither property says more about the shape of its
     * value than that it isn't a plain number.
     */
    ACTIVE(StatValueType.Extended, ValueUnit.Other),
    /**
     * From STARTED on, constants return to the Number/Count pair until the next Extended constant
     * further down.
     */
    STARTED(StatValueType.Number, ValueUnit.Count),
    TEAM_MATCHES(StatValueType.Number, ValueUnit.Count),
    FOULS(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_BACKCOURT_SAVES(StatValueType.Number, ValueUnit.Count),
    GOALKEEPER_BACKCOURT_GOALS(StatValueType.Number, ValueUnit.Count),
    NINE_METER_GOALS(StatValueType.Number, ValueUnit.Count),
    BACKCOURT_GOALS(StatValueType.Number, ValueUnit.Count),
    BACKCOURT_SHOTS(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_SHOOTOUT_SHOTS_AGAINST(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_SHOOTOUT_GOALS_AGAINST(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_SHOOTOUT_SAVES(StatValueType.Number, ValueUnit.Count),
    MISSED_SHOTS(StatValueType.Number, ValueUnit.Count),
    OVERTIME_GOALS(StatValueType.Number, ValueUnit.Count),
    WINNING_GOALS(StatValueType.Number, ValueUnit.Count),
    POWER_PLAY_SHOTS_ON_GOAL(StatValueType.Number, ValueUnit.Count),
    POWER_PLAY_ASSISTS(StatValueType.Number, ValueUnit.Count),
    SHORT_HANDED_SHOTS_ON_GOAL(StatValueType.Number, ValueUnit.Count),
    SHORT_HANDED_ASSISTS(StatValueType.Number, ValueUnit.Count),
    SHOOTOUT_GOALS(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_TOTAL_WINS(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_TOTAL_LOSSES(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_POWER_PLAY_SHOTS_AGAINST(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_POWER_PLAY_GOALS_AGAINST(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_POWER_PLAY_SAVES(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_SHORT_HANDED_SHOTS_AGAINST(StatValueType.Number, ValueUnit.Count),
    GOALTENDING_SHORT_HANDED_SAVES(StatValueType.Number, ValueUnit.Count),
    SHOOTOUT_ATTEMPTS(StatValueType.Number, ValueUnit.Count),
    EMPTY_NET_GOALS(StatValueType.Number, ValueUnit.Count),
    ERRORS(StatValueType.Number, ValueUnit.Count),
    AT_BATS_PER_STRIKEOUT(StatValueType.Number, ValueUnit.Count),
    RUNNERS_LEFT_ON_BASE(StatValueType.Number, ValueUnit.Count),
    BALLS_IN_PLAY(StatValueType.Number, ValueUnit.Count),
    WALKS_PER_PLATE_APPEARANCE(StatValueType.Number, ValueUnit.Count),
    SECONDARY_AVERAGE(StatValueType.Number, ValueUnit.Count),
    PITCHES_FACED(StatValueType.Number, ValueUnit.Count),
    LINE_DRIVE(StatValueType.Number, ValueUnit.Count),
    FLY_BALL(StatValueType.Number, ValueUnit.Count),
    POP_UP(StatValueType.Number, ValueUnit.Count),
    GROUND_BALL(StatValueType.Number, ValueUnit.Count),
    SINGLES(StatValueType.Number, ValueUnit.Count),
    INTENTIONAL_WALKS(StatValueType.Number, ValueUnit.Count),
    HIT_BY_PITCH(StatValueType.Number, ValueUnit.Count),
    FIELDERS_CHOICE(StatValueType.Number, ValueUnit.Count),
    REACHED_ON_ERROR(StatValueType.Number, ValueUnit.Count),
    CYCLES(StatValueType.Number, ValueUnit.Count),
    STRIKES_LOOKING(StatValueType.Number, ValueUnit.Count),
    STRIKES_SWINGING(StatValueType.Number, ValueUnit.Count),
    TOTAL_STRIKES(StatValueType.Number, ValueUnit.Count),
    BALLS(StatValueType.Number, ValueUnit.Count),
    INTENTIONAL_BALLS_TAKEN(StatValueType.Number, ValueUnit.Count),
    DIRT_BALLS_FACED(StatValueType.Number, ValueUnit.Count),
    FOUL_BALLS(StatValueType.Number, ValueUnit.Count),
    POP_OUTS(StatValueType.Number, ValueUnit.Count),
    FLY_OUTS(StatValueType.Number, ValueUnit.Count),
    FLY_OUTS_INTO_DOUBLE_PLAYS(StatValueType.Number, ValueUnit.Count),
    LINE_OUT(StatValueType.Number, ValueUnit.Count),
    LINE_OUT_IN_DOUBLE_PLAY(StatValueType.Number, ValueUnit.Count),
    GROUND_OUTS(StatValueType.Number, ValueUnit.Count),
    STRIKEOUTS_LOOKING(StatValueType.Number, ValueUnit.Count),
    STRIKEOUTS_SWINGING(StatValueType.Number, ValueUnit.Count),
    SACRIFICE_FLYS(StatValueType.Number, ValueUnit.Count),
    SACRIFICE_HITS(StatValueType.Number, ValueUnit.Count),
    /**
     * STOLEN_BASE_PERCENTAGE, with ordinal 275, is Percentage; the ungrouped baseball-style counts
     * around it use Count.
     */
    STOLEN_BASE_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    /**
     * The OVERALL_ constants are separate from the PITCHING_OVERALL_ ones above. For example,
     * OVERALL_GROUND_OUTS_INTO_DOUBLE_PLAYS and PITCHING_OVERALL_GROUND_OUTS are distinct values
     * with different ordinals, so matching one never matches the other.
     */
    OVERALL_OPPONENTS_RUNNERS_LEFT_ON_BASE(StatValueType.Number, ValueUnit.Count),
    OVERALL_WILD_PITCHES(StatValueType.Number, ValueUnit.Count),
    OVERALL_INNINGS_PITCHED_FORMATTED(StatValueType.Number, ValueUnit.Count),
    OVERALL_SINGLES_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_DOUBLES_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_TRIPLES_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_TOTAL_BASES_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_FIELDERS_CHOICE_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_REACHED_ON_ERROR_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_UNEARNED_RUNS_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_STRIKES_LOOKING(StatValueType.Number, ValueUnit.Count),
    OVERALL_BALLS(StatValueType.Number, ValueUnit.Count),
    OVERALL_INTENTIONAL_BALLS(StatValueType.Number, ValueUnit.Count),
    OVERALL_DIRT_BALLS(StatValueType.Number, ValueUnit.Count),
    OVERALL_FOUL_BALLS(StatValueType.Number, ValueUnit.Count),
    OVERALL_POP_OUTS(StatValueType.Number, ValueUnit.Count),
    OVERALL_FLY_OUTS_INTO_DOUBLE_PLAYS(StatValueType.Number, ValueUnit.Count),
    OVERALL_LINE_OUTS(StatValueType.Number, ValueUnit.Count),
    OVERALL_LINE_OUTS_IN_DOUBLE_PLAYS(StatValueType.Number, ValueUnit.Count),
    OVERALL_GROUND_OUTS_INTO_DOUBLE_PLAYS(StatValueType.Number, ValueUnit.Count),
    OVERALL_STRIKEOUTS_LOOKING(StatValueType.Number, ValueUnit.Count),
    OVERALL_STRIKEOUTS_SWINGING(StatValueType.Number, ValueUnit.Count),
    OVERALL_SACRIFIFCE_FLYS(StatValueType.Number, ValueUnit.Count),
    OVERALL_SACRIFICE_HITS(StatValueType.Number, ValueUnit.Count),
    OVERALL_PICKOFF(StatValueType.Number, ValueUnit.Count),
    OVERALL_RUNNERS_CAUGHT_STEALING(StatValueType.Number, ValueUnit.Count),
    OVERALL_STOLEN_BASES_ALLOWED(StatValueType.Number, ValueUnit.Count),
    OVERALL_BALKS(StatValueType.Number, ValueUnit.Count),
    OVERALL_STRIKES_SWINGING(StatValueType.Number, ValueUnit.Count),
    /**
     * COMPLETE_GAMES and GAMES_STARTED are distinct from PITCHING_OVERALL_COMPLETE_GAMES and
     * PITCHING_OVERALL_GAMES_STARTED even though they share the Number/Count pair.
     */
    COMPLETE_GAMES(StatValueType.Number, ValueUnit.Count),
    GAMES_FINISHED(StatValueType.Number, ValueUnit.Count),
    OVERALL_GAMES_TEAM_LOSS(StatValueType.Number, ValueUnit.Count),
    OVERALL_GAMES_TEAM_WIN(StatValueType.Number, ValueUnit.Count),
    OVERALL_GAMES_FINISHED(StatValueType.Number, ValueUnit.Count),
    GAMES_STARTED(StatValueType.Number, ValueUnit.Count),
    /**
     * PRIMARY_ASSISTS and SECONDARY_ASSISTS are separate from ASSISTS, and nothing in the enum
     * adds the two into the third.
     */
    PRIMARY_ASSISTS(StatValueType.Number, ValueUnit.Count),
    SECONDARY_ASSISTS(StatValueType.Number, ValueUnit.Count),
    /**
     * SHORTHANDED_TIME_ON_ICE is Extended with Other. It is the only constant with TIME_ON_ICE in
     * its name whose valueType is not Number, so code handling the time-on-ice constants together
     * has to allow for it.
     */
    SHORTHANDED_TIME_ON_ICE(StatValueType.Extended, ValueUnit.Other),
    /**
     * GOALTENDER_DECISION is the only constant with the String unit. Its valueType is Extended, so
     * it is not held as a number.
     */
    GOALTENDER_DECISION(StatValueType.Extended, ValueUnit.String),
    NUMBER_OF_CARDS_IN_EXTRA_TIME(StatValueType.Number, ValueUnit.Count),
    CLEAN_SHEET(StatValueType.Number, ValueUnit.Count),
    FASTBREAK_GOALS(StatValueType.Number, ValueUnit.Count),
    /**
     * SAVED_PERCENTAGE is the last Percentage constant, with ordinal 318.
     */
    SAVED_PERCENTAGE(StatValueType.Number, ValueUnit.Percentage),
    /**
     * SHIRT_NUMBER is the only Number constant whose unit is Other rather than Count, Percentage
     * or Minutes. Code that groups by unit will therefore not place it among the counts, even
     * though its value is numeric.
     */
    SHIRT_NUMBER(StatValueType.Number, ValueUnit.Other),
    FASTBREAK_SHOTS(StatValueType.Number, ValueUnit.Count),
    BREAKTHROUGHS(StatValueType.Number, ValueUnit.Count),
    BREAKTHROUGH_SHOTS(StatValueType.Number, ValueUnit.Count),
    PIVOT_GOALS(StatValueType.Number, ValueUnit.Count),
    PIVOT_SHOTS(StatValueType.Number, ValueUnit.Count),
    RIGHT_WING_GOALS(StatValueType.Number, ValueUnit.Count),
    RIGHT_WING_SHOTS(StatValueType.Number, ValueUnit.Count),
    LEFT_WING_GOALS(StatValueType.Number, ValueUnit.Count),
    LEFT_WING_SHOTS(StatValueType.Number, ValueUnit.Count),
    /**
     * UNKNOWN is declared last, with ordinal 329, and is Extended with Other. The semicolon closes
     * the constant list, and the class body declares nothing after it. valueOf() with a string
     * that matches no constant name throws IllegalArgumentException instead of returning UNKNOWN,
     * so any mapping of unrecognised input to UNKNOWN has to happen outside this enum.
     */
    UNKNOWN(StatValueType.Extended, ValueUnit.Other);
}
