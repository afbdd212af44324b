package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonArray
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The feed's base structure.
 * - **queryUrl**: the queried url
 * - **doc**: the documents; the first one holds the meta data below
 * - **_maxage**: the maximum age of the response
 * - **_configid**: the feed's config id (defaults to `"1"`)
 * - **data**: the queried data
 * - **total**: the hits total count
 * - **hits**: the hits
 */
open class GenericFeedStructure(obj: JsonObject?, age: Long? = null, queryUrl : String? = null) {

    /**
     * An explicit query url takes precedence over the one stored in the feed object.
     */
    val queryUrl: String? by lazy {
        queryUrl ?: obj?.optString("queryUrl")
    }

    val docs: List<JsonObject>? by lazy {
        obj?.optJsonObjArray("doc")
    }

    val maxAge: Long? by lazy {
        // An age passed to the constructor wins over the "_maxage" value of the first document.
        age ?: docs?.firstOrNull()?.get("_maxage")?.asLong
    }

    /**
     * Falls back to "1" when there is no document or the first one has no config id.
     */
    val configId: String by lazy {
        docs?.firstOrNull()?.get("_configid")?.asString ?: "1"
    }

    val dataEl: JsonElement? by lazy {
        docs?.firstOrNull()?.get("data")
    }

    /**
     * Both views read the same "data" element of the first document; which one applies depends on
     * whether the feed returned an object or an array.
     */
    val dataObj: JsonObject? by lazy {
        dataEl?.asJsonObject()
    }

    val dataArray: JsonArray? by lazy {
        dataEl?.asJsonArray()
    }

    val total: Int? by lazy {
        obj?.get("total")?.asInt()
    }

    val hits: List<JsonObject>? by lazy {
        obj?.optJsonObjArray("hits")
    }

}
