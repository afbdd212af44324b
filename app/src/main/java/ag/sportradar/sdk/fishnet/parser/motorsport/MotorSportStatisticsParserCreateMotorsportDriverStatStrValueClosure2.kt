/*
 * Converts a lazily supplied JSON element to a string when invoked.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.fishnet.request.asString

import com.google.gson.JsonElement

import kotlin.reflect.KProperty

internal class MotorSportStatisticsParserCreateMotorsportDriverStatStrValueClosure2(
    private val element: Lazy<JsonElement?>,
    @Suppress("unused") private val elementMetadata: KProperty<Any?>
) : () -> String? {
    override fun invoke(): String? {
        // A null element short-circuits to null, so asString is never called on it.
        return element.value?.asString()
    }
}
