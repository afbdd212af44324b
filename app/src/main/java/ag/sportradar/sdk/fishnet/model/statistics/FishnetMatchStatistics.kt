/*
 * Base for each sport's single match statistic, holding type, name, value and unit, while
 * subclasses add flags read from the type.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

abstract class FishnetMatchStatistics(
    override val statType: MatchStatType,
    override val name: String,
    statisticsValue: StatisticsValue<out Any>,
    override val valueUnit: ValueUnit,
) : MatchStatistics {
    override val statisticsValue: StatisticsValue<Any> = statisticsValue

    override fun equals(other: Any?): Boolean {
        return (other as? FishnetMatchStatistics)?.let {
            // Any subclass matches, so a soccer and a rugby statistic with equal type and value
            // are equal, and name and unit are ignored.
            it.statisticsValue == statisticsValue && it.statType == statType
        } ?: false
    }

    /**
     * Sums the two fields that equals compares, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int = statType.hashCode() + statisticsValue.hashCode()

    override fun toString(): String = "$name: $statisticsValue"
}
