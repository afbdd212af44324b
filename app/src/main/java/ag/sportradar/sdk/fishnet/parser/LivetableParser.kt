/*
 * Turns a live table JSON object into a ranking table model with one item per row.
 * createRankingTable resolves the category, then the stage that takes that category, and then the
 * parent competition through the optional model resolver. It passes the "tablerows" array to
 * createLivetableItems. Each row becomes an item holding its parsed team, its numeric statistics
 * and an optional promotion or relegation marker, and the object keeps no state between calls.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DoubleStatisticsValue
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.PromotionRelegation
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTableItem
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asLong
import ag.sportradar.sdk.fishnet.request.asString
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonObject

internal object LivetableParser {

    /**
     * Maps rows one to one in input order, building a new statistics list and marker for each row.
     */
    internal fun createLivetableItems(
        rows: List<JsonObject>,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration,
    ): List<RankingTableItem<Team<*>>> =
        rows.map { row ->
            val team = TeamParser.mapToTeam<Team<*>>(row.getAsJsonObject("team"), sport, environment, modelResolver, config)

            // Extract statistics from all known ranking table statistic fields
            val statistics = mutableListOf<FishnetRankingTableStatistics>()
            // Only keys accepted by FishnetRankingTableStatistics.isSupported with a numeric
            // primitive value are kept; strings, objects, arrays and JSON nulls under those keys
            // are skipped, so the list can be empty.
            row.entrySet().forEach { (key, element) ->
                if (FishnetRankingTableStatistics.isSupported(key) && element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
                    val value = element.asJsonPrimitive.asDouble
                    // Whole numbers become integer values and the rest stay doubles, e.g. 12.0
                    // gives IntStatisticsValue(12) while 1.5 gives DoubleStatisticsValue(1.5).
                    val statsValue = if (value % 1.0 == 0.0) IntStatisticsValue(value.toInt()) else DoubleStatisticsValue(value)
                    statistics.add(FishnetRankingTableStatistics(key, statsValue, valueUnit = ValueUnit.Count))
                }
            }

            // A row without a "promotion" object gets no marker.
            val promotionRelegation: PromotionRelegation? = row.get("promotion")?.asJsonObject()?.let {
                // A missing id falls back to -1, a missing name to an empty string and a missing
                // position to -1.
                val promoId = it.get("_id")?.asLong() ?: -1L
                // isPromotion is true for every id except 7, so the -1 fallback also counts as
                // promotion.
                FishnetPromotionRelegation(
                    id = promoId,
                    name = it.getString("name") ?: "",
                    position = it.get("position")?.asInt ?: -1,
                    shortName = it.optString("shortname"),
                    isPromotion = promoId != (7).toLong()
                )
            }

            FishnetRankingTableItem<Team<*>>().apply {
                this.team = team
                this.statistics = statistics
                this.promotionRelegation = promotionRelegation
            }
        }

    internal fun createRankingTable(
        tableObj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration,
    ): RankingTable<Team<*>> {
        val category = tableObj.optJsonObject("realcategory")?.let {
            CompetitionParser.mapToCategory(it, sport, modelResolver)
        }
        // Parsed after the category because mapToStage takes it as input; a missing "tournament"
        // leaves the stage, and so the competition, null.
        val stage: TournamentStage? = tableObj.optJsonObject("tournament")?.let {
            CompetitionParser.mapToStage(it, sport, null, category, modelResolver)
        }

        val tableRows = tableObj.optJsonObjArray("tablerows")
        // A table without "tablerows" yields an empty item list rather than null.
        val items = if (tableRows != null) createLivetableItems(tableRows, sport, environment, modelResolver, config) else emptyList()
        val name = tableObj.optString("name")
        val groupName = tableObj.get("groupname")?.asString()
        return FishnetRankingTable<Team<*>>().apply {
            id = tableObj.optLong("_id")
            parentTableId = tableObj.get("parenttableid")?.asLong()
            // Competition stays null unless the stage has a parent and a resolver is supplied; the
            // lookup uses the parent id, the category id if there is one, and the sport.
            competition = stage?.parent?.let { modelResolver?.getUniqueTournamentById(it.id, category?.id, sport) }
            this.stage = stage
            this.name = name
            this.groupName = groupName
            tableItems = items
        }
    }
}
