/*
 * Implements the motorbikes controller as a thin adapter: each method forwards straight to the
 * wrapped multi-data-source motorsport controller and returns its handler or future, with no state
 * or checks of its own. Every operation comes as a callback form returning a CallbackHandler and a
 * future form returning a SimpleFuture. Sport-specific loads go to the base controller's
 * loadSpecificMotorbikes methods. Where no sport is given, most overloads substitute the
 * Motorbikes object, and a lone sport is wrapped with listOf only where the base call takes a
 * list.
 */
package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.sports.model.motorsport.MotorsportControllerMultiDataSource

/**
 * Internal implementation of [MotorbikesController]
 * with Multi Data Source approach
 */
internal class MotorbikesControllerMultiDataSource(
    private val baseCtrl: MotorsportControllerMultiDataSource<MotorbikesSeason, MotorbikesRaceStage>
) : MotorbikesController {

    /**
     * Unlike the other sport-less overloads, this goes to the base controller's generic
     * loadSeasons and passes no Motorbikes sport.
     */
    override fun loadSeasons(
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler = baseCtrl.loadSeasons(callback)

    override fun loadSeasons(): SimpleFuture<List<MotorbikesSeason>> = baseCtrl.loadSeasons()

    /**
     * Without a sport, the active season is looked up for the Motorbikes object itself; the return
     * type is inferred from the base call.
     */
    override fun loadActiveSeason(callback: Callback<MotorbikesSeason>) =
        baseCtrl.loadSpecificMotorbikesActiveSeason(Motorbikes, callback)

    override fun loadActiveSeason(): SimpleFuture<MotorbikesSeason> =
        baseCtrl.loadSpecificMotorbikesActiveSeason(Motorbikes)

    /**
     * Lookups by season or id need no sport, so they are forwarded unchanged to the generic base
     * methods.
     */
    override fun loadStagesForSeason(
        season: MotorbikesSeason,
        callback: Callback<List<MotorbikesRaceStage>>
    ): CallbackHandler = baseCtrl.loadStagesForSeason(season, callback)

    override fun loadStagesForSeason(season: MotorbikesSeason): SimpleFuture<List<MotorbikesRaceStage>> =
        baseCtrl.loadStagesForSeason(season)

    /**
     * Last-season stages without a sport default to the Motorbikes object, passed as a single
     * sport, not a list.
     */
    override fun loadLastSeasonStages(
        callback: Callback<List<MotorbikesRaceStage>>
    ): CallbackHandler = baseCtrl.loadSpecificMotorbikesLastSeasonStages(Motorbikes, callback)

    override fun loadLastSeasonStages(): SimpleFuture<List<MotorbikesRaceStage>> =
        baseCtrl.loadSpecificMotorbikesLastSeasonStages(Motorbikes)

    override fun getSeasonById(
        seasonId: Long,
        callback: Callback<MotorbikesSeason>
    ): CallbackHandler = baseCtrl.getSeasonById(seasonId, callback)

    override fun getSeasonById(seasonId: Long): SimpleFuture<MotorbikesSeason> =
        baseCtrl.getSeasonById(seasonId)

    override fun getStageById(
        stageId: Long,
        callback: Callback<MotorbikesRaceStage>
    ): CallbackHandler = baseCtrl.getStageById(stageId, callback)

    override fun getStageById(stageId: Long): SimpleFuture<MotorbikesRaceStage> =
        baseCtrl.getStageById(stageId)

    /**
     * A single sport is wrapped in a one-element list to reuse the list-based base call, e.g.
     * loadSeasons(MotoGP) becomes loadSpecificMotorbikesSeasons(listOf(MotoGP)).
     */
    override fun loadSeasons(
        sport: MotorbikesSport,
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler =
        baseCtrl.loadSpecificMotorbikesSeasons(listOf(sport), callback)

    override fun loadSeasons(sport: MotorbikesSport): SimpleFuture<List<MotorbikesSeason>> =
        baseCtrl.loadSpecificMotorbikesSeasons(listOf(sport))

    /**
     * The list is passed on as given; this adapter does not check for empty lists or duplicates.
     */
    override fun loadSeasons(
        sportList: List<MotorbikesSport>,
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler =
        baseCtrl.loadSpecificMotorbikesSeasons(sportList, callback)

    override fun loadSeasons(
        sportList: List<MotorbikesSport>
    ): SimpleFuture<List<MotorbikesSeason>> =
        baseCtrl.loadSpecificMotorbikesSeasons(sportList)

    /**
     * The single-sport active season goes to a base overload taking one sport and yields one
     * season, not a list.
     */
    override fun loadActiveSeason(
        sport: MotorbikesSport,
        callback: Callback<MotorbikesSeason>
    ): CallbackHandler =
        baseCtrl.loadSpecificMotorbikesActiveSeason(sport, callback)

    override fun loadActiveSeason(
        sport: MotorbikesSport
    ): SimpleFuture<MotorbikesSeason> =
        baseCtrl.loadSpecificMotorbikesActiveSeason(sport)

    override fun loadActiveSeasons(
        sportList: List<MotorbikesSport>,
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler =
        baseCtrl.loadSpecificMotorbikesActiveSeasons(sportList, callback)

    override fun loadActiveSeasons(
        sportList: List<MotorbikesSport>
    ): SimpleFuture<List<MotorbikesSeason>> =
        baseCtrl.loadSpecificMotorbikesActiveSeasons(sportList)

    /**
     * With no sports given, active seasons are requested for a one-element list holding only the
     * Motorbikes object.
     */
    override fun loadActiveSeasons(
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler =
        baseCtrl.loadSpecificMotorbikesActiveSeasons(listOf(Motorbikes), callback)

    override fun loadActiveSeasons(): SimpleFuture<List<MotorbikesSeason>> =
        baseCtrl.loadSpecificMotorbikesActiveSeasons(listOf(Motorbikes))

    /**
     * A single sport is passed directly to its own base overload, while the list overloads below
     * pass the list unchanged.
     */
    override fun loadLastSeasonStages(
        sport: MotorbikesSport,
        callback: Callback<List<MotorbikesRaceStage>>
    ): CallbackHandler = baseCtrl.loadSpecificMotorbikesLastSeasonStages(sport, callback)

    override fun loadLastSeasonStages(
        sport: MotorbikesSport
    ): SimpleFuture<List<MotorbikesRaceStage>> = baseCtrl.loadSpecificMotorbikesLastSeasonStages(sport)

    override fun loadLastSeasonStages(
        sportList: List<MotorbikesSport>,
        callback: Callback<List<MotorbikesRaceStage>>
    ): CallbackHandler = baseCtrl.loadSpecificMotorbikesLastSeasonStages(sportList, callback)

    override fun loadLastSeasonStages(
        sportList: List<MotorbikesSport>
    ): SimpleFuture<List<MotorbikesRaceStage>> = baseCtrl.loadSpecificMotorbikesLastSeasonStages(sportList)
}
