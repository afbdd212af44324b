/*
 * Result of posting a vote: the parsed count, possibly null.
 */
package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.core.response.Response

data class PostVoteResponse(val vote: VoteCountInfo?) : Response()
