package tech.galvatix.player.uma.data.repository.impl

import com.google.gson.JsonParser
import java.util.Date

class NetworkResponse(
    val code: Int,
    val serverTime: Date?,
    val body: String? = null
) {
    /**
     * True when the body is a JSON object with [key] at its top level; false for a null body.
     * Malformed JSON throws JsonSyntaxException.
     */
    fun hasTopLevelKey(key: String): Boolean {
        val element = body?.let { JsonParser.parseString(it) }
        return element != null && element.isJsonObject && element.asJsonObject.has(key)
    }
}
