/*
 * Keeps the X5/X50 tour state in memory and persists a few per-user flags and selections in
 * SharedPreferences. Most server calls follow one pattern: a Completable sends a socket command,
 * often with a Base64-encoded byte payload, and then andThen listens on rxBus for the matching
 * response class and takes the first one. Live X5Response events go through listeningX5Update into
 * parse. parse merges them into x5Tours, pushes tours that have just completed into the history
 * caches, and drops saved selections for tours that are no longer open. Preference data is always
 * read, changed and written back whole as Gson JSON, and changes to unviewed coupons are announced
 * on a private local bus.
 */
package biz.cylevik.winline.data.x5

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.parser.x5.X5ParseHelper
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.x5.GetX5CompletedTourResponse
import biz.cylevik.winline.data.network.responses.x5.MakeX5BetResponse
import biz.cylevik.winline.data.network.responses.x5.X50BestCouponsResponse
import biz.cylevik.winline.data.network.responses.x5.X5AllHistoryToursResponse
import biz.cylevik.winline.data.network.responses.x5.X5MyHistoryListResponse
import biz.cylevik.winline.data.network.responses.x5.X5Response
import biz.cylevik.winline.data.network.services.BetRadarService
import biz.cylevik.winline.data.x5.database.X50DbEntity
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.x5.GetMultiBetToastData
import biz.cylevik.winline.domain.x5.GetScoreFromBetRadar
import biz.cylevik.winline.domain.x5.MakeX5BetResult
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.AllHistoryToursResult
import biz.cylevik.winline.domain.x5.history.MyHistoriesResult
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.domain.x5.unviewed_indication.UnViewedCouponsHasChangedEvent
import biz.cylevik.winline.domain.x5.update.X5TourUpdate
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Open, with five open members (maxMenuCompletedX50ToursCount, listeningX5Update, getBestCoupons,
 * makeX5Bet, loadX5MyHistory); the protected caches and the helpers parse,
 * removeUserSelectedResults and addTourToMyHistory are shared with subclasses.
 */
open class X5Repository(
    context: Context,
    internal val database: AppDatabase,
    private val socketClient: WebSocketClient,
    private val betRadarService: BetRadarService,
    protected val gson: Gson
) {
    /**
     * The socket client's bus; every network method here filters it by response class, so any
     * response of that class on the bus is accepted, whoever requested it.
     */
    protected val rxBus = socketClient.rxBus
    /**
     * Private to this instance and, in this class, it only ever carries
     * UnViewedCouponsHasChangedEvent.
     */
    private val localBus = RxBus<Any>()
    protected val prefs = SharedPreferencesManager.getPreferences(context)

    /**
     * Default is MAX_MENU_COMPLETED_TOURS_COUNT, which is 1; subclasses may override it.
     */
    open val maxMenuCompletedX50ToursCount: Single<Int>
        get() = Single.just(MAX_MENU_COMPLETED_TOURS_COUNT)

    private val x5ParseHelper = X5ParseHelper()

    /**
     * Текущие туры
     */
    protected val x5Tours = CopyOnWriteArrayList<X5Tour>()
    /**
     * x5Tours above is a CopyOnWriteArrayList, so a loop over it works on a snapshot while parse
     * or the completed/annulled listeners change it; x5Response keeps the latest raw response,
     * including toursForUpdate, as received.
     */
    protected var x5Response = X5Response(emptyList(), emptyList())

    /**
     * Туры для просмотра результатов из истории
     */
    private var x5HistoryTours = mutableMapOf<Int, X5Tour>()

    /**
     * Эмуляция пагинированного списка "История моих купонов" - Map<ключ - номер страницы; значение - список купонов>
     * Если есть несколько списков, то это значит, что уже созданы след. страницы наверху (появились новые завершенные туры)
     */
    protected val x5MyHistory = mutableMapOf<Int, List<X5History>>()
    /**
     * Int.MAX_VALUE means no last page is known yet, so getX5MyHistory reports isLastPage false
     * for every real page until a load reports the end; clear() resets it.
     */
    protected var lastPageMyHistory = Int.MAX_VALUE

    /**
     * Эмуляция пагинированного списка "История туров" - Map<ключ - номер страницы; значение - список туров>
     * Если есть несколько списков, то это значит, что уже созданы след. страницы наверху (появились новые завершенные туры)
     */
    private val x5AllHistoryTours = mutableMapOf<Int, List<X5Tour>>()
    /**
     * Same sentinel as lastPageMyHistory, but nothing in this class resets it.
     */
    private var lastPageAllHistoryTours = Int.MAX_VALUE

    /**
     * ОС - Map "идентификатор тура - лучшие купоны по туру"
     */
    private val bestCoupons = mutableMapOf<Int, List<List<X5Tour.UserSelectedEvents>>>()


    /*************************************************************************************************************************
     * непросмотренные купоны
     *************************************************************************************************************************/

    fun getUnViewedCoupons(login: String): Single<List<Int>> = Single.fromCallable {
        // If nothing has been stored yet, the result is an empty list without touching Gson.
        val json = prefs.getString(KEY_UN_VIEWED_COUPONS, null) ?: return@fromCallable emptyList<Int>()

        // The .type object gives Gson the full generic type; a null parse result or an unknown
        // login both fall back to an empty list.
        return@fromCallable gson.fromJson<UnViewedCoupons>(json, X5RepositoryGetUnViewedCouponsLambdaLambdaInlinedFromJsonClosure2x0x1().type)
            ?.betIds?.get(login) ?: emptyList()
    }


    /**
     * Read-modify-write of the whole JSON blob: e.g. stored {"betIdsByLogin":{"a":[5]}} with ("a",
     * 7) becomes [5, 7], while ("b", 7) adds a new key. Adding the same betId twice stores it
     * twice.
     */
    fun setCouponAsUnViewed(login: String, betId: Int): Completable = Completable.fromCallable {
        val json = prefs.getString(KEY_UN_VIEWED_COUPONS, null)
        val unViewedCoupons =
            if (json != null) {
                gson.fromJson<UnViewedCoupons>(json, X5RepositorySetCouponAsUnViewedLambdaLambdaInlinedFromJsonClosure5x3x1().type)?.let {
                    val betIds = it.betIds[login]
                    if (betIds != null) {
                        betIds.add(betId)
                    } else {
                        it.betIds[login] = arrayListOf(betId)
                    }
                    it
                }
                    ?: UnViewedCoupons(hashMapOf(login to arrayListOf(betId)))
            } else {
                UnViewedCoupons(hashMapOf(login to arrayListOf(betId)))
            }

        // commit() writes synchronously before the event is sent, so a listener that re-reads
        // through getUnViewedCoupons sees the new value.
        prefs.edit().putString(KEY_UN_VIEWED_COUPONS, gson.toJson(unViewedCoupons)).commit()
        localBus.send(UnViewedCouponsHasChangedEvent())
    }


    /**
     * Drops every unviewed bet id for the login in one go; if the key was never written, nothing
     * is saved and no event is sent.
     */
    fun disableUnViewedCouponsIndication(login: String): Completable = Completable.fromCallable {
        val json = prefs.getString(KEY_UN_VIEWED_COUPONS, null) ?: return@fromCallable Unit

        val unViewedCoupons =
            gson.fromJson<UnViewedCoupons>(json, X5RepositoryDisableUnViewedCouponsIndicationLambdaLambdaInlinedFromJsonClosure7x6x1().type).also {
                it.betIds.remove(login)
            }

        prefs.edit().putString(KEY_UN_VIEWED_COUPONS, gson.toJson(unViewedCoupons)).commit()
        localBus.send(UnViewedCouponsHasChangedEvent())
    }


    /**
     * The event carries no data; subscribers are expected to call getUnViewedCoupons again.
     */
    fun listeningUnViewedCoupons(): Observable<UnViewedCouponsHasChangedEvent> {
        return localBus.observeEvents(UnViewedCouponsHasChangedEvent::class.java)
    }

    /*************************************************************************************************************************
     * Выбранные пользователем события для X50
     *************************************************************************************************************************/

    fun getUserSelectedResults(tourId: Int): Single<List<X5Tour.UserSelectedEvents>> = Single.fromCallable {
        // No stored JSON, or no entry for tourId, gives an empty list. Gson keeps the Int map keys
        // as JSON strings and turns them back into Ints through the generic type.
        val json = prefs.getString(KEY_USER_SELECTED_RESULTS, null) ?: return@fromCallable emptyList<X5Tour.UserSelectedEvents>()
        return@fromCallable gson.fromJson<SelectedResultsCache>(json, X5RepositoryGetUserSelectedResultsLambdaLambdaInlinedFromJsonClosure10x8x1().type)
            ?.events?.get(tourId) ?: emptyList()
    }


    /**
     * Replaces the whole saved selection for tourId rather than merging; results is copied into a
     * new ArrayList before storing.
     */
    fun cacheUserSelectedResults(tourId: Int, results: List<X5Tour.UserSelectedEvents>): Completable {
        return Completable.fromCallable {
            val json = prefs.getString(KEY_USER_SELECTED_RESULTS, null)
            val selectedResultsCache =
                if (json != null) {
                    gson.fromJson<SelectedResultsCache>(json, X5RepositoryCacheUserSelectedResultsLambdaLambdaInlinedFromJsonClosure13x11x1().type)?.let {
                        it.events[tourId] = results.toCollection(arrayListOf())
                        it
                    } ?: SelectedResultsCache(hashMapOf(tourId to results.toCollection(arrayListOf())))
                } else {
                    SelectedResultsCache(hashMapOf(tourId to results.toCollection(arrayListOf())))
                }

            prefs.edit().putString(KEY_USER_SELECTED_RESULTS, gson.toJson(selectedResultsCache)).commit()
        }
    }


    /**
     * Synchronous, unlike the Rx methods above; parse calls it for every non-open tour and
     * makeX5Bet calls it after a successful bet. It is a no-op when nothing is stored.
     */
    protected fun removeUserSelectedResults(tourId: Int) {
        val json = prefs.getString(KEY_USER_SELECTED_RESULTS, null) ?: return

        gson.fromJson<SelectedResultsCache>(json, X5RepositoryRemoveUserSelectedResultsLambdaInlinedFromJsonClosure14x1().type).also {
            it.events.remove(tourId)
        }.also {
            prefs.edit().putString(KEY_USER_SELECTED_RESULTS, gson.toJson(it)).commit()
        }
    }


    /*************************************************************************************************************************
     * работа с текущими туров (списки)
     *************************************************************************************************************************/

    fun getX5ToursList(): Single<List<X5Tour>> {
        // Emits the live list object itself, so its contents change later as parse and the tour
        // listeners modify x5Tours.
        return Single.just<List<X5Tour>>(x5Tours)
    }

    fun getX5ToursResponse(): Single<X5Response> {
        return Single.just(x5Response)
    }

    /**
     * For each X5Response the map stores the raw response, merges it through parse, and emits the
     * same live x5Tours list.
     */
    open fun listeningX5Update(): Observable<List<X5Tour>> {
        return rxBus.observeEvents(X5Response::class.java)
            .map { response ->
                //сохраняем последнюю версию списка
                x5Response = response

                //парсим и размещаем
                parse(response.tours, response.toursForUpdate)
                return@map x5Tours
            }
    }

    /**
     * Two phases: a non-empty tours list replaces x5Tours, then each toursForUpdate entry patches
     * the matching tour by id. Update ids not present in x5Tours are ignored. Finally it compares
     * states against the old snapshot to feed the history caches.
     */
    protected fun parse(tours: List<X5Tour>, toursForUpdate: List<X5TourUpdate>) {
        // The snapshot must be taken before x5Tours is replaced; otherwise the completion check
        // below would compare each tour with itself.
        val oldTours = ArrayList(x5Tours)

        // An empty tours list means "patch only": the existing tour objects stay and are changed
        // in place.
        if (tours.isNotEmpty()) {
            x5Tours.clear()
            x5Tours.addAll(tours)
        }

        for (tourForUpdate in toursForUpdate) {
            val index = x5Tours.indexOfFirst { it.id == tourForUpdate.id }
            if (index > -1) {
                val tourForParse: X5Tour = x5Tours[index]

                tourForParse.apply {
                    state = tourForUpdate.state
                    tourType = tourForUpdate.tourType
                    inTypeNumeration = tourForUpdate.inTypeNumeration
                    couponsCount = tourForUpdate.couponsCount
                    variantsCount = tourForUpdate.variantsCount

                    // state has just been taken from the update, so odds, oddsList and
                    // applicantsCount are copied only when the update itself says IN_GAME.
                    if (tourForParse.state == X5Tour.State.IN_GAME) {
                        oddsList = tourForUpdate.oddsList
                        odds = tourForUpdate.odds
                        applicantsCount = tourForUpdate.applicantsCount
                    }
                }

                // Events are matched by position, not id, which requires the stored tour to have
                // at least as many events as the update.
                for (i in 0 until tourForUpdate.events.size) {
                    val eventForParse = tourForParse.events[i]
                    val eventForUpdate = tourForUpdate.events[i]

                    // A null oddType in the update keeps the current one; oddType is only taken
                    // while the tour is OPEN.
                    if (
                        tourForParse.state == X5Tour.State.OPEN &&
                        eventForUpdate.oddType != null
                    ) {
                        eventForParse.oddType = eventForUpdate.oddType
                    }
                    // Only sport tours in play take the live result; other types or states keep
                    // their previous sportResult.
                    if (
                        tourForParse.state == X5Tour.State.IN_GAME &&
                        tourForParse.tourType == X5Tour.Type.SPORT
                    ) {
                        eventForParse.sportResult = eventForUpdate.result
                    }

                    if (tourForParse.state == X5Tour.State.OPEN) {
                        for (lineIndex in 0 until eventForParse.lines.size) {
                            val lineForParse = eventForParse.lines[lineIndex]
                            if (lineIndex < eventForUpdate.lines.size) {
                                val lineForUpdate = eventForUpdate.lines[lineIndex]
                                lineForParse.koef = lineForUpdate.koef
                            }
                        }
                    }
                }
            }
        }

        for (tour in x5Tours) {
            // True only for a tour that was in the old snapshot with another state and is now
            // COMPLETED. A tour first seen already completed, or one that stays completed across
            // later updates, is not added to history again.
            val wasCompleted = oldTours.any { it.id == tour.id && (it.state != tour.state) && (tour.state == X5Tour.State.COMPLETED) }

            if (wasCompleted) {
                addCompletedTourToCache(tour)
            }

            // Any state other than OPEN discards saved selections, so this rewrites the
            // preferences on every parse while such tours exist and the key is present.
            if (tour.state != X5Tour.State.OPEN) {
                removeUserSelectedResults(tour.id)
            }
        }
    }

    /**
     * Prepends the tour to page 0 of tour history, but only when page 0 has already been loaded.
     * It also stamps the tour's oddsList as tourResult on every my-history entry of that tour,
     * across all pages.
     */
    private fun addCompletedTourToCache(tour: X5Tour) {
        // A new list replaces the old one, so page lists already handed out by
        // getX5AllHistoryTours are not changed underneath their holders.
        x5AllHistoryTours[0]?.let {
            val newList = ArrayList(it)
            newList.add(0, tour)
            x5AllHistoryTours[0] = newList
        }

        for (x5HistoryEntry in x5MyHistory.entries) {
            val index = x5HistoryEntry.value.indexOfFirst { history -> history.tourId == tour.id }
            if (index > -1) {
                // Copy, remove and reinsert at the same index, so the entry keeps its position,
                // e.g. index 2 on page 1 stays at index 2.
                val list = ArrayList(x5MyHistory[x5HistoryEntry.key]!!)
                val history = list[index]
                list.removeAt(index)

                list.add(index, history.copy(tourResult = tour.oddsList))
                x5MyHistory[x5HistoryEntry.key] = list
            }
        }
    }

    /*************************************************************************************************************************
     * Лучшие купоны ОС
     *************************************************************************************************************************/

    open fun getBestCoupons(tourId: Int): Single<List<List<X5Tour.UserSelectedEvents>>> {
        // A cache hit returns at once with no network traffic.
        val bestCouponsByTour = bestCoupons[tourId]

        return if (bestCouponsByTour != null) {
            Single.just(bestCouponsByTour)
        } else {
            Completable.fromAction {
                // Payload is the tour id as an int followed by the byte 4.
                val byteArraySerializer: ByteArraySerializer = ByteArraySerializer()
                    .addInt(tourId)
                    .addByte(4)

                val data = Base64.encodeToString(byteArraySerializer.toByteArray(), Base64.DEFAULT)

                // After sending, the first of the server response or the value produced by the
                // five-second timer wins; firstOrError ends the wait there.
                socketClient.sendCommandWithData("event.plus", data)
            }.andThen(
                Observable.merge(
                    rxBus.observeEvents(X50BestCouponsResponse::class.java),
                    Observable.timer(5, TimeUnit.SECONDS).flatMap(X5RepositoryGetBestCouponsClosure2)
                )
            ).firstOrError()
                .map {
                    // Results flagged isNoConnectionResponse are still returned but not cached, so
                    // the next call asks the server again.
                    if (!it.isNoConnectionResponse) bestCoupons[tourId] = it.coupons
                    return@map it.coupons
                }
        }
    }

    /*************************************************************************************************************************
     * Кэширование данных по событиям
     *************************************************************************************************************************/

    fun cacheX50EventsToBd(events: List<X50DbEntity>): Completable {
        // Reads all stored events and hands them to a mapping step built from the new events and
        // this repository; its output is discarded, and the Completable finishes when that step
        // does.
        return database.x50Dao().getAllEvents()
            .map(X5RepositoryCacheX50EventsToBdClosure(events, this))
            .ignoreElement()
    }


    /**
     * Three outcomes: the event is stored with a radarId other than -1 and no period score, so the
     * score is fetched through betRadarService and combined with the stored entity; the event is
     * stored otherwise, giving a result with an empty string; or it is not stored, giving
     * Result.ofEmpty. Any error on the way is replaced by a fallback built from eventId and
     * tourId.
     */
    fun getScoreFromRadar(eventId: Int, tourId: Int): Single<GetScoreFromBetRadar.Result> {
        return database.x50Dao().getEventsByTourId(tourId)
            .flatMap { dbEvents ->
                val dbEvent = dbEvents.filter { it.eventId == eventId }

                // If several rows share the eventId, only the first one is used.
                if (dbEvent.isNotEmpty() && dbEvent.first().radarId != -1 && !dbEvent.first().hasPeriodsScore()) {
                    betRadarService.getScoreFromBetRadar(dbEvent.first().radarId)
                        .map(X5RepositoryGetScoreFromRadarClosure1x1(dbEvent.first(), this))
                } else if (dbEvent.isNotEmpty()) {
                    Single.just(GetScoreFromBetRadar.Result(dbEvent.first(), ""))
                } else {
                    Single.just(GetScoreFromBetRadar.Result.ofEmpty(eventId, tourId))
                }
            }
            .onErrorResumeNext(X5RepositoryGetScoreFromRadarClosure2(eventId, tourId))
    }

    fun getX50CachedEvents(tourId: Int): Single<List<X50DbEntity>> {
        return database.x50Dao().getEventsByTourId(tourId)
    }

    /*************************************************************************************************************************
     * сделать ставку
     *************************************************************************************************************************/

    private fun convertMakeBetLine(userSelectedEvents: X5Tour.UserSelectedEvents): Byte {
        // Each ordinal n contributes 2^n, and the result is the hex digit of the sum as an ASCII
        // byte: {0, 2} gives 1+4=5, so '5'; {1, 3} gives 2+8=10, so 'A'. The full set is checked
        // first so that it yields 'F' and not a three-element code. Ordinals outside 0..3 are
        // ignored, and an empty selection gives the byte -1.
        val events = userSelectedEvents.linesOrdinal

        return when {
            events.contains(0) && events.contains(1) && events.contains(2) && events.contains(3) -> 'F'.code.toByte()
            events.contains(0) && events.contains(1) && events.contains(2) -> '7'.code.toByte()
            events.contains(0) && events.contains(1) && events.contains(3) -> 'B'.code.toByte()
            events.contains(0) && events.contains(2) && events.contains(3) -> 'D'.code.toByte()
            events.contains(1) && events.contains(2) && events.contains(3) -> 'E'.code.toByte()

            events.contains(0) && events.contains(1) -> '3'.code.toByte()
            events.contains(0) && events.contains(2) -> '5'.code.toByte()
            events.contains(1) && events.contains(2) -> '6'.code.toByte()
            events.contains(0) && events.contains(3) -> '9'.code.toByte()
            events.contains(1) && events.contains(3) -> 'A'.code.toByte()
            events.contains(2) && events.contains(3) -> 'C'.code.toByte()

            events.contains(0) -> '1'.code.toByte()
            events.contains(1) -> '2'.code.toByte()
            events.contains(2) -> '4'.code.toByte()
            events.contains(3) -> '8'.code.toByte()
            else -> (-1).toByte()
        }
    }

    /**
     * Sends the tour id followed by one byte per selected event, in sorted order, and then waits
     * for the first MakeX5BetResponse mapped to a result. Local caches change only when the status
     * is 0.
     */
    open fun makeX5Bet(
        login: String,
        tourId: Int,
        betSum: Long,
        userSelectedEvents: List<X5Tour.UserSelectedEvents>,
        options: Int
    ): Single<MakeX5BetResult> {
        return Completable.fromAction {

            val byteArraySerializer: ByteArraySerializer = ByteArraySerializer()
                .addInt(tourId)
            // params
            userSelectedEvents.sortedWith(X5RepositoryMakeX5BetLambdaInlinedSortedByClosure24x1())
                .forEach { //add params to serializer with conversion
                    byteArraySerializer.addByte(convertMakeBetLine(it))
                }

            val data = Base64.encodeToString(byteArraySerializer.toByteArray(), Base64.DEFAULT)

            // The response listener is subscribed only after this send has completed.
            socketClient.sendCommandWithData("stavka.lottary", data)
        }.andThen(rxBus.observeEvents(MakeX5BetResponse::class.java))
            .map(X5RepositoryMakeX5BetClosure2)
            .doOnNext {
                //если ставка сделана успешно - добавляем купон в список сделанных ставок, иначе молча возвращаем обратно статус-код
                if (it.status == 0) {
                    // Saved selections are removed before the tour lookup, so they are cleared
                    // even when the tour has already left x5Tours.
                    removeUserSelectedResults(tourId)

                    // If the tour is no longer current, both the history insert and the multi-bet
                    // flag are skipped; the result is still emitted.
                    val tour = x5Tours.firstOrNull { it.id == tourId } ?: return@doOnNext

                    addTourToMyHistory(it.betId,  tour, betSum, userSelectedEvents, options)

                    //добавляем признак, что пользователь поставил мульти выборку, в преференсы
                    if (userSelectedEvents.any { it.linesOrdinal.size > 1 }) {
                        // Set when any event has more than one line selected; getMultiBetToastData
                        // reads it. Unlike the other writes, this uses asynchronous apply().
                        prefs.edit().putBoolean(KEY_WAS_MULTI_BET, true).apply()
                    }
                }
            }
            .firstElement()
            .toSingle()
    }

    /**
     * Adds a placeholder history entry at the top of page 0, not yet calculated, with an empty odds
     * result. The real odds are filled in by addCompletedTourToCache when the tour completes. The
     * entry is only added if page 0 has been loaded.
     */
    protected fun addTourToMyHistory(
        betId: Int,
        tour: X5Tour,
        betSum: Long,
        userSelectedEvents: List<X5Tour.UserSelectedEvents>,
        options: Int
    ) {

        // The bet date and lottery date are both stamped with the local time of insertion.
        val x5Insert = X5History(
            tourId = tour.id,
            betId = betId,
            userSelectedEvents = userSelectedEvents,
            betDate = LocalDateTime.now(),
            lotteryDate = LocalDateTime.now(),
            tourResult = x5ParseHelper.getOddsResult("00000000000"),
            betSum = betSum.toDouble(),
            variantsCount = options,
            isCalculated = false
        )

        // Nothing is inserted if page 0 has not been loaded yet; the new list replaces the old one
        // rather than changing it.
        x5MyHistory[0]?.let {
            val newList = ArrayList(it)
            newList.add(0, x5Insert)
            x5MyHistory[0] = newList
        }
    }

    /*************************************************************************************************************************
     * история купонов
     *************************************************************************************************************************/

    fun getX5MyFullHistory(): Single<List<X5History>> {
        // mutableMapOf keeps insertion order, so pages come out in the order they were loaded, not
        // sorted by page number.
        val list = arrayListOf<X5History>()
        for (entry in x5MyHistory.entries) {
            list.addAll(entry.value)
        }
        return Single.just(list)
    }

    /**
     * Reads only the cache: an unloaded page gives an empty list, with isLastPage true only when
     * that page was recorded as last.
     */
    fun getX5MyHistory(page: Int): Single<MyHistoriesResult> {
        return Single.just(
            MyHistoriesResult(
                x5MyHistory[page]?: emptyList(),
                lastPageMyHistory == page
            )
        )
    }

    /**
     * The command carries no page number; the first response to arrive is stored under the page
     * passed in.
     */
    open fun loadX5MyHistory(page: Int): Single<MyHistoriesResult> {
        return Completable.fromAction {
            socketClient.sendOnlyCommand("site.history_x50")
        }.andThen(rxBus.observeEvents(X5MyHistoryListResponse::class.java)).firstOrError()
            .map {
                if (it.isLastPage) {
                    lastPageMyHistory = page
                }

                x5MyHistory[page] = it.histories

                MyHistoriesResult(
                    it.histories,
                    it.isLastPage
                )
            }
    }

    /*************************************************************************************************************************
     * история туров
     *************************************************************************************************************************/

    fun listeningAnnulledTour(): Observable<X5Tour> {
        // For responses the filter accepts, the tour is removed from the current list if present.
        // It is stored for history viewing either way and then emitted.
        return rxBus.observeEvents(GetX5CompletedTourResponse::class.java)
            .filter(X5RepositoryListeningAnnulledTourClosure)
            .map {
                x5Tours.indexOfFirst { tour -> tour.id == it.tour.id }
                    .also { index ->
                        if (index > -1) {
                            x5Tours.removeAt(index)
                        }
                    }

                x5HistoryTours[it.tour.id] = it.tour

                return@map it.tour
            }
    }


    /**
     * Unlike the annulled case, the tour is kept but moved to the end of x5Tours with its new
     * data. A tour that was not current is not added.
     */
    fun listeningCompletedTour(): Observable<X5Tour> {
        return rxBus.observeEvents(GetX5CompletedTourResponse::class.java)
            .filter(X5RepositoryListeningCompletedTourClosure)
            .map {
                val index = x5Tours.indexOfFirst { tour -> tour.id == it.tour.id }

                if (index > -1) {
                    x5Tours.removeAt(index)
                    x5Tours.add(it.tour)
                }

                x5HistoryTours[it.tour.id] = it.tour

                return@map it.tour
            }
    }


    /**
     * Optional wraps null when the tour was never received or loaded.
     */
    fun getX5CompletedTour(tourId: Int): Single<Optional<X5Tour>> {
        return Single.just(Optional(x5HistoryTours[tourId]))
    }


    /**
     * Payload is the tour id followed by the byte 3. The first GetX5CompletedTourResponse to
     * arrive is stored under the requested tourId, and the listeners above also receive it.
     */
    fun loadX5CompletedTour(tourId: Int): Single<X5Tour> {
        return Completable.fromAction {
            val byteArraySerializer: ByteArraySerializer = ByteArraySerializer()
                .addInt(tourId)
                .addByte(3.toByte())

            val data = Base64.encodeToString(byteArraySerializer.toByteArray(), Base64.DEFAULT)

            socketClient.sendCommandWithData("event.plus", data)
        }.andThen(rxBus.observeEvents(GetX5CompletedTourResponse::class.java)).firstOrError()
            .map {
                x5HistoryTours[tourId] = it.tour
                return@map it.tour
            }
    }

    //получить туры, загруженные в список "история туров" вручную, а также выпавшие во всех страницах пагинированной истории
    fun getHistoryTours(): Single<List<X5Tour>> {
        // Manually loaded tours come first, then every loaded page; a tour present in both appears
        // twice.
        val list = arrayListOf<X5Tour>()
        list.addAll(x5HistoryTours.values)
        for (entry in x5AllHistoryTours.entries) {
            list.addAll(entry.value)
        }

        return Single.just(list)
    }

    /**
     * Cache-only counterpart of loadX5AllHistoryTours, with the same rules as getX5MyHistory.
     */
    fun getX5AllHistoryTours(page: Int): Single<AllHistoryToursResult> {
        return Single.just(
            AllHistoryToursResult(
                x5AllHistoryTours[page] ?: emptyList(),
                lastPageAllHistoryTours == page
            )
        )
    }

    /**
     * Unlike the my-history load, the page number is sent as an int payload.
     */
    fun loadX5AllHistoryTours(page: Int) : Single<AllHistoryToursResult> {
        return Completable.fromAction {
            val byteArraySerializer: ByteArraySerializer = ByteArraySerializer()
                .addInt(page)

            val data = Base64.encodeToString(byteArraySerializer.toByteArray(), Base64.DEFAULT)

            socketClient.sendCommandWithData("site.x5_pages_ex", data)
        }.andThen(rxBus.observeEvents(X5AllHistoryToursResponse::class.java)).firstOrError()
            .map {
                if (it.isLastPage) {
                    lastPageAllHistoryTours = page
                }

                x5AllHistoryTours[page] = it.tours

                AllHistoryToursResult(
                    it.tours,
                    it.isLastPage
                )
            }
    }


    /*************************************************************************************************************************
     * clear
     *************************************************************************************************************************/

    //очищаем кэш истории купонов
    fun clear(): Completable {
        // Only my-history is reset; tour history pages, manually loaded tours and best coupons
        // remain.
        return Completable.fromAction {
            x5MyHistory.clear()
            lastPageMyHistory = Int.MAX_VALUE
        }
    }


    /*************************************************************************************************************************
     * on boarding
     *************************************************************************************************************************/

    fun isNeedShowOnBoarding(): Single<Boolean> {
        // Defaults to true until setOnboardingShown has stored false.
        return Single.just(prefs.getBoolean(IS_NEED_SHOW_ONBOARDING_KEY, true))
    }


    fun setOnboardingShown(): Completable {
        return Completable.fromCallable {
            prefs.edit().putBoolean(IS_NEED_SHOW_ONBOARDING_KEY, false).commit()
        }
    }

    /**
     * The first call for a tour records it as shown and reads KEY_WAS_MULTI_BET. Later calls for
     * that tour find it recorded and return isNeedShow false. E.g. with no stored JSON, toast
     * enabled and no multi-bet yet, tour 7 gives isNeedShow true once and false afterwards.
     */
    fun getMultiBetToastData(appSettings: AppSettingsResponse, tourId: Int): Single<GetMultiBetToastData.Result> {
        return Single.fromCallable {
            val json = prefs.getString(KEY_MULTI_BET_TOAST, null)
            var multiBetsShow: MultiBetToastShownTourIds? = null

            val isAlreadyShownForTour =
                if (json != null) {
                    multiBetsShow = gson.fromJson<MultiBetToastShownTourIds>(json, X5RepositoryGetMultiBetToastDataLambdaLambdaInlinedFromJsonClosure35x34x1().type)

                    multiBetsShow?.shownTourIds?.contains(tourId) ?: false
                } else {
                    false
                }

            //если мы уже показали это сообщение для данного тура - нет смысла обновлять кэш и дёргать повторно проверку невыполнения условий
            val wasMultiBet =
                if (!isAlreadyShownForTour) {
                    if (multiBetsShow == null) {
                        multiBetsShow = MultiBetToastShownTourIds(hashSetOf())
                    }

                    // The tour is recorded even when the settings disable the toast or a multi-bet
                    // was already made, so the toast can never appear for it later.
                    multiBetsShow.shownTourIds.add(tourId)

                    prefs.edit().putString(KEY_MULTI_BET_TOAST, gson.toJson(multiBetsShow)).commit()

                    prefs.getBoolean(KEY_WAS_MULTI_BET, false)
                } else {
                    false
                }

            return@fromCallable GetMultiBetToastData.Result(
                isNeedShow = appSettings.isX50MultiBetToastEnabled() && !isAlreadyShownForTour && !wasMultiBet,
                title = appSettings.getX50MultiBetToastTitle(),
                content = appSettings.getX50MultiBetToastContent()
            )
        }
    }


    /**
     * The JSON key is "betIdsByLogin"; mutable HashMap and ArrayList types let setCouponAsUnViewed
     * change the parsed object in place.
     */
    class UnViewedCoupons(
        @SerializedName("betIdsByLogin")
        val betIds: HashMap<String, ArrayList<Int>>
    )

    /**
     * Keyed by tour id; cacheUserSelectedResults puts into and removeUserSelectedResults removes
     * from this map before it is written back.
     */
    class SelectedResultsCache(
        @SerializedName("events")
        val events: HashMap<Int, ArrayList<X5Tour.UserSelectedEvents>>
    )

    /**
     * A set, so recording the same tour twice stores it once.
     */
    class MultiBetToastShownTourIds(
        @SerializedName("shownTourIds")
        val shownTourIds: HashSet<Int>
    )

    companion object {
        private const val IS_NEED_SHOW_ONBOARDING_KEY = "IS_NEED_SHOW_ONBOARDING_KEY"

        private const val MAX_MENU_COMPLETED_TOURS_COUNT: Int = 1

        //ключи для преференсов
        private const val KEY_UN_VIEWED_COUPONS = "x5.un_viewed_coupons"
        private const val KEY_USER_SELECTED_RESULTS = "x5.user_selected_results"
        /**
         * Public, unlike the other keys, so code outside this class can read the multi-bet flag.
         */
        const val KEY_WAS_MULTI_BET = "x5.was_multi_bet"
        private const val KEY_MULTI_BET_TOAST = "x5.multi_bet_toast"
    }
}
