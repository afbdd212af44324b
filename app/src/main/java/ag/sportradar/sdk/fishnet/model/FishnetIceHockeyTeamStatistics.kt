/*
 * Classifies one ice hockey team statistic by its key. The constructor passes the key and its
 * value to FishnetTeamStatistics, then sets each flag declared here by comparing that same key
 * with a fixed string. Each flag is computed once, when the object is built, and stored, so
 * reading one is cheap and its answer never changes. All the literals differ, so at most one flag
 * is true for a given key, and a key that matches none leaves every flag false.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamStatistics

/**
 * Open, so subclasses may extend it. The constructor parameters are not kept as properties here;
 * they are only passed up and read by the initializers below. Each comparison uses Kotlin's == on
 * String, which is exact and case-sensitive, so "Goals" or " goals" sets no flag.
 */
open class FishnetIceHockeyTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<*>,
) : FishnetTeamStatistics(statKey, statisticsValue), IceHockeyTeamStatistics {
    /**
     * The whole string must match: "shots_on_goal_per_match" and "power_play_shots_on_goal" leave
     * this false and set their own flags further down.
     */
    override val isShotsOnGoal: Boolean = statKey == "shots_on_goal"
    override val isFaceoffWinningPercentage: Boolean =
        statKey == "faceoff_winning_percentage"
    /**
     * Property names and keys do not always line up letter for letter. This property spells
     * "Powerplay" while the key uses "power_play", so searching for the key text finds these
     * lines, but searching for the property name may not.
     */
    override val isPowerplayOpportunities: Boolean =
        statKey == "power_play_opportunities"
    override val isPowerplayGoals: Boolean = statKey == "power_play_goals"
    override val isPenaltyMinutes: Boolean = statKey == "penalty_minutes"
    override val isHits: Boolean = statKey == "hits"
    override val isBlockedShots: Boolean = statKey == "blocked_shots"
    override val isGiveaways: Boolean = statKey == "giveaways"
    override val isTakeaways: Boolean = statKey == "takeaways"
    /**
     * Only the bare key "goals" sets this. For example, statKey "power_play_goals" makes
     * isPowerplayGoals true, while isGoals, isEvenStrengthGoals and isPowerPlay5v4Goals all stay
     * false. A caller looking for goals in one game situation must test that situation's flag, not
     * isGoals.
     */
    override val isGoals: Boolean = statKey == "goals"
    override val isPenalties: Boolean = statKey == "penalties"
    override val isGoaltendingTotalGoalsAgainst: Boolean =
        statKey == "goaltending_total_goals_against"
    override val isGoaltendingTotalSaves: Boolean = statKey == "goaltending_total_saves"
    override val isGoaltendingTotalSavesPercentage: Boolean =
        statKey == "goaltending_total_saves_percentage"
    override val isShootingPercentage: Boolean = statKey == "shooting_percentage"
    override val isPoints: Boolean = statKey == "points"
    override val isGamesPlayed: Boolean = statKey == "games_played"
    override val isGoaltendingTimeOnIce: Boolean = statKey == "goaltending_time_on_ice"
    /**
     * "faceoffs_won" is distinct from "power_play_faceoffs_won", "short_handed_faceoffs_won" and
     * "even_strength_faceoffs_won", and each of those sets only its own flag further down.
     */
    override val isFaceoffsWon: Boolean = statKey == "faceoffs_won"
    override val isFaceoffsLost: Boolean = statKey == "faceoffs_lost"
    override val isGoaltendingTotalShotsAgainst: Boolean =
        statKey == "goaltending_total_shots_against"
    override val isGoaltendingTotalAverageGoalsAgainst: Boolean =
        statKey == "goaltending_total_average_goals_against"
    override val isGoaltendingTotalShutouts: Boolean =
        statKey == "goaltending_total_shutouts"
    override val isOpponentsGoals: Boolean = statKey == "opponents_goals"
    override val isOpponentsPowerplayGoals: Boolean =
        statKey == "opponents_power_play_goals"
    override val isShotsOnGoalPerMatch: Boolean =
        statKey == "shots_on_goal_per_match"
    override val isShortHandedGoals: Boolean = statKey == "short_handed_goals"
    override val isGoaltendingTotalOvertimeLosses: Boolean =
        statKey == "goaltending_total_overtime_losses"
    override val isOpponentsPowerplayOpportunities: Boolean =
        statKey == "opponents_power_play_opportunities"
    override val isOpponentsShotsOnGoalPerMatch: Boolean =
        statKey == "opponents_shots_on_goal_per_match"
    override val isAssists: Boolean = statKey == "assists"
    /**
     * The shootout goaltending keys form a set of their own beside the total ones.
     * "goaltending_shootout_saves" sets only isGoaltendingShootoutSaves and leaves
     * isGoaltendingTotalSaves false.
     */
    override val isGoaltendingShootoutShotsAgainst: Boolean =
        statKey == "goaltending_shootout_shots_against"
    override val isGoaltendingShootoutGoalsAgainst: Boolean =
        statKey == "goaltending_shootout_goals_against"
    override val isGoaltendingShootoutSaves: Boolean =
        statKey == "goaltending_shootout_saves"
    override val isGoaltendingShootoutSavesPercentage: Boolean =
        statKey == "goaltending_shootout_saves_percentage"
    override val isMissedShots: Boolean = statKey == "missed_shots"
    override val isOvertimeGoals: Boolean = statKey == "overtime_goals"
    override val isWinningGoals: Boolean = statKey == "winning_goals"
    override val isPowerPlayShotsOnGoal: Boolean =
        statKey == "power_play_shots_on_goal"
    override val isPowerPlayAssists: Boolean = statKey == "power_play_assists"
    override val isPowerPlayFaceoffs: Boolean = statKey == "power_play_faceoffs"
    override val isPowerPlayFaceoffsWon: Boolean =
        statKey == "power_play_faceoffs_won"
    override val isPowerPlayFaceoffsLost: Boolean =
        statKey == "power_play_faceoffs_lost"
    override val isShortHandedShotsOnGoal: Boolean =
        statKey == "short_handed_shots_on_goal"
    override val isShortHandedAssists: Boolean = statKey == "short_handed_assists"
    override val isShortHandedFaceoffs: Boolean =
        statKey == "short_handed_faceoffs"
    override val isShortHandedFaceoffsWon: Boolean =
        statKey == "short_handed_faceoffs_won"
    override val isShortHandedFaceoffsLost: Boolean =
        statKey == "short_handed_faceoffs_lost"
    override val isEvenStrengthShotsOnGoal: Boolean =
        statKey == "even_strength_shots_on_goal"
    override val isEvenStrengthGoals: Boolean = statKey == "even_strength_goals"
    override val isEvenStrengthAssists: Boolean = statKey == "even_strength_assists"
    override val isEvenStrengthFaceoffs: Boolean =
        statKey == "even_strength_faceoffs"
    override val isEvenStrengthFaceoffsWon: Boolean =
        statKey == "even_strength_faceoffs_won"
    override val isEvenStrengthFaceoffsLost: Boolean =
        statKey == "even_strength_faceoffs_lost"
    override val isShootoutGoals: Boolean = statKey == "shootout_goals"
    override val isGoaltendingTotalWins: Boolean = statKey == "goaltending_total_wins"
    override val isGoaltendingTotalLosses: Boolean =
        statKey == "goaltending_total_losses"
    override val isGoaltendingPowerPlayShotsAgainst: Boolean =
        statKey == "goaltending_power_play_shots_against"
    override val isGoaltendingPowerPlayGoalsAgainst: Boolean =
        statKey == "goaltending_power_play_goals_against"
    override val isGoaltendingPowerPlaySaves: Boolean =
        statKey == "goaltending_power_play_saves"
    override val isGoaltendingShortHandedShotsAgainst: Boolean =
        statKey == "goaltending_short_handed_shots_against"
    override val isGoaltendingShortHandedSaves: Boolean =
        statKey == "goaltending_short_handed_saves"
    override val isGoaltendingEvenStrengthShotsAgainst: Boolean =
        statKey == "goaltending_even_strength_shots_against"
    override val isGoaltendingEvenStrengthSaves: Boolean =
        statKey == "goaltending_even_strength_saves"
    /**
     * The strength-state keys carry the player counts in their text, such as
     * "power_play_5v4_goals". Power play has shots, goals and time keys here, while short-handed
     * and even-strength have only shots and goals, so a time key for those situations sets no
     * flag.
     */
    override val isPowerPlay5v4Shots: Boolean = statKey == "power_play_5v4_shots"
    override val isPowerPlay5v4Goals: Boolean = statKey == "power_play_5v4_goals"
    override val isPowerPlay5v4Time: Boolean = statKey == "power_play_5v4_time"
    override val isPowerPlay5v3Shots: Boolean = statKey == "power_play_5v3_shots"
    override val isPowerPlay5v3Goals: Boolean = statKey == "power_play_5v3_goals"
    override val isPowerPlay5v3Time: Boolean = statKey == "power_play_5v3_time"
    override val isPowerPlay4v3Shots: Boolean = statKey == "power_play_4v3_shots"
    override val isPowerPlay4v3Goals: Boolean = statKey == "power_play_4v3_goals"
    override val isPowerPlay4v3Time: Boolean = statKey == "power_play_4v3_time"
    override val isShortHanded4v5Shots: Boolean = statKey == "short_handed_4v5_shots"
    override val isShortHanded4v5Goals: Boolean = statKey == "short_handed_4v5_goals"
    override val isShortHanded3v5Shots: Boolean = statKey == "short_handed_3v5_shots"
    override val isShortHanded3v5Goals: Boolean = statKey == "short_handed_3v5_goals"
    override val isShortHanded3v4Shots: Boolean = statKey == "short_handed_3v4_shots"
    override val isShortHanded3v4Goals: Boolean = statKey == "short_handed_3v4_goals"
    override val isEvenStrength5v5Shots: Boolean = statKey == "even_strength_5v5_shots"
    override val isEvenStrength5v5Goals: Boolean = statKey == "even_strength_5v5_goals"
    override val isEvenStrength4v4Shots: Boolean = statKey == "even_strength_4v4_shots"
    override val isEvenStrength4v4Goals: Boolean = statKey == "even_strength_4v4_goals"
    override val isEvenStrength3v3Shots: Boolean = statKey == "even_strength_3v3_shots"
    override val isEvenStrength3v3Goals: Boolean = statKey == "even_strength_3v3_goals"
    /**
     * Opponent keys carry the prefix "opponents_", so "opponents_penalties" sets this flag and
     * leaves isPenalties false.
     */
    override val isOpponentsPenalties: Boolean = statKey == "opponents_penalties"
    override val isOpponentsPenaltyMinutes: Boolean =
        statKey == "opponents_penalty_minutes"
    /**
     * These season keys put "total" at the end, as in "losses_total", while goaltending keys put
     * it in the middle. So "goaltending_total_losses" sets isGoaltendingTotalLosses and not this
     * flag.
     */
    override val isLossesTotal: Boolean = statKey == "losses_total"
    override val isWinsTotal: Boolean = statKey == "wins_total"
    override val isOvertimeLossesTotal: Boolean = statKey == "overtime_losses_total"
    /**
     * The property names drop the "number_of_" prefix that the keys carry, so a key of
     * "two_minute_penalties" without that prefix matches nothing.
     */
    override val isTwoMinutePenalties: Boolean =
        statKey == "number_of_two_minute_penalties"
    override val isFiveMinutePenalties: Boolean =
        statKey == "number_of_five_minute_penalties"
    override val isTenMinutePenalties: Boolean =
        statKey == "number_of_ten_minute_penalties"
    override val isShootoutAttempts: Boolean = statKey == "shootout_attempts"
    /**
     * Adding a statistic means adding another property compared against its exact key. Because
     * every flag here uses override, each new one must also be declared in
     * IceHockeyTeamStatistics.
     */
    override val isEmptyNetGoals: Boolean = statKey == "empty_net_goals"
}
