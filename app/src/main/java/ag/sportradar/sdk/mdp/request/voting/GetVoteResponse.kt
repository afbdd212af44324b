/*
 * Result of a vote request: the list of individual votes.
 */
package ag.sportradar.sdk.mdp.request.voting

import ag.sportradar.sdk.core.response.Response

data class GetVoteResponse(val votes: List<VoteInfo>): Response()
