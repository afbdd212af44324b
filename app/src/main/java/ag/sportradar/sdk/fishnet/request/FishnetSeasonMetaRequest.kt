/*
 * Fetches a season's meta feed and turns its "tournamentids", "tableids" and "brackets" arrays
 * into three lists of ids.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure

internal class FishnetSeasonMetaRequest(private val seasonId: Long, config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?) : FishnetRequest<SeasonMetaResponse>(config, modelResolver) {
    override val urlPath: String get() = "stats_season_meta/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonMetaResponse {
        val data = parsedModel?.dataObj
        if (data != null) {
            // A missing array gives an empty list, and entries whose asLong is null are dropped,
            // so the lists hold only non-null ids.
            val tournaments = data.optJsonArray("tournamentids")?.toList()?.map { it.asLong() }?.filterNotNull() ?: emptyList()
            val tables = data.optJsonArray("tableids")?.toList()?.map { it.asLong() }?.filterNotNull() ?: emptyList()
            val brackets = data.optJsonArray("brackets")?.toList()?.map { it.asLong() }?.filterNotNull() ?: emptyList()
            return SeasonMetaResponse(tournaments, tables, brackets)
        }
        // Without a data object the response still holds three empty lists rather than nulls.
        return SeasonMetaResponse(emptyList(), emptyList(), emptyList())
    }
}
