/*
 * Builds a player's team role from one role JSON object. It reads the role's name, loan flag,
 * optional start and end dates, active flag and shirt number, then parses the nested team through
 * TeamParser with the caller's sport, environment, resolver and config, returning null when no
 * team results.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetTeamPlayerRole
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonObject

internal object RoleParser {
    // Role type 8 marks a player on loan
    private fun Int.isOnLoan() = this == 8

    fun mapToRole(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): FishnetTeamPlayerRole<Team<*>>? {
        // name, _type and active are read with no null check, so the object must carry all three.
        val name = obj.get("name").asString
        val onLoan = obj.get("_type").asInt.isOnLoan()
        val teamObject = obj.optJsonObject("team")
        val team = teamObject?.let { TeamParser.mapToTeam<Team<*>>(it, sport, environment, modelResolver, config) }
        val start = obj["start"]?.asJsonObject()?.let { CalendarParser.mapToCalendar(it) }
        val end = obj["end"]?.asJsonObject()?.let { CalendarParser.mapToCalendar(it) }
        val active = obj["active"].asBoolean
        // shirt wins over shirtnumber, and a value that is missing or not an integer falls
        // through: shirt "" with shirtnumber "7" gives 7, and both unusable gives null.
        val shirtNumber =
            obj.optString("shirt")?.toIntOrNull() ?: obj.optString("shirtnumber")?.toIntOrNull()

        return team?.let {
            FishnetTeamPlayerRole(
                name = name,
                team = it,
                startDate = start,
                endDate = end,
                isOnLoan = onLoan,
                isActive = active,
                shirtNumber = shirtNumber
            )
        }
    }
}
