package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture

/**
 * Controller that allows to load motorsport-specific data.
 *
 * @see SportSpecificsController for common description.
 */
interface MotorsportController<S : MotorsportSeason<*, *>, ST : MotorsportRaceStage<*, *>> : SportSpecificsController<MotorsportDataLoader> {

    /**
     * Loads seasons of motorsport tournaments.
     *
     * @param callback fun to call with the result, can be invoked on the background thread.
     */
    fun loadSeasons(callback: Callback<List<S>>) : CallbackHandler

    /**
     * Loads seasons of motorsport tournaments.
     *
     * This must be called on the background thread.
     */
    fun loadSeasons() : SimpleFuture<List<S>>

    /**
     * Loads active season (for which the tournament is started already).
     *
     * @param callback fun to call with the result, can be invoked on the background thread.
     */
    fun loadActiveSeason(callback: Callback<S>) : CallbackHandler

    /**
     * Loads active season (for which the tournament is started already).
     *
     * This must be called on the background thread.
     */
    fun loadActiveSeason() : SimpleFuture<S>

    /**
     * Loads season by specified season id.
     *
     * @param seasonId id of the season to load.
     * @param callback fun to call with the result, can be invoked on the background thread.
     */
    fun getSeasonById(seasonId: Long, callback: Callback<S>) : CallbackHandler

    /**
     * Loads season by specified season id.
     *
     * This must be called on the background thread.
     *
     * @param seasonId id of the season to load.
     */
    fun getSeasonById(seasonId: Long) : SimpleFuture<S>

    /**
     * Loads stages of a season that was set in a current controller session.
     *
     * @param callback fun to call with the result, can be invoked on the background thread.
     */
    fun loadLastSeasonStages(callback: Callback<List<ST>>) : CallbackHandler

    /**
     * Loads stages of a season that was set in a current controller session.
     *
     * This must be called on the background thread.
     *
     * @return future of results.
     */
    fun loadLastSeasonStages() : SimpleFuture<List<ST>>

    /**
     * Loads stages for specified season and sets it in a current controller session.
     *
     * @param season season instance to load stages for.
     * @param callback fun to call with the result, can be invoked on the background thread.
     */
    fun loadStagesForSeason(season: S, callback: Callback<List<ST>>) : CallbackHandler

    /**
     * Loads stages for specified season and sets it in a current controller session.
     *
     * This must be called on the background thread.
     *
     * @param season season instance to load stages for.
     * @return future of results.
     */
    fun loadStagesForSeason(season: S) : SimpleFuture<List<ST>>

    /**
     * Loads race stage by specified stage id.
     *
     * @param stageId id of the stage to load.
     * @param callback fun to call with the result, can be invoked on the background thread.
     */
    fun getStageById(stageId: Long, callback: Callback<ST>) : CallbackHandler

    /**
     * Loads race stage by specified stage id.
     *
     * This must be called on the background thread.
     *
     * @param stageId id of the stage to load.
     * @return future of results.
     */
    fun getStageById(stageId: Long) : SimpleFuture<ST>
}
