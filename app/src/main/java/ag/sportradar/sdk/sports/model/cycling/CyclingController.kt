/*
 * Declares the cycling-specific queries of a SportSpecificsController whose loader type is
 * CyclingDataLoader. Each query comes in two forms with the same inputs: one returns a
 * SimpleFuture of the result, the other takes a Callback and returns a CallbackHandler. Seasons,
 * stage disciplines and race stages can each be fetched by numeric id.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture

interface CyclingController : SportSpecificsController<CyclingDataLoader> {
    fun getSeasonById(seasonId: Long): SimpleFuture<CyclingSeason>
    fun getSeasonById(seasonId: Long, callback: Callback<CyclingSeason>): CallbackHandler

    fun loadActiveSeason(): SimpleFuture<CyclingSeason>
    fun loadActiveSeason(callback: Callback<CyclingSeason>): CallbackHandler
    /**
     * Takes no season argument, so the season is chosen by the implementation rather than the
     * caller.
     */
    fun loadLastSeasonDisciplines(): SimpleFuture<List<CyclingStageDiscipline>>
    fun loadLastSeasonDisciplines(callback: Callback<List<CyclingStageDiscipline>>): CallbackHandler
    fun loadSeasons(): SimpleFuture<List<CyclingSeason>>
    fun loadSeasons(callback: Callback<List<CyclingSeason>>): CallbackHandler
    /**
     * Takes a whole CyclingSeason object, where getSeasonById takes only an id.
     */
    fun loadDisciplinesForSeason(season: CyclingSeason): SimpleFuture<List<CyclingStageDiscipline>>
    fun loadDisciplinesForSeason(season: CyclingSeason, callback: Callback<List<CyclingStageDiscipline>>): CallbackHandler
    fun getStageDisciplineById(stageDisciplineId: Long): SimpleFuture<CyclingStageDiscipline>
    fun getStageDisciplineById(stageDisciplineId: Long, callback: Callback<CyclingStageDiscipline>): CallbackHandler
    /**
     * Returns a CyclingRaceStage, a type distinct from CyclingStageDiscipline.
     */
    fun getStageById(stageId: Long): SimpleFuture<CyclingRaceStage>
    fun getStageById(stageId: Long, callback: Callback<CyclingRaceStage>): CallbackHandler
}
