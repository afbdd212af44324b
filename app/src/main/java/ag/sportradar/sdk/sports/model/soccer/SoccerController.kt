package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.response.TeamSeasonStatsResponse

/**
 * Soccer sport controller.
 * Should not be used directly but as receiver of extension function for controller.
 */
interface SoccerController : SportSpecificsController<SoccerDataLoader> {

    /**
     * Loads team season stats [model][TeamSeasonStats].
     *
     * @param team team for which stats should be loaded
     * @param season season for which stats should be loaded
     */
    fun loadTeamSeasonStats(team: SoccerTeam, season: SoccerSeason, callback: Callback<TeamSeasonStatsResponse>?): CallbackHandler
}
