/*
 * Builds a FishnetMatchStatItem from a stat JSON object whose "value" holds team entries under
 * "home" and "away" and per-player entries under "players". Each entry is first parsed into double
 * values. If every team and player value is whole, the whole result is converted to Int. Otherwise
 * everything stays as doubles.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.fishnet.request.asDouble
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.fishnet.request.splitToDoubles

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object MatchStatValueParser {

    // True when no value and no period value has a fractional part
    private val FishnetContesterStatValue<Double>.isOfIntegers: Boolean
        get() = (this.values?.none { (it % 1.0 != 0.0) } ?: true) &&
                (this.periodValues?.none { it.any { v -> v % 1.0 != 0.0 } } ?: true)

    /**
     * An empty player map counts as integers, because all over no elements is true.
     */
    private val Map<Long, FishnetContesterStatValue<Double>>.isOfIntegers: Boolean
        get() = this.values.all { it.isOfIntegers }

    /**
     * Keys that do not parse as a Long player id are skipped, along with their values.
     */
    private fun JsonObject.parsePlayerValues(): Map<Long, FishnetContesterStatValue<Double>> =
        this.entrySet().mapNotNull { entry -> entry.key.toLongOrNull()?.to(entry.value.parseValues()) }.toMap()

    /**
     * A primitive gives flat values. An array gives flat values or one list per period. Any other
     * JSON kind gives an empty list.
     */
    private fun JsonElement.parseValues(): FishnetContesterStatValue<Double> =
        when {
            this.isJsonPrimitive -> {
                val str = this.asString
                when {
                    // A slash in the string means it holds several numbers, which are split into
                    // one flat list.
                    str.contains("/") -> FishnetContesterStatValue(str.splitToDoubles(), null)
                    // A blank string counts as a single zero rather than as no value.
                    str.isBlank() -> FishnetContesterStatValue(listOf(0.0), null)
                    else -> FishnetContesterStatValue(this.asDouble?.let { listOf(it) } ?: emptyList(), null)
                }
            }
            this.isJsonArray -> {
                val array = this.asJsonArray
                // One element containing a slash is enough to treat every element as a period.
                // Then each element becomes its own list of doubles.
                if (array.any { it.asString.contains("/") })  {
                    FishnetContesterStatValue(
                        values = null,
                        periodValues = array.map { it.asString.splitToDoubles() }
                    )
                } else {
                    // Elements for which asDouble yields null are dropped, so the list can be
                    // shorter than the array.
                    FishnetContesterStatValue(
                        values = array.mapNotNull { it.asDouble },
                        periodValues = null
                    )
                }
            }
            else -> FishnetContesterStatValue(emptyList(), null)
        }

    /**
     * Values are truncated toward zero. Callers here convert only after isOfIntegers holds, so no
     * fraction is lost.
     */
    private fun FishnetContesterStatValue<out Number>.toIntValue(): FishnetContesterStatValue<Int> =
        FishnetContesterStatValue(this.values?.map { it.toInt() }, this.periodValues?.map { it.map { v -> v.toInt() } })

    private fun Map<Long, FishnetContesterStatValue<Double>>.toIntValue(): Map<Long, FishnetContesterStatValue<Int>> =
        this.mapValues { it.value.toIntValue() }

    /**
     * Returns null when the object has no "value" object, so the stat is skipped.
     */
    internal fun mapToMatchStatValue(obj: JsonObject): FishnetMatchStatItem? =
        when (val valueObj = obj.optJsonObject("value")) {
            null -> null
            else -> {
                val name = obj.optString("name")

                // A missing side stays null rather than becoming an empty value.
                val home = valueObj["home"]?.parseValues()
                val away = valueObj["away"]?.parseValues()
                // A missing "players" object or side yields an empty map, which does not block
                // integer conversion.
                val homePlayers = valueObj.getAsJsonObject("players")?.getAsJsonObject("home")?.parsePlayerValues() ?: emptyMap()
                val awayPlayers = valueObj.getAsJsonObject("players")?.getAsJsonObject("away")?.parsePlayerValues() ?: emptyMap()

                // A null side does not block conversion. For example, home "3" and away "1.5" fail
                // the check, so both sides stay doubles.
                val isOfIntegers = (home == null || home.isOfIntegers) &&
                        (away == null || away.isOfIntegers) &&
                        homePlayers.isOfIntegers &&
                        awayPlayers.isOfIntegers

                // The conversion is all or nothing, so home, away and player values always share
                // one number type.
                val value = if (isOfIntegers) {
                    FishnetMatchStatValue(
                        home = home?.toIntValue(),
                        away = away?.toIntValue(),
                        playersHome = homePlayers.toIntValue(),
                        playersAway = awayPlayers.toIntValue()
                    )
                } else {
                    FishnetMatchStatValue(
                        home = home,
                        away = away,
                        playersHome = homePlayers,
                        playersAway = awayPlayers
                    )
                }

                FishnetMatchStatItem(name = name, value = value)
            }
        }
}
