/*
 * Wraps a field hockey player statistic and marks whether its PlayerStatType is assists or goals;
 * key and value are handled by FishnetPlayerStatistics.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerStatistics

open class FishnetFieldHockeyPlayerStatistics(statKey: String, statType : PlayerStatType, statisticsValue: StatisticsValue<*>)
    : FishnetPlayerStatistics(statKey, statType, statisticsValue), FieldHockeyPlayerStatistics {
    /**
     * Both flags are fixed at construction, and any other stat type leaves both false.
     */
    override val isAssists: Boolean = statType == PlayerStatType.ASSISTS
    override val isGoals: Boolean = statType == PlayerStatType.GOALS
}
