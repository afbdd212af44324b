/*
 * Runs a search with a term and a result limit against the separate search base URL, optionally
 * narrowed to a sport or a category. Each hit is turned into a model by its _doc type, and the
 * modelResolver looks up categories, tournaments, teams and players. Hits that cannot be resolved
 * are dropped, and the total from the feed is passed along.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.datasource.DataSource.SearchFilter
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.request.SearchRequest
import ag.sportradar.sdk.core.response.SearchResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.FishnetSportId
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser

open class FishnetSearchRequest(
    private val searchTerm: String,
    private val searchLimit: Int,
    private val searchFilter: SearchFilter,
    private val sport: Sport<*, *, *, *, *>?,
    private val category: Category?,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<SearchResponse>(config, modelResolver), SearchRequest {

    /**
     * Computed once, on first use. A missing or unresolved sport becomes -1: TeamsForSport with
     * sport id 1 gives "teams/1", and TeamsForCategory without a category gives
     * "category/-1/teams".
     */
    val filter: String by lazy {
        val sportId = sport?.let {
            FishnetSportId.resolveFromSport(it)?.value
        } ?: -1L

        when (searchFilter) {
            SearchFilter.All -> "all"
            SearchFilter.TeamsForSport -> "teams/$sportId"
            SearchFilter.PlayersForSport -> "players/$sportId"
            SearchFilter.TeamsForCategory -> "category/${category?.id ?: -1L}/teams"
            SearchFilter.PlayersForCategory -> "category/${category?.id ?: -1L}/players"
        }
    }

    /**
     * Replaces the inherited base, so search URLs have no time zone or gismo segments.
     */
    override val baseUrl: String
        get() = "${config.baseSearchUrl}/${config.clientId}/${LangResolver.resolve(config.lang)}"

    /**
     * For example, filter "all", term "abc" and limit 10 give "all/abc?limit=10".
     */
    override val urlPath: String
        get() = "$filter/$searchTerm?limit=$searchLimit"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SearchResponse {
        val results = parsedModel?.hits?.mapNotNull {
            val docType = it.optString("_doc")
            val name = it.get("name")?.asString()
            val sportId = it.get("_sportId")?.asLong()
            // The name is passed only for sport documents. A sport that resolves to id -1 is
            // discarded, which also makes the category and player branches yield null for that
            // hit.
            val sport = sportId?.let { id ->
                FishnetSportParser.create(id, if (docType == "sport") name else null)
            }?.takeIf { it.id != -1L }

            // Without a modelResolver, every document type except "sport" resolves to null and is
            // dropped.
            when(docType) {
                "sport" -> sport
                "realcategory" -> it.get("_realCategoryId")?.asLong()?.let { realCategoryId ->
                    sport?.let {
                        modelResolver?.getCategoryById(realCategoryId, it)
                    }
                }
                "uniquetournament" -> {
                    val uniqueTournamentId = it.get("_uniqueTournamentId")?.asLong()
                    val realCategoryId = it.get("_realCategoryId")?.asLong()

                    // A tournament needs a sport and its own id, while realCategoryId may be null.
                    if (sport != null && uniqueTournamentId != null) {
                        modelResolver?.getUniqueTournamentById(uniqueTournamentId, realCategoryId, sport)
                    } else {
                        null
                    }
                }
                "uniqueteam" -> it.get("_uniqueTeamId")?.asLong()?.let { teamId ->
                    modelResolver?.getContesterById(teamId)
                }
                "uniqueplayer" -> it.get("_uniquePlayerId")?.asLong()?.let { playerId ->
                    sport?.let {
                        modelResolver?.getPlayerById(playerId, it)
                    }
                }
                else -> null
            }
        }

        // The total falls back to 0 when the model or its total is missing.
        return SearchResponse(results, parsedModel?.total ?: 0)
    }
}
