/*
 * Loads the table slice for one match and reduces it to the table rows of the two teams.
 * LivetableParser turns the "tablerows" array of the data object into items, and the first two
 * items become team 1 and team 2 of the response.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.LivetableParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asObjArray

internal open class FishnetMatchTableSliceRequest(
    val matchId: Long,
    val sport: Sport<*, *, *, *, *>,
    modelResolver: CrossRequestModelResolver?,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
) : FishnetRequest<MatchTableSliceResponse>(config, modelResolver) {

    override val urlPath: String get() = "stats_match_tableslice/$matchId"

    /**
     * Marks this request to the base request as not depending on the timezone.
     */
    override val isTimezoneIndependantRequest: Boolean = true

    /**
     * Row order decides which team gets which row: index 0 is team 1 and index 1 is team 2. A
     * missing model, data object or array gives an empty list, so both teams are null. With a
     * single row only team 1 is set, and any rows after the second are ignored.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): MatchTableSliceResponse {
        val livetableItems = parsedModel
            ?.dataObj
            ?.get("tablerows")
            ?.asObjArray()
            ?.let { tablerows ->
                LivetableParser.createLivetableItems(
                    rows = tablerows,
                    sport = sport,
                    environment = environment,
                    modelResolver = modelResolver,
                    config = config,
                )
            }
            ?: emptyList()

        return MatchTableSliceResponse(
            team1TableItem = livetableItems.getOrNull(0),
            team2TableItem = livetableItems.getOrNull(1),
        )
    }
}
