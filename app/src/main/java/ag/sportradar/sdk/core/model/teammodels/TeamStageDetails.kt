package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.CupRoster
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.SeasonFixture
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable

/**
 * Contains details about [TeamStage].
 */
interface TeamStageDetails<out M: Match<*,*,*, *,*>, out T: Team<*>> : ModelDetails {

    /** Active cup roster */
    val activeCupRoster: CupRoster<@UnsafeVariance M, @UnsafeVariance T>?
    /** Active ranking table */
    val activeRankingTable: RankingTable<@UnsafeVariance T>?
    /** Active season fixtures */
    val activeFixtures: SeasonFixture<@UnsafeVariance M>?
    /** Cup rosters */
    val cupRosters: Map<Long, CupRoster<@UnsafeVariance M, @UnsafeVariance T>>?
    /** Season fixtures */
    val seasonFixtures: Map<Long, SeasonFixture<@UnsafeVariance M>>?
    /** Ranking tables */
    val rankingTables: Map<Long, RankingTable<@UnsafeVariance T>>?
}
