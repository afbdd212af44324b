package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.sports.model.motorsport.MotorsportController

/**
 * This controller provides a way to retrieve motorbikes seasons and stages.
 */
@Suppress("ComplexInterface", "TooManyFunctions")
public interface MotorbikesController : MotorsportController<MotorbikesSeason, MotorbikesRaceStage> {

    /**
     * Loads seasons for specified [List] of [MotorbikesSport]s
     * @param sportList List of [MotorbikesSport]s
     * @param callback [Callback] with List of [MotorbikesSeason]
     *
     * @return [CallbackHandler]
     */
    public fun loadSeasons(
        sportList: List<MotorbikesSport>,
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler

    /**
     * Loads seasons for specified [List] of [MotorbikesSport]s
     * @param sportList List of [MotorbikesSport]s
     *
     * @return [SimpleFuture] with List of [MotorbikesSeason] handler
     */
    public fun loadSeasons(sportList: List<MotorbikesSport>): SimpleFuture<List<MotorbikesSeason>>

    /**
     * Loads seasons for specified [MotorbikesSport]
     * @param sport [MotorbikesSport]
     * @param callback [Callback] with List of [MotorbikesSeason]
     *
     * @return [CallbackHandler]
     */
    public fun loadSeasons(
        sport: MotorbikesSport,
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler

    /**
     * Loads seasons for specified [MotorbikesSport]
     * @param sport [MotorbikesSport]
     *
     * @return [SimpleFuture] with List of [MotorbikesSeason] handler
     */
    public fun loadSeasons(sport: MotorbikesSport): SimpleFuture<List<MotorbikesSeason>>

    /**
     * Loads active season for specified [MotorbikesSport]
     * @param sport [MotorbikesSport] to retrieve the active season
     * @param callback [Callback] with [MotorbikesSeason]
     *
     * @return [CallbackHandler]
     */
    public fun loadActiveSeason(
        sport: MotorbikesSport,
        callback: Callback<MotorbikesSeason>
    ): CallbackHandler

    /**
     * Loads active season for specified [MotorbikesSport]
     * @param sport [MotorbikesSport] to retrieve the active season
     *
     * @return [SimpleFuture] with [MotorbikesSeason] handler
     */
    public fun loadActiveSeason(
        sport: MotorbikesSport
    ): SimpleFuture<MotorbikesSeason>

    /**
     * Loads active seasons for specified [List] of [MotorbikesSport]s
     * @param sportList List of [MotorbikesSport]s
     * @param callback [Callback] with list of [MotorbikesSeason]
     *
     * @return [CallbackHandler]
     */
    public fun loadActiveSeasons(
        sportList: List<MotorbikesSport>,
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler

    /**
     * Loads active seasons for specified [List] of [MotorbikesSport]s
     * @param sportList List of [MotorbikesSport]s
     *
     * @return [SimpleFuture] with List of [MotorbikesSeason] handler
     */
    public fun loadActiveSeasons(
        sportList: List<MotorbikesSport>
    ): SimpleFuture<List<MotorbikesSeason>>

    /**
     * Loads active seasons for [Motorbikes]
     * @param callback [Callback] with list of [MotorbikesSeason]
     *
     * @return [CallbackHandler]
     */
    public fun loadActiveSeasons(
        callback: Callback<List<MotorbikesSeason>>
    ): CallbackHandler

    /**
     * Loads active seasons for [Motorbikes]
     *
     * @return [SimpleFuture] with List of [MotorbikesSeason] handler
     */
    public fun loadActiveSeasons(): SimpleFuture<List<MotorbikesSeason>>

    /**
     * Loads stages for last season for specified [MotorbikesSport]
     * @param sport [MotorbikesSport]
     * @param callback [Callback] with List of [MotorbikesRaceStage]
     *
     * @return [CallbackHandler]
     */
    public fun loadLastSeasonStages(
        sport: MotorbikesSport,
        callback: Callback<List<MotorbikesRaceStage>>
    ): CallbackHandler

    /**
     * Loads stages for last season for specified [MotorbikesSport]
     * @param sport [MotorbikesSport]
     *
     * @return [SimpleFuture] with List of [MotorbikesRaceStage] handler
     */
    public fun loadLastSeasonStages(sport: MotorbikesSport): SimpleFuture<List<MotorbikesRaceStage>>

    /**
     * Loads stages for last season for specified [List] of [MotorbikesSport]s
     * @param sportList List of [MotorbikesSport]s
     * @param callback [Callback] with List of [MotorbikesRaceStage]
     *
     * @return [CallbackHandler]
     */
    public fun loadLastSeasonStages(
        sportList: List<MotorbikesSport>,
        callback: Callback<List<MotorbikesRaceStage>>
    ): CallbackHandler

    /**
     * Loads stages for last season for specified [List] of [MotorbikesSport]s
     * @param sportList List of [MotorbikesSport]s
     *
     * @return [SimpleFuture] with List of [MotorbikesRaceStage] handler
     */
    public fun loadLastSeasonStages(
        sportList: List<MotorbikesSport>
    ): SimpleFuture<List<MotorbikesRaceStage>>
}
