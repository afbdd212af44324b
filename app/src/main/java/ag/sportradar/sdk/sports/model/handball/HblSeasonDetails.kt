/*
 * Describes a handball season's per-player statistics as separate read-only lists, one list for
 * each statistics category. Every property has the same element type, PlayerTeamSeasonStats over
 * HandballTeam, HandballPlayer and HandballPlayerStatistics. A caller can therefore treat all
 * categories the same way, for example by choosing one list and rendering its entries with shared
 * code. The interface extends nothing, so it stands apart from the HandballSeason hierarchy.
 * Implementations decide how each list is filled and in what order its entries appear.
 */
package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats

interface HblSeasonDetails {
    val assists2: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val cardsBlue: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val cardsRed: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val cardsYellow: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    /**
     * The properties from here through goalkeeperSavesWing share the goalkeeper prefix. Several of
     * them repeat a category that is also listed without the prefix, such as red cards, yellow
     * cards and penaltiesTime.
     */
    val goalkeeperAssists: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperCardsRed: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperCardsYellow: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperPenaltiesTime: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperPlaytimePerMatch: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperSaves: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperSaves7m: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperSaves9m: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperSavesPercentage: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalkeeperSavesWing: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goals2: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goals7m: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val goalsFastbreak: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val misses: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val penaltiesTime: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val shootingPercentage: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
    val technicalFaults: List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>
}
