/*
 * A CompetitionRequest that resolves a category by id and sport through the data source's model
 * resolver, directly within call and without using the executor.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.CompetitionRequest
import ag.sportradar.sdk.core.response.CompetitionResponse

class FishnetDataSourceGetCategoryByIdClosure(private val dataSource: FishnetDataSource, private val id: Long, private val sport: Sport<*, *, *, *, *>) : CompetitionRequest<Category> {
    override fun call(): CompetitionResponse<Category> = dataSource.modelResolver.getCategoryByIdAsResponse(id, sport)
}
