/*
 * Derives soccer team statistic flags from the raw statistic key string and fixes each one once in
 * the init block. The flags are final, so subclasses of this open class cannot redefine them.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.soccer.SoccerTeamStatistics

open class FishnetSoccerTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>)
    : FishnetTeamStatistics(statKey, statisticsValue), SoccerTeamStatistics {
    final override val isGoals: Boolean
    final override val isOffsides: Boolean
    final override val isPenalties: Boolean
    final override val isRedCards: Boolean
    final override val isShotsBlocked: Boolean
    final override val isShotsOffGoal: Boolean
    final override val isShotsOnGoal: Boolean
    final override val isYellowCards: Boolean
    final override val isYellowRedCards: Boolean

    init {
        isPenalties = statKey == "penalties"
        isShotsOnGoal = statKey == "shots_on_goal"
        isShotsOffGoal = statKey == "shots_off_goal"
        isShotsBlocked = statKey == "shots_blocked"
        // Offsides is the only flag that accepts two spellings, so both "offside" and "offsides"
        // set it. Every other test is an exact, case-sensitive match, so a key of "Goals" would
        // leave isGoals false.
        isOffsides = statKey == "offside" || statKey == "offsides"
        isYellowCards = statKey == "yellow_cards"
        isYellowRedCards = statKey == "yellowred_cards"
        isRedCards = statKey == "red_cards"
        isGoals = statKey == "goals"
    }
}
