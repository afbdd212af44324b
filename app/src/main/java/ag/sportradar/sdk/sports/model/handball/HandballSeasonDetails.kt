package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Handball season details with the top lists of players; it exposes them through getter
 * functions. Each list is null when it was not loaded.
 */
interface HandballSeasonDetails : RankingSeasonDetails<HandballMatch, HandballTeam> {
    fun getGoals(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperAssists(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperCardsRed(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperCardsYellow(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperPenaltiesTime(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperPlaytimePerMatch(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperSaves(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperSaves7m(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperSaves9m(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperSavesPercentage(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalkeeperSavesWing(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoals2(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoals7m(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getGoalsFastbreak(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getMisses(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getShootingPercentage(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getTechnicalFaults(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getAssists(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getPenaltiesTime(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getCards(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getCardsYellow(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getCardsBlue(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getCardsRed(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getAssists2(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getOwnGoals(): List<PlayerTeamSeasonStats<HandballTeam, HandballPlayer, HandballPlayerStatistics>>?
    fun getPlayerStats(): MultiValueMap<HandballPlayer, HandballPlayerStatistics>?
}
