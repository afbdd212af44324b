/*
 * Fetches the feed at odds_tournament/{tournamentId} and turns it into a mapping from each match's
 * _id to its _brid. The data array is walked through three nested levels (realcategories,
 * tournaments, matches), and the per-level lists are flattened into one list of pairs.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.request.GenericRequest
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure

open class FishnetOddsTournamentRequest(
    val tournamentId: Long,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<GenericResponse<Map<Long, Long>>>(config, modelResolver), GenericRequest<Map<Long, Long>> {

    override val urlPath: String
        get() = "odds_tournament/$tournamentId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): GenericResponse<Map<Long, Long>> {

        // Elements that are not JSON objects, and any level whose array is missing, drop out
        // through mapNotNull, so a partial feed still yields the matches it has. With toMap, a
        // repeated _id keeps its last _brid.
        val map = parsedModel?.dataArray
            ?.mapNotNull { it.asJsonObject() }
            ?.mapNotNull { obj ->
                obj.optJsonObjArray("realcategories")?.mapNotNull { category ->
                    category.optJsonObjArray("tournaments")?.mapNotNull { tournament ->
                        tournament.optJsonObjArray("matches")?.mapNotNull { match ->
                            // -1 marks a missing id
                            val matchId = match.optLong("_id", -1).takeIf { it != -1L }
                            val bridId = match.optLong("_brid", -1).takeIf { it != -1L }
                            // A pair is kept only when both ids are present: a match with _id 5
                            // and _brid 9 gives 5 to 9, while a match with _id 5 and no _brid is
                            // skipped.
                            if (matchId != null && bridId != null) {
                                Pair(matchId, bridId)
                            } else {
                                null
                            }
                        }
                    }?.flatten()
                }?.flatten()
            }
            ?.flatten()
            ?.toMap()

        // No data gives an empty mapping.
        return GenericResponse(map.orEmpty())
    }
}
