/*
 * Captures a JSON object, a sport and a loading environment so that season parsing waits until the
 * closure is invoked. Each call runs MotorSportCompetitionParser.parseSeason again and may return
 * null.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport

import com.google.gson.JsonObject

internal class MotorSportCompetitionParserMapToSeasonInitializerClosure(
    private val obj: JsonObject,
    private val sportType: Sport<*, *, *, *, *>,
    private val environment: LoadableEnvironment
) : () -> Season? {

    override operator fun invoke(): Season? =
        MotorSportCompetitionParser.parseSeason(obj, sportType, environment)
}
