/*
 * Soccer statistic on the shared base that exposes one boolean per soccer stat type, each computed
 * by comparing statType with a single constant. Callers ask for the flag they need, such as
 * isGoals, rather than testing the type themselves, while the value and unit still come from the
 * base.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchStatistics

class FishnetSoccerMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit,
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), SoccerMatchStatistics {
    override val isGoals: Boolean
        get() = statType == MatchStatType.GOALS
    override val isPenalties: Boolean
        get() = statType == MatchStatType.PENALTIES
    override val isYellowCards: Boolean
        get() = statType == MatchStatType.YELLOW_CARDS
    /**
     * YELLOW_RED_CARDS is its own type, so it sets neither the yellow nor the red flag.
     */
    override val isYellowRedCards: Boolean
        get() = statType == MatchStatType.YELLOW_RED_CARDS
    override val isRedCards: Boolean
        get() = statType == MatchStatType.RED_CARDS
    override val isBallPossession: Boolean
        get() = statType == MatchStatType.BALL_POSSESSION
    /**
     * Attacking and dangerous attacking situations are separate types, so a DANGEROUS_ATTACK
     * statistic leaves this flag false.
     */
    override val isAttackingSituations: Boolean
        get() = statType == MatchStatType.ATTACK
    override val isDangerousAttackingSituations: Boolean
        get() = statType == MatchStatType.DANGEROUS_ATTACK
    override val isBallSafeSituations: Boolean
        get() = statType == MatchStatType.BALL_SAFE
    /**
     * Shots on and off goal map to SHOT_ON_TARGET and SHOT_OFF_TARGET; blocked shots have their
     * own SHOTS_BLOCKED type and set neither of these two flags.
     */
    override val isShotsOnGoal: Boolean
        get() = statType == MatchStatType.SHOT_ON_TARGET
    override val isShotsOffGoal: Boolean
        get() = statType == MatchStatType.SHOT_OFF_TARGET
    override val isShotsBlocked: Boolean
        get() = statType == MatchStatType.SHOTS_BLOCKED
    override val isOffsides: Boolean
        get() = statType == MatchStatType.OFFSIDES
    override val isFouls: Boolean
        get() = statType == MatchStatType.FOULS
    override val isCornerKicks: Boolean
        get() = statType == MatchStatType.CORNER_KICKS
    override val isFreeKicks: Boolean
        get() = statType == MatchStatType.FREE_KICKS
    /**
     * GOAL_ATTEMPTS is a separate type from the three shot types, so it sets none of the shot
     * flags.
     */
    override val isGoalAttempts: Boolean
        get() = statType == MatchStatType.GOAL_ATTEMPTS
    override val isGoalKicks: Boolean
        get() = statType == MatchStatType.GOAL_KICKS
    override val isInjuries: Boolean
        get() = statType == MatchStatType.INJURIES
    override val isSaves: Boolean
        get() = statType == MatchStatType.SAVES
    override val isSubstitutions: Boolean
        get() = statType == MatchStatType.SUBSTITUTIONS
    override val isThrowIns: Boolean
        get() = statType == MatchStatType.THROW_INS
}
