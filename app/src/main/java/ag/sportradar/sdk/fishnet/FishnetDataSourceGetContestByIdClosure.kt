/*
 * Loads one contest by id, fetching match info first and filling in period scores from a stats
 * request only when needed. Both requests run on the data source's executor, and call blocks on
 * each in turn. The returned match keeps the match-info expiry even after stats period scores are
 * merged into its score.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.BaseScore
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.request.ContestRequest
import ag.sportradar.sdk.core.response.ContestResponse
import ag.sportradar.sdk.fishnet.model.FishnetMatchImpl
import ag.sportradar.sdk.fishnet.model.FishnetScore
import ag.sportradar.sdk.fishnet.request.match.FishnetMatchInfoRequest
import ag.sportradar.sdk.fishnet.request.match.FishnetStatsMatchGetRequest
import ag.sportradar.sdk.fishnet.request.match.MatchInfoResponse
import ag.sportradar.sdk.fishnet.request.match.StatsMatchGetResponse

class FishnetDataSourceGetContestByIdClosure(private val dataSource: FishnetDataSource, private val id: Long) : ContestRequest<Contest<*, *, *, *>> {
    override fun call(): ContestResponse<Contest<*, *, *, *>> {
        // toInt keeps only the low 32 bits of the Long id.
        val matchInfoResponse: MatchInfoResponse = dataSource.executor.submit(FishnetMatchInfoRequest(id.toInt(), dataSource.fishnetConfig, dataSource.modelResolver, dataSource.environment)).get() as MatchInfoResponse
        val match = matchInfoResponse.match as? FishnetMatchImpl<*, *, *, *, *>
        // A missing match or start time gives a timestamp of 0, which counts as started against
        // any later current time.
        val timestamp = match?.startTime?.time?.time ?: 0
        // This only compares the start time with the accurate current time, so a start at 1000 ms
        // against a current time of 2000 ms is live. The match status is not checked.
        val isLive = timestamp < dataSource.fishnetConfig.accurateTimeProvider.accurateTime.time
        val periodScoreList = match?.score?.periodScores
        // A started match without period scores gets them from the stats request
        return if (match == null || !isLive || periodScoreList?.isEmpty() != true) ContestResponse<Contest<*, *, *, *>>(matchInfoResponse.match, matchInfoResponse.expiryTimestamp) else {
            val statsMatchGetResponse = dataSource.executor.submit(FishnetStatsMatchGetRequest(id.toInt(), dataSource.fishnetConfig, dataSource.modelResolver, dataSource.environment)).get() as StatsMatchGetResponse
            val statsMatch = statsMatchGetResponse.match as? Match<*, *, *, *, *>
            if (statsMatch != null) {
                // The period scores are replaced in place on the match's own score, and a stats
                // score of another type sets them to an empty list.
                if (match.score is FishnetScore<*, *, *, *>) {
                    @Suppress("UNCHECKED_CAST")
                    (match.score!! as FishnetScore<*, *, PeriodStatus, BaseScore<*, *>>).periodScores = (statsMatch.score as? FishnetScore<*, *, PeriodStatus, BaseScore<*, *>>)?.periodScores ?: emptyList()
                }
            }
            // When the stats match is missing, the match is returned with its empty period scores
            // unchanged.
            ContestResponse<Contest<*, *, *, *>>(match, matchInfoResponse.expiryTimestamp)
        }
    }
}
