/*
 * Defers stage parsing by capturing the JSON, sport and optional parent tournament, then running
 * CompetitionParser.mapToStage only when invoked, again on every invocation.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.model.FishnetTournament
import ag.sportradar.sdk.fishnet.model.FishnetTournamentStage
import com.google.gson.JsonObject

internal class CompetitionParserMapToStageStageParseInitializerClosure(
    private val obj: JsonObject,
    private val sport: Sport<*, *, *, *, *>,
    private val tournament: FishnetTournament?
) : () -> FishnetTournamentStage {
    override fun invoke(): FishnetTournamentStage =
        CompetitionParser.mapToStage(obj, sport, tournament)
}
