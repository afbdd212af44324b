/*
 * Sorts match statistics so that their stat types follow the order of the given type list.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType

import ag.sportradar.sdk.fishnet.model.statistics.FishnetMatchStatistics

class FishnetContestStatisticsRequestHandleParsedModelInlinedForEachLambda2<T>(private val sortedTypes: List<MatchStatType>?) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Items that are not FishnetMatchStatistics get Int.MAX_VALUE and go last. Types missing
        // from the list get -1 and go first. A null list gives null, which compareValues places
        // lowest.
        val order1 = if (o1 is FishnetMatchStatistics) sortedTypes?.indexOf(o1.statType) else Int.MAX_VALUE
        val order2 = if (o2 is FishnetMatchStatistics) sortedTypes?.indexOf(o2.statType) else Int.MAX_VALUE
        return compareValues(order1, order2)
    }
}
