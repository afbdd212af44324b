/*
 * Yields the "value" string of a lazily supplied JSON object, as a no-argument function.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.getString

import com.google.gson.JsonElement

import kotlin.reflect.KProperty

internal class MotorSportStatisticsParserCreateMotorsportDriverStatJsonValueStrClosure2(
    private val element: Lazy<JsonElement?>,
    @Suppress("unused") private val elementMetadata: KProperty<Any?>
) : () -> String? {
    override fun invoke(): String? {
        // Each safe call turns a null element or a null object form into a null result.
        return element.value?.asJsonObject()?.getString("value")
    }
}
