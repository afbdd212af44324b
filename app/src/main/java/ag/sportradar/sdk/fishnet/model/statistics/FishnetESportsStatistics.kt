/*
 * Adds shared e-sports flags on top of FishnetMatchStatistics and passes all four constructor
 * arguments up unchanged. Concrete game classes, such as the League of Legends one, extend it and
 * add their own flags.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.statistics.ESportsStatistics

/**
 * Abstract class that represents E-Sports statistics
 */
internal abstract class FishnetESportsStatistics(statType: MatchStatType, name: String, statisticsValue: StatisticsValue<*>, valueUnit: ValueUnit) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), ESportsStatistics {
    /**
     * Each flag is fixed once at construction by comparing statType with one constant. A KILLS
     * stat therefore reads isKills true and isDeaths false for its whole life.
     */
    override val isKills: Boolean = statType == MatchStatType.KILLS
    override val isKillAssists: Boolean = statType == MatchStatType.KILL_ASSISTS
    override val isDeaths: Boolean = statType == MatchStatType.DEATHS
    override val isXP: Boolean = statType == MatchStatType.XP
    override val isLevel: Boolean = statType == MatchStatType.LEVEL
}
