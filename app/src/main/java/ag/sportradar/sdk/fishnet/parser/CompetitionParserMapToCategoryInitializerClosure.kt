/*
 * Deferred builder that turns a category JSON object into a FishnetCategory when invoked, taking
 * id and sport from the caller and sport id, name and country from the JSON.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.request.optJsonObject
import com.google.gson.JsonObject

internal class CompetitionParserMapToCategoryInitializerClosure(
    private val obj: JsonObject,
    private val id: Long,
    private val sportType: Sport<*, *, *, *, *>
) : () -> FishnetCategory {
    override fun invoke(): FishnetCategory {
        // _sid and name are required; a missing key makes get return null and the access throws.
        val categorySportId = obj.get("_sid").asLong
        val categoryName = obj.get("name").asString

        // Country stays null when cc is absent.
        val catCountry = obj.optJsonObject("cc")?.let {
            CountryParser.mapToCountry(it)
        }

        val category = FishnetCategory()
        category.id = id
        category.sportId = categorySportId
        category.name = categoryName
        category.country = catCountry
        category.sport = sportType
        return category
    }
}
