/*
 * Turns one JSON object of surface-level match counts into five player statistics: total, matches
 * won and lost, and their percentages. Each value is read as an int, wrapped in an
 * IntStatisticsValue, and tagged with the same key string used to resolve its statistic type.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.fishnet.mapping.StatisticsMapping
import ag.sportradar.sdk.fishnet.model.FishnetTennisPlayerStatistics
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics

import com.google.gson.JsonObject

internal object TennisGroundStatisticsParser {

    /**
     * The result always has five entries in a fixed order, so callers can rely on position as well
     * as key.
     */
    fun parseGroundStats(obj: JsonObject): List<TennisPlayerStatistics> {
        // Gson's get returns null for a missing key, so any of these five fields being absent
        // makes the call throw instead of producing a partial list.
        val total = obj["total"].asInt
        val matchesWon = obj["matcheswon"].asInt
        val matchesWonPercent = obj["matcheswon_percent"].asInt
        val matchesLost = obj["matcheslost"].asInt
        val matchesLostPercent = obj["matcheslost_percent"].asInt

        // Each key string is passed both as the raw name and to parsePlayerStatType, so the stored
        // name and the mapped type always agree.
        return listOf(
            FishnetTennisPlayerStatistics("total",
                    StatisticsMapping.parsePlayerStatType("total"),
                    IntStatisticsValue(total)),
            FishnetTennisPlayerStatistics("matcheswon",
                    StatisticsMapping.parsePlayerStatType("matcheswon"),
                    IntStatisticsValue(matchesWon)),
            FishnetTennisPlayerStatistics("matcheswon_percent",
                    StatisticsMapping.parsePlayerStatType("matcheswon_percent"),
                    IntStatisticsValue(matchesWonPercent)),
            FishnetTennisPlayerStatistics("matcheslost",
                    StatisticsMapping.parsePlayerStatType("matcheslost"),
                    IntStatisticsValue(matchesLost)),
            FishnetTennisPlayerStatistics("matcheslost_percent",
                    StatisticsMapping.parsePlayerStatType("matcheslost_percent"),
                    IntStatisticsValue(matchesLostPercent))
        )
    }

}
