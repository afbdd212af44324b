/*
 * Tennis player statistic that adds boolean type checks, each derived from statType, on top of the
 * key and value held by FishnetPlayerStatistics. For example, MATCHES_WON_PERCENT makes only
 * isMatchesWonPercent true, not isMatchesWon. The class is open, so subclasses can add more
 * checks.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics

open class FishnetTennisPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<*>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), TennisPlayerStatistics {

    /**
     * A statType outside these five constants leaves all five flags false.
     */
    private val numberOfPlayedMatches = statType == PlayerStatType.NUMBER_OF_PLAYED_MATCHES
    private val matchesWon = statType == PlayerStatType.MATCHES_WON
    private val matchesWonPercent = statType == PlayerStatType.MATCHES_WON_PERCENT
    private val matchesLost = statType == PlayerStatType.MATCHES_LOST
    private val matchesLostPercent = statType == PlayerStatType.MATCHES_LOST_PERCENT

    override val isNumberOfPlayedMatches: Boolean
        get() = numberOfPlayedMatches
    override val isMatchesWon: Boolean
        get() = matchesWon
    override val isMatchesWonPercent: Boolean
        get() = matchesWonPercent
    override val isMatchesLost: Boolean
        get() = matchesLost
    override val isMatchesLostPercent: Boolean
        get() = matchesLostPercent
}
