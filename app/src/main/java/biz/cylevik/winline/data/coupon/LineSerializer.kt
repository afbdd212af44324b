/*
 * Writes a Line as a flat JSON object by hand. When the line reports isPlayerProps and really is a
 * PropsLine, the three player fields are added first, followed by the fields every line has. A
 * null line yields an empty object. The field names match the properties that LineDeserializer's
 * plain Gson reads back, and its choice of class rests on the "type" written here.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PropsLine

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import timber.log.Timber

class LineSerializer : JsonSerializer<Line> {

    override fun serialize(lineArg: Line?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObj = JsonObject()
        lineArg?.let {
            Timber.d("isPlayerProps = ${it.isPlayerProps}")
            // If isPlayerProps is true but the object is not a PropsLine, the safe cast gives null
            // and only the common fields are written.
            if (it.isPlayerProps) {
                val line = it as? PropsLine
                Timber.i("teamNumber = ${line?.teamNumber}, playerName = ${line?.playerName}")
                line?.let { propsLine ->
                    jsonObj.add("teamNumber", JsonPrimitive(propsLine.teamNumber))
                    jsonObj.add("playerName", JsonPrimitive(propsLine.playerName))
                    jsonObj.add("altPlayerName", JsonPrimitive(propsLine.altPlayerName))
                }
            }
            serializeLineFields(jsonObj, it)
        }
        return jsonObj
    }


    /**
     * Fills and returns the same object that the caller passed in, so serialize returns that
     * object directly.
     */
    private fun serializeLineFields(jsonObj: JsonObject, line: Line): JsonElement {
        jsonObj.add("id", JsonPrimitive(line.id))
        jsonObj.add("isBlocked", JsonPrimitive(line.isBlocked))
        jsonObj.add("eventId", JsonPrimitive(line.eventId))
        jsonObj.add("type", JsonPrimitive(line.type))
        jsonObj.add("koefs", serializeListKoefs(line.koefs))
        // fullKoefs and oldKoefs are left out entirely when null, rather than written as JSON
        // null.
        line.fullKoefs?.let { full ->
            jsonObj.add("fullKoefs", serializeListKoefs(full))
        }
        line.oldKoefs?.let { old ->
            jsonObj.add("oldKoefs", serializeListKoefs(old))
        }
        jsonObj.add("param", JsonPrimitive(line.param))
        jsonObj.add("favorite", JsonPrimitive(line.favorite))
        return jsonObj
    }

    private fun serializeListKoefs(list: List<Double>): JsonElement {
        // The array is presized to the list length and keeps element order, so [1.5, 2.0] becomes
        // a two-number JSON array.
        val array = JsonArray(list.size)
        list.forEach {
            array.add(it)
        }
        return array
    }

}
