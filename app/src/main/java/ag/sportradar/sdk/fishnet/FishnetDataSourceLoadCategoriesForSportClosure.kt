/*
 * Fetches every category of one sport from the model resolver. The resolver's response, including
 * its expiry timestamp, is returned unchanged.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.CompetitionsRequest
import ag.sportradar.sdk.core.response.CompetitionsResponse

class FishnetDataSourceLoadCategoriesForSportClosure internal constructor(
    private val dataSource: FishnetDataSource,
    private val sport: Sport<*, *, *, *, *>,
) : CompetitionsRequest<Category> {
    override fun call(): CompetitionsResponse<Category> {
        return dataSource.modelResolver
            .getCategoriesForSportAsResponse(sport)
    }
}
