/*
 * Adapts a generic motorsport multi-data-source controller to the FormulaOneController interface
 * by fixing its season and stage types to Formula One ones. Every call goes straight to the
 * wrapped controller with the same arguments, and its result is returned directly, so loading
 * behaviour and failures come from that controller. Each operation comes in two forms: a callback
 * form returning a CallbackHandler and a future form returning a SimpleFuture.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.sports.model.motorsport.MotorsportControllerMultiDataSource

/**
 * Holds no state of its own; the wrapped controller is its only dependency.
 */
internal class FormulaOneControllerMultiDataSource(
    private val baseCtrl: MotorsportControllerMultiDataSource<FormulaOneSeason, FormulaOneRaceStage>
) : FormulaOneController {

    override fun loadSeasons(callback: Callback<List<FormulaOneSeason>>): CallbackHandler =
        baseCtrl.loadSeasons(callback)

    override fun loadSeasons(): SimpleFuture<List<FormulaOneSeason>> = baseCtrl.loadSeasons()

    override fun loadActiveSeason(callback: Callback<FormulaOneSeason>): CallbackHandler =
        baseCtrl.loadActiveSeason(callback)

    override fun loadActiveSeason(): SimpleFuture<FormulaOneSeason> = baseCtrl.loadActiveSeason()

    override fun loadStagesForSeason(
        season: FormulaOneSeason,
        callback: Callback<List<FormulaOneRaceStage>>
    ): CallbackHandler = baseCtrl.loadStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: FormulaOneSeason): SimpleFuture<List<FormulaOneRaceStage>> =
        baseCtrl.loadStagesForSeason(season)

    /**
     * Takes no season argument; the wrapped controller decides which season counts as last.
     */
    override fun loadLastSeasonStages(callback: Callback<List<FormulaOneRaceStage>>): CallbackHandler =
        baseCtrl.loadLastSeasonStages(callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<FormulaOneRaceStage>> = baseCtrl.loadLastSeasonStages()

    override fun getSeasonById(seasonId: Long, callback: Callback<FormulaOneSeason>): CallbackHandler =
        baseCtrl.getSeasonById(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<FormulaOneSeason> = baseCtrl.getSeasonById(seasonId)

    override fun getStageById(stageId: Long, callback: Callback<FormulaOneRaceStage>): CallbackHandler =
        baseCtrl.getStageById(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<FormulaOneRaceStage> = baseCtrl.getStageById(stageId)
}
