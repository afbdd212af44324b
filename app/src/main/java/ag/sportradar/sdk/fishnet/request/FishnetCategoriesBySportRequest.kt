/*
 * Requests the categories configured for one sport under the config's service id. Each JSON object
 * in the response's data array is mapped to a category. Non-object elements are skipped, and a
 * missing data array gives an empty list.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser

open class FishnetCategoriesBySportRequest(
    val sport: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<GenericResponse<List<FishnetCategory>>>(config, modelResolver) {

    override val urlPath: String get() =
        "config_categories/${config.serviceId}/${sport.id}"
    /**
     * Overrides the base flag to true, and the path depends only on the service and sport ids.
     */
    override val isTimezoneIndependantRequest: Boolean = true

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): GenericResponse<List<FishnetCategory>> =
        GenericResponse(
            parsedModel?.dataArray?.mapNotNull { categoryElem ->
                if (categoryElem.asJsonObject() != null) {
                    // Every category is built against the sport given to the constructor, and any
                    // null result is dropped by mapNotNull.
                    CompetitionParser.mapToCategory(categoryElem.asJsonObject, sport, modelResolver)
                } else {
                    null
                }
            }.orEmpty()
        )
}
