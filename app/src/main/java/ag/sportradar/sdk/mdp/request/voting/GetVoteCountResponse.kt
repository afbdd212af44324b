/*
 * Result of a vote count request: the list of counts.
 */
package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.core.response.Response

data class GetVoteCountResponse(val votes: List<VoteCountInfo>) : Response()
