/*
 * Holds the arguments for PlayerParser.parseTeamPlayer. Invoking it returns a function, and
 * parsing happens only when that returned function is called.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetTeamPlayer

import com.google.gson.JsonObject

internal class PlayerParserMapToTeamPlayerInitializerClosure2(
    private val obj: JsonObject,
    private val sport: Sport<*, *, *, *, *>,
    private val environment: LoadableEnvironment,
    private val config: FishnetConfiguration,
    private val id: Long?
) : () -> () -> FishnetTeamPlayer<*>? {
    /**
     * Each call of the returned function parses obj again with the same captured arguments.
     */
    override fun invoke(): () -> FishnetTeamPlayer<*>? = {
        PlayerParser.parseTeamPlayer<FishnetTeamPlayer<*>>(
            obj = this.obj,
            sport = this.sport,
            environment = this.environment,
            config = this.config,
            id = this.id
        )
    }
}
