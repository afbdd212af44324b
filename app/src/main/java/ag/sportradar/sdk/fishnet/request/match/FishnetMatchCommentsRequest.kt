/*
 * Fetches the commentary phrases for a contest, either in full or as a delta, and maps each phrase
 * to a FishnetComment with its parsed event. The contest, environment, model resolver and
 * configuration are passed to EventParser for each event.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Contester

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.EventParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optJsonArray

open class FishnetMatchCommentsRequest(
        val contest: Contest<*, *, *, *>,
        config: FishnetConfiguration,
        val delta: Boolean,
        private val environment: LoadableEnvironment
) : FishnetRequest<MatchCommentsResponse>(config) {

    /**
     * With delta set the path becomes match_phrasesdelta/<id>, otherwise match_phrases/<id>; for
     * example, contest 7 as a delta gives match_phrasesdelta/7.
     */
    override val urlPath: String
        get() = "match_phrases${if (delta) "delta" else ""}/${contest.id}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): MatchCommentsResponse {
        val dataObj = parsedModel?.dataObj
        // A missing model, data object or phrases array yields an empty comment list rather than
        // null.
        return MatchCommentsResponse(dataObj
                ?.optJsonArray("phrases")
                ?.map { rootComment ->
                    val commentObj = rootComment.asJsonObject
                    // A phrase whose event field is absent or not an object gets a null event.
                    val event = commentObj["event"]?.asJsonObject()?.let { EventParser.mapToEvent<Contester>(it, contest, environment, modelResolver, config) }
                    // phrases without a sentence are skipped
                    commentObj.getString("sentence")?.let { sentence ->
                        FishnetComment(commentObj["_id"].asLong, sentence, event)
                    }
                }
                ?.filter { it != null }
                ?.map { it!! }
                .orEmpty())
    }
}
