/*
 * Loads odds for one betting contest and builds a comparison of per-bookmaker odds, best odds and
 * average odds. Each object under "odds" is parsed as bookmaker odds and also grouped by its
 * "key". Each "bestodds" and "avgodds" entry is matched to the first odds object with the same
 * key. That object is then rewritten with the summary values and parsed again. A null model or a
 * missing data object gives a response with a null comparison.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.request.OddsComparisonRequest
import ag.sportradar.sdk.core.response.OddsComparisonResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetOdds
import ag.sportradar.sdk.fishnet.model.FishnetOddsComparison
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.OddsParser

import com.google.gson.Gson

internal class FishnetOddsMatchRequest(val bettingContestId: Long, config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?) : FishnetRequest<OddsComparisonResponse>(config, modelResolver), OddsComparisonRequest {
    override val isTimezoneIndependantRequest: Boolean = true

    override val urlPath: String get() = "odds_match/${bettingContestId}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): OddsComparisonResponse {
        if (parsedModel != null) {
            parsedModel.dataObj?.let {
                // The map keys under "odds" are ignored, and values that are not JSON objects are
                // dropped.
                val graph = it.optJsonObject("odds")?.entrySet()?.mapNotNull { it.value?.asJsonObject() }
                val graphByKey = graph?.groupBy { it.optString("key") }
                // Bookmaker odds are parsed first, because the two passes below change these same
                // JSON objects in place.
                val bookieOdds = graph?.mapNotNull { it.asJsonObject()?.let { json -> OddsParser.parseFishnetOdds(json) } } ?: listOf()
                val gson = Gson()
                // best odds are merged into the first bookmaker entry of the same odds key
                val bestOdds = it.optJsonObject("bestodds")?.entrySet()?.mapNotNull {
                    val key = it.key
                    val value = it.value.asJsonObject() ?: return@mapNotNull null
                    // An entry whose key has no matching odds object is skipped. The bookmaker is
                    // removed from the reused object, so the parsed result is not tied to one
                    // bookmaker.
                    graphByKey?.get(key)?.firstOrNull()?.let { oddsJson ->
                        oddsJson.remove("bookmaker")
                        // The default of -1 and the check for values of at least 0 skip absent
                        // outcomes. A present value is wrapped as an object, so home 1.85 becomes
                        // "home": {"odds": 1.85}.
                        value.optFloat("home", -1f).takeIf { it >= 0f }?.let { oddsJson.add("home", gson.toJsonTree(mapOf("odds" to it))) }
                        value.optFloat("draw", -1f).takeIf { it >= 0f }?.let { oddsJson.add("draw", gson.toJsonTree(mapOf("odds" to it))) }
                        value.optFloat("away", -1f).takeIf { it >= 0f }?.let { oddsJson.add("away", gson.toJsonTree(mapOf("odds" to it))) }
                        // The odds type is the part of the key before "==", so key "abc==7" gives
                        // "abc". split always returns at least one element, so this value is never
                        // null.
                        oddsJson.addProperty("oddstype", key.split("==").firstOrNull())
                        OddsParser.parseFishnetOdds(oddsJson)
                    }
                } ?: listOf()
                val avgodds = it.optJsonObject("avgodds")?.entrySet()?.mapNotNull {
                    val key = it.key
                    val value = it.value.asJsonObject() ?: return@mapNotNull null
                    // This pass works on the same first objects, which the best-odds pass has
                    // already changed.
                    graphByKey?.get(key)?.firstOrNull()?.let { oddsJson ->
                        oddsJson.remove("bookmaker")
                        value.optFloat("home", -1f).takeIf { it >= 0f }?.let { oddsJson.add("home", gson.toJsonTree(mapOf("odds" to it))) }
                        value.optFloat("draw", -1f).takeIf { it >= 0f }?.let { oddsJson.add("draw", gson.toJsonTree(mapOf("odds" to it))) }
                        value.optFloat("away", -1f).takeIf { it >= 0f }?.let { oddsJson.add("away", gson.toJsonTree(mapOf("odds" to it))) }
                        oddsJson.addProperty("oddstype", key.split("==").firstOrNull())
                        OddsParser.parseFishnetOdds(oddsJson)
                    }
                } ?: listOf()
                // The feed's maxAge is passed through with the comparison.
                return OddsComparisonResponse(
                    FishnetOddsComparison(bookieOdds as List<FishnetOdds<OddsOutcome>>, bestOdds as List<FishnetOdds<OddsOutcome>>, avgodds as List<FishnetOdds<OddsOutcome>>),
                    parsedModel.maxAge
                )
            }
        }
        // This is reached when the parsed model or its data object is null.
        return OddsComparisonResponse(null)
    }
}
