package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Tournament

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.CompetitionsRequest
import ag.sportradar.sdk.core.response.CompetitionsResponse

/**
 * Request for the list of tournaments for the specified category.
 * @property source Fishnet data source, whose model resolver provides the tournaments
 * @property category the Category for which tournaments will be requested
 */
internal class FishnetDataSourceLoadTournamentsForCategoryClosure<T : Tournament>(private val source: FishnetDataSource, private val category: Category, private val sport: Sport<*, *, *, *, *>) : CompetitionsRequest<T> {
    /**
     * The sport is passed along with the category, which lets the resolver scope the tournaments
     * to that sport.
     */
    override fun call(): CompetitionsResponse<out T> {
        return source.modelResolver.getTournamentsForCategoryAsResponse<T>(category, sport)
    }
}
