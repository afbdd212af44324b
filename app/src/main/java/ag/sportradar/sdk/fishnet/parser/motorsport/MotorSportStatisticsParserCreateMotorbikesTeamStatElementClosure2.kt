/*
 * Defers picking a motorbikes team stat element from one JSON object until invoked, using the
 * given mapping type.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class MotorSportStatisticsParserCreateMotorbikesTeamStatElementClosure2(
    private val type: MotorsportStatMappedType,
    private val obj: JsonObject
) : () -> JsonElement? {
    override fun invoke(): JsonElement? {
        // Nothing is cached, so each call runs parseElement again.
        return type.parseElement(obj)
    }
}
