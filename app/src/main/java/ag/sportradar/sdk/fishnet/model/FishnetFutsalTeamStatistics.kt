/*
 * Team-level counterpart of the futsal player statistics, where the card flags come from the raw
 * stat key string instead of a typed stat type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.futsal.FutsalTeamStatistics

open class FishnetFutsalTeamStatistics(
    statKey: String, statisticsValue: StatisticsValue<out Any>
) :
    FishnetTeamStatistics(statKey, statisticsValue), FutsalTeamStatistics {
    /**
     * Exact, case-sensitive matches, so any other spelling leaves all three flags false.
     */
    override val isYellowCards = statKey == "yellow_cards"
    override val isYellowRedCards = statKey == "yellowred_cards"
    override val isRedCards = statKey == "red_cards"
}
