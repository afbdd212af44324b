/*
 * Defers tournament parsing by storing the JSON, sport, optional category and loadable
 * environment, then passing all four to CompetitionParser.mapToTournament on each invocation,
 * which reruns the mapping every time.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.model.FishnetTournament
import com.google.gson.JsonObject

internal class CompetitionParserMapToTournamentTournamentParseInitializerClosure(
    private val obj: JsonObject,
    private val sport: Sport<*, *, *, *, *>,
    private val category: FishnetCategory?,
    private val environment: LoadableEnvironment
) : () -> FishnetTournament {
    override fun invoke(): FishnetTournament =
        CompetitionParser.mapToTournament(obj, sport, category, environment)
}
