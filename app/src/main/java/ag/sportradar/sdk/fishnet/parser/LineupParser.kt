/*
 * Builds the home and away squads of a match from two JSON objects: one holding the lineup of each
 * side and one holding the players keyed by id. Players are built once into a map, and each lineup
 * refers to them by "playerid", so lineup entries reuse those instances. Shirt numbers found in a
 * lineup are written onto the shared player objects.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetPositionalTeamPlayer
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonArray
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonArray
import ag.sportradar.sdk.fishnet.request.toMap

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

internal object LineupParser {
    fun mapToMatchSquads(
        homeAwayObj: JsonObject?,
        playersObj: JsonObject?,
        sportId: Long,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): FishnetMatchSquadsModel {

        // Both objects are needed: if either is null, both lineups come back null.
        return if (homeAwayObj != null && playersObj != null) {
            val sport = FishnetSportParser.create(sportId)
            // Keys of the players object are player ids as strings; toLong throws on a key that is
            // not a whole number.
            val playersMap = playersObj.toMap { idStr, playerObj ->
                val playerId = idStr.toLong()
                // A player the parser cannot build is left out of the map.
                PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(
                    playerObj,
                    sport,
                    environment,
                    modelResolver,
                    config,
                    playerId
                )?.let { playerId to it }
            }

            // A missing side gives a null lineup; a present non-object side yields an empty lineup.
            val homeLineup = homeAwayObj.get("home")?.parseLineup(playersMap)
            val awayLineup = homeAwayObj.get("away")?.parseLineup(playersMap)
            FishnetMatchSquadsModel(homeLineup, awayLineup)
        } else {
            FishnetMatchSquadsModel(null, null)
        }
    }

    private fun JsonElement.parseLineup(playersMap: Map<Long, TeamPlayer<*>>): FishnetLineup {
        // A side that is not an object yields an empty lineup: empty formation, no manager, no
        // players and null officials.
        if (!isJsonObject) return FishnetLineup("", null, listOf(), listOf(), null)

        val rootObj = asJsonObject
        val startingLineupJsonElement = rootObj.get("startinglineup")
        val officialsJsonElement = rootObj.get("officials")
        val officialsElement = officialsJsonElement?.asJsonArray()
        // Officials stay null when "officials" is absent; entries that are not objects, or that
        // mapToOfficial maps to null, are skipped.
        val officials = officialsElement?.mapNotNull { officialJson ->
            officialJson.asJsonObject()?.let { officialObj -> PlayerParser.mapToOfficial(officialObj) }
        }
        // A JSON null or missing formation ends as an empty string, so formation is never null;
        // for example {"formation":"4-4-2"} gives "4-4-2".
        val formation = if (startingLineupJsonElement?.isJsonObject == true) {
            startingLineupJsonElement.asJsonObject?.get("formation")?.takeUnless { it is JsonNull }?.asString
        } else {
            ""
        } ?: ""
        // A missing "startinglineup", or one that is not an object, gives no starters.
        val startingPlayers = if (startingLineupJsonElement?.isJsonObject == true) {
            (startingLineupJsonElement.asJsonObject.getAsJsonArray("players") ?: JsonArray()).parsePlayers(playersMap)
        } else {
            listOf()
        }

        // A missing substitutes array is read as empty, so the list is empty rather than null.
        val substitutes = rootObj.asJsonObject()?.optJsonArray("substitutes") ?: JsonArray()
        val substitutePlayers =
            substitutes.parsePlayers(playersMap)
        val managerJsonElement = rootObj.get("manager")
        // The manager is passed on as raw JSON, not parsed.
        val manager = managerJsonElement?.asJsonObject()

        return FishnetLineup(formation, manager, startingPlayers, substitutePlayers, officials)
    }

    private fun JsonArray.parsePlayers(playersMap: Map<Long, TeamPlayer<*>>): List<TeamPlayer<*>> {
        // Each entry is read as an object with a numeric "playerid"; an id not in playersMap, such
        // as a player that could not be built, drops the entry.
        return mapNotNull { playerJson ->
            val playerIdJsonElement = playerJson.asJsonObject.get("playerid")
            val playerId = playerIdJsonElement.asLong
            val player = playersMap[playerId] ?: return@mapNotNull null

            val shirtNumberJsonElement = playerJson.asJsonObject.get("shirtnumber")
            if (shirtNumberJsonElement != null) {
                val number = shirtNumberJsonElement.asInt()

                if (number != null) {
                    val convertedNumber = number.toInt()
                    // Only positional players take a shirt number, and it is set on the shared
                    // instance from playersMap rather than on a copy.
                    val positionalPlayer = player as? FishnetPositionalTeamPlayer<*, *>

                    if (positionalPlayer != null) {
                        positionalPlayer.shirtNumber = convertedNumber
                    }
                }
            }

            player
        }
    }
}
