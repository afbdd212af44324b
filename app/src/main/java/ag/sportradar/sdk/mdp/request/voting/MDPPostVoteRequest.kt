/*
 * Posts a vote as a JSON body to the path made from tag, tag id and type. The parsed VoteCountInfo
 * reply, which may be null, is returned in a PostVoteResponse.
 */
package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import com.google.gson.JsonObject
import okhttp3.OkHttpClient

open class MDPPostVoteRequest(vote: Vote,
                              tag: VoteTag,
                              tagId: Long,
                              type: VoteType,
                              tokenResolver: MDPTokenResolver?,
                              httpClient: OkHttpClient):
        MDPAuthorizedRequest<VoteCountInfo, PostVoteResponse>(
                tokenResolver,
                AbstractHTTPRequest.RequestMethod.POST,
                VoteCountInfo::class.java,
                httpClient){

    override val urlPath: String = "vote/$tag/$tagId/$type"

    /**
     * The body is set once at construction, with valueId and extra as JSON properties. Gson writes
     * a null extra as JSON null.
     */
    init {
        val jsonObject = JsonObject()
        jsonObject.addProperty("valueId", vote.valueId)
        jsonObject.addProperty("extra", vote.extra)
        jsonBody = jsonObject
    }

    override fun handleParsedModel(parsedModel: VoteCountInfo?): PostVoteResponse {
        return PostVoteResponse(parsedModel)
    }
}
