/*
 * Adapts a MotorsportController typed to RallySeason and RallyRaceStage to the RallyController
 * interface, passing each call here straight to baseCtrl with unchanged arguments. Each operation
 * has a callback overload that returns a CallbackHandler and a SimpleFuture overload, and each
 * forwards to the overload of the same shape on baseCtrl. Nothing is cached or transformed here:
 * results, failures and threading are those of the wrapped controller, which is the only state
 * this class holds.
 */
package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.sports.model.motorsport.MotorsportController

class RallyControllerMultiDataSource(
    private val baseCtrl: MotorsportController<RallySeason, RallyRaceStage>,
) : RallyController {

    override fun loadSeasons(callback: Callback<List<RallySeason>>): CallbackHandler =
        baseCtrl.loadSeasons(callback)

    override fun loadSeasons(): SimpleFuture<List<RallySeason>> =
        baseCtrl.loadSeasons()

    override fun loadActiveSeason(callback: Callback<RallySeason>): CallbackHandler =
        baseCtrl.loadActiveSeason(callback)

    override fun loadActiveSeason(): SimpleFuture<RallySeason> =
        baseCtrl.loadActiveSeason()

    /**
     * The season object is handed on as given, and this class reads none of its fields.
     */
    override fun loadStagesForSeason(
        season: RallySeason,
        callback: Callback<List<RallyRaceStage>>,
    ): CallbackHandler = baseCtrl.loadStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: RallySeason): SimpleFuture<List<RallyRaceStage>> =
        baseCtrl.loadStagesForSeason(season)

    override fun loadLastSeasonStages(callback: Callback<List<RallyRaceStage>>): CallbackHandler =
        baseCtrl.loadLastSeasonStages(callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<RallyRaceStage>> =
        baseCtrl.loadLastSeasonStages()

    override fun getSeasonById(seasonId: Long, callback: Callback<RallySeason>): CallbackHandler =
        baseCtrl.getSeasonById(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<RallySeason> =
        baseCtrl.getSeasonById(seasonId)

    /**
     * As with getSeasonById, the stage id is not checked here before it is forwarded.
     */
    override fun getStageById(stageId: Long, callback: Callback<RallyRaceStage>): CallbackHandler =
        baseCtrl.getStageById(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<RallyRaceStage> =
        baseCtrl.getStageById(stageId)
}
