package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.CupRoster
import ag.sportradar.sdk.core.model.SeasonFixture
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable

/**
 * TeamTournamentStage describes a report of available data for the tournament stage.
 * Note: Contents of this interface is omitted and are accessible through season details.
 */
@Deprecated(
    "Contents of this class are accessible through season details. Will be removed in SDK version 4.0.",
    replaceWith = ReplaceWith("TournamentStage", "ag.sportradar.sdk.core.model.TournamentStage")
)
/**
 * Every per-season map is keyed by a Long season key; the active values pick one season from
 * these.
 */
interface TeamTournamentStage<M : Match<*, *, *, *, *>, T : Team<*>> : TournamentStage, NotificationSubscribable {
    /**
     * A list of available season fixtures for tournament stage per season.
     */
    val seasonFixtures: Map<Long, SeasonFixture<M>>

    /**
     * A list of available season fixtures for currently active season.
     */
    val activeFixtures: SeasonFixture<M>

    /**
     * A list of available cup rosters for tournament stage per season.
     */
    val cupRosters: Map<Long, List<CupRoster<M, T>>>

    /**
     * A list of available cup rosters for the currently active season.
     */
    val activeCupRoster: List<CupRoster<M, T>>

    /**
     * A list of available ranking tables for the tournament stage per season.
     */
    val rankingTables: Map<Long, RankingTable<T>>

    /**
     * A list of available ranking tables for the currently active season.
     */
    val activeRankingTable: RankingTable<T>
}
