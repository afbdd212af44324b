/*
 * Match details with optional match staff and a live ranking table for team type C.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable

interface RankingMatchDetails<S : MatchStatistics, C : Team<*>> : MatchDetails<S, C> {
  val staff: MatchStaff?
  val liveRankingTable: RankingTable<C>?
}
