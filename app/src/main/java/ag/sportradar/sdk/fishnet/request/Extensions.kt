/*
 * Lenient Gson readers: typed accessors return null for a wrong-shaped element, and the JsonObject
 * opt helpers chain a safe get into them, so a missing key falls back to a default. Other helpers
 * split slash-separated numbers, clamp or pad integer lists, walk nested objects by key path and
 * cut a Calendar to a day boundary.
 */
package ag.sportradar.sdk.fishnet.request

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Calendar

/**
 * Zero stays zero; only negatives are clamped, e.g. -3 becomes 0.
 */
fun Int.ensurePositive(): Int = if (this < 0) { 0 } else { this }
/**
 * Matches an optional minus, digits and an optional fraction, so "-3.5" and "42" pass while "+4",
 * "1e3" and ".5" fail.
 */
fun JsonElement.isNumeric() = if (isJsonNull) false else "-?\\d+(\\.\\d+)?".toRegex().matches(asString)
fun List<Int>.clipNegatives() = map { if (it < 0) 0 else it }

// JsonElements
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asString(): String? = if (isJsonPrimitive) asString else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asInt(): Int? = if (isJsonPrimitive) asInt else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asLong(): Long? = if (isJsonPrimitive) asLong else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asFloat(): Float? = if (isJsonPrimitive) asFloat else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asDouble(): Double? = if (isJsonPrimitive) asString()?.toDoubleOrNull() else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asNumber(): Double? = if (isNumeric()) asString.toDouble() else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asBoolean(): Boolean? = if (isJsonPrimitive) asBoolean else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asJsonArray(): JsonArray? = if (isJsonArray) asJsonArray else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asJsonObject(): JsonObject? = if (isJsonObject) asJsonObject else null
@Suppress("NOTHING_TO_INLINE") inline fun JsonElement.asObjArray(): List<JsonObject>? = asJsonArray()?.map { it.asJsonObject }

/**
 * Unparseable parts are dropped, so "3/x/5" yields [3, 5] and later values shift position.
 */
@Suppress("NOTHING_TO_INLINE") inline fun String.splitToInts(): List<Int> = split("/").mapNotNull { it.toIntOrNull() }
@Suppress("NOTHING_TO_INLINE") inline fun String.splitToDoubles(): List<Double> = split("/").mapNotNull { it.toDoubleOrNull() }

// JsonObjects
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.getString(memberName: String): String? = get(memberName)?.takeIf { it.isJsonPrimitive }?.asString
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optString(key: String, default: String = ""): String = getString(key) ?: default
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optInt(key: String, defaultValue: Int = 0): Int = get(key)?.asInt() ?: defaultValue
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optLong(key: String, defaultValue: Long = 0): Long = get(key)?.asLong() ?: defaultValue
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optFloat(key: String, defaultValue: Float = 0f): Float = get(key)?.asFloat() ?: defaultValue
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optBool(key: String, defaultValue: Boolean = false): Boolean = get(key)?.asBoolean() ?: defaultValue
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optJsonArray(memberName: String): JsonArray? = get(memberName)?.asJsonArray()
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optJsonObject(memberName: String): JsonObject? = get(memberName)?.asJsonObject()
@Suppress("NOTHING_TO_INLINE") inline fun JsonObject.optJsonObjArray(memberName: String): List<JsonObject>? = get(memberName)?.asObjArray()

/**
 * Skips entries for which action returns null or whose key is null; every member value is read as
 * a JsonObject.
 */
inline fun <K, V> JsonObject.mapObjects(action: (String, JsonObject) -> Pair<K, V>?): List<Pair<K, V>> {
    val retVal = mutableListOf<Pair<K, V>>()
    entrySet().forEach {
        action(it.key, it.value.asJsonObject)?.let { kv -> kv.first?.let { retVal.add(it to kv.second) } }
    }
    return retVal
}

/**
 * With duplicate keys the last pair wins, as in Kotlin's toMap.
 */
inline fun <K, V> JsonObject.toMap(action: (String, JsonObject) -> Pair<K, V>?) = mapObjects(action).toMap()
fun JsonObject.asObjMap() = entrySet().map { it.key to it.value.asJsonObject }.toMap()

@Suppress("NOTHING_TO_INLINE") inline fun zeros(size: Int) = MutableList<Int>(size) { 0 }
/**
 * Appends zeros up to totalSize, e.g. [1, 2] padded to 4 gives [1, 2, 0, 0]; totalSize must not be
 * below the current size.
 */
@Suppress("NOTHING_TO_INLINE") inline fun List<Int>.padRight(totalSize: Int) = this + zeros(totalSize - this.size)
/**
 * Every key but the last must name a nested object, else null; the last element is returned
 * whatever its type, e.g. ("a", "b") on {"a":{"b":1}} gives 1.
 */
fun JsonObject.navigate(vararg keys: String): JsonElement? {
    if (keys.isEmpty()) { return this }
    var current: JsonObject = this
    for (i in 0 until keys.lastIndex) {
        current = current.optJsonObject(keys[i]) ?: return null
    }
    return current[keys.last()]
}
fun Calendar.toStartOfDay(): Calendar {
    // Integer division by a day's millis drops the UTC time of day, e.g. 90,000,000 becomes
    // 86,400,000; the receiver is unchanged.
    val dateOnly = time.time / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24)
    return Calendar.getInstance().apply { timeInMillis = dateOnly }
}
