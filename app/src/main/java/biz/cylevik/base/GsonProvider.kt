/*
 * Builds one shared, lenient Gson that converts dates and several polymorphic types to and from
 * JSON. Reading looks at a "type" field to pick a concrete subclass, then passes the whole element
 * to gsonInternal. That Gson has no custom adapters, so the chosen subclass is mapped by plain
 * reflection and does not loop back into the dispatcher. Line and MarketBook.Item are written by
 * hand, using keys that the matching deserializers read back. An unknown "type" value gives a
 * placeholder object instead of an error, and syntax failures are logged with the offending JSON
 * before being rethrown.
 */
package biz.cylevik.base

import biz.cylevik.winline.data.network.responses.marketbook.MarketBookResponse
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.marketbook.MarketBook
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime

object GsonProvider{

    /**
     * Line and MarketBook.Item each get a serializer and a deserializer as separate adapters for
     * the same type, one for writing and one for reading. Subtypes produced through gsonInternal
     * are mapped with gsonInternal's defaults, and so is everything nested in them, not with the
     * adapters registered here.
     */
    private val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
            .registerTypeAdapter(MarketBookResponse.ItemResponse::class.java,
                MarketBookDataItemDeserializer()
            )
            .registerTypeAdapter(BannerDataResponse.ContentItem::class.java,
                BannerDataDeserializer()
            )
            .registerTypeAdapter(Line::class.java,
                LineSerializer()
            )
            .registerTypeAdapter(Line::class.java,
                LineDeserializer()
            )
            .registerTypeAdapter(MarketBook.Item::class.java,
                MarketBookItemDeserializer()
            )
            .registerTypeAdapter(MarketBook.Item::class.java,
                MarketBookSerializer())
            .setLenient()
            .create()

    /**
     * Every caller gets the same instance, and Gson objects are thread-safe, so it can be shared.
     */
    fun get() : Gson{
        return gson
    }

    // Plain Gson without the custom adapters, used inside them to avoid recursion
    private val gsonInternal: Gson =
        GsonBuilder()
            .setLenient()
            .create()

    /**
     * Converts LocalDate to and from its ISO text form through LocalDate.parse and toString.
     */
    private class LocalDateAdapter: TypeAdapter<LocalDate>(){

        override fun read(jsonReader: JsonReader): LocalDate? {
            // A JSON null must be consumed with nextNull before returning, or the reader stays on
            // that token and the next read fails.
            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); return null }
            val dateString = jsonReader.nextString()
            // An empty string counts as null, which matches what write emits for a null date.
            if(dateString.isEmpty()) return null
            // Any other text must be an ISO year-month-day date, or DateTimeParseException is
            // thrown.
            return LocalDate.parse(dateString)
        }

        override fun write(out: JsonWriter, value: LocalDate?) {
            // Null is written as an empty string, not as JSON null, and read turns that string
            // back into null.
            out.value(value?.toString() ?: "")
        }
    }

    /**
     * Uses the same scheme as LocalDateAdapter, including the empty-string-as-null round trip, but
     * expects ISO date-time text.
     */
    private class LocalDateTimeAdapter: TypeAdapter<LocalDateTime>(){
        override fun read(jsonReader: JsonReader): LocalDateTime? {
            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); return null }
            val dateString = jsonReader.nextString()
            if(dateString.isEmpty()) return null
            return LocalDateTime.parse(dateString)
        }

        override fun write(out: JsonWriter, value: LocalDateTime?) {
            out.value(value?.toString() ?: "")
        }
    }

    /**
     * Picks the response subclass for a market book item from its string "type".
     */
    private class MarketBookDataItemDeserializer : JsonDeserializer<MarketBookResponse.ItemResponse> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): MarketBookResponse.ItemResponse {
            try {
                val jsonObj = json.asJsonObject
                val type = jsonObj.get("type").asString
                var parsedItem: MarketBookResponse.ItemResponse
                // For every "btn" item, both value and value.odd_number must be present. If
                // odd_number is an empty string, the item is not parsed further and becomes a
                // BtnResponse holding empty strings and -1.
                if (type == "btn") {
                    val odd_number = jsonObj.get("value").asJsonObject.get("odd_number").asJsonPrimitive.asString
                    if (odd_number.length > 0)
                        parsedItem = gsonInternal.fromJson(json, MarketBookResponse.BtnResponse::class.java)
                    else
                        parsedItem = MarketBookResponse.BtnResponse(
                            type,
                            MarketBookResponse.BtnResponse.Value("", -1, ""))
                } else if (type == "txt") {
                    parsedItem = gsonInternal.fromJson(json, MarketBookResponse.TextResponse::class.java)
                } else {
                    // Any other type becomes a base ItemResponse with both fields blank, so the
                    // original type string is dropped.
                    parsedItem = MarketBookResponse.ItemResponse("", "")
                }
                return parsedItem
            } catch (e: JsonSyntaxException) {
                // Only JsonSyntaxException is caught here; it is logged with the raw element and
                // rethrown, so the caller still sees the failure.
                Timber.e(e, "failed parse! $json")
                throw e
            }
        }
    }

    private class BannerDataDeserializer : JsonDeserializer<BannerDataResponse.ContentItem> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): BannerDataResponse.ContentItem {
            try {
                val jsonObj = json.asJsonObject
                val type = jsonObj.get("type").asString

                // Unlike the market book deserializers, an unknown type keeps its type string in a
                // base ContentItem, and no other fields are read.
                return when(type){
                    "text" -> {
                        gsonInternal.fromJson(json, BannerDataResponse.ContentItemText::class.java)
                    }
                    "image" -> {
                        gsonInternal.fromJson(json, BannerDataResponse.ContentItemImage::class.java)
                    }
                    "button" -> {
                        gsonInternal.fromJson(json, BannerDataResponse.ContentItemBtn::class.java)
                    }

                    else -> BannerDataResponse.ContentItem(type)
                }


            } catch (e: JsonSyntaxException) {
                Timber.e(e, "failed parse! $json")
                throw e
            }
        }
    }


    /**
     * Reads the integer "type" and lets Line.isPlayerProps choose between PropsLine and plain
     * Line. Nothing is caught, so parse errors go straight to the caller.
     */
    private class LineDeserializer : JsonDeserializer<Line> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Line {

            val jsonObj = json.asJsonObject
            val type = jsonObj.get("type").asInt

            return if (Line.isPlayerProps(type)) {
                gsonInternal.fromJson(json, PropsLine::class.java)
            } else {
                gsonInternal.fromJson(json, Line::class.java)
            }
        }
    }

    /**
     * The keys written here must match the field names that gsonInternal expects when
     * LineDeserializer reads the object back.
     */
    private class LineSerializer : JsonSerializer<Line> {
        @Throws(JsonParseException::class)
        override fun serialize(
            src: Line?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val jsonObj = JsonObject()
            // A null Line becomes an empty object, not JSON null.
            if(src == null) return jsonObj
            // Prop fields are added only when the flag is set and the object really is a
            // PropsLine; a plain Line with the flag set gets only the common fields.
            if (src.isPlayerProps) {
                (src as? PropsLine)?.let {
                    jsonObj.add("teamNumber", JsonPrimitive(it.teamNumber))
                    jsonObj.add("playerName", JsonPrimitive(it.playerName))
                    jsonObj.add("altPlayerName", JsonPrimitive(it.altPlayerName))
                }
            }

            serializeLineFields(jsonObj,src)
            return jsonObj
        }

        /**
         * Fills jsonObj in place; the element it returns is that same object, and the caller
         * ignores it.
         */
        private fun serializeLineFields(jsonObj: JsonObject, src: Line) : JsonElement{
            jsonObj.add("id", JsonPrimitive(src.id))
            jsonObj.add("isBlocked", JsonPrimitive(src.isBlocked))
            jsonObj.add("eventId", JsonPrimitive(src.eventId))
            jsonObj.add("type", JsonPrimitive(src.type))
            jsonObj.add("koefs", serializeListKoefs(src.koefs))
            // fullKoefs and oldKoefs are left out when null, while koefs is always written.
            src.fullKoefs?.let {
                jsonObj.add("fullKoefs", serializeListKoefs(it))
            }
            src.oldKoefs?.let {
                jsonObj.add("oldKoefs", serializeListKoefs(it))
            }
            jsonObj.add("param", JsonPrimitive(src.param))
            jsonObj.add("favorite", JsonPrimitive(src.favorite))
            // A null outrightData is stored as an explicit JsonNull entry instead of being
            // skipped.
            src.outrightData?.let {
                val outrightJson = JsonObject().apply {
                    add("description1", JsonPrimitive(it.description1))
                    add("description2", JsonPrimitive(it.description2))
                }
                jsonObj.add("outrightData", outrightJson)
            } ?: jsonObj.add("outrightData", JsonNull.INSTANCE)
            jsonObj.add("isLiveOutright", JsonPrimitive(src.isLiveOutright))
            jsonObj.add("isExtended", JsonPrimitive(src.isExtended))
            return jsonObj
        }

        private fun serializeListKoefs(list : List<Double>) : JsonElement{
            // Copies the doubles in order, so [1.5, 2.25] becomes a JSON array of two numbers. The
            // size argument only presizes the array.
            return JsonArray(list.size).apply {
                list.forEach{
                    add(it)
                }
            }
        }
    }

    /**
     * Reading counterpart of MarketBookSerializer. "btn" and "txt" select ItemBtn and ItemText,
     * and any other type becomes a blank base Item.
     */
    private class MarketBookItemDeserializer : JsonDeserializer<MarketBook.Item> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): MarketBook.Item {
            try {
                val jsonObj = json.asJsonObject
                val type = jsonObj.get("type").asString
                var parsedItem: MarketBook.Item

                if (type == "btn") {
                    parsedItem = gsonInternal.fromJson(json, MarketBook.ItemBtn::class.java)
                } else if (type == "txt") {
                    parsedItem = gsonInternal.fromJson(json, MarketBook.ItemText::class.java)
                } else {
                    parsedItem = MarketBook.Item("", 0)
                }
                return parsedItem
            } catch (e: JsonSyntaxException) {
                Timber.e(e, "failed parse! $json")
                throw e
            }
        }
    }

    /**
     * Always writes type and idTipMarket, then the subclass fields for ItemText or ItemBtn. Any
     * other Item gets only the two base fields.
     */
    private class MarketBookSerializer : JsonSerializer<MarketBook.Item> {
        @Throws(JsonParseException::class)
        override fun serialize(
            src: MarketBook.Item,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {

            val jsonObj = JsonObject()
            jsonObj.add("type", JsonPrimitive(src.type))
            jsonObj.add("idTipMarket", JsonPrimitive(src.idTipMarket))

            if (src is MarketBook.ItemText) {
                jsonObj.add("value", JsonPrimitive(src.value))
            } else if (src is MarketBook.ItemBtn) {
                jsonObj.add("oddNumber", JsonPrimitive(src.oddNumber))
                jsonObj.add("text", JsonPrimitive(src.text))
            }
            return jsonObj
        }
    }
}
