/*
 * Wraps one League of Legends match stat. It inherits the kill, assist, death, XP and level flags
 * from FishnetESportsStatistics and adds game-specific flags, each computed once from statType
 * during construction.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatchStatistics

/**
 * Class that represents League of Legends Match statistics
 */
internal class FishnetLeagueOfLegendsMatchStatistics(statType: MatchStatType, name: String, statisticsValue: StatisticsValue<*>, valueUnit: ValueUnit) : FishnetESportsStatistics(statType, name, statisticsValue, valueUnit), LeagueOfLegendsMatchStatistics {
    /**
     * The champion and gold flags map to HERO_CHAMPION and NET_WORTH_GOLD. A NET_WORTH_GOLD stat
     * reads isGold true, while every inherited e-sports flag stays false.
     */
    override val isChampion: Boolean = statType == MatchStatType.HERO_CHAMPION
    override val isGold: Boolean = statType == MatchStatType.NET_WORTH_GOLD
    override val isTowers: Boolean = statType == MatchStatType.TOWERS
    override val isDragons: Boolean = statType == MatchStatType.DRAGONS
    override val isBarons: Boolean = statType == MatchStatType.BARONS
    override val isMinions: Boolean = statType == MatchStatType.MINIONS
    override val isInhibitors: Boolean = statType == MatchStatType.INHIBITORS
}
