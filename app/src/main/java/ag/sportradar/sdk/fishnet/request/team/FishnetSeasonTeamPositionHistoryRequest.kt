/*
 * Fetches a team's position history for one season and turns the parsed feed into a
 * TeamPositionHistoryResponse. handleParsedModel first reads the positiondata entries into
 * promotion and relegation records. It then builds a map from season id to positions: one entry
 * from previousseason, and the current season's rounds paired with those records. Objects without
 * a position value are dropped in both parsers, and missing promotion lists become empty lists
 * before the response is built.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.model.teammodels.PositionMovement
import ag.sportradar.sdk.core.model.teammodels.SeasonPosition
import ag.sportradar.sdk.core.request.TeamPositionHistoryRequest
import ag.sportradar.sdk.core.response.TeamPositionHistoryResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.FishnetPromotionRelegation
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonObject

open class FishnetSeasonTeamPositionHistoryRequest(val seasonId: Long, val teamUId: Long, config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?):
        FishnetRequest<TeamPositionHistoryResponse>(config, modelResolver), TeamPositionHistoryRequest {

        /**
         * The season and team ids are placed directly into the path, for example 12/34 gives
         * stats_season_teampositionhistory/12/34.
         */
        override val urlPath: String
            get() = "stats_season_teampositionhistory/$seasonId/$teamUId"

        private fun parsePosition(obj: JsonObject, numRounds: Int? = null, teamCount: Int? = null): SeasonPosition? {
            // Returns null when there is no position, while missing round and matchid fall back to
            // -1. For example, round 5, position 3, matchid 99 and moved UP with no numRounds give
            // round 5, total rounds 5 and Up, since moved is compared in lower case.
            return obj.get("position")?.asInt()?.let { teamPosition ->
                SeasonPosition(obj.optInt("round", -1), teamPosition, obj.optLong("matchid", -1),
                        numRounds ?: obj.optInt("round", -1),
                        moved = when (obj.optString("moved").lowercase()) {
                            "up" -> PositionMovement.Up
                            "down" -> PositionMovement.Down
                            else -> null
                        }, numberOfTeams = teamCount)
            }

        }

        private fun parsePromotionData(obj: JsonObject): FishnetPromotionRelegation? {
            return obj.get("position")?.asInt()?.let { stage ->
                val id = obj.optLong("_id")
                // The last argument is false only when _id is 7.
                FishnetPromotionRelegation(id, obj.optString("name"), stage,
                        obj.optString("shortname"), id != 7L)
            }
        }

        override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamPositionHistoryResponse {
            // The previous season contributes a single position, the current season all rounds plus promotion data
            val promotionData = parsedModel?.dataObj?.optJsonObject("positiondata")?.entrySet()?.mapNotNull {
                // Entries that are not objects or have no position are skipped by mapNotNull.
                it.value?.asJsonObject()?.let {
                    parsePromotionData(it)
                }
            }


            val data = parsedModel?.dataObj?.let {dataObj ->
                val numRounds = dataObj.optInt("roundcount")
                val seasonTeamCount = dataObj.optInt("teamcount")
                val seasonPositions = mutableMapOf<Long, Pair<List<SeasonPosition>, List<FishnetPromotionRelegation>?>>()
                // The previous season entry is an object keyed by the team id as text. Its season
                // id comes from that entry's seasonid field and is -1 when absent.
                dataObj.optJsonObject("previousseason")?.let {
                    it.optJsonObject(teamUId.toString())?.let {
                        parsePosition(it)?.let { pos ->
                            seasonPositions[it.optLong("seasonid", -1)] = listOf(pos) to null
                        }
                    }
                }
                dataObj.optJsonObject("currentseason")?.let {
                    it.optJsonObjArray(teamUId.toString())?.let {
                        // Only current season positions get the round count and team count.
                        it.mapNotNull { parsePosition(it, teamCount = seasonTeamCount, numRounds = numRounds) }.let {
                            // An empty list becomes null, so a season with no parsable rounds adds
                            // no entry.
                            if (it.isNotEmpty()) it else null
                        }?.let {
                            // This is keyed by the requested seasonId, so it replaces a previous
                            // season entry that has the same id.
                            seasonPositions[seasonId] = it to promotionData
                        }
                    }
                }
                seasonPositions
            }

            // data is null when the feed has no data object. It is an empty map when neither
            // season has an entry for this team.
            // A season without promotion data carries an empty list.
            return TeamPositionHistoryResponse(data?.mapValues { (_, value) -> value.first to value.second.orEmpty() })
        }

}
