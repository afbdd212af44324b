/*
 * Implements the Formula One controller by forwarding every call to a wrapped motorsport
 * multi-data-source controller that is already typed to Formula One seasons and race stages. Each
 * operation comes in two forms: one takes a Callback and returns a CallbackHandler, and the other
 * returns a SimpleFuture. Both forms hand back the base controller's result unchanged. No state is
 * kept here, so loading, errors and call order are decided entirely by baseCtrl.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.sports.model.motostport.MotorsportControllerMultiDataSource

/**
 * The base controller's type arguments match FormulaOneController's, so each override returns
 * baseCtrl's value with no cast or conversion.
 */
class FormulaOneControllerMultiDataSource(
    private val baseCtrl: MotorsportControllerMultiDataSource<FormulaOneSeason, FormulaOneRaceStage>
) : FormulaOneController {

    override fun loadSeasons(callback: Callback<List<FormulaOneSeason>>): CallbackHandler =
        baseCtrl.loadSeasons(callback)

    override fun loadSeasons(): SimpleFuture<List<FormulaOneSeason>> =
        baseCtrl.loadSeasons()

    override fun loadActiveSeason(callback: Callback<FormulaOneSeason>): CallbackHandler =
        baseCtrl.loadActiveSeason(callback)

    override fun loadActiveSeason(): SimpleFuture<FormulaOneSeason> =
        baseCtrl.loadActiveSeason()

    override fun loadStagesForSeason(
        season: FormulaOneSeason,
        callback: Callback<List<FormulaOneRaceStage>>
    ): CallbackHandler =
        baseCtrl.loadStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: FormulaOneSeason): SimpleFuture<List<FormulaOneRaceStage>> =
        baseCtrl.loadStagesForSeason(season)

    override fun loadLastSeasonStages(callback: Callback<List<FormulaOneRaceStage>>): CallbackHandler =
        baseCtrl.loadLastSeasonStages(callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<FormulaOneRaceStage>> =
        baseCtrl.loadLastSeasonStages()

    /**
     * The seasonId is passed through unchecked; an unknown id is handled however baseCtrl handles
     * it.
     */
    override fun getSeasonById(seasonId: Long, callback: Callback<FormulaOneSeason>): CallbackHandler =
        baseCtrl.getSeasonById(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<FormulaOneSeason> =
        baseCtrl.getSeasonById(seasonId)

    override fun getStageById(stageId: Long, callback: Callback<FormulaOneRaceStage>): CallbackHandler =
        baseCtrl.getStageById(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<FormulaOneRaceStage> =
        baseCtrl.getStageById(stageId)
}
