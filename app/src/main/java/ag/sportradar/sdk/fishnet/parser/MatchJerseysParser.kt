/*
 * Builds home and away jersey models from a match jersey JSON object. mapToMatchJerseys reads the
 * "home" and "away" sides and runs each side's "player" and "GK" entries through
 * mapToPlayerJersey. That method turns blank strings into null and maps the type string to a
 * JerseyType.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.JerseyType
import ag.sportradar.sdk.core.model.teammodels.MatchJerseys
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonObject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object MatchJerseysParser {

    private val logger: Logger = LoggerFactory.getLogger(MatchJerseysParser::class.java)

    /**
     * Any other string, including an empty one, gives no type.
     */
    private fun jerseyTypeFromString(value: String): JerseyType? = when (value) {
        "short_sleeves" -> JerseyType.ShortSleeves
        "no_sleeves" -> JerseyType.NoSleeves
        "long_sleeves" -> JerseyType.LongSleeves
        else -> null
    }

    private fun mapToPlayerJersey(playerObj: JsonObject?): FishnetPlayerJersey? {
        if (playerObj == null) return null

        // Blank fields become null, so empty and absent values look the same to callers.
        return FishnetPlayerJersey(
            key = playerObj.optString("key").takeIf { it.isNotBlank() },
            base = playerObj.optString("base").takeIf { it.isNotBlank() },
            sleeve = playerObj.optString("sleeve").takeIf { it.isNotBlank() },
            longSleeve = playerObj.optString("sleevelong").takeIf { it.isNotBlank() },
            stripes = playerObj.optString("stripes").takeIf { it.isNotBlank() },
            horizontalStripes = playerObj.optString("horizontalstripes").takeIf { it.isNotBlank() },
            split = playerObj.optString("split").takeIf { it.isNotBlank() },
            number = playerObj.optString("number").takeIf { it.isNotBlank() },
            real = playerObj.optBool("real"),
            type = jerseyTypeFromString(playerObj.optString("type")),
        )
    }

    /**
     * Null input gives null; otherwise both team jerseys are always built, with the player or
     * goalie jersey null wherever a side or entry is missing.
     */
    fun mapToMatchJerseys(obj: JsonObject?): MatchJerseys? {
        if (obj == null) return null

        val home = obj.optJsonObject("home")
        val away = obj.optJsonObject("away")

        val homeJerseys = FishnetTeamJersey(
            player = mapToPlayerJersey(home?.optJsonObject("player")),
            goalie = mapToPlayerJersey(home?.optJsonObject("GK")),
        )
        val awayJerseys = FishnetTeamJersey(
            player = mapToPlayerJersey(away?.optJsonObject("player")),
            goalie = mapToPlayerJersey(away?.optJsonObject("GK")),
        )

        return FishnetMatchJerseys(
            home = homeJerseys,
            away = awayJerseys,
        )
    }
}
