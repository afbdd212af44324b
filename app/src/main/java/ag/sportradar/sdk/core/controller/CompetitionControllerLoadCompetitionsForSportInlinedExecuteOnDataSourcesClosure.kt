/*
 * Maps each category of a sport to its tournaments using the first data source that builds a
 * request, run on the environment's executor.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import java.util.concurrent.Callable

/**
 * Callable for fetching all the competitions from a given [sport]
 */
class CompetitionControllerLoadCompetitionsForSportInlinedExecuteOnDataSourcesClosure<T : Tournament>(
    private val controller: BaseController,
    private val sport: Sport<*, *, T, *, *>
) : Callable<Map<Category, List<T>>> {
    override fun call(): Map<Category, List<T>> {
        return controller.environment.dataSources.mapNotNull { f ->
            f.loadCompetitionsForSport(
                sport = sport
            )
        }.take(1)
            .let { controller.environment.executor.invokeAll(it) }
            .map { i -> i.get().mapping }
            .let { l ->
                if (l.size == 1) {
                    // With exactly one response, its mapping is returned unchanged.
                    l.first()
                } else {
                    // Reached only when no source built a callable, since take(1) allows at most
                    // one mapping; the result is then an empty LinkedHashMap.
                    val resMap = LinkedHashMap<Category, MutableList<T>>()
                    l.forEach { m ->
                        m.keys.forEach { k ->
                            val v = m.getValue(k)
                            // A category seen again gets its tournaments appended; a new one gets
                            // a mutable copy, so the response's own lists are not altered and keys
                            // keep first-seen order.
                            resMap[k]?.addAll(v) ?: resMap.put(k, v.toMutableList())
                        }
                    }
                    resMap
                }
            }
    }
}
