/*
 * Adapts a generic motorsport controller that is already typed to rally seasons and stages into a
 * RallyController by forwarding every call unchanged to the wrapped controller. Each operation
 * comes in a callback form that returns a CallbackHandler and a future form that returns a
 * SimpleFuture, and both forms are passed straight through. The class holds no state of its own,
 * so caching, threading and error handling are whatever baseCtrl provides.
 */
package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.sports.model.motostport.MotorsportController

/**
 * Controller for [Rally] which delegates request to basic [Motorsport] controller
 */
class RallyControllerMultiDataSource(private val baseCtrl: MotorsportController<RallySeason, RallyRaceStage>)
    : RallyController {

    /**
     * Callback overloads hand back the wrapped controller's own CallbackHandler rather than a new
     * one.
     */
    override fun loadSeasons(callback: Callback<List<RallySeason>>): CallbackHandler = baseCtrl.loadSeasons(callback)

    override fun loadSeasons(): SimpleFuture<List<RallySeason>> = baseCtrl.loadSeasons()

    override fun loadActiveSeason(callback: Callback<RallySeason>): CallbackHandler = baseCtrl.loadActiveSeason(callback)

    override fun loadActiveSeason(): SimpleFuture<RallySeason> = baseCtrl.loadActiveSeason()

    override fun loadStagesForSeason(season: RallySeason, callback: Callback<List<RallyRaceStage>>): CallbackHandler = baseCtrl.loadStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: RallySeason): SimpleFuture<List<RallyRaceStage>> = baseCtrl.loadStagesForSeason(season)

    override fun loadLastSeasonStages(callback: Callback<List<RallyRaceStage>>): CallbackHandler = baseCtrl.loadLastSeasonStages(callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<RallyRaceStage>> = baseCtrl.loadLastSeasonStages()

    /**
     * Ids are passed through unchecked, so how an unknown id is reported depends on baseCtrl.
     */
    override fun getSeasonById(seasonId: Long, callback: Callback<RallySeason>): CallbackHandler = baseCtrl.getSeasonById(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<RallySeason> = baseCtrl.getSeasonById(seasonId)

    override fun getStageById(stageId: Long, callback: Callback<RallyRaceStage>): CallbackHandler = baseCtrl.getStageById(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<RallyRaceStage> = baseCtrl.getStageById(stageId)
}
