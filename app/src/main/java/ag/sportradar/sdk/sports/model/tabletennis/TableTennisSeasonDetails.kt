package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerTeamSeasonStats

/**
 * Table tennis season details.
 */
interface TableTennisSeasonDetails : RankingSeasonDetails<TableTennisMatch, TableTennisTeam> {
    val cards: List<PlayerTeamSeasonStats<TableTennisTeam, TableTennisPlayer, TableTennisPlayerStatistics>>?
}
