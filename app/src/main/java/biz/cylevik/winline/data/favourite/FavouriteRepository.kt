package biz.cylevik.winline.data.favourite

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import biz.cylevik.base.Optional
import biz.cylevik.winline.R
import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.betradar.BetRadarTimelineResponse
import biz.cylevik.winline.data.network.services.BetRadarService
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.favourite.ChangedChampionshipStatusEvent
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.FavoriteEventRemoved
import biz.cylevik.winline.domain.favourite.FavoriteEventsCountUpdate
import biz.cylevik.winline.domain.favourite.FavouriteChampionship
import biz.cylevik.winline.domain.favourite.FavouriteCountChange
import biz.cylevik.winline.presentation.favorites.MatchResultsOfFavoritedEventViewModel
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

class FavouriteRepository(
    private val database: AppDatabase,
    private val prefs: SharedPreferences,
    private val radarService: BetRadarService,
    private val appContext: Context
) {

    companion object {
        /**
         * SharedPreferences key for the push popup flag; getIsNeedShowEnablePushPopup reads true
         * until setIsNeedShowEnablePushPopup has written a value.
         */
        private const val PREFS_NEED_SHOW_ENABLE_PUSH_POPUP = "PREFS_NEED_SHOW_ENABLE_PUSH_POPUP"

        const val FIRST_PLAYER_ICON_NAME = "firstPlayerIcon"
        const val SECOND_PLAYER_ICON_NAME = "secondPlayerIcon"
    }
    
    /**
     * Kept only in memory: a new repository instance starts at false, and only
     * changeOnBoardingShownState changes it.
     */
    var isNeedShowOnBoarding = false
        private set

    /**
     * One bus carries every event type; each listening method filters it by class, so a subscriber
     * sees only the class it asked for.
     */
    private val dataBus = RxBus<Any>()

    /**
     * The ChangedChampionshipStatusEvent with true is sent only after the insert completes; a
     * failed insert sends nothing, and nothing happens until the Completable is subscribed.
     */
    fun addChampionshipToFavourite(champId: Int): Completable {
        return database.favouritedChampionshipsDao()
            .insert(FavouritedChampionshipEntity(champId))
            .doOnComplete { dataBus.send(ChangedChampionshipStatusEvent(champId, true)) }
    }

    /**
     * andThen runs each step only after the previous one completes: the championship row, then its
     * favourited events, then its excluded events. An error stops the chain, later deletes are
     * skipped and no status event is sent.
     */
    fun removeChampionshipFromFavourite(champId: Int): Completable {
        return database.favouritedChampionshipsDao()
            .delete(FavouritedChampionshipEntity(champId))
            .andThen(database.favouritedEventsDao().deleteChampsEvents(champId))
            .andThen(database.excludedEventsFromFavouritedChampionshipDao().deleteChampsEvents(champId))
            .doOnComplete { dataBus.send(ChangedChampionshipStatusEvent(champId, false)) }
    }

    /**
     * The entity takes champId first and eventId second, the reverse of this method's parameter
     * order. The insert runs on the subscribing thread when the Completable is subscribed.
     */
    fun addIgnoredEvent(eventId: Int, champId: Int): Completable = Completable
        .fromAction {
            database
                .excludedEventsFromFavouritedChampionshipDao()
                .insert(ExcludedEventFromChampionshipEntity(champId, eventId))
        }

    /**
     * The row is built with the same champId, eventId order as in addIgnoredEvent.
     */
    fun removeIgnoredEvent(eventId: Int, champId: Int): Completable = Completable
        .fromAction {
            database
                .excludedEventsFromFavouritedChampionshipDao()
                .delete(ExcludedEventFromChampionshipEntity(champId, eventId))
        }

    /**
     * Each item is deleted through its own DAO call, in iteration order; an empty set completes
     * without touching the database.
     */
    fun removeIgnoredEvents(events: Set<EventItem>): Completable = Completable
        .fromAction {
            events.forEach {
                database.excludedEventsFromFavouritedChampionshipDao().delete(
                    ExcludedEventFromChampionshipEntity(it.champId, it.eventId)
                )
            }
        }

    /**
     * Maps every excluded-event row to an EventItem, dropping nothing, so the list has one item
     * per stored row.
     */
    fun loadIgnoredEvents(): Single<List<EventItem>> = database.excludedEventsFromFavouritedChampionshipDao()
        .loadAllItems()
        .map { ignoredEvents ->
            ignoredEvents.map { EventItem(eventId = it.eventId, champId = it.champId) }
        }

    /**
     * The entity is built from all eight arguments in this order. FavouriteCountChange(1) is sent
     * only after the action completes without error.
     */
    fun addEventToFavourite(
        eventId: Int,
        champId: Int,
        sportId: Int?,
        isSubscribedToEvent: Boolean,
        startDate: Int?,
        radarId: Int?,
        firstPlayer: String,
        secondPlayer: String
    ): Completable {
        return Completable
            .fromAction {
                database.favouritedEventsDao().insert(
                    FavouritedEventEntity(
                        eventId,
                        champId,
                        sportId,
                        isSubscribedToEvent,
                        startDate,
                        radarId,
                        firstPlayer,
                        secondPlayer
                    )
                )
            }
            .doOnComplete { dataBus.send(FavouriteCountChange(1)) }
    }

    /**
     * The entity passed to delete is built from the same eight fields as in addEventToFavourite;
     * FavouriteCountChange(-1) is sent only when the action completes.
     */
    fun removeEventFromFavourite(
        eventId: Int,
        champId: Int,
        sportId: Int?,
        isSubscribedToEvent: Boolean,
        startDate: Int?,
        radarId: Int?,
        firstPlayer: String,
        secondPlayer: String
    ): Completable {
        return Completable
            .fromAction {
                database.favouritedEventsDao().delete(
                    FavouritedEventEntity(
                        eventId,
                        champId,
                        sportId,
                        isSubscribedToEvent,
                        startDate,
                        radarId,
                        firstPlayer,
                        secondPlayer
                    )
                )
            }
            .doOnComplete { dataBus.send(FavouriteCountChange(-1)) }
    }

    /**
     * Only announces the removal on the bus; no database row is changed here.
     */
    fun sendFavoriteEventRemoved(eventId: Int, sportId: Int?, isSubscribedToEvent: Boolean) {
        dataBus.send(FavoriteEventRemoved(eventId, sportId, isSubscribedToEvent))
    }

    /**
     * Fire-and-forget on the io scheduler: no FavouriteCountChange is sent, errors are only
     * printed, and the caller returns before the delete finishes.
     */
    private fun removeEventFromFavoriteWithoutCountChange(eventId: Int) {
        database.favouritedEventsDao().deleteEventByEventId(eventId)
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { },
                { it.printStackTrace() }
            )
    }

    /**
     * Both loads run and are paired by zip; if either fails the whole Single fails. Each
     * championship gets the event ids of its own exclusion rows, so exclusions of unlisted
     * championships are dropped. Example: championships [5] with exclusions (5,10) and (7,11) give
     * FavouriteChampionship(5, [10]).
     */
    fun loadFavourited(): Single<List<FavouriteChampionship>> = Single.zip(
            database.favouritedChampionshipsDao().loadAllItems(),
            database.excludedEventsFromFavouritedChampionshipDao().loadAllItems(),
            BiFunction { championships: List<FavouritedChampionshipEntity>,
                         excludedEvents: List<ExcludedEventFromChampionshipEntity> ->
                championships to excludedEvents
            }
        )
        .map { (championships, excludedEvents) ->
            championships.map { championship ->
                FavouriteChampionship(
                    championship.id,
                    excludedEvents.filter { it.champId == championship.id }.map { it.eventId }
                )
            }
        }

    fun loadFavouriteChampionshipsIds() = database.favouritedChampionshipsDao().loadAllItems()

    /**
     * EventItem takes the entity's id as eventId.
     */
    fun loadFavouritedEvents(): Single<List<EventItem>> = database.favouritedEventsDao()
        .loadAllItems()
        .map { favouritedEvents ->
            favouritedEvents.map { EventItem(eventId = it.id, champId = it.champId) }
        }

    fun getAllFavouritedEvents(): Single<List<FavouritedEventEntity>> = database.favouritedEventsDao()
        .loadAllItems()

    fun listeningFavoritedChampionshipsChanging(): Observable<ChangedChampionshipStatusEvent> =
        dataBus.observeEvents(ChangedChampionshipStatusEvent::class.java)

    fun listeningFavoriteEventsCountChanging(): Observable<FavouriteCountChange> =
        dataBus.observeEvents(FavouriteCountChange::class.java)

    /**
     * Receives what sendFavouriteCount sends, not the deltas from add/remove, which go to
     * listeningFavoriteEventsCountChanging.
     */
    fun listeningFavoriteEventsCountUpdate(): Observable<FavoriteEventsCountUpdate> =
        dataBus.observeEvents(FavoriteEventsCountUpdate::class.java)

    /**
     * Sends a FavoriteEventsCountUpdate, a different class from FavouriteCountChange, so only
     * listeningFavoriteEventsCountUpdate subscribers get it.
     */
    fun sendFavouriteCount(countDifference: Int) {
        dataBus.send(FavoriteEventsCountUpdate(countDifference))
    }

    fun changeOnBoardingShownState(needShow: Boolean) {
        isNeedShowOnBoarding = needShow
    }

    /**
     * Fire-and-forget on the io scheduler; the caller is not told when the flag is written.
     */
    fun subscribeToEvent(eventId: Int) {
        database.favouritedEventsDao().updateSubscribedToEvent(eventId, true)
            .subscribeOn(WinSchedulers.io)
            .subscribe()
    }

    fun unsubscribeFromEvent(eventId: Int) {
        database.favouritedEventsDao().updateSubscribedToEvent(eventId, false)
            .subscribeOn(WinSchedulers.io)
            .subscribe()
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    fun setIsNeedShowEnablePushPopup(isNeedShow: Boolean) {
        prefs.edit()
            .putBoolean(PREFS_NEED_SHOW_ENABLE_PUSH_POPUP, isNeedShow)
            .apply()
    }

    fun getIsNeedShowEnablePushPopup(): Boolean = prefs.getBoolean(PREFS_NEED_SHOW_ENABLE_PUSH_POPUP, true)

    /**
     * Any error from the query, whatever its cause, is turned into false, so callers cannot tell
     * "not subscribed" from a failed lookup.
     */
    fun getEventSubscriptionStatusById(eventId: Int): Single<Boolean> = database.favouritedEventsDao()
        .getEventSubscriptionStatusById(eventId)
        .onErrorReturn { false }

    fun listeningFavoriteEventRemoved(): Observable<FavoriteEventRemoved> =
        dataBus.observeEvents(FavoriteEventRemoved::class.java)

    /**
     * getIconsPath runs in both branches, so the event folder is created even just before it is
     * deleted. In the favourite branch both icon URLs come from string resources formatted with
     * eventId, are downloaded into that folder, and an icon row is inserted; otherwise the files
     * and the row are removed.
     */
    fun saveOrDeleteIconsIfNeed(eventId: Int, startDate: Int, sportId: Int?, countryFlagX: Int?, countryFlagY: Int?, isInFavorite: Boolean) {
        val iconsPath = getIconsPath(eventId)
        if (isInFavorite) {
            val team1Url = appContext.getString(R.string.team1_icon_url, eventId)
            val team2Url = appContext.getString(R.string.team2_icon_url, eventId)
            saveEventIcons(team1Url, team2Url, iconsPath)
            addFavoritedEventIcons(eventId, startDate, sportId, countryFlagX, countryFlagY)
        } else {
            deleteEventIcons(iconsPath)
            removeFavoritedEventIcons(eventId, startDate, sportId, countryFlagX, countryFlagY)
        }
    }

    // path/external/Android/data/biz.cylevik.winline/files/Pictures/matchId
    fun getIconsPath(eventId: Int): String {
        // The folder sits in the app's external files Pictures directory and is named by the event
        // id.
        val file = File(appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), eventId.toString())
        // Returns the path if it already exists or mkdirs creates it; an empty string means
        // creation failed.
        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.path
            }
        } else {
            return file.path
        }
        return ""
    }

    private fun saveEventIcons(icon1Url: String, icon2Url: String, path: String) {
        ImageLoader.downloadEventIcons(icon1Url, icon2Url, path)
    }

    /**
     * Deletes only the files directly inside, then the folder itself; listFiles gives null for a
     * missing path, so the loop is skipped.
     */
    private fun deleteEventIcons(path: String) {
        val iconsDir = File(path)
        iconsDir.listFiles()?.forEach { it.delete() }
        iconsDir.delete()
    }

    /**
     * Start dates are seconds; multiplying by 1000L makes a Long, so the Int does not overflow.
     * toDays rounds down: a start 2 days 23 hours ago gives 2 and is kept, 3 days gives 3 and is
     * removed, and a future start gives a negative value and is kept. The folder is looked up, and
     * created if absent, before the check.
     */
    private fun deleteMatchResultOfFavoritedIconsIfNeed(eventId: Int, eventStartDate: Int, sportId: Int?, countryFlagX: Int?, countryFlagY: Int?) {
        val eventStartDateTimestamp = Date(eventStartDate * 1000L).time
        val currTimestamp = Date().time
        val daysDiff = TimeUnit.MILLISECONDS.toDays(currTimestamp - eventStartDateTimestamp)
        val iconsPath = getIconsPath(eventId)
        if (daysDiff >= 3) {
            removeFavoritedEventIcons(eventId, eventStartDate, sportId, countryFlagX, countryFlagY)
            deleteEventIcons(iconsPath)
        }
    }

    /**
     * A null argument completes at once; otherwise the insert runs only if no result for that
     * event is stored yet.
     */
    fun addMatchResultOfFavoritedEvents(matchResults: MatchResultsOfFavoritedEventsEntity?): Completable {
        return matchResults?.let {
            checkNeedToLoadRadarEvent(matchResults.eventId)
                .flatMapCompletable {
                    if (it) {
                        database.matchResultsOfFavoritedEventsDao()
                            .insert(matchResults)
                    } else Completable.complete()
                }
        } ?: Completable.complete()
    }

    /**
     * Counts favourites whose id is in removedEventsId and that no new event brings back, then
     * sends the negated count, even when it is zero. Example: favourites 1, 2, 3, removed [2, 3],
     * new events contain 3, so removedCount is 1 and FavouriteCountChange(-1) is sent.
     */
    fun updateFavCountWhenRemovedEvents(newEvents: List<Event>, removedEventsId: List<Int>) {
        database.favouritedEventsDao().loadAllItems()
            .subscribeOn(WinSchedulers.io)
            .flatMap { favouritedEvents ->
                val removedCount = favouritedEvents.count { favouritedEvent ->
                    favouritedEvent.id in removedEventsId && newEvents.none { it.id == favouritedEvent.id }
                }
                Single.just(-removedCount)
            }
            .subscribe(
                { dataBus.send(FavouriteCountChange(it)) },
                { it.printStackTrace() }
            )
    }

    /**
     * Results are joined to icon rows by eventId and the first match wins; a result with no icon
     * row gets null sportId and flag coordinates.
     */
    fun getAllMatchResultsOfFavoritedEvents(): Single<List<MatchResultsOfFavoritedEventViewModel>> {
        return Single.zip(
            database.matchResultsOfFavoritedEventsDao().loadAllItems(),
            database.favoritedEventIconsDao().loadAllItems(),
            BiFunction { matchResults: List<MatchResultsOfFavoritedEventsEntity>,
                         icons: List<FavoritedEventIconsEntity> ->
                matchResults to icons
            }
        ).map { (matchResults, icons) ->
            matchResults.map { matchResult ->
                val icon = icons.firstOrNull { it.eventId == matchResult.eventId }
                MatchResultsOfFavoritedEventViewModel(
                    eventId = matchResult.eventId,
                    score = matchResult.score,
                    eventDate = matchResult.eventDate,
                    pushDate = matchResult.pushDate,
                    firstPlayer = matchResult.firstPlayer,
                    secondPlayer = matchResult.secondPlayer,
                    sportId = icon?.sportId,
                    countryFlagX = icon?.countryFlagX,
                    countryFlagY = icon?.countryFlagY
                )
            }
        }
    }

    /**
     * The follow-up steps run in the success callback on the io scheduler: the favourite event is
     * deleted without a count change and its icon folder is removed; a failed delete only prints
     * the error.
     */
    fun removeMatchResultOfFavoritedEvents(eventId: Int) {
        database.matchResultsOfFavoritedEventsDao().deleteByEventId(eventId)
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                {
                    removeEventFromFavoriteWithoutCountChange(eventId)
                    deleteEventIcons(getIconsPath(eventId))
                },
                { it.printStackTrace() }
            )
    }

    private fun getAllFavoritedEventIcons(): Single<List<FavoritedEventIconsEntity>> {
        return database.favoritedEventIconsDao().loadAllItems()
    }

    /**
     * fromSingle ignores the mapped value; each icon's removal starts its own io subscription, so
     * this Completable does not wait for those database deletes.
     */
    fun clearFavouriteEventIcons(): Completable {
        return Completable.fromSingle(
            getAllFavoritedEventIcons().map { allIcons ->
                allIcons.forEach {
                    deleteMatchResultOfFavoritedIconsIfNeed(
                        it.eventId,
                        it.eventStartDate,
                        it.sportId,
                        it.countryFlagX,
                        it.countryFlagY
                    )
                }
            }
        )
    }

    /**
     * Events with a null startDate are kept. The current time is read once, and each event three
     * or more whole days old is removed with blockingAwait on the thread running this map, which
     * also sends FavouriteCountChange(-1) each time.
     */
    fun clearFavouriteEvents(): Completable {
        return Completable.fromSingle(
            getAllFavouritedEvents().map { allFavouritedEvents ->
                val currTimestamp = Date().time
                allFavouritedEvents.forEach {
                    val eventStartDate = it.startDate
                    if (eventStartDate != null) {
                        val eventStartDateTimestamp = Date(eventStartDate * 1000L).time
                        val daysDiff = TimeUnit.MILLISECONDS.toDays(currTimestamp - eventStartDateTimestamp)
                        if (daysDiff >= 3) {
                            removeEventFromFavourite(
                                it.id,
                                it.champId,
                                it.sportId,
                                it.isSubscribedToEvent,
                                it.startDate,
                                it.radarId,
                                it.firstPlayer,
                                it.secondPlayer
                            ).blockingAwait()
                        }
                    }
                }
            }
        )
    }

    /**
     * Fire-and-forget insert on the io scheduler; failures are only printed.
     */
    private fun addFavoritedEventIcons(eventId: Int, startDate: Int, sportId: Int?, countryFlagX: Int?, countryFlagY: Int?) {
        database.favoritedEventIconsDao()
            .insert(FavoritedEventIconsEntity(eventId, startDate, sportId, countryFlagX, countryFlagY))
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { },
                { it.printStackTrace() }
            )
    }

    /**
     * Fire-and-forget delete on the io scheduler with the same five fields as the insert; failures
     * are only printed.
     */
    private fun removeFavoritedEventIcons(eventId: Int, startDate: Int, sportId: Int?, countryFlagX: Int?, countryFlagY: Int?) {
        database.favoritedEventIconsDao()
            .delete(FavoritedEventIconsEntity(eventId, startDate, sportId, countryFlagX, countryFlagY))
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { },
                { it.printStackTrace() }
            )
    }

    /**
     * Deletes championships, then events, then exclusions, each after the previous completes; icon
     * rows and match results are not touched by these calls.
     */
    fun clearFavouriteDataBase() = database.clearFavouritedDao().delFavouritedChampionship()
        .andThen(database.clearFavouritedDao().delFavouritedEvent())
        .andThen(database.clearFavouritedDao().delExcludedEventFromChampionship())

    /**
     * The DAO is queried right when this method is called, on the caller's thread, not on
     * subscription; Single.just only wraps the result, which may be null inside Optional.
     */
    fun getSportIdByEventId(eventId: Int): Single<Optional<Int>> {
        return Single.just(Optional(database.favouritedEventsDao().getSportIdByEventId(eventId)))
    }

    /**
     * Favourites removed and not brought back by newEvents are deleted in the background without a
     * count change. The returned list drops every id in removedEventsId, even those back in
     * newEvents. Example: favourites 1, 2, 3, removed [2, 3], new events contain 3: only 2 is
     * deleted and [1] is returned.
     */
    fun updateFavoriteEventsData(newEvents: List<Event>, removedEventsId: List<Int>): Single<List<FavouritedEventEntity>>  {
        return database.favouritedEventsDao().loadAllItems()
            .subscribeOn(WinSchedulers.io)
            .map { favouritedEvents ->
                favouritedEvents.forEach { favouritedEvent ->
                    if (favouritedEvent.id in removedEventsId && newEvents.none { it.id == favouritedEvent.id }) {
                        removeEventFromFavoriteWithoutCountChange(favouritedEvent.id)
                    }
                }
                favouritedEvents.filter { it.id !in removedEventsId }
            }
    }

    /**
     * Runs synchronously on the caller's thread; a null stored value, or one equal to radarId,
     * leaves the row unchanged.
     */
    fun updateRadarIdIfNeed(eventId: Int, radarId: Int) {
        val savedRadarId = database.favouritedEventsDao().getRadarIdByEventId(eventId)
        if (savedRadarId != null && savedRadarId != radarId) {
            database.favouritedEventsDao().updateRadarId(eventId, radarId)
        }
    }

    /**
     * addMatchResultOfFavoritedEvents relies on this so one event's result is inserted only once.
     */
    fun checkNeedToLoadRadarEvent(eventId: Int): Single<Boolean> {
        // a stored result needs no reload; a missing one fails the query and falls back to true
        return database.matchResultsOfFavoritedEventsDao().getMatchResultByEventId(eventId)
            .map { false }
            .onErrorReturn { true }
    }

    /**
     * Stores the result of a favourited event from its radar timeline once the match is over
     * (status closed or ended): the score as "home:away", the event date and, unless given, the
     * players from the stored favourite. A running match or an event no longer in favourites
     * writes nothing.
     */
    fun updateFavoriteEventIfNeed(
        eventId: Int,
        firstPlayer: String?,
        secondPlayer: String?,
        radarResponse: BetRadarTimelineResponse
    ): Completable {
        // Compared case-insensitively; a null status, or a missing status object, matches neither
        // constant, so nothing is written.
        val status = radarResponse.sportEventStatus?.status
        val isEnded = status.equals(BetRadarTimelineResponse.STATUS_CLOSED, true) ||
            status.equals(BetRadarTimelineResponse.STATUS_ENDED, true)
        if (!isEnded) return Completable.complete()
        // Looks up the event among all favourites; if none has this id the chain completes with no
        // write.
        return database.favouritedEventsDao().loadAllItems()
            .flatMapCompletable { events ->
                val event = events.firstOrNull { it.id == eventId }
                    ?: return@flatMapCompletable Completable.complete()
                // One formatter in the device's default locale serves both the event date and the
                // push date.
                val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                // startDate is in seconds; a null start date gives an empty string.
                val eventDate = event.startDate?.let { dateFormat.format(Date(it * 1000L)) }.orEmpty()
                // A missing side counts as 0: homeScore 2 and a null awayScore give "2:0".
                val score = "${radarResponse.sportEventStatus.homeScore ?: 0}:${radarResponse.sportEventStatus.awayScore ?: 0}"
                // The push date is the current time. Players passed as null fall back to the
                // stored favourite's names, and the insert still depends on
                // checkNeedToLoadRadarEvent.
                addMatchResultOfFavoritedEvents(
                    MatchResultsOfFavoritedEventsEntity(
                        eventId,
                        score,
                        eventDate,
                        dateFormat.format(Date()),
                        firstPlayer ?: event.firstPlayer,
                        secondPlayer ?: event.secondPlayer
                    )
                )
            }
    }

    /**
     * Each response is wrapped in Optional; errors from the service pass through unchanged.
     */
    fun getScoreFromBetRadar(radarId: Int): Single<Optional<BetRadarTimelineResponse>> {
        return radarService.getScoreFromBetRadar(radarId)
            .map { Optional(it) }
    }
}
