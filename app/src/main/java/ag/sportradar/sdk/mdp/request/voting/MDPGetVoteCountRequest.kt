/*
 * Builds an authorized GET for vote counts and wraps the returned array in a GetVoteCountResponse.
 * Optional search parameters become request parameters, which are appended to a path built on
 * first read. includeGlobalVotes chooses between the count and globalCount segments.
 */
package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.controller.VoteSearchParameters
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest
import ag.sportradar.sdk.mdp.request.RequestParam
import okhttp3.OkHttpClient

/**
 * Fetches vote counts, either for the caller or, with includeGlobalVotes, across all users.
 */
open class MDPGetVoteCountRequest(tag: VoteTag,
                                  tagId: Long,
                                  type: VoteType,
                                  includeGlobalVotes: Boolean,
                                  tokenResolver: MDPTokenResolver?,
                                  searchQuery: VoteSearchParameters?,
                                  httpClient: OkHttpClient)
    : MDPAuthorizedRequest<Array<VoteCountInfo>, GetVoteCountResponse>(
        tokenResolver,
        AbstractHTTPRequest.RequestMethod.GET,
        Array<VoteCountInfo>::class.java,
        httpClient) {

    /**
     * Each parameter value is null when searchQuery or that field is null. The time bounds are
     * sent as the string form of their time property.
     */
    override val requestParams: List<RequestParam> = listOf(
            RequestParam("valueId", searchQuery?.valueId?.toString()),
            RequestParam("extra", searchQuery?.extra),
            RequestParam("timeFrom", searchQuery?.timeFrom?.time?.toString()),
            RequestParam("timeTo", searchQuery?.timeTo?.time?.toString())
    )

    /**
     * The path is computed on first read, not during construction.
     */
    override val urlPath: String by lazy {
        buildString {
            append("vote/")
            // Example: includeGlobalVotes true with tagId 42 gives vote/globalCount/, then the
            // tag, 42 and the type, separated by slashes.
            append(if (includeGlobalVotes) "globalCount/" else "count/")
            append("$tag/$tagId/$type")
            append(buildRequestParams())
        }
    }

    /**
     * A null parsed model yields an empty list instead of a null one.
     */
    override fun handleParsedModel(parsedModel: Array<VoteCountInfo>?): GetVoteCountResponse {
        return GetVoteCountResponse(parsedModel?.toList() ?: listOf())
    }
}
