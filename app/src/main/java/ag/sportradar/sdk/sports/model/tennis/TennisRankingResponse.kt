/*
 * Response wrapping a list of TennisTeamRank entries, which may be null.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.response.Response

class TennisRankingResponse(val ranking: List<TennisTeamRank>?): Response()
