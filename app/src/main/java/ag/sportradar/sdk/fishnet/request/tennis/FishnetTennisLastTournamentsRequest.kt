/*
 * Requests a tennis team's last tournaments and groups them by season. The data object holds a
 * tournaments object keyed by tournament id and a seasons object that maps each season id to an
 * array of tournament ids. The tournaments are parsed first into a lookup map, then each season's
 * ids are resolved against that map.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.fishnet.model.FishnetCategory

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.toMap
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisLastTournamentsRequest
import ag.sportradar.sdk.sports.model.tennis.TennisLastTournamentsResponse
import ag.sportradar.sdk.sports.model.tennis.TennisTournament

internal class FishnetTennisLastTournamentsRequest(
    val teamId: Long,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<TennisLastTournamentsResponse>(config = config, modelResolver = modelResolver),
    TennisLastTournamentsRequest {
    /**
     * The path depends only on teamId, so teamId 9 gives tennis_team_lasttournaments/9.
     */
    override val urlPath: String
        get() = "tennis_team_lasttournaments/$teamId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TennisLastTournamentsResponse {
        val dataObj = parsedModel?.dataObj
            ?: return TennisLastTournamentsResponse(emptyMap())

        // Each id key is converted with toLong before it becomes the map key, so the later season
        // lookups by Long match.
        val tournaments: Map<Long, TennisTournament>? = dataObj.getAsJsonObject("tournaments")?.toMap { tournamentId, tournamentObj ->
            tournamentId.toLong() to CompetitionParser.mapToTournament(
                tournamentObj,
                FishnetSportParser.ensureProperId(Tennis),
                null as FishnetCategory?,
                modelResolver,
                environment
            ) as TennisTournament
        }

        // Season id -> tournaments of that season, looked up by id in the tournaments map
        val seasons: Map<Long, List<TennisTournament>>? = dataObj.getAsJsonObject("seasons")?.entrySet()?.map { (seasonId, tournamentIdsEl) ->
            val tournamentIds = tournamentIdsEl.asJsonArray.map {
                // Each array element must be a number, since asLong is applied with no fallback.
                it.asLong
            }

            // mapNotNull drops ids missing from the tournaments map, or all of them when that map
            // is absent. For example, season 5 listing [1, 2] with only 1 parsed yields 5 ->
            // [tournament 1], and the ids' order is kept.
            seasonId.toLong() to (tournamentIds.mapNotNull { tournamentId ->
                tournaments?.get(tournamentId)
            })
        }?.toMap()

        // If the seasons object is absent, the response is empty even when tournaments were
        // parsed. Tournaments not named by any season never reach the response.
        return seasons?.let(::TennisLastTournamentsResponse)
            ?: TennisLastTournamentsResponse(emptyMap())
    }

}
