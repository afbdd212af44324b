/*
 * Declares motorsport season and race-stage lookups. Each query has two forms: one takes a
 * Callback and returns a CallbackHandler, the other returns a SimpleFuture.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture

/**
 * S is the season type and ST is the race-stage type that each lookup returns.
 */
interface MotorsportController<S : MotorsportSeason<*, *>, ST : MotorsportRaceStage<*, *>> : SportSpecificsController<MotorsportDataLoader> {
    fun loadActiveSeason(callback: Callback<S>): CallbackHandler
    fun loadActiveSeason(): SimpleFuture<S>

    fun loadSeasons(callback: Callback<List<S>>): CallbackHandler
    fun loadSeasons(): SimpleFuture<List<S>>
    fun getSeasonById(seasonId: Long): SimpleFuture<S>
    fun getSeasonById(seasonId: Long, callback: Callback<S>): CallbackHandler

    fun getStageById(stageId: Long): SimpleFuture<ST>
    fun getStageById(stageId: Long, callback: Callback<ST>): CallbackHandler

    /**
     * The stages returned are the ones that belong to the given season.
     */
    fun loadStagesForSeason(season: S): SimpleFuture<List<ST>>
    fun loadStagesForSeason(season: S, callback: Callback<List<ST>>): CallbackHandler

    fun loadLastSeasonStages(): SimpleFuture<List<ST>>
    fun loadLastSeasonStages(callback: Callback<List<ST>>): CallbackHandler
}
