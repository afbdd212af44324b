/*
 * Table tennis player statistic that adds card flags, each fixed once at construction by whether
 * statType equals the matching PlayerStatType, so at most one flag is true.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisPlayerStatistics

/**
 * Open for subclasses; statKey and statisticsValue are passed straight to FishnetPlayerStatistics.
 */
internal open class FishnetTableTennisPlayerStatistics(statKey: String, statType: PlayerStatType, statisticsValue: StatisticsValue<*>) :
    FishnetPlayerStatistics(statKey, statType, statisticsValue), TableTennisPlayerStatistics {

    override val isYellowCards: Boolean = statType == PlayerStatType.YELLOW_CARDS

    override val isYellowRedCards: Boolean = statType == PlayerStatType.YELLOW_RED_CARDS

    override val isRedCards: Boolean = statType == PlayerStatType.RED_CARDS
}
