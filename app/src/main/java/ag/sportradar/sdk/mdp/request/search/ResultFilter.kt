/*
 * Base for typed search filters. Each subclass supplies the JSON object that its filter sends.
 */
package ag.sportradar.sdk.mdp.request.search

import com.google.gson.JsonObject

abstract class ResultFilter<T : Any?> {

	abstract fun getFilterProperty(): ResultPropertyType
	abstract fun getFilterValue(): T
	internal abstract fun toJsonObject(): JsonObject
}
