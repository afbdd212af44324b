/*
 * Declares the cycling requests a data source supplies through getSportSpecificDataLoader; the
 * closures cast loaders to this type and run the requests on the executor.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.controller.SportSpecificsDataLoader
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonInfoRequest
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonsRequest
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStageInfoRequest

interface CyclingDataLoader : SportSpecificsDataLoader {

    /**
     * A null result means the source offers no request; the closures skip it.
     */
    fun loadSeasons(): MotorsportSeasonsRequest?

    fun getSeasonById(seasonId: Long): MotorsportSeasonInfoRequest?

    fun loadDisciplinesForSeason(season: CyclingSeason): MotorsportSeasonInfoRequest?

    fun getStageById(stageId: Long): MotorsportStageInfoRequest?
}
