/*
 * Builds the team last/next matches feed path and turns the parsed feed into a ContestsResponse of
 * matches. The path carries the team id, a last or next segment taken from the load type, an extra
 * tennis segment for Tennis and an optional limit. Parsing reads a top-level matches array or,
 * when that is absent, merges the singles and doubles match arrays, and each parsed match keeps
 * its feed tournament id. Tournament stages parsed from the matching tournaments objects are then
 * attached to each match by that id, along with the competition resolved from the stage's parent.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.response.ContestsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.MatchParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optJsonArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.sports.model.tennis.Tennis

import com.google.gson.JsonArray

internal class FishnetTeamLastNextMatchesRequest(
    val id: Long,
    val sport: Sport<*, *, *, *, *>,
    val type: MatchesLoadType,
    val limit: Int?,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<ContestsResponse<out Contest<*, *, *, *>>>(config, modelResolver) {
    /**
     * For example, Tennis with Last, id 42 and limit 5 gives stats_team_tennislastx/42/5, while
     * another sport with Next and no limit gives stats_team_nextx/42.
     */
    override val urlPath: String
        get() = "stats_team_${if (sport == Tennis) "tennis" else ""}${if (type == MatchesLoadType.Last) "last" else "next"}x" +
            "/$id${limit?.let { "/$it" } ?: ""}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): ContestsResponse<Contest<*, *, *, *>> {
        var arr = parsedModel?.dataObj?.optJsonArray("matches")
        if (arr == null) {
            val jsonObject = parsedModel?.dataObj
            // Doubles matches are appended after singles, so singles come first. If both are empty
            // or absent, arr becomes null and the response holds no matches.
            val singles = jsonObject?.optJsonObject("singles")?.optJsonArray("matches") ?: JsonArray()
            val doubles = jsonObject?.optJsonObject("doubles")?.optJsonArray("matches")
            if (doubles != null) singles.addAll(doubles)
            arr = if (singles.size() > 0) singles else null
        }
        val matches = arr?.mapNotNull {
            val match = MatchParser.parseToMatch(
                it.asJsonObject,
                config.accurateTimeProvider,
                modelResolver,
                environment,
                config
            )
            if (match != null) {
                // Pairs each match with its _tid so its stage can be looked up later. Matches the
                // parser rejects are dropped.
                it.asJsonObject.get("_tid").asLong to match
            } else null
        } ?: emptyList()
        // The first parsed match's sport replaces the constructor sport for stage and competition
        // lookup. With no matches, the constructor value stays.
        var sport = matches.firstOrNull()?.second?.sport ?: sport
        val tournaments = parsedModel?.dataObj?.get("tournaments")?.asJsonObject()?.entrySet()
        val singlesTournaments = parsedModel?.dataObj?.get("singles")?.asJsonObject()?.get("tournaments")?.asJsonObject()?.entrySet() ?: emptySet()
        val doublesTournaments = parsedModel?.dataObj?.get("doubles")?.asJsonObject()?.get("tournaments")?.asJsonObject()?.entrySet() ?: emptySet()
        // The top-level tournaments object wins when present. Otherwise the singles and doubles
        // entries are joined, and an empty join gives an empty map. Entries whose stage can't be
        // built are skipped.
        val stages = (tournaments ?: (singlesTournaments + doublesTournaments).ifEmpty { null })?.mapNotNull {
            val stage = CompetitionParser.mapToStage(
                it.value.asJsonObject,
                sport,
                null,
                null,
                modelResolver
            )
            if (stage != null)
                it.key.toLong() to stage
            else
                null
        }?.toMap() ?: emptyMap()

        val stageMap = mutableMapOf<Long, TournamentStage>()
        if (matches.isNotEmpty()) {
            stages.forEach {
                if (stageMap[it.key] == null) {
                    stageMap[it.key] = it.value
                }
            }

            matches.forEach {
                val tournamentStage = stageMap[it.first]
                // The cast expects the parser to return FishnetMatch instances. A match whose _tid
                // has no stage gets a null parentStage and no competition lookup.
                val match = it.second as FishnetMatch
                match.parentStage = tournamentStage
                tournamentStage?.parent?.id?.let { sid ->
                    match.competition = modelResolver?.getUniqueTournamentById(sid, null, sport)
                }
            }
        }

        // Contests are returned in feed order, singles before doubles when merged.
        return ContestsResponse(contests = matches.map { it.second })
    }
}
