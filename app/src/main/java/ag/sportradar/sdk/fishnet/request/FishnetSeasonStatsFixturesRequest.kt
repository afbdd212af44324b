/*
 * Builds a season's fixture list, optionally narrowed to one stage, from the season fixtures feed.
 * handleParsedModel first resolves each id under "tournaments" to a tournament stage through
 * modelResolver, keyed by stage id. It then parses each entry of "matches" with MatchParser. Each
 * match gets its unique tournament as its competition and the stage found by its "_tid" as its
 * parent stage, and then the stage filter is applied. The response wraps a FishnetSeasonFixture
 * only when at least one match is left; otherwise, or when there is no data, it carries null.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetMatch
import ag.sportradar.sdk.fishnet.model.FishnetSeasonFixture
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.MatchParser

internal open class FishnetSeasonStatsFixturesRequest(
    val seasonId: Long,
    val sport: Sport<*, *, *, *, *>,
    private val stageIdFilter: Long?,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<SeasonFixturesResponse>(config, modelResolver) {

    override val urlPath: String get() = "stats_season_fixtures/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonFixturesResponse {
        val data = parsedModel?.dataObj
        if (data != null) {
            // The lambda gives null when modelResolver is null or cannot resolve the id, and a
            // non-numeric id makes toLong() throw; a missing tournaments object falls back to an
            // empty map.
            val parsedTournaments = data.get("tournaments").asJsonObject()
                ?.toMap { id, _ ->
                    modelResolver?.getTournamentStageById(id.toLong(), sport = sport)?.let { it.id to it }
                } ?: emptyMap()
            val matches = data.get("matches").asObjArray()
                ?.map { matchJson ->
                    val proxyId = matchJson.optLong("_tid")
                    val match = (MatchParser.parseToMatch(
                        obj = matchJson,
                        timeProvider = config.accurateTimeProvider,
                        modelResolver = modelResolver,
                        environment = environment,
                        config = config
                    ) as? FishnetMatch)?.apply {
                        // Enrichment runs only for FishnetMatch results; any result that is not a
                        // Match becomes null and is removed by filterNotNull.
                        competition = modelResolver?.getUniqueTournamentById(
                            uniqueTournamentId,
                            sport = sport
                        )
                        parentStage = parsedTournaments[proxyId]
                    } as? Match<*, *, *, *, *>
                    // Only staged matches are filtered by stage; other matches pass through
                    if (stageIdFilter != null && match is StagedMatch<*, *, *, *, *, *, *>) {
                        // For example, with stageIdFilter 7, a staged match in stage 9 becomes
                        // null here and is then dropped.
                        match.takeIf { it.stage.id == stageIdFilter }
                    } else match
                }?.filterNotNull()
            // An empty match list counts as no fixture and gives the same null response as missing
            // data.
            matches?.takeIf { it.isNotEmpty() }?.let { nonNullMatches ->
                val fixture = FishnetSeasonFixture(
                    matches = nonNullMatches,
                    tournaments = parsedTournaments.values.toList()
                )
                return SeasonFixturesResponse(fixture)
            }
        }
        return SeasonFixturesResponse(null)
    }
}
