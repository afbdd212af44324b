/*
 * Fetches one category by id and builds it from the response's data object. The sport is created
 * from the "_sid" field, with the category's name and "_rcid" passed along. Without a sport,
 * CompetitionParser's placeholder sport is used. A missing data object gives a response holding
 * null.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser

open class FishnetCategoryRequest(
    val id: Long,
    modelResolver: CrossRequestModelResolver?,
    config: FishnetConfiguration
) : FishnetRequest<GenericResponse<FishnetCategory?>>(config, modelResolver) {

    override val isTimezoneIndependantRequest: Boolean = true

    override val urlPath: String get() =
        "category_get/$id"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): GenericResponse<FishnetCategory?> {
        val data = parsedModel?.dataObj
        // A blank or absent name becomes null.
        val name = data?.optString("name", "")?.takeIf { it.isNotBlank() }
        // -1 stands for an absent "_rcid" and is turned into null here.
        val rcid = data?.optLong("_rcid", -1)?.takeIf { it != -1L }
        // If "_sid" yields no value, sport stays null and the placeholder below is used.
        val sport = data?.get("_sid")?.asLong()?.let { FishnetSportParser.create(it, name, rcid) }

        return GenericResponse(
            data?.let {
                CompetitionParser.mapToCategory(
                    it,
                    sport ?: CompetitionParser.dummySport,
                    modelResolver
                )
            }
        )

    }
}
