package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader

/**
 * Soccer data loader.
 */
interface SoccerDataLoader : SportSpecificsDataLoader {

    /**
     * Loads [TeamSeasonStatsRequest.][TeamSeasonStatsRequest] for a given [team] and [season].
     */
    fun loadTeamSeasonStats(team: SoccerTeam, season: SoccerSeason): TeamSeasonStatsRequest?
}
