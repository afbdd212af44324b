/*
 * Fetches a match timeline, either full or as a delta, and returns the parsed match together with
 * its events. The "match" object is parsed on its own. Each entry of "events" is mapped against
 * the match passed in, not the parsed one. After the base hook has run, a full timeline gets a
 * fixed expiry, and a delta response is left as the base hook leaves it.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Contester

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.EventParser
import ag.sportradar.sdk.fishnet.parser.MatchParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.optJsonObject

import okhttp3.Headers

internal open class FishnetMatchTimelineRequest(
    private val originalMatch: Match<*, *, *, *, *>,
    config: FishnetConfiguration,
    private val delta: Boolean,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment,
) : FishnetRequest<MatchTimelineResponse>(config, modelResolver) {

    /**
     * Example: a match id of 7 gives "match_timeline/7", or "match_timelinedelta/7" when delta is
     * true.
     */
    override val urlPath: String get() = "match_timeline${if (delta) "delta" else ""}/${originalMatch.id}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): MatchTimelineResponse {
        // The soft cast means a parser result that is not a Match becomes null instead of
        // throwing.
        val parsedMatch = parsedModel
            ?.dataObj
            ?.optJsonObject("match")
            ?.let { match ->
                MatchParser.parseToMatch(
                    obj = match,
                    timeProvider = config.accurateTimeProvider,
                    modelResolver = modelResolver,
                    environment = environment,
                    config = config,
                ) as? Match<*, *, *, *, *>
            }

        // Events that the mapper returns as null are dropped, and duplicates are removed by
        // equality while the first occurrences keep their order. A missing model, data object or
        // "events" array gives an empty list.
        val events = (parsedModel
            ?.dataObj
            ?.getAsJsonArray("events")
            ?.mapNotNull {
                EventParser.mapToEvent<Contester>(
                    json = it.asJsonObject,
                    match = originalMatch,
                    environment = environment,
                    modelResolver = modelResolver,
                    config = config,
                )
            })
            ?.distinct()
            ?.toMutableList() ?: emptyList()

        return MatchTimelineResponse(events = events, match = parsedMatch)
    }

    override fun onBeforeResponseReturned(
        parsedModel: GenericFeedStructure?,
        response: MatchTimelineResponse,
        responseHeaders: Headers?,
    ) {
        // Calling super first lets the fixed expiry set below win over anything the base hook
        // writes to the response.
        super.onBeforeResponseReturned(parsedModel, response, responseHeaders)

        // a full (non-delta) timeline expires three seconds after it was received
        if (!delta) response.expiryTimestamp = config.accurateTimeProvider.accurateTime.time + 3000
    }
}
