/*
 * Reads a stored Line JSON object and picks PropsLine when its "type" marks player props, or plain
 * Line otherwise. A plain Gson without this adapter does the nested parse, so it does not call
 * back into this deserializer. Syntax errors are logged with the raw JSON and rethrown to the
 * caller.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PropsLine

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

import timber.log.Timber

class LineDeserializer : JsonDeserializer<Line> {

    private val gson: Gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Line {
        return try {
            val type = json.asJsonObject.get("type").asInt
            if (Line.isPlayerProps(type)) {
                gson.fromJson(json, PropsLine::class.java)
            } else {
                gson.fromJson(json, Line::class.java)
            }
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "failed parse! ${json.toString()}")
            throw e
        }
    }
}
