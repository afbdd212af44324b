/*
 * Builds an authorized GET for individual votes and wraps the returned VoteInfo array in a
 * GetVoteResponse. It uses the same parameters as the count request, and only the path segment and
 * result type differ.
 */
package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.controller.VoteSearchParameters
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import ag.sportradar.sdk.mdp.request.RequestParam
import okhttp3.OkHttpClient

/**
 * Fetches individual votes for the caller, or across all users with includeGlobalVotes.
 */
open class MDPGetVoteRequest(tag: VoteTag,
                             tagId: Long,
                             type: VoteType,
                             includeGlobalVotes: Boolean,
                             tokenResolver: MDPTokenResolver?,
                             searchQuery: VoteSearchParameters?,
                             httpClient: OkHttpClient)
    : MDPAuthorizedRequest<Array<VoteInfo>, GetVoteResponse>(
        tokenResolver,
        AbstractHTTPRequest.RequestMethod.GET,
        Array<VoteInfo>::class.java,
        httpClient) {

    /**
     * Each value is null when searchQuery or that field is missing. The time bounds go out as the
     * string of their time property.
     */
    override val requestParams: List<RequestParam> = listOf(
            RequestParam("valueId", searchQuery?.valueId?.toString()),
            RequestParam("extra", searchQuery?.extra),
            RequestParam("timeFrom", searchQuery?.timeFrom?.time?.toString()),
            RequestParam("timeTo", searchQuery?.timeTo?.time?.toString())
    )

    /**
     * The path is built on first read rather than at construction.
     */
    override val urlPath: String by lazy {
        buildString {
            append("vote/")
            // Without the flag no segment is added, giving vote/ then the tag, tagId and type.
            // With the flag, vote/global/ comes first.
            append(if (includeGlobalVotes) "global/" else "")
            append("$tag/$tagId/$type")
            append(buildRequestParams())
        }
    }

    /**
     * A null parsed model becomes an empty list.
     */
    override fun handleParsedModel(parsedModel: Array<VoteInfo>?): GetVoteResponse {
        return GetVoteResponse(parsedModel?.toList() ?: listOf())
    }
}
