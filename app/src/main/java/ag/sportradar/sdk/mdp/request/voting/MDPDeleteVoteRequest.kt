/*
 * Sends an authorized DELETE for the vote addressed by tag, tag id and vote type. The reply body
 * is never read: handleParsedModel returns a new EmptyResponse whatever it is given.
 */
package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import okhttp3.OkHttpClient

open class MDPDeleteVoteRequest(tag: VoteTag,
                                tagId: Long,
                                type: VoteType,
                                tokenResolver: MDPTokenResolver?,
                                httpClient: OkHttpClient) :
        MDPAuthorizedRequest<Unit, EmptyResponse>(
                tokenResolver,
                AbstractHTTPRequest.RequestMethod.DELETE,
                Unit::class.java,
                httpClient){

    /**
     * String templates join the three values with slashes, so the path holds their toString forms
     * in this order.
     */
    override val urlPath: String = "vote/$tag/$tagId/$type"

    override fun handleParsedModel(parsedModel: Unit?): EmptyResponse {
        return EmptyResponse()
    }
}
