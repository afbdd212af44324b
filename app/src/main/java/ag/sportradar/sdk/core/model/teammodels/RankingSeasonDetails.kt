/*
 * Season details adding regular and live ranking tables and cup rosters, all nullable lists typed
 * by match C and team TM.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.CupRoster
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable

interface RankingSeasonDetails<C : Match<*, *, *, *, *>, TM : Team<*>> : TeamSeasonDetails<C> {
  val rankingTables: List<RankingTable<TM>>?
  val liveRankingTables: List<RankingTable<TM>>?
  val cupRosters: List<CupRoster<out C, out TM>>?
}
