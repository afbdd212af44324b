/*
 * Builds the motorsport requests that the multi-source closures run. A null return makes the
 * closures skip that data source and fall through to the next one.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader

interface MotorsportDataLoader : SportSpecificsDataLoader {
    fun loadSeasons(): MotorsportSeasonsRequest?

    fun loadStagesForSeason(season: MotorsportSeason<*, *>): MotorsportSeasonInfoRequest?

    fun getStageById(stageId: Long): MotorsportStageInfoRequest?

    fun getSeasonById(seasonId: Long): MotorsportSeasonInfoRequest?
}
