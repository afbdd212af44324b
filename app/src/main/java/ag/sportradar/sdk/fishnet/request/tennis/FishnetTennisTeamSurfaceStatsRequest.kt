/*
 * Requests the surface statistics of one team and turns the feed's data object into per-ground win
 * and loss statistics for the singles, doubles and mixed sections, plus a ranking map for each
 * section. handleParsedModel treats the three sections the same way. Each section entry has a
 * numeric string key, and its value is either an object holding an optional ranking and nested
 * ground entries, or an array of ground entries. Each ground entry is converted by parseStat.
 * Rankings are gathered into three mutable maps as a side effect of that mapping, and each map is
 * turned into null if it stays empty.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.mapping.StatisticsMapping
import ag.sportradar.sdk.fishnet.model.FishnetTennisPlayerStatistics
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.TennisGroundParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonArray
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.isNumeric
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics

import com.google.gson.JsonArray
import com.google.gson.JsonObject

open class FishnetTennisTeamSurfaceStatsRequest(
    val teamId: Long,
    config: FishnetConfiguration
) : FishnetRequest<TeamSurfaceStatsResponse>(config) {

    /**
     * Returns null when groundid is missing, not numeric, or unknown to TennisGroundParser, so
     * callers using mapNotNull silently drop that entry. Otherwise it pairs the ground with a wins
     * statistic and a losses statistic.
     */
    private fun JsonObject.parseStat(): Pair<TennisGround, List<TennisPlayerStatistics>>? {
        val type = this["groundid"].takeIf { it.isNumeric() }?.asLong?.let { id ->
            TennisGroundParser.getType(id)
        }

        return if (type != null) {
            val stats = listOf(
                FishnetTennisPlayerStatistics(
                    "wins",
                    StatisticsMapping.parsePlayerStatType("wins"),
                    IntStatisticsValue(this["wins"].asInt)
                ),
                FishnetTennisPlayerStatistics(
                    "losses",
                    StatisticsMapping.parsePlayerStatType("losses"),
                    IntStatisticsValue(this["losses"].asInt)
                )
            )
            type to stats
        } else {
            null
        }
    }

    override val urlPath: String get() = "tennis_team_surfacestats/$teamId"

    override val isTimezoneIndependantRequest = true

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamSurfaceStatsResponse {
        // If the parsed model or its data object is null, the response has all six fields null.
        val statsObject = parsedModel?.dataObj
            ?: return TeamSurfaceStatsResponse(null, null, null, null, null, null)


        // These maps are filled from inside the mapNotNull lambdas below, and only for entries
        // whose value produced stats.
        val rankingsSingles = mutableMapOf<Int, Int>()
        val rankingsDoubles = mutableMapOf<Int, Int>()
        val rankingsMixed = mutableMapOf<Int, Int>()

        val singlesData = statsObject.optJsonObject("singles")?.entrySet()?.mapNotNull {
            // The value is tried as an object first and then as an array. If it is neither, obj is
            // null, the else branch gives null, and the entry is dropped.
            val obj = it.value.asJsonObject() ?: it.value.asJsonArray()

            var ranking = -1

            val value = when (obj) {
                is JsonObject -> {
                    // The ranking defaults to -1 when absent. The loop below visits every entry,
                    // including ranking, and keeps only values that parseStat turns into a ground.
                    ranking = obj.optInt("ranking", -1)

                    // toMap keeps the last pair for a repeated ground, so a later entry with the
                    // same groundid replaces an earlier one.
                    obj.entrySet().mapNotNull { entry ->
                        entry.value.asJsonObject()?.parseStat()
                    }.toMap()
                }

                is JsonArray -> {
                    obj.mapNotNull { arrayEntry ->
                        arrayEntry.asJsonObject()?.parseStat()
                    }.toMap()
                }

                else -> null
            }
            if (value != null) {
                // Keys must be numeric strings, because toInt throws on anything else.
                val key = it.key.toInt()
                // Only positive rankings are stored. For example, key "5" with ranking 12 stores 5
                // to 12, while a ranking of 0 or the -1 default stores nothing, though the stats
                // are still returned.
                if (ranking > 0) {
                    rankingsSingles[key] = ranking
                }
                // The stats map may be empty here, for example an array with no parseable grounds,
                // and the entry is still kept.
                key to value
            } else {
                null
            }
        }?.toMap()

        // Same rules as singles, with rankings going to rankingsDoubles.
        val doublesData = statsObject.optJsonObject("doubles")?.entrySet()?.mapNotNull {
            val obj = it.value.asJsonObject() ?: it.value.asJsonArray()

            var ranking = -1

            val value = when (obj) {
                is JsonObject -> {
                    ranking = obj.optInt("ranking", -1)

                    obj.entrySet().mapNotNull { entry ->
                        entry.value.asJsonObject()?.parseStat()
                    }.toMap()
                }

                is JsonArray -> {
                    obj.mapNotNull { arrayEntry ->
                        arrayEntry.asJsonObject()?.parseStat()
                    }.toMap()
                }

                else -> null
            }

            if (value != null) {
                val key = it.key.toInt()
                if (ranking > 0) {
                    rankingsDoubles[key] = ranking
                }
                key to value
            } else {
                null
            }
        }?.toMap()

        // Same rules as singles, with rankings going to rankingsMixed.
        val mixedData = statsObject.optJsonObject("mixed")?.entrySet()?.mapNotNull {
            val obj = it.value.asJsonObject() ?: it.value.asJsonArray()

            var ranking = -1

            val value = when (obj) {
                is JsonObject -> {
                    ranking = obj.optInt("ranking", -1)

                    obj.entrySet().mapNotNull { entry ->
                        entry.value.asJsonObject()?.parseStat()
                    }.toMap()
                }

                is JsonArray -> {
                    obj.mapNotNull { arrayEntry ->
                        arrayEntry.asJsonObject()?.parseStat()
                    }.toMap()
                }

                else -> null
            }

            if (value != null) {
                val key = it.key.toInt()
                if (ranking > 0) {
                    rankingsMixed[key] = ranking
                }
                key to value
            } else {
                null
            }

        }?.toMap()

        // A data map is null only when its section is absent, but a rankings map is null whenever
        // no entry had a positive ranking.
        val rankingsSinglesOrNull = if (rankingsSingles.isEmpty()) null else rankingsSingles
        val rankingsDoublesOrNull = if (rankingsDoubles.isEmpty()) null else rankingsDoubles
        val rankingsMixedOrNull = if (rankingsMixed.isEmpty()) null else rankingsMixed

        return TeamSurfaceStatsResponse(
            singles = singlesData,
            doubles = doublesData,
            mixed = mixedData,
            singlesRanking = rankingsSinglesOrNull,
            doublesRanking = rankingsDoublesOrNull,
            mixedRanking = rankingsMixedOrNull
        )
    }
}
