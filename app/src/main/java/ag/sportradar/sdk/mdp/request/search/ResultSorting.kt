/*
 * Pairs a field with a direction, serialized as {"field": wire name, "order": "asc" or "desc"}.
 */
package ag.sportradar.sdk.mdp.request.search

import com.google.gson.JsonObject

data class ResultSorting(val sortProperty: ResultPropertyType, val sortOrder: SortOrder) {
	internal fun toJsonObject(): JsonObject {
		val obj = JsonObject()
		obj.addProperty("field", sortProperty.toPropertyName())
		obj.addProperty("order", sortOrder.typeToPropertyName())
		return obj
	}
}
