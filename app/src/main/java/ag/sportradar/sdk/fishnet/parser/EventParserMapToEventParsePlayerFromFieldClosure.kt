/*
 * Turns a field name into the player stored under that key of an event's json, using the captured
 * match, environment, model resolver and configuration. It reads the nested object and passes it
 * to PlayerParser together with the match's sport.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.request.optJsonObject

import com.google.gson.JsonObject

/**
 * Implements the function type (String) -> TeamPlayer<*>?, so an instance can be passed wherever a
 * lambda over field names is expected.
 */
internal class EventParserMapToEventParsePlayerFromFieldClosure(
    private val json: JsonObject,
    private val match: Contest<*, *, *, *>,
    private val environment: LoadableEnvironment,
    private val modelResolver: CrossRequestModelResolver?,
    private val config: FishnetConfiguration,
) : (String) -> TeamPlayer<*>? {
    // Parses the player stored under the given field of the event json, if present
    override fun invoke(it: String): TeamPlayer<*>? =
        json.optJsonObject(it)?.let {
            // A null from optJsonObject skips this call and makes the whole result null.
            PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(it, match.sport, environment, modelResolver, config)
        }
}
