/*
 * Loads contests with their events and odds from the environment's data sources, either once
 * through futures and callbacks or continuously through three kinds of tracking: contest lists per
 * day, live odds per contest, and odds comparisons per contest. Each tracking kind keeps a queue
 * of callbacks per key, a set of callbacks whose initial load has finished, and a scheduled
 * polling task that runs on the environment's executor with a fixed delay. A tracking call
 * registers its callback under the controller's lock, starts the task if none is running, and
 * submits a separate full initial load. The polling task then fetches delta data and passes it
 * only to callbacks already marked as initially loaded. When a kind has no callbacks left, its
 * task clears that kind's state under the same lock, and today's contests (day offset 0) are
 * cached by id and merged into the cached instances where a contest supports merging.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.CancellableValueChangeCallbackImpl
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.RunnableCallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.TaskCallbackHandler
import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import ag.sportradar.sdk.core.loadable.getFuture
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.MergableContest
import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsComparison
import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.isNullOrEmpty
import ag.sportradar.sdk.core.request.ContestsEventsRequest
import ag.sportradar.sdk.core.response.ContestResponse
import ag.sportradar.sdk.core.response.ContestsEventsResponse
import ag.sportradar.sdk.core.response.ContestsOddsResponse
import ag.sportradar.sdk.core.response.OddsComparisonResponse
import ag.sportradar.sdk.core.response.OddsResponse

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Every registration of a tracking callback, and every decision to start or stop a polling task,
 * holds this instance's monitor. The task bodies take the same lock before they check for
 * listeners.
 */
open class ContestController(environment: LoadableEnvironment) : BaseController(environment) {
    override val logger: Logger = LoggerFactory.getLogger(ContestController::class.java)

    /**
     * Callback queues for contest-list tracking, keyed by day offset, sports and kind (events or
     * odds), and created on first access. The map is private and is emptied only by clean(), so a
     * queue that becomes empty keeps its key until then.
     */
    private val callbacksMap: MutableMap<DaySportPair, ConcurrentLinkedQueue<ValueChangeCallback<*>>> by lazy(ContestControllerCallbacksMapClosure2)
    /**
     * Contest-list callbacks whose initial load has finished, whether it succeeded or failed. The
     * polling task delivers updates only to these callbacks.
     */
    private val initialCallsTrackables: ConcurrentLinkedQueue<ValueChangeCallback<*>> by lazy(ContestControllerInitialCallsTrackablesClosure2)

    /**
     * Polling task for event tracking, null when none is scheduled. It is read and written under
     * the controller's lock, in trackContests and in the task body.
     */
    private var liveUpdatingTask: Future<*>? = null
    /**
     * Polling task for contest-list odds tracking, managed the same way as liveUpdatingTask.
     */
    private var liveMatchListOddsUpdatingTask: Future<*>? = null

    /**
     * Cache of day-offset-0 contests by id. getContestsFromDataSources fills and merges it and
     * re-adds it to every result for today. Expired mergeable contests are removed one by one, and
     * only clean() empties it entirely.
     */
    private val todayContests: MutableMap<Long, Contest<*, *, *, *>> = ConcurrentHashMap()

    /**
     * Live-odds callback queues keyed by contest id, created on first access.
     */
    private val liveOddsCallbacksMap: MutableMap<Long, ConcurrentLinkedQueue<ValueChangeCallback<*>>> by lazy(ContestControllerLiveOddsCallbacksMapClosure2)
    /**
     * Live-odds callbacks whose initial load has finished.
     */
    private val liveOddsInitialCallsTrackables: ConcurrentLinkedQueue<ValueChangeCallback<*>> by lazy(ContestControllerLiveOddsInitialCallsTrackablesClosure2)

    /**
     * Scheduled live-odds polling task, null when none is running.
     */
    private var liveOddsUpdatingTask: Future<*>? = null

    // odds already served per contest id
    private val liveOdds: MutableMap<Long, List<Odds<OddsOutcome>>> = ConcurrentHashMap()

    /**
     * Odds-comparison callback queues keyed by contest id.
     */
    private val oddsComparisonCallbacksMap: MutableMap<Long, ConcurrentLinkedQueue<ValueChangeCallback<*>>> by lazy(ContestControllerOddsComparisonCallbacksMapClosure2)
    /**
     * Odds-comparison callbacks whose initial load has finished.
     */
    private val oddsComparisonInitialCallsTrackables: ConcurrentLinkedQueue<ValueChangeCallback<*>> by lazy(ContestControllerOddsComparisonInitialCallsTrackablesClosure2)

    /**
     * Scheduled odds-comparison polling task, null when none is running.
     */
    private var oddsComparisonUpdatingTask: Future<*>? = null

    // served odds per contest id: available, best and average odds (in this order) together with the contest
    private val oddsComparison: MutableMap<Long, Pair<MutableList<List<Odds<OddsOutcome>>>, Contest<*, *, *, *>>> = ConcurrentHashMap()

    /**
     * Unlike the tracking path, this runs the request of every data source that offers one and
     * returns the first non-null comparison in data-source order. It does not read or change the
     * served-odds state. With a null callback the task is built without a callback wrapper, and
     * the overload below relies on this to return a future.
     */
    fun getOddsComparison(contest: Contest<*, *, *, *>, callback: Callback<OddsComparison?>?): CallbackHandler {
        val cancellable = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(object : Callable<OddsComparison?> {
            override fun call(): OddsComparison? {
                return environment.executor
                        .invokeAll(environment.dataSources
                                .mapNotNull { it.getOddsComparison(contest) })
                        .mapNotNull { (it.get() as OddsComparisonResponse).comparison }
                        .firstOrNull()
            }
        }, cancellable, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler<OddsComparison?>(cancellable, future, task)
    }

    /**
     * Future-only form: it passes no callback and turns the handler into a future with getFuture.
     */
    fun getOddsComparison(contest: Contest<*, *, *, *>): SimpleFuture<OddsComparison?> {
        return getOddsComparison(contest, null).getFuture()
    }

    /**
     * The lookup goes by id through getContestById, and the result is typed as C for the caller.
     */
    fun <C : Contest<*, *, *, *>> getById(id: Long, sport: Sport<C, *, *, *, *>): SimpleFuture<C?> {
        val future = getContestById(id, null)

        return future.getFuture<C?>()
    }

    /**
     * The callback is recast to the general contest type so that the shared by-id lookup can serve
     * it.
     */
    fun <C : Contest<*, *, *, *>> getById(id: Long, sport: Sport<C, *, *, *, *>, callback: Callback<C?>?): CallbackHandler {
        return getContestById(id, callback as? Callback<Contest<*, *, *, *>?>)
    }

    fun getById(id: Long): SimpleFuture<Contest<*, *, *, *>?> {
        val future = getContestById(id, null)

        return future.getFuture()
    }

    fun getById(id: Long, callback: Callback<Contest<*, *, *, *>?>?): CallbackHandler {
        return getContestById(id, callback)
    }

    /**
     * Only the first data source that offers a by-id request is run (take(1)). If that source
     * yields no contest, the result is null and later sources are not tried.
     */
    private fun getContestById(id: Long, callback: Callback<Contest<*, *, *, *>?>?): CallbackHandler {
        val cancellable = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(object : Callable<Contest<*, *, *, *>?> {
            override fun call(): Contest<*, *, *, *>? {
                return environment.executor
                        .invokeAll(environment.dataSources
                                .mapNotNull { it.getContestById(id) }
                                .take(1))
                        .map { it.get() as ContestResponse }
                        .mapNotNull { it.contest }
                        .firstOrNull()
            }
        }, cancellable, environment.callbackCaller)

        val future = environment.executor.submit(task)
        return TaskCallbackHandler<Contest<*, *, *, *>?>(cancellable, future, task)
    }

    /**
     * Registers a callback for the live odds of one contest. The full odds list arrives first
     * through onInitialLoad, as an empty list when the source returns none. After that, the
     * polling task sends only odds that changed since they were last served. The callback is
     * marked after the initial load, also on failure, and this mark is what lets the polling task
     * start delivering to it.
     */
    open fun trackLiveOdds(contestId: Long, callback: ValueChangeCallback<List<Odds<OddsOutcome>>>): CallbackHandler {
        val cancellableCallback = CancellableValueChangeCallbackImpl(callback)

        // Under the lock the stopping task takes: concurrent first calls start one task, and a
        // task that stops never leaves this callback behind.
        val callbacks = synchronized(this) {
            val callbacks = liveOddsCallbacksMap.getOrPut(contestId) { ConcurrentLinkedQueue() }
            if (liveOddsUpdatingTask == null) {
                liveOddsUpdatingTask = startLiveOddsUpdatingTask()
            }
            callbacks.add(cancellableCallback)
            callbacks
        }

        val initialLoadCallback = object : Callback<List<Odds<OddsOutcome>>?> {
            override fun onSuccess(result: List<Odds<OddsOutcome>>?) {
                environment.callbackCaller.callOnInitialLoad(cancellableCallback, result ?: emptyList())
                markLiveOddsInitialLoadMade(cancellableCallback)
            }

            override fun onFailure(t: Throwable) {
                environment.callbackCaller.callOnFailure(cancellableCallback, t)
                markLiveOddsInitialLoadMade(cancellableCallback)
            }
        }

        // The initial load asks for the full list (delta off). This also records every returned
        // odd as served for the contest, so later polls compare against it.
        val task = CallbackFutureTask(object : Callable<List<Odds<OddsOutcome>>?> {
            override fun call(): List<Odds<OddsOutcome>>? {
                return getLiveOddsFromDataSources(contestId, false)
            }
        }, initialLoadCallback, environment.callbackCaller)
        environment.executor.submit(task)

        return RunnableCallbackHandler(cancellableCallback, callbacks, liveOddsInitialCallsTrackables)
    }

    /**
     * Schedules the live-odds poll: the first run comes after three seconds, and each later run
     * starts three seconds after the previous one ends. Returning from run does not end the
     * schedule. The task stops only because cleanLiveOdds cancels the stored future.
     */
    private fun startLiveOddsUpdatingTask(): Future<*> {
        logger.debug("Started updating live odds task.")

        val command = object : Runnable {
            override fun run() {
                // A run on an interrupted thread does no work. Thread.interrupted() also clears
                // the flag.
                if (Thread.interrupted()) {
                    return
                }

                synchronized(this@ContestController) {
                    // all() is also true for an empty map, so a map without queues stops the task
                    // as well.
                    if (liveOddsCallbacksMap.values.all { it.isEmpty() }) {
                        logger.debug("No more listeners, stopping the updating task for "
                                + this@ContestController.javaClass.name)
                        cleanLiveOdds()

                        return
                    }
                }

                try {
                    // Contests are fetched one after another on this thread. An exception for one
                    // contest aborts the rest of the round and goes to the catch below.
                    for ((contestId, value) in liveOddsCallbacksMap) {
                        val odds = getLiveOddsFromDataSources(contestId, true)

                        for (callback in value) {
                            // Unchecked cast: this map only ever receives callbacks registered by
                            // trackLiveOdds.
                            callback as ValueChangeCallback<List<Odds<OddsOutcome>>>
                            // Callbacks still waiting for their initial load are skipped, and a
                            // null or empty delta is not sent.
                            if (!odds.isNullOrEmpty() && wasLiveOddsInitialLoadMade(callback)) {
                                environment.callbackCaller.callOnValueChange(callback, odds)
                            }
                        }
                    }

                    logger.debug("Finished loading live odds.")
                } catch (t: Throwable) {
                    logger.debug("Error loading live odds.")

                    // A failure is reported to every live-odds callback of every contest, not only
                    // to those of the contest whose fetch failed.
                    for ((_, value) in liveOddsCallbacksMap) {
                        for (callback in value) {
                            environment.callbackCaller.callOnFailure(callback, t)
                        }
                    }
                }
            }
        }

        return environment.executor.scheduleWithFixedDelay(command, 3, 3, TimeUnit.SECONDS)
    }

    /**
     * Retrieves live odds of a contest from data sources.
     * @param delta if enabled, odds equal to the already served ones are left out
     */
    private fun getLiveOddsFromDataSources(contestId: Long, delta: Boolean): List<Odds<OddsOutcome>>? {
        val executor = environment.executor
        // Only the first data source that offers a live-odds request is run, and its first future
        // supplies the odds.
        var odds = executor
                .invokeAll(environment.dataSources
                        .mapNotNull { it.getLiveOdds(contestId) }
                        .take(1))
                .firstOrNull()
                ?.get()
                ?.odds
        val servedOdds = liveOdds[contestId]

        // With delta on, every fetched odd that is equal in data to any served odd is removed,
        // leaving only new and changed odds. Example: served [a, b] and fetched [a, b2], where b2
        // has b's id but different data, give [b2].
        if (odds != null && servedOdds != null && delta) {
            for (served in servedOdds) {
                odds = odds?.filterNot { it.isDataEqualTo(served) }
            }
        }

        // Whatever list is returned, delta-filtered or full, is the list recorded as served.
        updateServedOdds(contestId, odds)
        return odds
    }

    /**
     * Merges new odds into the served list by id: served odds whose id is not among the new ones
     * come first, then the new ones. Example: served [a(id 1), b(id 2)] and new [b2(id 2)] become
     * [a, b2]. A null list leaves the state untouched, and an empty list leaves the served list
     * unchanged.
     */
    private fun updateServedOdds(contestId: Long, newOdds: List<Odds<OddsOutcome>>?) {
        if (newOdds != null) {
            val servedOdds = liveOdds[contestId] ?: emptyList()
            val newOddsById = newOdds.associateBy { it.id }
            // replace served odds by the new ones with the same id
            liveOdds[contestId] = servedOdds.filter { newOddsById[it.id] == null } + newOdds
        }
    }

    /**
     * Registers a callback for the odds comparison of one contest. The full comparison is
     * delivered first. After that, the ten-second poll sends comparisons that hold only odds
     * differing from those already served.
     */
    open fun trackOddsComparison(contest: Contest<*, *, *, *>, callback: ValueChangeCallback<OddsComparison>): CallbackHandler {
        val cancellableCallback = CancellableValueChangeCallbackImpl(callback)

        // Under the lock the stopping task takes: concurrent first calls start one task, and a
        // task that stops never leaves this callback behind.
        val callbacks = synchronized(this) {
            val callbacks = oddsComparisonCallbacksMap.getOrPut(contest.id) { ConcurrentLinkedQueue() }
            // The contest is recorded up front, so the polling task requests it even before any odds are served.
            oddsComparison.getOrPut(contest.id) { mutableListOf<List<Odds<OddsOutcome>>>(emptyList(), emptyList(), emptyList()) to contest }

            if (oddsComparisonUpdatingTask == null) {
                oddsComparisonUpdatingTask = startOddsComparisonUpdatingTask()
            }
            callbacks.add(cancellableCallback)
            callbacks
        }

        val initialLoadCallback = object : Callback<OddsComparison?> {
            override fun onSuccess(result: OddsComparison?) {
                // Without a comparison there is nothing to deliver; the next update brings it.
                if (result != null) environment.callbackCaller.callOnInitialLoad(cancellableCallback, result)
                markOddsComparisonInitialLoadMade(cancellableCallback)
            }

            override fun onFailure(t: Throwable) {
                environment.callbackCaller.callOnFailure(cancellableCallback, t)
                markOddsComparisonInitialLoadMade(cancellableCallback)
            }
        }

        // A full request (delta off), which also records every returned odd as served in each of
        // the three categories.
        val task = CallbackFutureTask(object : Callable<OddsComparison?> {
            override fun call(): OddsComparison? {
                return getOddsComparisonFromDataSources(contest, false)
            }
        }, initialLoadCallback, environment.callbackCaller)
        environment.executor.submit(task)

        return RunnableCallbackHandler(cancellableCallback, callbacks, oddsComparisonInitialCallsTrackables)
    }

    /**
     * Schedules the comparison poll every ten seconds, after a ten-second initial delay. It ends
     * only when cleanOddsComparison cancels the stored future.
     */
    private fun startOddsComparisonUpdatingTask(): Future<*> {
        logger.debug("Started updating odds comparison task.")

        val command = object : Runnable {
            override fun run() {
                if (Thread.interrupted()) {
                    return
                }

                synchronized(this@ContestController) {
                    if (oddsComparisonCallbacksMap.values.all { it.isEmpty() }) {
                        logger.debug("No more listeners, stopping the updating task for "
                                + this@ContestController.javaClass.name)
                        cleanOddsComparison()

                        return
                    }
                }

                try {
                    for ((contestId, value) in oddsComparisonCallbacksMap) {
                        // Every tracked contest is recorded when tracking starts, so it is polled
                        // even if its initial load returned null or failed.
                        val comparison = oddsComparison[contestId]?.second?.let {
                            getOddsComparisonFromDataSources(it, true)
                        }

                        for (callback in value) {
                            // Unchecked cast: this map only ever receives callbacks registered by
                            // trackOddsComparison.
                            callback as ValueChangeCallback<OddsComparison>
                            // Callbacks still awaiting their initial load are skipped, and null or
                            // empty comparisons are not sent.
                            if (!comparison.isNullOrEmpty() && wasOddsComparisonInitialLoadMade(callback)) {
                                environment.callbackCaller.callOnValueChange(callback, comparison!!)
                            }
                        }
                    }

                    logger.debug("Finished loading odds comparison.")
                } catch (t: Throwable) {
                    logger.debug("Error loading odds comparison.")

                    // Any failure goes to all comparison callbacks of all contests.
                    for ((_, value) in oddsComparisonCallbacksMap) {
                        for (callback in value) {
                            environment.callbackCaller.callOnFailure(callback, t)
                        }
                    }
                }
            }
        }

        return environment.executor.scheduleWithFixedDelay(command, 10, 10, TimeUnit.SECONDS)
    }

    /**
     * Retrieves the odds comparison of a contest from data sources.
     * @param delta if enabled, odds equal to the already served ones are left out
     */
    private fun getOddsComparisonFromDataSources(contest: Contest<*, *, *, *>, delta: Boolean): OddsComparison? {
        val executor = environment.executor
        // Only the first data source that offers a comparison request is queried.
        val comparison = executor
                .invokeAll(environment.dataSources
                        .mapNotNull { it.getOddsComparison(contest) }
                        .take(1))
                .firstOrNull()
                ?.get()
                ?.comparison
        val servedOdds = oddsComparison[contest.id]?.first

        // Delta filtering needs a returned comparison, a served entry for the contest, and delta
        // turned on. In every other case the full comparison is recorded and returned.
        if (!comparison.isNullOrEmpty() && !servedOdds.isNullOrEmpty() && delta) {
            // The references only hold the list being narrowed in each loop below.
            val availableOdds = AtomicReference<List<Odds<OddsOutcome>>?>(comparison!!.availableOdds)
            val bestOdds = AtomicReference<List<Odds<OddsOutcome>>?>(comparison.bestOdds)
            val averageOdds = AtomicReference<List<Odds<OddsOutcome>>?>(comparison.averageOdds)

            // Each category is filtered only against its own served list. So an odd served among
            // the best odds does not hide an equal odd in the available odds.
            for (served in servedOdds[0]) {
                availableOdds.set(availableOdds.get()!!.filterNot { it.isDataEqualTo(served) })
            }
            for (served in servedOdds[1]) {
                bestOdds.set(bestOdds.get()!!.filterNot { it.isDataEqualTo(served) })
            }
            for (served in servedOdds[2]) {
                averageOdds.set(averageOdds.get()!!.filterNot { it.isDataEqualTo(served) })
            }

            // The served state is updated with the filtered lists, which hold only new and changed
            // odds, and the result is then built from the three references.
            updateServedOddsComparison(contest, 0, availableOdds.get())
            updateServedOddsComparison(contest, 1, bestOdds.get())
            updateServedOddsComparison(contest, 2, averageOdds.get())
            return ContestControllerGetOddsComparisonFromDataSourcesClosure4(availableOdds, bestOdds, averageOdds)
        }

        // Non-delta path: every returned category is recorded, and a null category leaves its
        // served list unchanged.
        updateServedOddsComparison(contest, 0, comparison?.availableOdds)
        updateServedOddsComparison(contest, 1, comparison?.bestOdds)
        updateServedOddsComparison(contest, 2, comparison?.averageOdds)
        return comparison
    }

    /**
     * Merges one category's new odds into its served list. Served odds whose id and bookmaker id
     * match a new odd are dropped, and the new odds are appended. Example: served [(id 1,
     * bookmaker 5)] and new [(id 1, bookmaker 6)] keep both, because the bookmaker ids differ.
     */
    private fun updateServedOddsComparison(contest: Contest<*, *, *, *>, typeIdx: Int, newOdds: List<Odds<OddsOutcome>>?) {
        if (newOdds != null) {
            val servedOdds = oddsComparison[contest.id]?.first?.get(typeIdx) ?: emptyList()
            // odds are identified by their id together with the bookmaker id
            val newOddsByKey = newOdds.associateBy { it.id to it.bookmaker?.id }
            val remainingOdds = servedOdds.filter { newOddsByKey[it.id to it.bookmaker?.id] == null }

            // The entry is created here if tracking has not created it yet. Its contest is what
            // the polling task later requests.
            if (oddsComparison[contest.id] == null) {
                oddsComparison[contest.id] = mutableListOf<List<Odds<OddsOutcome>>>(emptyList(), emptyList(), emptyList()) to contest
            }
            oddsComparison[contest.id]?.first?.set(typeIdx, remainingOdds + newOdds)
        }
    }

    /**
     * Tracks today's contests of all sports with their events. The key's sports are null, so no
     * sport filter applies.
     */
    open fun trackTodayContests(
            callback: ValueChangeCallback<Map<Contest<*, *, *, *>, List<Event<Contester>>>>): CallbackHandler {
        return trackContests(callback, null)
    }

    open fun <C : Contest<TM, *, *, *>, TM : Contester> trackTodayContests(
            sport: Sport<C, *, *, *, *>,
            callback: ValueChangeCallback<Map<C, List<Event<TM>>>>) : CallbackHandler{
        return trackContests(callback, arrayOf(sport))
    }

    /**
     * An empty sports array is turned into null, so the call tracks all sports rather than none.
     */
    open fun trackTodayContests(sports: Array<Sport<*, *, *, *, *>>,
                             callback: ValueChangeCallback<Map<Contest<*, *, *, *>, List<Event<Contester>>>>): CallbackHandler {
        return trackContests(callback, sports.takeIf { it.isNotEmpty() })
    }

    /**
     * Shared registration for contest-list tracking of events or odds. The queue is found by a
     * DaySportPair, so callers with the same day offset, the same sports in the same order and the
     * same kind share one queue. The task that is started polls every day offset registered under
     * its kind.
     */
    private fun trackContests(
            callback: ValueChangeCallback<*>,
            sports: Array<Sport<*, *, *, *, *>>?,
            isOddsTracking: Boolean = false,
            dayOffset: Int = 0): CallbackHandler {
        val cancellableCallback = CancellableValueChangeCallbackImpl(callback)

        // Under the lock the stopping task takes: concurrent first calls start one task, and a
        // task that stops never leaves this callback behind.
        val callbacks = synchronized(this) {
            val callbacks = callbacksMap.getOrPut(DaySportPair(dayOffset, sports?.toList(), isOddsTracking)) { ConcurrentLinkedQueue() }
            // Event tracking and odds tracking have separate tasks, so stopping one leaves the
            // other running.
            if (!isOddsTracking && liveUpdatingTask == null) {
                liveUpdatingTask = startLiveUpdatingContestTask(isOddsTracking, dayOffset)
            }
            if (isOddsTracking && liveMatchListOddsUpdatingTask == null) {
                liveMatchListOddsUpdatingTask = startLiveUpdatingContestTask(isOddsTracking, dayOffset)
            }
            callbacks.add(cancellableCallback)
            callbacks
        }

        val initialLoadCallback = object : Callback<Map<out Contest<*, *, *, *>, List<*>?>> {
            override fun onSuccess(result: Map<out Contest<*, *, *, *>, List<*>?>) {
                environment.callbackCaller.callOnInitialLoad(
                        cancellableCallback as ValueChangeCallback<Map<out Contest<*, *, *, *>, List<*>?>>, result)
                markInitialLoadMade(cancellableCallback)
            }

            override fun onFailure(t: Throwable) {
                environment.callbackCaller.callOnFailure(cancellableCallback, t)
                markInitialLoadMade(cancellableCallback)
            }
        }

        // The initial load asks for the full feed (delta off) and gives each contest either its
        // event list or its odds list. Unlike the polling task, it keeps contests whose list is
        // null or empty.
        val callable = object : Callable<Map<out Contest<*, *, *, *>, List<*>?>> {
            override fun call(): Map<out Contest<*, *, *, *>, List<*>?> {
                val map = getContestsFromDataSources(dayOffset, sports, false, isOddsTracking)
                return map.mapValues { if (!isOddsTracking) it.value.first else it.value.second }
            }
        }

        val task = CallbackFutureTask(callable, initialLoadCallback, environment.callbackCaller)
        environment.executor.submit(task)

        return RunnableCallbackHandler(cancellableCallback, callbacks, initialCallsTrackables)
    }

    /**
     * One-off load that returns only the contests, without events. An empty sports array becomes
     * null, which means all sports.
     */
    open fun loadContests(dayOffset: Int, sports: Array<Sport<*, *, *, *, *>>, callback: Callback<List<Contest<*, *, *, *>>>)
            : CallbackHandler {
        val cancellable = CancellableCallbackImpl(callback)

        val task = CallbackFutureTask(object : Callable<List<Contest<*, *, *, *>>> {
            override fun call(): List<Contest<*, *, *, *>> {
                return getContestsFromDataSources(dayOffset, sports.takeIf { it.isNotEmpty() }, false).keys.toList()
            }
        }, cancellable, environment.callbackCaller)
        val future = environment.executor.submit(task)

        return TaskCallbackHandler(cancellable, future, task)
    }

    /**
     * Unlike the callback overload, the sports array is passed on unchanged even when it is empty.
     * For day 0 an empty array then adds no cached contests, since it contains no sport.
     */
    open fun loadContests(dayOffset: Int, sports: Array<Sport<*, *, *, *, *>>): Future<List<Contest<*, *, *, *>>> = environment.executor.submit(Callable {
        getContestsFromDataSources(dayOffset, sports, false).keys.toList()
    })

    /**
     * The cast to List<C> is unchecked. The result holds the contests of the single-sport request
     * and, for day 0, the cached today contests of that sport.
     */
    open fun <C : Contest<*, *, *, *>> loadContests(dayOffset: Int, sport: Sport<C, *, *, *, *>): Future<List<C>>
            = environment.executor.submit(Callable {
        getContestsFromDataSources(dayOffset, arrayOf(sport), false).keys.toList() as List<C>
    })

    open fun <C : Contest<*, *, *, *>> loadContests(dayOffset: Int, sport: Sport<C, *, *, *, *>,
                                               callback: Callback<List<C>>) : CallbackHandler {
        val cancellable = CancellableCallbackImpl(callback)
        val task = CallbackFutureTask(object : Callable<List<C>> {
            override fun call(): List<C> {
                return getContestsFromDataSources(dayOffset, arrayOf(sport), false).keys.toList() as List<C>
            }
        }, cancellable, environment.callbackCaller)
        val future = environment.executor.submit(task)

        return TaskCallbackHandler(cancellable, future, task)
    }

    /**
     * Null sports means all sports, and for day 0 every cached today contest is included.
     */
    open fun loadContests(dayOffset: Int): Future<List<Contest<*, *, *, *>>> = environment.executor.submit(Callable {
        getContestsFromDataSources(dayOffset, null, false).keys.toList()
    })

    open fun loadContests(dayOffset: Int, callback: Callback<List<Contest<*, *, *, *>>>): CallbackHandler {
        val cancellable = CancellableCallbackImpl(callback)
        val task = CallbackFutureTask(object : Callable<List<Contest<*, *, *, *>>> {
            override fun call(): List<Contest<*, *, *, *>> {
                return getContestsFromDataSources(dayOffset, null, false).keys.toList()
            }
        }, cancellable, environment.callbackCaller)
        val future = environment.executor.submit(task)

        return TaskCallbackHandler(cancellable, future, task)
    }

    /**
     * Odds tracking of all sports for the given day offset. It shares the odds polling task with
     * every other odds key.
     */
    open fun trackOdds(dayOffset: Int, callback: ValueChangeCallback<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>>): CallbackHandler =
            trackContests(callback, null, true, dayOffset)

    open fun trackOdds(dayOffset: Int,
                  sports: Array<Sport<*, *, *, *, *>>,
                  callback: ValueChangeCallback<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>>): CallbackHandler {
        return trackContests(
                callback,
                sports.takeIf { it.isNotEmpty() },
                true,
                dayOffset)
    }

    open fun <C : Contest<*, *, *, *>> trackOdds(dayOffset: Int,
                                            sport: Sport<C, *, *, *, *>,
                                            callback: ValueChangeCallback<Map<C, List<Odds<OddsOutcome>>>>): CallbackHandler {
        return trackContests(
                callback,
                arrayOf(sport),
                true,
                dayOffset)
    }

    /**
     * Contests without odds are mapped to an empty list rather than null. An empty sports array
     * becomes null.
     */
    open fun loadOdds(dayOffset: Int,
                 sports: Array<Sport<*, *, *, *, *>>,
                 callback: Callback<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>>): CallbackHandler {
        val cancellable = CancellableCallbackImpl(callback)
        val task = CallbackFutureTask(object : Callable<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>> {
            override fun call(): Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>> {
                val map = getContestsFromDataSources(dayOffset, sports.takeIf { it.isNotEmpty() }, false, true)
                return map.mapValues { it.value.second ?: emptyList() }
            }
        }, cancellable, environment.callbackCaller)
        val future = environment.executor.submit(task)

        return TaskCallbackHandler(cancellable, future, task)
    }

    /**
     * Here the sports array is passed on unchanged, even when it is empty.
     */
    open fun loadOdds(dayOffset: Int,
                 sports: Array<Sport<*, *, *, *, *>>): Future<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>> {
        return environment.executor.submit(Callable {
            val map = getContestsFromDataSources(dayOffset, sports, false, true)
            map.mapValues { it.value.second ?: emptyList() }
        })
    }

    /**
     * With a single sport, that sport is also passed to the day-odds request.
     */
    open fun <C : Contest<*, *, *, *>> loadOdds(dayOffset: Int, sport: Sport<C, *, *, *, *>)
            : Future<Map<C, List<Odds<OddsOutcome>>>> {
        return environment.executor.submit(Callable {
            val map = getContestsFromDataSources(dayOffset, arrayOf(sport), false, true)
            map.mapValues { it.value.second ?: emptyList() } as Map<C, List<Odds<OddsOutcome>>>
        })
    }

    open fun <C : Contest<*, *, *, *>> loadOdds(dayOffset: Int, sport: Sport<C, *, *, *, *>,
                                           callback: Callback<Map<C, List<Odds<OddsOutcome>>>>): CallbackHandler {
        val cancellable = CancellableCallbackImpl(callback)
        val task = CallbackFutureTask(object : Callable<Map<C, List<Odds<OddsOutcome>>>> {
            override fun call(): Map<C, List<Odds<OddsOutcome>>> {
                val map = getContestsFromDataSources(dayOffset, arrayOf(sport), false, true)
                return map.mapValues { it.value.second ?: emptyList() } as Map<C, List<Odds<OddsOutcome>>>
            }
        }, cancellable, environment.callbackCaller)
        val future = environment.executor.submit(task)

        return TaskCallbackHandler(cancellable, future, task)
    }

    /**
     * With no sports given, the day-odds request gets a null sport.
     */
    open fun loadOdds(dayOffset: Int): Future<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>> {
        return environment.executor.submit(Callable {
            getContestsFromDataSources(dayOffset, null, false, true)
                    .mapValues { it.value.second ?: emptyList() }
        })
    }

    open fun loadOdds(dayOffset: Int, callback: Callback<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>>): CallbackHandler {
        val cancellable = CancellableCallbackImpl(callback)
        val task = CallbackFutureTask(object : Callable<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>> {
            override fun call(): Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>> {
                return getContestsFromDataSources(dayOffset, null, false, true)
                        .mapValues { it.value.second ?: emptyList() }
            }
        }, cancellable, environment.callbackCaller)
        val future = environment.executor.submit(task)

        return TaskCallbackHandler(cancellable, future, task)
    }

    /**
     * Schedules the contest-list poll for one kind, every ten seconds after a ten-second delay.
     * Each run joins the sports of all keys of its kind and requests delta data once per distinct
     * day offset. It then gives each key the contests of that key's offset that match its sports.
     */
    private fun startLiveUpdatingContestTask(isOddsRequest: Boolean, dayOffset: Int): Future<*> {
        logger.debug("Started live updating contests task.")

        val command = object : Runnable {
            override fun run() {
                if (Thread.interrupted()) {
                    return
                }

                // A single task serves either event tracking or odds tracking, chosen by
                // isOddsRequest. It stops when every queue of its kind is empty, and clean() runs
                // only when no callback of either kind remains.
                synchronized(this@ContestController) {
                    // Only keys of this task's kind decide whether the task stops.
                    val filteredMap = callbacksMap.filter { it.key.isOddsRequest == isOddsRequest }

                    if (filteredMap.values.all { it.isEmpty() }) {
                        logger.debug("No more listeners, stopping the updating task for "
                                + this@ContestController.javaClass.name)
                        // When the other kind still has callbacks, only this kind's task is
                        // cancelled. The today cache and the other kind's state are kept.
                        if (callbacksMap.values.all { it.isEmpty() }) clean() else stopLiveUpdatingContestTask(isOddsRequest)

                        return
                    }
                }

                try {
                    // Sports from all keys of this kind are joined into one request. If any key
                    // has null sports, or no key names a sport, the array is empty, becomes null,
                    // and all sports are requested.
                    val sports = callbacksMap.keys.filter { it.isOddsRequest == isOddsRequest }
                            .takeIf { keys -> keys.none { it.sports == null } }.orEmpty().mapNotNull {
                        it.sports
                    }.flatten().distinct().toTypedArray()
                    // Each day offset of this kind's keys is requested separately, and each key
                    // is served the data of its own offset.
                    val maps = callbacksMap.keys.filter { it.isOddsRequest == isOddsRequest }.map { it.dayOffset }.distinct()
                            .associateWith { offset -> getContestsFromDataSources(offset, sports.takeIf { it.isNotEmpty() }, true, isOddsRequest) }

                    for ((key, value) in callbacksMap) {
                        // A key gets nothing this round when its offset produced no data or its
                        // sport filter leaves no contests. Keys of the other kind always filter to
                        // empty here and are skipped.
                        val filteredMap = (maps[key.dayOffset] ?: continue).filterNot {
                            (key.sports != null && !key.sports.contains(it.key.sport))
                                    || (key.isOddsRequest != isOddsRequest)
                        }.takeIf { it.isNotEmpty() } ?: continue

                        if (!key.isOddsRequest) {
                            // Contests without new events are left out, so the map may be empty,
                            // and callbacks still receive it. Example: a today feed returns
                            // contest 7 with two events, and cached contest 9 comes back with
                            // none; the map then holds only contest 7.
                            val finalMap: Map<Contest<*, *, *, *>, List<Event<Contester>>> = filteredMap
                                    .mapNotNull { (contest, data) ->
                                        data.first?.takeIf { it.isNotEmpty() }?.let { contest to it }
                                    }
                                    .toMap()

                            for (callback in value) {
                                // Keys of this kind hold only event callbacks, because the kind is
                                // part of the key.
                                callback as ValueChangeCallback<Map<Contest<*, *, *, *>, List<Event<Contester>>>>
                                if (wasInitialLoadMade(callback)) {
                                    environment.callbackCaller.callOnValueChange(callback, finalMap)
                                }
                            }
                        } else {
                            // Same as above for odds: contests with no odds in this round's
                            // day-odds response are dropped.
                            val finalMap: Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>> = filteredMap
                                    .mapNotNull { (contest, data) ->
                                        data.second?.takeIf { it.isNotEmpty() }?.let { contest to it }
                                    }
                                    .toMap()

                            for (callback in value) {
                                callback as ValueChangeCallback<Map<Contest<*, *, *, *>, List<Odds<OddsOutcome>>>>
                                if (wasInitialLoadMade(callback)) {
                                    environment.callbackCaller.callOnValueChange(callback, finalMap)
                                }
                            }
                        }
                    }

                    logger.debug("Finished loading contests.")
                } catch (t: Throwable) {
                    logger.debug("Error loading contests.")

                    // Errors go only to callbacks of this task's kind.
                    for ((key, value) in callbacksMap) {
                        if (key.isOddsRequest != isOddsRequest) {
                            continue
                        }
                        for (callback in value) {
                            environment.callbackCaller.callOnFailure(callback, t)
                        }
                    }
                }
            }
        }

        return environment.executor.scheduleWithFixedDelay(command, 10, 10, TimeUnit.SECONDS)
    }

    /**
     * Resets all contest-list tracking of both kinds, including the today cache. The polling task
     * calls it under the controller's lock when no contest-list callback remains. cancel(true)
     * also interrupts that running task, whose run returns right after the call.
     */
    internal fun clean() {
        // stops live updating
        liveUpdatingTask?.cancel(true)
        liveMatchListOddsUpdatingTask?.cancel(true)
        // removes all callbacks
        callbacksMap.clear()
        // removes all entries of information about initial load
        initialCallsTrackables.clear()
        // removes all cached (today) matches
        todayContests.clear()
        // resets task references
        liveUpdatingTask = null
        liveMatchListOddsUpdatingTask = null
    }

    /**
     * Cancels only one kind's task. Its empty queues stay in callbacksMap, and a later tracking
     * call of that kind starts a new task.
     */
    private fun stopLiveUpdatingContestTask(isOddsRequest: Boolean) {
        if (isOddsRequest) {
            liveMatchListOddsUpdatingTask?.cancel(true)
            liveMatchListOddsUpdatingTask = null
        } else {
            liveUpdatingTask?.cancel(true)
            liveUpdatingTask = null
        }
    }

    /**
     * Resets live-odds tracking: the task, callbacks, initial-load marks and served odds. A new
     * tracker therefore starts from an empty served list.
     */
    internal fun cleanLiveOdds() {
        // stops live updating
        liveOddsUpdatingTask?.cancel(true)
        // removes all callbacks
        liveOddsCallbacksMap.clear()
        // removes all entries of information about initial load
        liveOddsInitialCallsTrackables.clear()
        // removes all cached odds
        liveOdds.clear()
        // resets task references
        liveOddsUpdatingTask = null
    }

    /**
     * Resets comparison tracking the same way, dropping the served odds and the contests recorded
     * for polling.
     */
    internal fun cleanOddsComparison() {
        oddsComparisonUpdatingTask?.cancel(true)
        oddsComparisonCallbacksMap.clear()
        oddsComparisonInitialCallsTrackables.clear()
        oddsComparison.clear()
        oddsComparisonUpdatingTask = null // resets task references
    }

    /**
     * Membership in the queue marks that the callback's initial live-odds load has finished.
     */
    private fun wasLiveOddsInitialLoadMade(callback: ValueChangeCallback<*>): Boolean {
        return liveOddsInitialCallsTrackables.contains(callback)
    }

    /**
     * The contains check keeps repeated marks from adding the same callback twice.
     */
    private fun markLiveOddsInitialLoadMade(callback: ValueChangeCallback<*>) {
        if (!liveOddsInitialCallsTrackables.contains(callback)) {
            liveOddsInitialCallsTrackables.add(callback)
        }
    }

    /**
     * checks if the initial load for a callback was already made
     * @param callback the listener that has to be checked
     * @return `true` if the initial load was already made, otherwise `false`
     */
    private fun wasInitialLoadMade(callback: ValueChangeCallback<*>): Boolean {
        return initialCallsTrackables.contains(callback)
    }

    /**
     * marks a listener to prevent more initial loads
     * @param callback the listener that is already made
     */
    private fun markInitialLoadMade(callback: ValueChangeCallback<*>) {
        if (!initialCallsTrackables.contains(callback)) {
            initialCallsTrackables.add(callback)
        }
    }

    private fun wasOddsComparisonInitialLoadMade(callback: ValueChangeCallback<*>): Boolean {
        return oddsComparisonInitialCallsTrackables.contains(callback)
    }

    /**
     * Called after the comparison initial load, whether it succeeded, returned null or failed.
     */
    private fun markOddsComparisonInitialLoadMade(callback: ValueChangeCallback<*>) {
        if (!oddsComparisonInitialCallsTrackables.contains(callback)) {
            oddsComparisonInitialCallsTrackables.add(callback)
        }
    }

    /**
     * Retrieves fresh events from data sources.
     * @param delta if enabled, only new data will return from request
     * @return map populated with values from data sources where matches are associated with list of events and odds
     */
    private fun getContestsFromDataSources(
        dayOffset: Int,
        sports: Array<Sport<*, *, *, *, *>>?,
        delta: Boolean,
        isOddsRequest: Boolean = false
    )
            : Map<Contest<*, *, *, *>, Pair<List<Event<Contester>>?, List<Odds<OddsOutcome>>?>> {

        // Sports without live coverage are dropped before the request and logged. If no sport has
        // coverage, an empty array is sent, not null.
        val filteredSports = sports?.filter { it.hasLiveCoverage }?.toTypedArray()
        if (sports != null && filteredSports != null && filteredSports.size < sports.size) {
            logger.error("No livescore coverage for sports: "
                    + sports.filter { !it.hasLiveCoverage }.joinToString(", "))
        }

        val executor = environment.executor
        val callable = environment.dataSources.map {
            // With exactly one covered sport, the single-sport request is used; if it does not
            // cast to ContestsEventsRequest, it becomes null and is dropped. Otherwise one request
            // covers the array, where null means all sports. Only the first data source's request
            // is run.
            if (filteredSports != null && filteredSports.size == 1) it.loadContests(dayOffset, filteredSports.first(), delta) as? ContestsEventsRequest<Contest<*, *, *, *>>
                else it.loadContests(dayOffset, filteredSports, delta)
        }.filterNotNull().take(1)
        val futureList = executor.invokeAll(callable)
        var map = mutableMapOf<Long, List<Event<Contester>>>()
        var finalListOfContests = mutableListOf<Contest<*, *, *, *>>()
        for (future in futureList) {
            val data = future.get()
            // A response without contestEvents is skipped.
            val contestEvents = data?.contestEvents ?: continue
            for ((match, events) in contestEvents) {
                // In delta mode, a contest without events that is data-equal to its cached today
                // copy is unchanged and left out.
                if (events.isEmpty() && delta) {
                    val existingContest = todayContests[match.id]
                    if (existingContest != null && existingContest.isDataEqualTo(match)) {
                        continue
                    }
                }
                // If the same contest id appears twice, the later events replace the earlier ones.
                // The contest list holds both entries until the id-keyed map at the end keeps the
                // last one.
                map[match.id] = events as List<Event<Contester>>
                finalListOfContests.add(match)
            }
        }

        // when requesting for today's matches, we can fall back to merging technique
        if (dayOffset == 0) {
            if (delta) { // keep only contests already known for today
                // Contests first seen in a delta feed are therefore dropped until a full request
                // stores them.
                finalListOfContests = finalListOfContests.filter { todayContests.containsKey(it.id) }.toMutableList()
                map = map.filter { todayContests.containsKey(it.key) }.toMutableMap()
            }

            val listIter = finalListOfContests.listIterator()
            var mergedMatches = 0

            while (listIter.hasNext()) {
                val contest = listIter.next()
                val existingContest = todayContests[contest.id]

                // A cached mergeable contest absorbs the fresh data and takes its place in the
                // list, so callers receive the cached instance. A non-mergeable contest keeps its
                // fresh object, and its cache entry is not replaced.
                if (existingContest != null && existingContest is MergableContest) {
                    logger.trace("Merging match $existingContest (${existingContest.id} with $contest")
                    existingContest.merge(contest)
                    mergedMatches++
                    listIter.set(existingContest)
                }
            }

            if (delta) {
                logger.trace("Merged $mergedMatches contests from delta feed.")
            } else {
                logger.trace("Merged $mergedMatches contests from a full feed request.")
            }

            // clean up expired contests
            val expiredEntriesIds = todayContests
                    .filterValues { it is MergableContest && it.hasExpired() }
                    .map { it.key }

            if (expiredEntriesIds.isNotEmpty()) {
                logger.trace("Removing ${expiredEntriesIds.size} old contests from merging.")
                todayContests.keys.removeAll(expiredEntriesIds) // don't re-instantiate map
            }

            // contests that are not present in existing todayContests
            val newContests = finalListOfContests.filterNot { todayContests.containsKey(it.id) }

            // New contests are logged one by one only when the cache already held contests, so the
            // first fill is not listed.
            if (todayContests.isNotEmpty()) {
                newContests.forEach { match ->
                    logger.trace("NEW today contest: $match")
                }
            }

            logger.trace("Storing ${newContests.size} NEW today contests for merging.")
            todayContests += newContests.map { it.id to it } // don't re-instantiate map
        }

        var mapOfOdds: Map<Long, List<Odds<OddsOutcome>>> = emptyMap()
        // Odds are fetched only for odds requests on today or later days. The single sport comes
        // from the unfiltered sports argument, so a sport without live coverage can still narrow
        // the odds request. Every data source's odds request runs, and only the first result is
        // used.
        if (dayOffset >= 0 && isOddsRequest) {
            val singleSport = if (sports != null && sports.size == 1) sports.firstOrNull() else null
            val oddsExecutor = environment.executor
            val oddsCallable = environment.dataSources
                .mapNotNull {
                    it.getOddsForDay(dayOffset, singleSport, delta)
                }
            mapOfOdds = oddsExecutor.invokeAll(oddsCallable).firstOrNull()
                ?.get()
                ?.contestsOdds ?: mapOf()
        }

        // Builds the id-to-contest map from the fetched list, where duplicate ids collapse to the
        // last entry.
        val mapOfContests = mutableMapOf(*finalListOfContests.map { it.id to it }.toTypedArray())

        if (dayOffset == 0) {
            // re-add old todayContests
            val filteredUnknownContests = todayContests
                .filter { sports?.contains(it.value.sport) ?: true }
            // For today, every cached contest of the requested sports is added even when this
            // response lacked it, and cached entries overwrite fetched ones with the same id.
            // Example: the cache holds 3 and 4, and a delta feed returns 3 with events; the result
            // maps 3 to its events and 4 to null events.
            mapOfContests += filteredUnknownContests
        }

        // Pairs each contest with its events and its odds by id. Either may be null when the feed
        // or the odds response lacks that id.
        return mapOfContests.map { (contestId, contest)
            -> contest to (map[contestId] to mapOfOdds[contestId]) }.toMap()
    }

    /**
     * Key for the contest-list callback queues. Equality compares the sports list in order, so [a,
     * b] and [b, a] give different queues, and a null list means all sports.
     */
    internal data class DaySportPair(val dayOffset: Int, val sports: List<Sport<*, *, *, *, *>>?, val isOddsRequest: Boolean)
}
