/*
 * Pairs a stat key with the value parsed from its JSON object, or returns null when
 * MatchStatValueParser yields no value.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.fishnet.parser.FishnetMatchStatItem
import ag.sportradar.sdk.fishnet.parser.MatchStatValueParser

import com.google.gson.JsonObject

internal object FishnetContestStatisticsRequestHandleParsedModelValuesClosure : (String, JsonObject) -> Pair<String, FishnetMatchStatItem>? {
    override fun invoke(key: String, statItemObj: JsonObject) =
            MatchStatValueParser.mapToMatchStatValue(statItemObj)?.let { Pair(key, it) }
}
