/*
 * Converts a lazily supplied JSON element to an Int when invoked.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.fishnet.request.asInt

import com.google.gson.JsonElement

import kotlin.reflect.KProperty

internal class MotorSportStatisticsParserCreateMotorsportDriverStatIntValueClosure2(
    private val element: Lazy<JsonElement?>,
    @Suppress("unused") private val elementMetadata: KProperty<Any?>
) : () -> Int? {
    override fun invoke(): Int? {
        // A null element yields null and skips asInt; the lazy value is computed on first access.
        return element.value?.asInt()
    }
}
