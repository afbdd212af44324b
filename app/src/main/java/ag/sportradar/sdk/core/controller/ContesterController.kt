package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.loadable.getFuture
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.SeasonPosition
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.statistics.PromotionRelegation

import java.util.concurrent.Callable

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Controller containing methods for fetching generic contesters info(such as teams and players) with different types of params
 */
class ContesterController(environment: LoadableEnvironment) : BaseController(environment) {

    override val logger: Logger = LoggerFactory.getLogger(ContesterController::class.java)

    /**
     * Get a [T] contester - [Player] or [Team] - for a specific ID
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param id - identifier of contester to get
     * @param sport - sport class [Sport]
     * @param contesterClass - item class [T]
     *
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun <T : Contester> getContesterById(id: Long, sport: Sport<*, *, *, *, *>, contesterClass: Class<T>): SimpleFuture<T> {
        // Passes a null callback, so no listener runs. getFuture turns the returned handler into a
        // blocking result of the task.
        return getContesterById(id, sport, contesterClass, null).getFuture()
    }

    /**
     * Get a [Team] for a specific contester ID
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param id - identifier of [Team] contester to get
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun getTeamById(id: Long): SimpleFuture<Team<*>> {
        return getTeamById(id, null).getFuture()
    }

    /**
     * Get a [TeamPlayer] for a specific contester ID
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param id - identifier of [TeamPlayer] contester to get
     * @param sport - sport class [Sport]
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun <P : TeamPlayer<*>> getPlayerById(id: Long, sport: Sport<*, *, *, P, *>): SimpleFuture<P> {
        return getPlayerById(id, sport, null).getFuture()
    }

    /**
     * Fetches the list of previous meetings between 2 contesters (team or player).
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param id1 - id of the first contester
     * @param id2 - id of the second contester
     * @param count - item count
     * @param sport - sport class [Sport]
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun <C : Match<*, *, *, *, *>> getPreviousMeetings(id1: Long, id2: Long, count: Int, sport: Sport<C, *, *, *, *>): SimpleFuture<List<C>> {
        return getPreviousMeetings(id1, id2, count, sport, null).getFuture()
    }

    /**
     * Fetches the list of next meetings between 2 contesters (team or player).
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param id1 - id of the first contester
     * @param id2 - id of the second contester
     * @param count - item count
     * @param sport - sport class [Sport]
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun <C : Match<*, *, *, *, *>> getNextMeetings(id1: Long, id2: Long, count: Int, sport: Sport<C, *, *, *, *>): SimpleFuture<List<C>> {
        return getNextMeetings(id1, id2, count, sport, null).getFuture()
    }

    /**
     * Fetches information about the [team] positions in a [seasonId]
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param team - team instance [Team]
     * @param seasonId - id of the season
     *
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun getTeamSeasonPositions(team: Team<*>, seasonId: Long): SimpleFuture<Map<Long, Pair<List<SeasonPosition>, List<PromotionRelegation>>>> {
        return getTeamSeasonPositions(team, seasonId, null).getFuture()
    }

    /**
     * Fetches information about the [team] squad in a [seasonId] for a specific [sport]
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param team - team instance [Team]
     * @param seasonId - id of the season
     * @param sport - sport type [Sport]
     *
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun <P : TeamPlayer<*>> getSquadForSeason(team: Team<*>, seasonId: Long, sport: Sport<*, *, *, P, *>): SimpleFuture<List<TeamPlayer<*>>> {
        // The sync result is typed as List<TeamPlayer<*>> while the async overload gives List<P>.
        // Both carry the same players, typed more loosely here.
        return getSquadForSeason(team, seasonId, sport, null).getFuture()
    }

    /**
     * Fetches list of teams participating in each tournament the function is given in [tournamentIds].
     * Result is mapped in a [Map] with tournament IDs as keys and corresponding
     * list of [Team] items as values.
     *
     * [SimpleFuture] utility object is used to perform call synchronously without passing a callback
     *
     * @param tournamentIds - id or List of ids of the tournament
     * @param sport - sport type [Sport]
     *
     * @return [SimpleFuture] - utility object to perform a sync call
     */
    fun getTournamentTeams(tournamentIds: List<Long>, sport: Sport<*, *, *, *, *>): SimpleFuture<Map<Long, List<Team<*>>>> {
        return getTournamentTeams(tournamentIds, sport, null).getFuture()
    }

    /**
     * Get a [T] contester - [Player] or [Team] - for a specific ID
     *
     * @param id - identifier of contester to get
     * @param sport - sport class [Sport]
     * @param contesterClass - item class [T]
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun <T : Contester> getContesterById(id: Long, sport: Sport<*, *, *, *, *>, contesterClass: Class<T>, callback: Callback<T>?): CallbackHandler {
        // With no callback, the handler is null. The task still runs and its result can only be
        // read through the returned future, which is how the blocking overloads get their value.
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        // The task's result type is nullable, because an empty source list leaves firstOrNull with
        // nothing to return.
        val task = CallbackFutureTask<T?>(
                Callable {
                    // Only the first data source that returns a non-null callable is queried,
                    // because of take(1). Sources later in the list are never asked, even when the
                    // first one yields no contester. If no source offers a callable, invokeAll
                    // gets an empty list and the result is null.
                    environment.dataSources
                            .mapNotNull { dataSource -> dataSource.getContesterById(id, sport, contesterClass) }
                            .take(1)
                            .let { environment.executor.invokeAll(it) }
                            .map { it.get().contester as T }
                            .firstOrNull()
                }, callbackHandler, environment.callbackCaller
        )

        // Work starts as soon as the method is called, not when the future is read. Cancelling
        // through the returned handler reaches both the submitted future and the task.
        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }

    /**
     * Get a [Team] for a specific contester ID
     *
     * @param id - identifier of [Team] contester to get
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun getTeamById(id: Long, callback: Callback<Team<*>>?): CallbackHandler {
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        // Lookup and merging across data sources happen in a separate closure class, so how
        // sources are picked for team lookups is defined there, not by the take(1) pattern used in
        // this file.
        val task = CallbackFutureTask<Team<*>?>(
                ContesterControllerGetTeamByIdInlinedExecuteOnDataSourcesClosure(this, id),
                callbackHandler, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }

    /**
     * Get a [Player] for a specific contester ID
     *
     * @param id - identifier of [Player] contester to get
     * @param sport - sport class [Sport]
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun <P : TeamPlayer<*>> getPlayerById(id: Long, sport: Sport<*, *, *, P, *>, callback: Callback<P>?): CallbackHandler {
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        val task = CallbackFutureTask<P?>(
                Callable {
                    // The cast to P is unchecked. The sport's player type parameter is trusted to
                    // match what the first supporting data source returns.
                    environment.dataSources
                            .mapNotNull { dataSource -> dataSource.getPlayerById(id, sport) }
                            .take(1)
                            .let { environment.executor.invokeAll(it) }
                            .map { it.get().contester as P }
                            .firstOrNull()
                }, callbackHandler, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }

    /**
     * Fetches the list of previous meetings between 2 contesters (team or player).
     *
     * @param id1 - id of the first contester
     * @param id2 - id of the second contester
     * @param count - item count
     * @param sport - sport class [Sport]
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun <C : Match<*, *, *, *, *>> getPreviousMeetings(id1: Long, id2: Long, count: Int, sport: Sport<C, *, *, *, *>, callback: Callback<List<C>>?): CallbackHandler {
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        val task = CallbackFutureTask<List<C>?>(
                Callable {
                    // With take(1), only the first data source that supports previous meetings is
                    // used. Its contests list is returned as is, and a null contests value becomes
                    // an empty list. The order and the item count are whatever that source gives
                    // for count.
                    environment.dataSources
                            .mapNotNull { dataSource -> dataSource.getPreviousMeetings(id1, id2, count, sport) }
                            .take(1)
                            .let { environment.executor.invokeAll(it) }
                            .map { it.get().contests }
                            .filterNotNull()
                            .flatten()
                }, callbackHandler, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }

    /**
     * Fetches the list of next meetings between 2 contesters (team or player).
     *
     * @param id1 - id of the first contester
     * @param id2 - id of the second contester
     * @param count - item count
     * @param sport - sport class [Sport]
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun <C : Match<*, *, *, *, *>> getNextMeetings(id1: Long, id2: Long, count: Int, sport: Sport<C, *, *, *, *>, callback: Callback<List<C>>?): CallbackHandler {
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        val task = CallbackFutureTask<List<C>?>(
                Callable {
                    // Same rule as for previous meetings: one source at most, null contests give
                    // an empty list, and no sources also give an empty list, not null.
                    environment.dataSources
                            .mapNotNull { dataSource -> dataSource.getNextMeetings(id1, id2, count, sport) }
                            .take(1)
                            .let { environment.executor.invokeAll(it) }
                            .map { it.get().contests }
                            .filterNotNull()
                            .flatten()
                }, callbackHandler, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }

    /**
     * Fetches information about the [team] positions in a [seasonId]
     *
     * @param team - team instance [Team]
     * @param seasonId - id of the season
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun getTeamSeasonPositions(team: Team<*>, seasonId: Long, callback: Callback<Map<Long, Pair<List<SeasonPosition>, List<PromotionRelegation>>>>?): CallbackHandler {
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        // Result keys are produced by the closure. This controller only wraps it for async
        // delivery through the callback caller.
        val task = CallbackFutureTask<Map<Long, Pair<List<SeasonPosition>, List<PromotionRelegation>>>?>(
                ContesterControllerGetTeamSeasonPositionsInlinedExecuteOnDataSourcesClosure(this, team, seasonId),
                callbackHandler, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }

    /**
     * Fetches information about the [team] squad in a [seasonId] for a specific [sport]
     *
     * @param team - team instance [Team]
     * @param seasonId - id of the season
     * @param sport - sport type [Sport]
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun <P : TeamPlayer<*>> getSquadForSeason(team: Team<*>, seasonId: Long, sport: Sport<*, *, *, P, *>, callback: Callback<List<P>>?): CallbackHandler {
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        val task = CallbackFutureTask<List<P>?>(
                Callable {
                    // A null players list from the source becomes an empty list, so the callback
                    // gets an empty list rather than null when there is no squad data. Only the
                    // first source that supports squads is asked.
                    environment.dataSources
                            .mapNotNull { dataSource -> dataSource.getTeamSquadForSeason(team.id, seasonId, sport) }
                            .take(1)
                            .let { environment.executor.invokeAll(it) }
                            .map { it.get().players }
                            .flatMap { data -> data ?: emptyList() }
                }, callbackHandler, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }

    /**
     * Fetches list of teams participating in each tournament the function is given in [tournamentIds].
     * Result is mapped in a [Map] with tournament IDs as keys and corresponding
     * list of [Team] items as values.
     *
     * @param tournamentIds - id or List of ids of the tournament
     * @param sport - sport type [Sport]
     * @param callback - Callback to use on results [Callback]
     *
     * @return [CallbackHandler] - utility object to control the async call
     */
    fun getTournamentTeams(tournamentIds: List<Long>, sport: Sport<*, *, *, *, *>, callback: Callback<Map<Long, List<Team<*>>>>?): CallbackHandler {
        val callbackHandler = if (callback != null) CancellableCallbackImpl(callback) else null

        // The closure maps results per tournament ID. An empty tournamentIds list is passed on
        // unchanged.
        val task = CallbackFutureTask<Map<Long, List<Team<*>>>>(
                ContesterControllerGetTournamentTeamsInlinedExecuteMappedOnDataSourcesClosure(this, tournamentIds, sport),
                callbackHandler, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler(callbackHandler, future, task)
    }
}
