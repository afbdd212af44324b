/*
 * Fetches a tournament's cup rosters and reduces them to a map from season id to cup roster id,
 * which is wrapped in TournamentCupRostersResponse.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure

typealias HblTournamentToCuproundRoster = Pair<Long, Long>

open class FishnetTournamentCupRostersRequest(
    val tournamentId: Long,
    config: FishnetConfiguration
) : FishnetRequest<TournamentCupRostersResponse>(config) {

    override val urlPath: String
        get() = "tournament_cuprosters/$tournamentId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TournamentCupRostersResponse {
        val hblTournamentToCupRosters = parsedModel?.dataObj
            ?.optJsonObjArray("cuprosters")
            ?.mapNotNull { cupRosterObj ->
                val cupRosterId = cupRosterObj["_id"]?.asLong()
                val seasonId = cupRosterObj.optLong("seasonid")
                // Entries without an _id produce no pair and are skipped; when several entries
                // share a season id, toMap keeps the last one.
                cupRosterId?.let {
                    HblTournamentToCuproundRoster(
                        seasonId,
                        it
                    )
                }
            }?.toMap()
        // The map is null when the feed has no data object or no cuprosters array.
        return TournamentCupRostersResponse(hblTournamentToCupRosters)
    }
}
