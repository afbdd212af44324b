/*
 * Filters on a list of strings. StringFilter(Country, listOf("a","b")) becomes
 * {"name":"textTerm","field":"country","values":["a","b"]}.
 */
package ag.sportradar.sdk.mdp.request.search

import com.google.gson.Gson
import com.google.gson.JsonObject

data class StringFilter(private val filterProperty : ResultPropertyType, private val filterValue: List<String>) : ResultFilter<List<String>>() {

	override fun getFilterProperty(): ResultPropertyType = filterProperty

	override fun getFilterValue(): List<String> = filterValue

	override fun toJsonObject() : JsonObject {
		return JsonObject().also {obj ->
			obj.addProperty("name", "textTerm")
			obj.addProperty("field", getFilterProperty().toPropertyName())
			// An empty list sends an empty "values" array.
			obj.add("values", Gson().toJsonTree(getFilterValue()))
		}
	}
}
