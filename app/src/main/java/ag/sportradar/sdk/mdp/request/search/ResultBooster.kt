/*
 * Describes one boost as a JSON object holding the wire field name, the value to match and a
 * numeric boost weight.
 */
package ag.sportradar.sdk.mdp.request.search

import com.google.gson.JsonObject

data class ResultBooster(val boostProperty: ResultPropertyType, val boostValue: String, val boostAmount: Double) {
	internal fun toJsonObject(): JsonObject {
		val obj = JsonObject()
		obj.addProperty("field", boostProperty.toPropertyName())
		obj.addProperty("value", boostValue)
		obj.addProperty("boost", boostAmount)
		return obj
	}
}
