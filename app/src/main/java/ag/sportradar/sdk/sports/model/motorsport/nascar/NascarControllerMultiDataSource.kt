/*
 * Exposes a generic MotorsportController, typed to NascarSeason and NascarRaceStage, as a
 * NascarController by passing each method here to baseCtrl with the same arguments. Every
 * operation comes in a pair: a callback form that returns a CallbackHandler and a form that
 * returns a SimpleFuture, and each reaches the matching overload of baseCtrl. The class holds no
 * state but the wrapped controller, so loading, caching, errors and threading all come from
 * baseCtrl.
 */
package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.sports.model.motorsport.MotorsportController

class NascarControllerMultiDataSource(
    private val baseCtrl: MotorsportController<NascarSeason, NascarRaceStage>,
) : NascarController {

    override fun loadSeasons(callback: Callback<List<NascarSeason>>): CallbackHandler =
        baseCtrl.loadSeasons(callback)

    override fun loadSeasons(): SimpleFuture<List<NascarSeason>> =
        baseCtrl.loadSeasons()

    override fun loadActiveSeason(callback: Callback<NascarSeason>): CallbackHandler =
        baseCtrl.loadActiveSeason(callback)

    override fun loadActiveSeason(): SimpleFuture<NascarSeason> =
        baseCtrl.loadActiveSeason()

    override fun loadStagesForSeason(
        season: NascarSeason,
        callback: Callback<List<NascarRaceStage>>,
    ): CallbackHandler = baseCtrl.loadStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: NascarSeason): SimpleFuture<List<NascarRaceStage>> =
        baseCtrl.loadStagesForSeason(season)

    /**
     * No season is passed in, so baseCtrl decides which season counts as the last one.
     */
    override fun loadLastSeasonStages(callback: Callback<List<NascarRaceStage>>): CallbackHandler =
        baseCtrl.loadLastSeasonStages(callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<NascarRaceStage>> =
        baseCtrl.loadLastSeasonStages()

    /**
     * The id goes through unchecked, so unknown or negative values reach baseCtrl as they are.
     */
    override fun getSeasonById(seasonId: Long, callback: Callback<NascarSeason>): CallbackHandler =
        baseCtrl.getSeasonById(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<NascarSeason> =
        baseCtrl.getSeasonById(seasonId)

    override fun getStageById(stageId: Long, callback: Callback<NascarRaceStage>): CallbackHandler =
        baseCtrl.getStageById(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<NascarRaceStage> =
        baseCtrl.getStageById(stageId)
}
