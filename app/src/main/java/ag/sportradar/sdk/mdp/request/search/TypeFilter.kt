/*
 * Filters search results by type. Each SearchResultType is turned into its doc type, and the list
 * becomes the values array of a textTerm JSON object whose field comes from the Type property.
 */
package ag.sportradar.sdk.mdp.request.search

import com.google.gson.Gson
import com.google.gson.JsonObject

data class TypeFilter (private val filterValue: List<SearchResultType>) : ResultFilter<List<SearchResultType>>() {
    override fun getFilterProperty(): ResultPropertyType = ResultPropertyType.Type

    override fun getFilterValue(): List<SearchResultType> = filterValue

    internal override fun toJsonObject(): JsonObject {
        val jsonSource = JsonObject()
        jsonSource.addProperty("name", "textTerm")
        jsonSource.addProperty("field", getFilterProperty().toPropertyName())
        jsonSource.add("values", Gson().toJsonTree(filterValue.map { it.toDocType() }))
        return jsonSource
    }
}
