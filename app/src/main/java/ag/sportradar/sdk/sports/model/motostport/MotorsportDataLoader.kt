/*
 * Sport-specific loader that returns requests for all seasons, a season's stages, and single
 * seasons or stages by id; the closures run these requests on the controller's executor.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader

interface MotorsportDataLoader : SportSpecificsDataLoader {

    fun loadSeasons(): MotorsportSeasonsRequest

    fun loadStagesForSeason(season: MotorsportSeason<*, *>): MotorsportSeasonInfoRequest

    fun getSeasonById(seasonId: Long): MotorsportSeasonInfoRequest

    fun getStageById(stageId: Long): MotorsportStageInfoRequest
}
