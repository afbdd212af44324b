/*
 * Manages push-notification subscriptions for matches, stages, teams, tournaments and server
 * channels by sending MDP HTTP requests through the shared OkHttpClient and token resolver. Almost
 * every public method comes in two forms: one takes a callback and returns a CallbackHandler, and
 * the other passes a null callback and returns that handler's future. Both forms wrap the blocking
 * request work in a CallbackFutureTask, submit it to the executor and wrap the result in a
 * SubscriptionsCallbackHandler. To subscribe, the code filters the requested event types against
 * those the sport supports, builds Subscription records and posts them in bulk. To read
 * subscriptions back, it fetches the account's list and regroups it by tag and subscribed object.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.controller.CompetitionController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable
import ag.sportradar.sdk.core.model.subscribable.NotificationSubscription
import ag.sportradar.sdk.core.model.subscribable.NotificationTag
import ag.sportradar.sdk.core.model.subscribable.toSubscription
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.sports.model.isESport
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.hasPenaltyCards
import ag.sportradar.sdk.sports.model.hasSubstitutions
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.isOneOfMotosports
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import java.util.concurrent.Callable
import okhttp3.OkHttpClient

/**
 * Holds no mutable state apart from the lazily loaded sport list. Each call therefore asks the
 * server again, and no subscription data is cached between calls.
 */
internal class MDPNotificationsController(
    private val executor: ExecutorWrapper,
    private val callbackCaller: CallbackCaller,
    internal val tokenResolver: MDPTokenResolver?,
    internal val httpClient: OkHttpClient,
    private val competitionController: CompetitionController,
) {
    /**
     * Loaded once, on first access, by blocking on the competition controller's future; whichever
     * thread touches it first waits for that load. A null result stays null, which makes every
     * sport lookup below return null.
     */
    private val actualSports: List<Sport<*, *, *, *, *>>? by lazy {
        competitionController.loadSports().get()
    }

    /**
     * See [createSubscriptions] to see how to create this type of list.
     *
     * @param subscriptions The list of subscriptions to send to the server
     * @return The list of [SubscriptionInfo] returned by the server
     */
    private fun addSubscriptions(subscriptions: List<Subscription>): List<SubscriptionInfo> {
        // Blocks the calling thread until the bulk request completes, so it is only called from
        // inside executor tasks. The request is still sent when the list is empty.
        return MDPPostBulkSubscriptionsRequest(subscriptions, tokenResolver, httpClient).call().subscriptions
    }

    /**
     * The closure carries only the id, sport and tag. Every subscribeTo…/unsubscribeFrom… shortcut
     * uses it, so a caller does not need a model object.
     */
    private fun createNotificationSubscribable(
        tag: NotificationTag,
        id: Long,
        sport: Sport<*, *, *, *, *>,
    ): MDPNotificationsControllerCreateNotificationSubscribableClosure {
        return MDPNotificationsControllerCreateNotificationSubscribableClosure(id, sport, tag)
    }

    /**
     * Create a list of [Subscription]s based on an id and type
     *
     * @param subscribableModels The model for generating [Subscription]s for
     * @param allEventTypes The types of events for the list of [Subscription]s
     */
    private fun createSubscriptions(
        subscribableModels: List<NotificationSubscribable>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
    ): List<Subscription> {
        // Each model expands to one Subscription per event type that is both requested and
        // supported by its sport; all models' results are flattened into one list. For example, a
        // Soccer model with requested types {SCORE_CHANGED, SET_SCORE} yields a single
        // SCORE_CHANGED subscription, because SET_SCORE is only listed for Tennis.
        return subscribableModels.map { model ->
            // Get the actual sport instance.
            val sport = resolveActualSportInstance(model.sport)
            // Uses the model's own sport, not the resolved one, to decide which event types are
            // supported.
            val eventTypesForModel = getEventTypesForSport(model.sport)
            val eventTypesToUse = allEventTypes.filter { eventTypesForModel.contains(it) }

            // If no type survives the filter, this inner map is empty and the sport null-check
            // below never runs. An unresolvable sport therefore throws only when at least one
            // subscription would be built.
            eventTypesToUse.map {
                // The tag is sent as its string form, and the sport id is narrowed from Long to
                // Int for the request. The same delay value is copied into every record built in
                // this call.
                Subscription(eventType = it, type = model.tag.toStringTag(),
                    sportID = (sport ?: throw RuntimeException("Can't resolve sport ID.")).id.toInt(),
                    observedID = model.id, delay = delay)
            }
        }.flatten()
    }

    /**
     * Makes a network call each time it is invoked. The result is keyed first by tag, then by the
     * subscribed object, and the values are the event types found for that object. For example,
     * two server entries for team 7 with types A and B become Team → {team 7 → [A, B]}.
     */
    private fun getSubscriptionMapping(): Map<NotificationTag, Map<NotificationSubscription, List<NotificationEventType>>> {
        // Get all current subscriptions for the account
        val allSubscriptions = getSubscriptions()
        // Grouping them by their tags.
        return allSubscriptions.groupBy { it.tag }
            .filter {
                // filtering out values that has null key
                it.key != null
            }
            .entries.associate { (tag, subscriptions) ->
                // for each tag, mapping every subscribed model to the list of all event types
                // we are subscribed to. A subscription without an event type still gets an entry.
                val subscriptionMapping = mutableMapOf<NotificationSubscription, List<NotificationEventType>>()
                // Entries for the same object, tag and resolved sport must produce equal
                // NotificationSubscription keys, so that getOrPut merges their event types into
                // one list.
                subscriptions.forEach {
                    val eventType = it.eventType
                    val objectId = it.objectId
                    val sportId = it.sportId

                    // The sport is resolved from the numeric id against the loaded sport list. An
                    // unknown id or a missing sportId leaves the sport null, and that null becomes
                    // part of the key's identity.
                    val notificationSubscription = NotificationSubscription(
                        id = objectId,
                        tag = tag!!,
                        sport = sportId?.let { resolveSportFromId(it.toLong()) }
                    )

                    // The value is always created by mutableListOf here, so the cast below
                    // succeeds. An entry with a null event type still leaves its key in the map
                    // with an empty list.
                    val eventTypes = subscriptionMapping.getOrPut(notificationSubscription) { mutableListOf() }
                    if (eventType != null) {
                        (eventTypes as? MutableList<NotificationEventType>)?.add(eventType)
                    }
                }
                // The null-key filter above guarantees that the tag is non-null at this point.
                tag!! to subscriptionMapping
            }
    }

    /**
     * A tag with no subscriptions on the server gives an empty map, not null.
     */
    private fun getSubscriptionMappingForTag(tag: NotificationTag): Map<NotificationSubscription, List<NotificationEventType>> {
        val mapping = getSubscriptionMapping()

        return mapping[tag] ?: mapOf()
    }

    /**
     * @param predicate Using a [SubscriptionPredicate] allows for filtering subscriptions.
     * @return The list of all current subscriptions for the account
     */
    internal fun getSubscriptions(predicate: SubscriptionPredicate? = null): List<SubscriptionInfo> {
        // The predicate is tested against each subscription's id. With no predicate, the full
        // server list is returned unfiltered.
        val getSubscriptionResponse = MDPGetSubscriptionsRequest(tokenResolver, httpClient).call()
        return predicate?.let { getSubscriptionResponse.subscriptions.filter { predicate.matches(it.id) } }
            ?: getSubscriptionResponse.subscriptions
    }

    /**
     * Remove all existing subscriptions for this device.
     */
    private fun removeAllDeviceSubscriptions(callback: Callback<Boolean>?): CallbackHandler {
        // Same task pattern as the other async methods. A null callback gives no callback wrapper,
        // and the result is then only available through the handler's future.
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                // The task yields true once the delete call returns without throwing; nothing in
                // the response is inspected.
                MDPDeleteAllSubscriptionsRequest(tokenResolver, httpClient).call()
                return@Callable true
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    internal fun removeSubscription(subscriptionId: String) {
        MDPDeleteSubscriptionRequest(subscriptionId, tokenResolver, httpClient).call()
    }

    private fun resolveActualSportInstance(sport: Sport<*, *, *, *, *>): Sport<*, *, *, *, *>? {
        // Found by equality with the given sport, so the result depends on Sport's equals. A null
        // list or no match gives null.
        return actualSports?.firstOrNull { it == sport }
    }

    /**
     * Looks up a sport by numeric id in the same list; used when turning server entries back into
     * NotificationSubscription keys.
     */
    private fun resolveSportFromId(id: Long): Sport<*, *, *, *, *>? {
        return actualSports?.firstOrNull { it.id == id }
    }

    /**
     * Single-type overload. It wraps the type in a one-element set, so it shares the same
     * filtering and request path as the multi-type overloads.
     */
    fun subscribe(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
        delay: Long = 0L,
        callback: Callback<Boolean>,
    ): CallbackHandler {
        return subscribeToModel(model, setOf(eventType), delay, callback)
    }

    fun subscribe(
        model: NotificationSubscribable,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return subscribeToModel(model, allEventTypes, delay, callback)
    }

    fun subscribe(
        notificationSubscribables: List<NotificationSubscribable>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return subscribeToModels(notificationSubscribables, allEventTypes, delay, callback)
    }

    /**
     * The overloads without a callback pass null and return only the future, so completion is
     * observed by waiting on it instead of through a callback.
     */
    fun subscribe(
        model: NotificationSubscribable,
        eventType: NotificationEventType,
        delay: Long = 0L,
    ): SimpleFuture<Boolean> {
        return subscribeToModel(model, setOf(eventType), delay, null).getFuture()
    }

    fun subscribe(
        model: NotificationSubscribable,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
    ): SimpleFuture<Boolean> {
        return subscribeToModel(model, allEventTypes, delay, null).getFuture()
    }

    fun subscribe(
        notificationSubscribables: List<NotificationSubscribable>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
    ): SimpleFuture<Boolean> {
        return subscribeToModels(notificationSubscribables, allEventTypes, delay, null).getFuture()
    }

    private fun subscribeToChannelHelper(channel: String, callback: Callback<Boolean>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                // The outer task submits the channel request as a second task on the same executor
                // and blocks until it finishes. It needs another executor thread free to run that
                // request. True is returned only if the inner task completes without throwing.
                executor.submit(MDPPostChannelRequest(channel, tokenResolver, httpClient)).get()
                return@Callable true
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * This subscribes you to a server channel.
     *
     * @param channel The channel to subscribe to
     * @return Whether the subscription succeeded or not
     */
    fun subscribeToChannel(channel: String, callback: Callback<Boolean>): CallbackHandler {
        // Both channel overloads delegate to the helper; this one also reports the result through
        // the callback.
        return subscribeToChannelHelper(channel, callback)
    }

    /**
     * This subscribes you to a server channel.
     *
     * @param channel The channel to subscribe to
     * @return Whether the subscription succeeded or not
     */
    fun subscribeToChannel(channel: String): SimpleFuture<Boolean> {
        return subscribeToChannelHelper(channel, null).getFuture()
    }

    /**
     * This subscribes you to a model with a [NotificationSubscribable].
     *
     * @param subscribableModel The model to subscribe to
     * @param allEventTypes The event types to subscribe for
     * @return Whether the subscription was successful or not
     */
    private fun subscribeToModel(
        subscribableModel: NotificationSubscribable,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                val subscriptions = createSubscriptions(listOf(subscribableModel), allEventTypes, delay)
                // Success means the server returned at least one SubscriptionInfo. When no
                // requested type is supported by the sport, an empty list is posted and the result
                // is false if nothing comes back.
                return@Callable addSubscriptions(subscriptions).isNotEmpty()
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    private fun subscribeToModels(
        subscribableModels: List<NotificationSubscribable>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                val subscriptions = createSubscriptions(subscribableModels, allEventTypes, delay)
                // One bulk request covers every model, so the Boolean says only whether anything
                // was created, not whether every model succeeded.
                return@Callable addSubscriptions(subscriptions).isNotEmpty()
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    fun subscribeToMatch(
        matchId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        // The tag chosen here (Match, Stage, Team or Tournament) is sent as the subscription type.
        // The same tag must be used later to find or remove these subscriptions.
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Match, matchId, sport), allEventTypes, delay, callback)
    }

    fun subscribeToMatch(
        matchId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
    ): SimpleFuture<Boolean> {
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Match, matchId, sport), allEventTypes, delay, null).getFuture()
    }

    fun subscribeToStage(
        stageId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Stage, stageId, sport), allEventTypes, delay, callback)
    }

    fun subscribeToStage(
        stageId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
    ): SimpleFuture<Boolean> {
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Stage, stageId, sport), allEventTypes, delay, null).getFuture()
    }

    fun subscribeToTeam(
        teamId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Team, teamId, sport), allEventTypes, delay, callback)
    }

    fun subscribeToTeam(
        teamId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
    ): SimpleFuture<Boolean> {
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Team, teamId, sport), allEventTypes, delay, null).getFuture()
    }

    fun subscribeToTournament(
        tournamentId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Tournament, tournamentId, sport),
            allEventTypes, delay, callback)
    }

    fun subscribeToTournament(
        tournamentId: Long,
        sport: Sport<*, *, *, *, *>,
        allEventTypes: Set<NotificationEventType>,
        delay: Long = 0L,
    ): SimpleFuture<Boolean> {
        return subscribeToModel(createNotificationSubscribable(NotificationTag.Tournament, tournamentId, sport),
            allEventTypes, delay, null).getFuture()
    }

    private fun unsubscribeFromChannelHelper(channel: String, callback: Callback<Boolean>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                // Mirrors subscribeToChannelHelper: the delete request runs as a nested executor
                // task, and the outer task waits on it before yielding true.
                executor.submit(MDPDeleteChannelRequest(channel, tokenResolver, httpClient)).get()
                return@Callable true
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * This unsubscribes you from a server channel.
     *
     * @param channel The channel to unsubscribe from
     * @return Whether the unsubscription succeeded or not
     */
    fun unsubscribeFromChannel(channel: String, callback: Callback<Boolean>?): CallbackHandler {
        return unsubscribeFromChannelHelper(channel, callback)
    }

    /**
     * This unsubscribes you from a server channel.
     *
     * @param channel The channel to unsubscribe from
     * @return Whether the unsubscription succeeded or not
     */
    fun unsubscribeFromChannel(channel: String): SimpleFuture<Boolean> {
        return unsubscribeFromChannelHelper(channel, null).getFuture()
    }

    private fun unsubscribeFromModel(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        // Single-model unsubscribe goes through the multi-model path with a one-element list.
        return unsubscribeFromMultipleModels(listOf(model), eventTypes, callback)
    }

    private fun unsubscribeFromMultipleModels(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        // The removal work is done by the closure, which receives this controller together with
        // the event types and models to remove.
        val task = CallbackFutureTask(
            MDPNotificationsControllerUnsubscribeFromMultipleModelsCallbackTaskClosure(this, eventTypes, models),
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    fun getAllSubscriptions(callback: Callback<Map<NotificationTag, Map<NotificationSubscription, List<NotificationEventType>>>>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                // Each call fetches fresh data from the server; the mapping is not cached between
                // calls.
                return@Callable getSubscriptionMapping()
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Get all subscriptions for the current device
     *
     * @return The map of all subscriptions for the current device.
     */
    fun getAllSubscriptions(): SimpleFuture<Map<NotificationTag, Map<NotificationSubscription, List<NotificationEventType>>>> {
        return getAllSubscriptions(null).getFuture()
    }

    /**
     * Get all channel subscriptions for the current device.
     *
     * @return The list of channel names subscribed to.
     */
    fun getChannelSubscriptions(callback: Callback<List<String>>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                // The list is fetched through a nested executor task; the outer task blocks on it
                // and yields the response's channel names.
                return@Callable executor.submit(MDPGetChannelsRequest(tokenResolver,
                    httpClient)).get().channels
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Get all channel subscriptions for the current device.
     *
     * @return The list of channel names subscribed to.
     */
    fun getChannelSubscriptions(): SimpleFuture<List<String>> {
        return getChannelSubscriptions(null).getFuture()
    }

    /**
     * A convenience method to get proper subscription events for a specific sport. Motorsports
     * other than Formula One get an empty set.
     *
     * @param sport The sport you want to represent.
     * @return the set of [NotificationEventType]s for that sport.
     */
    fun getEventTypesForSport(sport: Sport<*, *, *, *, *>): Set<NotificationEventType> {
        // The order of checks matters. FormulaOne is tested before the general motorsport check,
        // so it gets start and end events, while every other motorsport gets an empty set and can
        // never be subscribed.
        if (sport == FormulaOne) return setOf(NotificationEventType.MATCH_STARTED, NotificationEventType.MATCH_ENDED)
        if (sport.isOneOfMotosports()) return emptySet()

        // Every non-motorsport sport starts from these five types; the capability checks below
        // then add or remove types.
        val events = mutableSetOf(
            NotificationEventType.PERIOD_START,
            NotificationEventType.PERIOD_SCORE,
            NotificationEventType.MATCH_ABOUT_TO_START,
            NotificationEventType.MATCH_STARTED,
            NotificationEventType.MATCH_ENDED
        )

        // Sports with penalty cards get all three card types; soccer then adds the possible and
        // cancelled variants in its own branch.
        if (sport.hasPenaltyCards()) events.addAll(setOf(
            NotificationEventType.YELLOW_CARD,
            NotificationEventType.YELLOWRED_CARD,
            NotificationEventType.RED_CARD,
        ))

        // The eSport removal runs before the sport-specific additions, and no branch below adds
        // MATCH_ABOUT_TO_START back.
        if (sport.hasSubstitutions()) events.add(NotificationEventType.PLAYER_SUBSTITUTION)
        // Remove match about to start notification support for eSports
        if (sport.isESport()) events.remove(NotificationEventType.MATCH_ABOUT_TO_START)

        // Sports are matched by equality against their singleton objects, and any sport not listed
        // adds nothing. Adding to a set drops repeats: Tennis lists PERIOD_SCORE twice and also
        // gets it from the base set, yet ends up with one entry.
        events.addAll(when (sport) {
            Soccer -> setOf(
                NotificationEventType.SCORE_CHANGED,
                NotificationEventType.SCORE_CHANGED_POSSIBLE,
                NotificationEventType.SCORE_CHANGED_CANCELLED,
                NotificationEventType.PERIOD_SCORE,
                NotificationEventType.YELLOW_CARD_POSSIBLE,
                NotificationEventType.YELLOW_CARD_CANCELLED,
                NotificationEventType.RED_CARD_POSSIBLE,
                NotificationEventType.RED_CARD_CANCELLED
            )
            IceHockey -> setOf(
                NotificationEventType.SCORE_CHANGED,
                NotificationEventType.PERIOD_SCORE
            )
            Basketball, Handball -> setOf(NotificationEventType.PERIOD_SCORE)
            Tennis -> setOf(
                NotificationEventType.PERIOD_SCORE,
                NotificationEventType.PERIOD_START,
                NotificationEventType.SET_SCORE,
                NotificationEventType.PERIOD_SCORE
            )
            Futsal, FieldHockey, WaterPolo -> setOf(NotificationEventType.SCORE_CHANGED)
            else -> emptySet()
        })

        return events
    }

    /**
     * Contesters are read from Team-tagged subscriptions.
     */
    fun getSubscribedContesters(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                return@Callable getSubscriptionMappingForTag(NotificationTag.Team)
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Get the subscribed teams and their respective [NotificationEventType]s
     *
     * @return The teams subscribed to and their event types
     */
    fun getSubscribedContesters(): SimpleFuture<Map<NotificationSubscription, List<NotificationEventType>>> {
        return getSubscribedContesters(null).getFuture()
    }

    /**
     * Contests are read from Match-tagged subscriptions.
     */
    fun getSubscribedContests(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                return@Callable getSubscriptionMappingForTag(NotificationTag.Match)
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Get the subscribed matches and their respective [NotificationEventType]s
     *
     * @return The matches subscribed to and their event types
     */
    fun getSubscribedContests(): SimpleFuture<Map<NotificationSubscription, List<NotificationEventType>>> {
        return getSubscribedContests(null).getFuture()
    }

    /**
     * Stages are read from Stage-tagged subscriptions.
     */
    fun getSubscribedStages(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                return@Callable getSubscriptionMappingForTag(NotificationTag.Stage)
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Get the subscribed stages and their respective [NotificationEventType]s
     *
     * @return The stages subscribed to and their event types
     */
    fun getSubscribedStages(): SimpleFuture<Map<NotificationSubscription, List<NotificationEventType>>> {
        return getSubscribedStages(null).getFuture()
    }

    /**
     * Tournaments are read from Tournament-tagged subscriptions.
     */
    fun getSubscribedTournaments(callback: Callback<Map<NotificationSubscription, List<NotificationEventType>>>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                return@Callable getSubscriptionMappingForTag(NotificationTag.Tournament)
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Get the subscribed tournaments and their respective [NotificationEventType]s
     *
     * @return The tournaments subscribed to and their event types
     */
    fun getSubscribedTournaments(): SimpleFuture<Map<NotificationSubscription, List<NotificationEventType>>> {
        return getSubscribedTournaments(null).getFuture()
    }

    fun getSubscriptionTypes(
        model: NotificationSubscribable,
        callback: Callback<List<NotificationEventType>>?,
    ): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                // Found only if model.toSubscription() equals the key built from server data,
                // including the sport resolved from its id. Otherwise, or when nothing is
                // subscribed, the result is an empty list.
                return@Callable getSubscriptionMappingForTag(model.tag)[model.toSubscription()] ?: emptyList()
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Get the subscribed types for a model
     *
     * @param model the model to get subscriptions for
     * @return The event types for a specific subscribable
     */
    fun getSubscriptionTypes(model: NotificationSubscribable): SimpleFuture<List<NotificationEventType>> {
        return getSubscriptionTypes(model, null).getFuture()
    }

    fun removeAllSubscriptions(callback: Callback<Boolean>?): CallbackHandler {
        // Public entry point for the private device-wide delete; the callback may be null.
        return removeAllDeviceSubscriptions(callback)
    }

    /**
     * Remove all existing subscriptions for this device.
     */
    fun removeAllSubscriptions(): SimpleFuture<Boolean> {
        return removeAllDeviceSubscriptions(null).getFuture()
    }

    internal fun setMDPPushToken(token: String, callback: Callback<EmptyResponse>?): CallbackHandler {
        val callbackImpl = callback?.let { CancellableCallbackImpl(it) }
        val task = CallbackFutureTask(
            Callable {
                // Unlike the Boolean tasks, this one hands the request's response through as the
                // result.
                return@Callable MDPSetPushTokenRequest(
                    token,
                    tokenResolver,
                    httpClient
                ).call()
            },
            callbackImpl,
            callbackCaller
        )
        val future = executor.submit(task)
        return SubscriptionsCallbackHandler(callbackImpl, future, task)
    }

    /**
     * Sets the push token used for MDP messages.
     *
     * @param token the push token to set
     * @return a [SimpleFuture] to manage subscription
     */
    internal fun setMDPPushToken(token: String): SimpleFuture<EmptyResponse> {
        return setMDPPushToken(token, null).getFuture()
    }

    fun unsubscribe(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        // Removes only the given event types for this model; the work is delegated to the
        // multi-model closure.
        return unsubscribeFromModel(model, eventTypes, callback)
    }

    /**
     * Removes a subscription via the model.
     *
     * @param model The model to unsubscribe from.
     * @return Whether the unsubscribe succeeded or failed.
     */
    fun unsubscribe(
        model: NotificationSubscribable,
        eventTypes: Set<NotificationEventType>,
    ): SimpleFuture<Boolean> {
        return unsubscribe(model, eventTypes, null).getFuture()
    }

    /**
     * This unsubscribes you from a match.
     *
     * @param matchId The match to unsubscribe from
     * @param eventTypes The event types to unsubscribe from
     * @return Whether the unsubscription was successful or not
     */
    fun unsubscribeFromMatch(
        matchId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Match, matchId, sport), eventTypes,
            callback)
    }

    fun unsubscribeFromMatch(
        matchId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
    ): SimpleFuture<Boolean> {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Match, matchId, sport), eventTypes,
            null).getFuture()
    }

    /**
     * Takes models of any tag in one call, all handled by a single task.
     */
    fun unsubscribeFromNotifications(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return unsubscribeFromMultipleModels(models, eventTypes, callback)
    }

    fun unsubscribeFromNotifications(
        models: List<NotificationSubscribable>,
        eventTypes: Set<NotificationEventType>,
    ): SimpleFuture<Boolean> {
        return unsubscribeFromNotifications(models, eventTypes, null).getFuture()
    }

    fun unsubscribeFromStage(
        stageId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Stage, stageId, sport), eventTypes,
            callback)
    }

    fun unsubscribeFromStage(
        stageId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
    ): SimpleFuture<Boolean> {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Stage, stageId, sport), eventTypes,
            null).getFuture()
    }

    fun unsubscribeFromTeam(
        teamId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Team, teamId, sport), eventTypes, callback)
    }

    fun unsubscribeFromTeam(
        teamId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
    ): SimpleFuture<Boolean> {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Team, teamId, sport), eventTypes,
            null).getFuture()
    }

    fun unsubscribeFromTournament(
        tournamentId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
        callback: Callback<Boolean>?,
    ): CallbackHandler {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Tournament, tournamentId, sport),
            eventTypes, callback)
    }

    fun unsubscribeFromTournament(
        tournamentId: Long,
        sport: Sport<*, *, *, *, *>,
        eventTypes: Set<NotificationEventType>,
    ): SimpleFuture<Boolean> {
        return unsubscribeFromModel(createNotificationSubscribable(NotificationTag.Tournament, tournamentId, sport),
            eventTypes, null).getFuture()
    }

    /**
     * A function interface, so callers can pass a lambda. getSubscriptions applies it to each
     * subscription's server-side id.
     */
    fun interface SubscriptionPredicate {
        fun matches(subscriptionId: String): Boolean
    }
}
