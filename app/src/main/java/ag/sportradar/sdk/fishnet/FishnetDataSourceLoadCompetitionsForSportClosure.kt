/*
 * Groups a sport's unique tournaments by category. It fetches the tournament list once and then
 * makes one category lookup per tournament, so the cost grows with the number of tournaments.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.request.TournamentCategoriesRequest
import ag.sportradar.sdk.core.response.TournamentCategoriesResponse

class FishnetDataSourceLoadCompetitionsForSportClosure<T : Tournament> internal constructor(
    private val dataSource: FishnetDataSource,
    private val sport: Sport<*, *, *, *, *>,
) : TournamentCategoriesRequest<T> {
    override fun call(): TournamentCategoriesResponse<out T> {
        val categoriesMap = mutableMapOf<Category, MutableList<T>>()
        val competitionsResponse =
            dataSource.modelResolver
                .getUniqueTournamentsForSportAsResponse(sport)

        // The list starts with the list's own expiry, so the result expires no later than the
        // tournament list.
        val expiryTimestamps = mutableListOf(competitionsResponse.expiryTimestamp)

        competitionsResponse.competitions?.forEach { tournament ->
            @Suppress("UNCHECKED_CAST")
            val categoriesResponse =
                dataSource.modelResolver
                    .getCategoryByIdAsResponse(tournament.realCategoryId, sport)

            val category = categoriesResponse.competition
            expiryTimestamps.add(categoriesResponse.expiryTimestamp)
            // A tournament whose category cannot be resolved is left out, but the expiry of that
            // lookup still counts.
            if (category != null) {
                if (category !in categoriesMap) {
                    categoriesMap[category] = mutableListOf()
                }
                @Suppress("UNCHECKED_CAST")
                (tournament as? T)?.let { categoriesMap[category]?.add(it) }
            }
        }

        // Empty categories are removed, and expiry is the minimum non-null timestamp: 500, null,
        // 300 gives 300, and no timestamps at all gives 0.
        return TournamentCategoriesResponse(
            categoriesMap.filter { (_, tournaments) -> tournaments.isNotEmpty() },
            expiryTimestamps.filterNotNull().minOrNull() ?: 0L,
        )
    }
}
