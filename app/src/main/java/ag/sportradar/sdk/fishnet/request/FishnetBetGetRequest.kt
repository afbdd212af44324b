/*
 * Builds the path for a contest odds request and turns the parsed feed into a map from contest id
 * to the odds of the configured bookmaker. When sportId is set, the path holds that sport and the
 * date offset days from today. Otherwise it holds the bookmaker name and the raw offset. Each
 * entry of the data object becomes a list of parsed odds, and that list is then filtered by
 * bookmaker.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.request.ContestsOddsRequest
import ag.sportradar.sdk.core.response.ContestsOddsResponse
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.ConcurrentDateFormatAccess
import ag.sportradar.sdk.fishnet.parser.OddsParser

import java.util.Calendar

open class FishnetBetGetRequest(
    private val offset : Int,
    private val sportId: Long?,
    config: FishnetConfiguration
) : FishnetRequest<ContestsOddsResponse>(
    config
), ContestsOddsRequest {

    override val urlPath: String get() {
        return sportId?.let {
            val calendar = Calendar.getInstance()
            // Calendar.add rolls over month and year ends, so offset 1 gives tomorrow's date and
            // -1 gives yesterday's.
            calendar.add(Calendar.DAY_OF_YEAR, offset)
            "sport_matches_odds/$it/${dateFormatWithoutTime.format(calendar.time)}"
        } ?: ("bet_get/${config.bookmakerName}/$offset")
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): ContestsOddsResponse =
        ContestsOddsResponse(
            (parsedModel?.dataObj
                ?.asObjMap()
                ?.mapNotNull { (id, matchOdds) ->
                    val oddsList = matchOdds.asObjMap().values
                        .mapNotNull { oddsJson -> oddsJson.asJsonObject()?.let(OddsParser::parseFishnetOdds) }
                        // Filter out all odds that not belong to our bookmaker
                        .filter { odds ->
                            odds.bookmaker?.id != null && odds.bookmaker?.id == config.bookmakerId?.toLongOrNull()
                        }
                    // Entries with a non-numeric id or no matching odds are dropped, so the map
                    // never holds an empty list. A null or non-numeric config.bookmakerId matches
                    // no odds.
                    id.toLongOrNull()?.let { it to oddsList }?.takeIf { oddsList.isNotEmpty() }
                }
                ?.toMap()
                ?: emptyMap()) as Map<Long, List<Odds<OddsOutcome>>>)

    /**
     * Formats only the date part and is created on first use by urlPath.
     */
    private val dateFormatWithoutTime by lazy { ConcurrentDateFormatAccess("yyyy-MM-dd") }
}
