/*
 * Drives a two-tab history screen for X5 tours: one tab holds the user's own bets, and the other
 * holds every tour's results. Each tab is built from adapter items that are pushed to View. Every
 * load zips several use-case Singles on the io scheduler and edits the list on the main thread,
 * appending pages through page counters and show-more or progress rows. Switching tabs snapshots
 * the visible list into a per-tab field and restores it later, so results that arrive for the
 * hidden tab are dropped or written into that snapshot. Expanded event rows are cached per bet or
 * per tour. Live score, tour-update and annulment streams patch rows in place, or call restart to
 * rebuild from the first page.
 */
package biz.cylevik.winline.presentation.x5.history

import android.support.annotation.StringRes
import android.support.v4.util.ArrayMap

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.x5.GetX5Tours
import biz.cylevik.winline.domain.x5.ListeningX5Update
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.AllHistoryToursResult
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import biz.cylevik.winline.domain.x5.history.GetX5HistoryTours
import biz.cylevik.winline.domain.x5.history.GetX5MyFullHistory
import biz.cylevik.winline.domain.x5.history.ListeningAnnulledTour
import biz.cylevik.winline.domain.x5.history.MyHistoriesResult
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.adapter.X5HistoryMessageDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5SpaceDelegate
import biz.cylevik.winline.presentation.x5.adapter.tags.TagsListItem
import biz.cylevik.winline.presentation.x5.history.adapter.X5AllHistoryTourHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryCouponNumberDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemProgressDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryProgress
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyAllToursDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyHistoryTourHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5ShowMoreDelegate

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * All list changes go through view, and every subscription is added to the inherited disposables
 * so the base presenter can dispose it. start must run first because it loads the first page and
 * begins the annulment listener.
 */
class X5HistoryPresenter(private val loadMarkets: LoadMarkets,
                         private val getX5Tours: GetX5Tours,
                         private val getMyX5History: GetMyX5History,
                         private val getX5MyFullHistory: GetX5MyFullHistory,
                         private val getX5CompletedTour: GetX5CompletedTour,
                         private val getX5AllHistoryTours: GetX5AllHistoryTours,
                         private val getX5HistoryTours: GetX5HistoryTours,
                         private val listeningNewEvents: ListeningNewLiveDataReceived,
                         private val loadLiveEvent: LoadLiveEvent,
                         private val listeningX5Update: ListeningX5Update,
                         private val listeningAnnulledTour: ListeningAnnulledTour,
                         private val view: View) : DisposablesPresenter(view) {

    /**
     * Zero-based page index sent with the next my-history request. It only grows after a page is
     * applied on the my tab, and restart resets it to 0.
     */
    private var myToursNextPage = 0
    /**
     * Page index for all-tour history. switchToAllTours also reads a non-zero value as "this tab
     * was already loaded", and getMoreAllTours uses a value above 1 to put a spacer before later
     * pages.
     */
    private var allToursNextPage = 0
    /**
     * Tour ids whose completed-tour request is still running. A second tap on the same tour adds a
     * progress row but starts no new request, and the id is removed when the request terminates.
     */
    private val requestedToursSet = hashSetOf<Int>()
    /**
     * Snapshot of the my-tab adapter list, taken by switchToAllTours and shown again by
     * switchToMyTours. While the all tab is visible, addEventsForCompletedTour edits this list
     * directly.
     */
    private val myToursItems = ArrayList<Any>()
    /**
     * Snapshot of the all-tab adapter list, taken in switchToMyTours and restored by
     * switchToAllTours once that tab has been loaded or is loading.
     */
    private val allToursItems = ArrayList<Any>()
    /**
     * Event rows of completed tours keyed by betId, filled on list building and after a network
     * fetch. onMyTourExpandClick reads it to expand without a request.
     */
    private val myCompletedEvents = ArrayMap<Int, List<X5HistoryItemDelegate.ItemMy>>()
    /**
     * The three maps below hold completed event rows per tour id, one map per freebet type, and
     * are chosen by getAllCompletedEventsMap.
     */
    private val allCompletedEventsVipMap = ArrayMap<Int, List<X5HistoryItemDelegate.ItemAll>>()
    private val allCompletedEventsPlayerMap = ArrayMap<Int, List<X5HistoryItemDelegate.ItemAll>>()
    private val allCompletedEventsNewbieMap = ArrayMap<Int, List<X5HistoryItemDelegate.ItemAll>>()
    /**
     * True while the adapter shows the my tab. Async callbacks compare against it to decide
     * whether they may touch the adapter.
     */
    private var isCurrentTabMyTours = true
    /**
     * Set while the first all-tour load or a further page is running, so a tab switch during that
     * time restores the snapshot instead of starting another first load.
     */
    private var isAllToursLoadInProgress = false
    /**
     * Tour-update subscriptions from listeningX5Update. They are disposed and cleared on every
     * first-page my-tours load, so a reload does not stack listeners.
     */
    private val x5UpdateDisposables = ArrayList<Disposable>()

    /**
     * Only the my tab loads eagerly; the all tab loads on its first switchToAllTours.
     */
    override fun start() {
        super.start()
        getMyTours()
        listeningAnnulledTour()
    }

    /**
     * Entry point for a show-more tap, routed by the tab the row belongs to.
     */
    fun getMoreTours(isMyTab: Boolean) {
        if (isMyTab) {
            getMoreMyTours()
        } else {
            getMoreAllTours()
        }
    }

    //region My tours
    private fun getMyTours() {
        // Zip waits for markets, current tours, the history page and history tours, and fails as a
        // whole if any one fails. The error is only logged, so the list stays as it was. History
        // is sorted inside the zip function, which runs off the main thread.
        disposables += Single.zip(loadMarkets.execute(),
                getX5Tours.execute(),
                getMyX5History.execute(GetMyX5History.Params(page = myToursNextPage)),
                getX5HistoryTours.execute(),
                Function4<Map<Int, MarketResponse>, List<X5Tour>, MyHistoriesResult, List<X5Tour>, MyToursResult> { markets,
                                                                                                                   tours,
                                                                                                                   historyResult,
                                                                                                                   historyTours ->
                    MyToursResult(
                            markets,
                            tours,
                            MyHistoriesResult(
                                    sortMyHistory(historyResult.historyList),
                                    historyResult.isLastPage
                            ),
                            historyTours
                    )
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            val newItems = arrayListOf<Any>()
                            // Every first page starts with the screen header and the tab selector,
                            // where true marks the my tab as selected.
                            newItems += X5HistoryHeaderDelegate.Item()
                            newItems += X5MyAllToursDelegate.Item(true)

                            // Must run before fillMyOpenAndInGameTours, which subscribes new
                            // tour-update listeners for the tours it renders.
                            x5UpdateDisposables.forEach { it.dispose() }
                            x5UpdateDisposables.clear()

                            // With no history at all, only the message row follows the header, and
                            // no tour-update listener is created.
                            if (result.historyResult.historyList.isNotEmpty()) {
                                fillMyOpenAndInGameTours(result, newItems)
                                fillMyCompletedTours(result, newItems)

                                // The last page ends in a tall spacer; otherwise a show-more row
                                // lets the user request the next page.
                                if (result.historyResult.isLastPage) {
                                    newItems += X5SpaceDelegate.Item(spaceCompletedTours)
                                } else {
                                    newItems += X5ShowMoreDelegate.Item(true)
                                }

                            } else {
                                newItems += X5HistoryMessageDelegate.Item()
                            }

                            // Replaces the whole list, so anything shown before, including
                            // expanded rows, is dropped.
                            view.replaceAll(newItems)

                            // Uses every current tour, not only those the user bet on, to start
                            // live score tracking.
                            startListeningLive(result.tours)

                            // Advanced only after success. For example, the first load asks for
                            // page 0 and the next show-more asks for page 1.
                            myToursNextPage += 1

                        },
                        { Timber.e(it) }
                )
    }

    /**
     * For each in-game tour, each event gets a one-shot live fetch. The push stream is subscribed
     * only when at least one in-game tour exists, and each such call adds a subscription.
     */
    private fun startListeningLive(tours: List<X5Tour>) {
        tours.filter { it.state == X5Tour.State.IN_GAME }
                .let {
                    it.forEach { x5Tour ->
                        x5Tour.events.forEach { loadLiveEvent(it.id) }
                    }
                    if (it.isNotEmpty()) {
                        listeningLiveData()
                    }
                }
    }

    /**
     * Swaps the last show-more row for a progress row at the end, unless a progress row is already
     * present, and then requests the next my-history page.
     */
    private fun getMoreMyTours() {
        val adapterItems = view.adapterItems
        adapterItems
                .indexOfLast { it is X5ShowMoreDelegate.Item }
                .apply {
                    if (this > -1) {
                        view.removeItem(this)
                    }
                }

        adapterItems
                .firstOrNull { it is X5HistoryProgress.Item }
                ?: view.addItem(X5HistoryProgress.Item(true), adapterItems.size)

        // Same four-way zip as the first page, but with the current myToursNextPage.
        disposables += Single.zip(loadMarkets.execute(),
                getX5Tours.execute(),
                getMyX5History.execute(GetMyX5History.Params(page = myToursNextPage)),
                getX5HistoryTours.execute(),
                Function4<Map<Int, MarketResponse>, List<X5Tour>, MyHistoriesResult, List<X5Tour>, MyToursResult> { markets,
                                                                                                                   tours,
                                                                                                                   historyResult,
                                                                                                                   historyTours ->
                    MyToursResult(
                            markets,
                            tours,
                            MyHistoriesResult(
                                    sortMyHistory(historyResult.historyList),
                                    historyResult.isLastPage
                            ),
                            historyTours
                    )
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            if (!isCurrentTabMyTours) return@subscribe
                            // If the user switched away, the result is dropped above without
                            // advancing the page. removeProgress has already turned the spinner in
                            // the snapshot into show-more, so the same page is requested again
                            // later.
                            myToursNextPage += 1

                            val isLastPage = result.historyResult.isLastPage

                            val allItems = view.adapterItems
                            // Removes the spinner added before the request, so new rows can be
                            // appended at the end.
                            view.removeItem(allItems.indexOfLast { it is X5HistoryProgress.Item })

                            val itemsToAdd = arrayListOf<Any>()
                            // Must come before fillMyCompletedTours, so the separating spacer sits
                            // between the previous page's last group and this page's first header.
                            addSpaceByLoadMoreMyTours(result, itemsToAdd)
                            // Later pages only add completed entries; open and in-game bets are
                            // rendered once, on the first page.
                            fillMyCompletedTours(result, itemsToAdd)

                            // As on the first page, the last page ends in a spacer and any other
                            // page ends in a show-more row.
                            if (isLastPage) {
                                itemsToAdd += X5SpaceDelegate.Item(spaceCompletedTours)
                            }

                            if (!isLastPage) {
                                itemsToAdd += X5ShowMoreDelegate.Item(true)
                            }

                            // Inserted at the list size read after the spinner was taken out,
                            // which appends after the existing rows.
                            view.addItems(itemsToAdd, allItems.size)
                        },
                        {
                            Timber.e(it)
                            // On failure, the spinner turns back into a show-more row so the page
                            // can be retried.
                            showMoreInsteadOfProgress(isMyTab = true)
                        }
                )
    }

    /**
     * Adds a spacer only when the new page starts a different tour than the last header already
     * shown. For example, a last header for tour 41 and a page starting at tour 40 gives a spacer.
     * If the page also starts at tour 41, the bets of that tour stay grouped without one.
     */
    private fun addSpaceByLoadMoreMyTours(
            result: MyToursResult,
            items: ArrayList<Any>
    ) {

        val allItems = view.adapterItems

        // The lazy values are computed only when the condition below reads them. Because of
        // short-circuiting, the page's first tour id is not read when no header exists.
        val lastHeaderTourId by lazy {
            val index = allItems.indexOfLast { it is X5MyHistoryTourHeaderDelegate.Item }
            if (index >= 0 && allItems.isNotEmpty()) {
                return@lazy (allItems[index] as? X5MyHistoryTourHeaderDelegate.Item)?.tourId ?: -1
            } else {
                return@lazy -1
            }
        }

        val currentLoadedTourId by lazy {
            val loadedItems = result.historyResult.historyList
            // The first entry is enough because sortMyHistory orders the page by tour id, highest
            // first.
            if (loadedItems.isNotEmpty()) loadedItems[0].tourId else -1
        }


        // -1 from either side means there is nothing to compare, so no spacer is added.
        if (lastHeaderTourId != -1
                && currentLoadedTourId != -1
                && lastHeaderTourId != currentLoadedTourId) {
            items += X5SpaceDelegate.Item(spaceCompletedTours)
        }
    }

    /**
     * Open tours are placed before in-game ones, and each gets the user's bets on it.
     */
    private fun fillMyOpenAndInGameTours(result: MyToursResult,
                                         fillList: ArrayList<Any>) {
        with(result) {
            val history = historyResult.historyList

            val openTours = tours.filter { it.state == X5Tour.State.OPEN }
            val inGameTours = tours.filter { it.state == X5Tour.State.IN_GAME }

            fillMyNotCompletedTours(fillList, openTours, history, markets)
            fillMyNotCompletedTours(fillList, inGameTours, history, markets)
        }
    }

    /**
     * An entry counts as completed when its tour is missing from the current tours or is
     * COMPLETED. Entries of open or in-game tours are skipped here, because
     * fillMyOpenAndInGameTours renders them.
     */
    private fun fillMyCompletedTours(result: MyToursResult,
                                     fillList: ArrayList<Any>) {
        with(result) {

            val completedHistory: List<X5History> = historyResult.historyList
            // Seeded with the first entry's tour, so no spacer comes before the first header.
            var prevHistoryTourId: Int = if (completedHistory.isNotEmpty()) completedHistory[0].tourId else -1

            completedHistory.forEachIndexed { index, myTour ->
                val tour = tours.firstOrNull { it.id == myTour.tourId }
                val completedTour: X5Tour? = historyTours.firstOrNull { it.id == myTour.tourId }

                if (tour == null || tour.state == X5Tour.State.COMPLETED) {
                    // A spacer is added only where the tour id changes. For tour ids [12, 12, 11]
                    // the rows are header, header, spacer, header.
                    if (index > 0 && prevHistoryTourId != myTour.tourId) {
                        prevHistoryTourId = myTour.tourId

                        fillList += X5SpaceDelegate.Item(spaceCompletedTours)
                    }

                    // Кол-во совпадений с результами
                    // По умолчанию пытаемся взять закешированные значения
                    var userGuessedCount: Int =
                            if (myTour.tourResults.isEmpty() && completedTour != null) {
                                // When the history entry carries no tour results, the count is
                                // taken from the loaded completed tour matched against the user's
                                // bet results; otherwise the entry counts itself.
                                completedTour.userGuessedCount(myTour.betResults)
                            } else {
                                myTour.userGuessedCount()
                            }

                    // bonusScore is the number of bet results in this bet, and winSum is -1 unless
                    // getWinSumFromCache finds a payout.
                    fillList += X5MyHistoryTourHeaderDelegate.Item(
                            betId = myTour.betId,
                            tourId = myTour.tourId,
                            freeBetType = myTour.freeBetType,
                            matchCount = userGuessedCount,
                            bonusScore = myTour.betResults.size,
                            rawDate = myTour.rawDate,
                            winSum = getWinSumFromCache(tour, myTour, completedTour),
                            isAnnulled = completedTour?.isAnnulled() ?: false
                    )

                    // Event rows are cached only when historyTours contains this tour. Otherwise,
                    // expanding the header goes through getX5CompletedTour.
                    completedTour?.let {
                        val completedEvents = it.events.map { x5Event ->
                            val helper = X5BindHelper(markets)
                            createMyCompletedEvent(myTour.betId, myTour, it, x5Event, helper)
                        }
                        myCompletedEvents[myTour.betId] = completedEvents
                    }
                }
            }
        }
    }

    /**
     * Picks the coupon value for the bet's freebet type, preferring the current tour and falling
     * back to historyTour. For example, PLAYER with tour null and historyTour.couponsPlayerValue
     * 500 gives 500 if the check below passes, and -1 if it fails.
     */
    private fun getWinSumFromCache(tour: X5Tour?,
                                   history: X5History,
                                   historyTour: X5Tour?): Int {
        // Freebet types other than NEWBIE, PLAYER and VIP give null, which always yields -1.
        val couponValue: Int? = when (history.freeBetType) {
            FreeBet.Type.NEWBIE -> tour?.couponsNewbieValue ?: historyTour?.couponsNewbieValue
            FreeBet.Type.PLAYER -> tour?.couponsPlayerValue ?: historyTour?.couponsPlayerValue
            FreeBet.Type.VIP -> tour?.couponsVipValue ?: historyTour?.couponsVipValue
            else -> null
        }

        // Follows the same rule as the match count: use historyTour against betResults when the
        // entry has no tour results, and the entry's own check otherwise.
        val isAnnulled = if (history.tourResults.isEmpty() && historyTour != null) {
            historyTour.isUserGuessedResult(history.betResults)
        } else {
            history.isUserGuessedResult()
        }

        return if (couponValue != null && isAnnulled) couponValue else -1
    }

    /**
     * Сортировка истории
     */
    private fun sortMyHistory(list: List<X5History>): List<X5History> {
        // Sorts by tourId, then freeBetType.value, then userGuessedCount, then rawDate, each in
        // descending order. groupBy keeps groups in first-seen order, so each nested sort stays
        // inside its parent group. For example, (tour 5, type 1), (tour 7, type 2), (tour 7, type
        // 3) becomes tour 7 type 3, tour 7 type 2, tour 5 type 1.
        return list.sortedByDescending { it.tourId }
                .groupBy { it.tourId }.values.flatMap {
                    it.sortedByDescending { it.freeBetType.value }
                            .groupBy { it.freeBetType.value }.values.flatMap {
                                it.sortedByDescending { it.userGuessedCount() }
                                        .groupBy { it.userGuessedCount() }.values.flatMap {
                                            it.sortedByDescending { it.rawDate }
                                        }
                            }
                }
    }

    /**
     * Не завершенные туры
     */
    private fun fillAllTours(fillList: ArrayList<Any>,
                             inGameTours: List<X5Tour>,
                             markets: Map<Int, MarketResponse>) {
        // For each tour, adds a tags row and then the events in ordinal order. A default-height
        // spacer separates tours, with none after the last.
        inGameTours.forEachIndexed { tourIndex, tour ->
            fillList += TagsListItem.createForAllHistory(tour.id)

            tour.events.sortedBy { it.ordinal }.forEach { event ->
                fillList += X5BaseItem.create(tour, event, markets, emptyList(), false)
            }

            if (tourIndex < inGameTours.size - 1) {
                fillList += X5SpaceDelegate.Item()
            }
        }
    }

    /**
     * Each bet on a tour gets its tags row and event rows built with that bet's results. Default
     * spacers separate bets of the same tour. A tour the user has no bet on adds no rows but still
     * gets a listener.
     */
    private fun fillMyNotCompletedTours(fillList: ArrayList<Any>,
                                        tours: List<X5Tour>,
                                        historyList: List<X5History>,
                                        markets: Map<Int, MarketResponse>) {
        tours.forEach { tour ->
            val filteredHistory = historyList.filter { it.tourId == tour.id }
            filteredHistory.forEachIndexed { historyIndex, history ->
                fillList += TagsListItem.createForHistory(tour, history)

                tour.events.sortedBy { it.ordinal }.forEach { event ->
                    fillList += X5BaseItem.create(tour, event, markets, history.betResults, false)
                }

                if (historyIndex < filteredHistory.size - 1) {
                    fillList += X5SpaceDelegate.Item()
                }
            }

            // Subscribes once per open or in-game tour. Every subscription is kept until the next
            // my-tours load replaces it or the presenter is disposed.
            listeningX5Update(tour.id, tour.state)
        }
    }

    /**
     * Meant to be called when leaving the all tab. It stores the all tab's current rows, then
     * shows the stored my-tab rows.
     */
    fun switchToMyTours() {
        isCurrentTabMyTours = true
        allToursItems.clear()

        // Сохраняем актуальное состояние списка
        allToursItems += view.adapterItems

        // A pending all-tour page will drop its result once this flag is true, so its spinner in
        // the snapshot is turned into show-more.
        removeProgress(allToursItems, isMyTab = false)

        // Раскрываем все турниры из кеша
        view.replaceAll(myToursItems)
    }

    /**
     * Mirror of switchToMyTours. On the very first switch, with page 0 and no load running, it
     * starts getAllTours instead of restoring.
     */
    fun switchToAllTours() {
        isCurrentTabMyTours = false
        myToursItems.clear()

        // Сохраняем актуальное состояние списка
        myToursItems += view.adapterItems

        // A pending my-tours page drops its result while the all tab is shown, so its spinner is
        // swapped for show-more in the snapshot.
        removeProgress(myToursItems, isMyTab = true)

        // A non-zero page or a running load means the all tab was already filled or is being
        // filled, so the snapshot is restored.
        if (allToursNextPage != 0 || isAllToursLoadInProgress) {
            // Если страниц уже было, раскрываем уже подгруженные турниры
            view.replaceAll(allToursItems)
        } else {
            // Первая загрузка
            getAllTours()
        }
    }

    /**
     * Only the last progress row for the given tab is replaced. The show-more row is appended at
     * the end rather than at the spinner's index, which matches because the spinner is added as
     * the last row.
     */
    private fun removeProgress(items: ArrayList<Any>, isMyTab: Boolean) {
        items.indexOfLast { it is X5HistoryProgress.Item && it.isMyTab == isMyTab }
                .apply {
                    if (this > -1) {
                        items.removeAt(this)
                        items.add(X5ShowMoreDelegate.Item(isMyTab))
                    }
                }
    }

    private fun showMoreInsteadOfProgress(isMyTab: Boolean) {
        // A failed page swaps the shown spinner for a show-more row, so the page can be asked for
        // again. When the other tab is showing, removeProgress makes that swap in the saved list.
        if (isCurrentTabMyTours != isMyTab) return
        // The show-more row takes the spinner's exact index, so rows after it keep their order.
        val progressIndex = view.adapterItems.indexOfLast { it is X5HistoryProgress.Item }
        if (progressIndex > -1) {
            view.removeItem(progressIndex)
            view.addItem(X5ShowMoreDelegate.Item(isMyTab), progressIndex)
        }
    }
    //endregion

    //region All tours
    private fun getAllTours() {
        // Set before the request so a quick switch back and forth restores the list instead of
        // starting a second first load.
        isAllToursLoadInProgress = true
        // First all-tab step: current tours and markets, used only to show in-game tours at the
        // top.
        disposables += Single.zip(getX5Tours.execute(),
                loadMarkets.execute(),
                BiFunction<List<X5Tour>, Map<Int, MarketResponse>, ResultAllTours> { tours, markets ->
                    ResultAllTours(tours, markets)
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            if (isCurrentTabMyTours) {
                                // Dropping a result while the my tab is shown leaves
                                // allToursNextPage at 0. Clearing the flag makes the next switch
                                // start this load again.
                                isAllToursLoadInProgress = false
                                return@subscribe
                            }
                            val newItems = arrayListOf<Any>()
                            // The selector item is built with false, which marks the all tab as
                            // selected.
                            newItems += X5HistoryHeaderDelegate.Item()
                            newItems += X5MyAllToursDelegate.Item(false)

                            // Only in-game tours appear at the top; completed ones come from the
                            // history pages chained below.
                            val inGameTours = result.tours.filter { it.state == X5Tour.State.IN_GAME }
                            fillAllTours(newItems, inGameTours, result.markets)

                            if (inGameTours.isNotEmpty()) {
                                // A tall spacer separates the in-game block from the completed
                                // history, and is added only when that block is not empty.
                                newItems += X5SpaceDelegate.Item(spaceCompletedTours)
                            }

                            // The spinner is already placed, so getMoreAllTours finds it and does
                            // not add a second one.
                            newItems += X5HistoryProgress.Item(false)

                            view.replaceAll(newItems)

                            // Starts live score fetches and the push stream for the in-game tours
                            // shown here.
                            startListeningLive(result.tours)

                            // Chains straight into page 0 of completed history.
                            getMoreAllTours()
                        },
                        {
                            // On error, the flag is cleared so a later switch can retry the first
                            // load.
                            isAllToursLoadInProgress = false
                            Timber.e(it)
                        }
                )
    }

    /**
     * Swaps the last show-more row for a progress row, unless one exists, then loads one page of
     * completed tours.
     */
    private fun getMoreAllTours() {
        // doAfterTerminate clears this after either success or error.
        isAllToursLoadInProgress = true
        val adapterItems = view.adapterItems
        adapterItems
                .indexOfLast { it is X5ShowMoreDelegate.Item }
                .apply {
                    if (this > -1) {
                        view.removeItem(this)
                    }
                }

        adapterItems
                .firstOrNull { it is X5HistoryProgress.Item }
                ?: view.addItem(X5HistoryProgress.Item(false), adapterItems.size)

        // Zips the history page for allToursNextPage with markets.
        disposables += Single.zip(
                getX5AllHistoryTours.execute(GetX5AllHistoryTours.Params(allToursNextPage)),
                loadMarkets.execute(),
                BiFunction<AllHistoryToursResult, Map<Int, MarketResponse>, ResultAllToursMore> { allHistoryToursResult, markets ->
                    ResultAllToursMore(markets, allHistoryToursResult)
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { isAllToursLoadInProgress = false }
                .subscribe(
                        { result ->
                            if (isCurrentTabMyTours) return@subscribe
                            // Incremented before building rows, so the first page sees 1 and gets
                            // no leading spacer, and the second page sees 2 and gets one.
                            allToursNextPage += 1
                            val tours = result.allHistoryToursResult.tours
                            val isLastPage = result.allHistoryToursResult.isLastPage


                            val allItems = view.adapterItems
                            // Removes the spinner before appending the page rows at the end.
                            view.removeItem(allItems.indexOfLast { it is X5HistoryProgress.Item })

                            val itemsToAdd = arrayListOf<Any>()

                            if (allToursNextPage > 1) {
                                itemsToAdd += X5SpaceDelegate.Item(spaceCompletedTours)
                            }

                            tours.forEachIndexed { index, tour ->
                                val dateTime = tour.rawStartDate

                                // A VIP header is added for every tour. PLAYER and NEWBIE headers
                                // follow only when the tour is not annulled, so an annulled tour
                                // shows a single header row.
                                itemsToAdd += X5AllHistoryTourHeaderDelegate.Item(
                                        tourId = tour.id,
                                        freeBetType = FreeBet.Type.VIP,
                                        rawStartDate = dateTime,
                                        isAnnulled = tour.isAnnulled(),
                                        couponsWin = tour.couponsVipWin,
                                        couponsTotal = tour.couponsVipValue
                                )

                                if (!tour.isAnnulled()) {
                                    itemsToAdd += X5AllHistoryTourHeaderDelegate.Item(
                                            tourId = tour.id,
                                            freeBetType = FreeBet.Type.PLAYER,
                                            rawStartDate = dateTime,
                                            isAnnulled = tour.isAnnulled(),
                                            couponsWin = tour.couponsPlayerWin,
                                            couponsTotal = tour.couponsPlayerValue
                                    )
                                    itemsToAdd += X5AllHistoryTourHeaderDelegate.Item(
                                            tourId = tour.id,
                                            freeBetType = FreeBet.Type.NEWBIE,
                                            rawStartDate = dateTime,
                                            isAnnulled = tour.isAnnulled(),
                                            couponsWin = tour.couponsNewbieWin,
                                            couponsTotal = tour.couponsNewbieValue
                                    )
                                }

                                // Event rows are cached for all three types even for annulled
                                // tours. Expanding a header reads them from these maps.
                                val helper = X5BindHelper(result.markets)
                                fillAllCompletedEvents(tour, FreeBet.Type.VIP, helper)
                                fillAllCompletedEvents(tour, FreeBet.Type.PLAYER, helper)
                                fillAllCompletedEvents(tour, FreeBet.Type.NEWBIE, helper)

                                // A tall spacer between tours of the same page, with none after
                                // the last.
                                if (index < tours.size - 1) {
                                    itemsToAdd += X5SpaceDelegate.Item(spaceCompletedTours)
                                }
                            }

                            // The final page closes with a spacer only if it brought any tours.
                            if (isLastPage && tours.isNotEmpty()) {
                                itemsToAdd += X5SpaceDelegate.Item(spaceCompletedTours)
                            }

                            // Any page except the last ends in a show-more row.
                            if (!isLastPage) {
                                itemsToAdd += X5ShowMoreDelegate.Item(false)
                            }

                            view.addItems(itemsToAdd, allItems.size)
                        },
                        {
                            Timber.e(it)
                            showMoreInsteadOfProgress(isMyTab = false)
                        }
                )
    }

    /**
     * Overwrites the cache entry for this tour, with events in ordinal order. Loading the same
     * tour again replaces its rows rather than adding more.
     */
    private fun fillAllCompletedEvents(tour: X5Tour,
                                       freebetType: FreeBet.Type,
                                       helper: X5BindHelper) {
        val map = getAllCompletedEventsMap(freebetType)

        map[tour.id] = tour.events
                .sortedBy { it.ordinal }
                .map { createAllCompletedEvent(freebetType, tour, it, helper) }
    }

    /**
     * Removes every ItemAll row of this tour and freebet type. It walks from the end so each
     * removal leaves the indexes still to be visited unchanged.
     */
    fun onAllTourCollapseClick(tourId: Int,
                               freeBetType: FreeBet.Type) {
        val allItems = view.adapterItems

        for (itemIndex in allItems.indices.reversed()) {
            val item = allItems[itemIndex]
            if (item is X5HistoryItemDelegate.ItemAll
                    && item.tourId == tourId
                    && item.freebetType == freeBetType) {
                view.removeItem(itemIndex)
            }
        }
    }

    /**
     * Inserts the cached rows right after the tapped header at adapterPosition. When nothing is
     * cached, for example after restart cleared the maps, nothing is added.
     */
    fun onAllTourExpandClick(tourId: Int,
                             freeBetType: FreeBet.Type,
                             adapterPosition: Int) {
        getAllCompletedEventsMap(freeBetType)[tourId]?.let {
            view.addItems(it, adapterPosition + 1)
        }
    }

    /**
     * Every type other than VIP and PLAYER maps to the newbie map.
     */
    private fun getAllCompletedEventsMap(freeBetType: FreeBet.Type): ArrayMap<Int, List<X5HistoryItemDelegate.ItemAll>> {
        return when (freeBetType) {
            FreeBet.Type.VIP -> allCompletedEventsVipMap
            FreeBet.Type.PLAYER -> allCompletedEventsPlayerMap
            else -> allCompletedEventsNewbieMap
        }
    }
    //endregion

    //region User tour
    fun onMyTourCollapseClick(betId: Int) {
        val allItems = view.adapterItems

        for (itemIndex in allItems.indices.reversed()) {
            val item = allItems[itemIndex]
            if (item is X5HistoryItemDelegate.ItemMy && item.betId == betId
                    || item is X5HistoryItemProgressDelegate.Item && item.betId == betId
                    || item is X5HistoryCouponNumberDelegate.Item && item.betId == betId) {
                view.removeItem(itemIndex)
            }
        }
    }

    /**
     * On a cache hit, rows are deduplicated by eventId, sorted by date and followed by the
     * coupon-number row, all inserted after the header. For example, a header at position 7 gets
     * rows from position 8 on. On a miss, the rows are fetched over the network.
     */
    fun onMyTourExpandClick(betId: Int,
                            tourId: Int,
                            adapterPosition: Int) {
        val cachedCompleted = myCompletedEvents[betId] ?: emptyList()

        // Если закешированные события пустые получаем их через интернет
        if (cachedCompleted.isEmpty()) {
            getX5CompletedTour(betId, tourId, adapterPosition + 1)
        } else {
            view.addItems(cachedCompleted
                    .distinctBy { it.eventId }
                    .sortedBy { it.date }
                    + X5HistoryCouponNumberDelegate.Item(betId),
                    adapterPosition + 1)
        }
    }

    /**
     * The progress row is inserted on every call. The request is skipped while one for the same
     * tour is running, because its result fills every header of that tour.
     */
    private fun getX5CompletedTour(betId: Int,
                                   tourId: Int,
                                   progressPosition: Int) {
        view.addItem(X5HistoryItemProgressDelegate.Item(betId), progressPosition)

        if (tourId in requestedToursSet) return

        requestedToursSet.add(tourId)
        // The full history is filtered to this tour inside the zip function, so
        // ResultCompletedTour only holds this tour's bets.
        disposables += Single.zip(getX5CompletedTour.execute(GetX5CompletedTour.Params(tourId)),
                getX5MyFullHistory.execute(),
                loadMarkets.execute(),
                Function3<X5Tour, List<X5History>, Map<Int, MarketResponse>, ResultCompletedTour> { tour, historyList, markets ->
                    ResultCompletedTour(tour, historyList.filter { it.tourId == tourId }, markets)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { requestedToursSet.remove(tourId) }
                .subscribe(
                        { tour ->
                            val helper = X5BindHelper(tour.markets)
                            addEventsForCompletedTour(tourId, tour, helper)
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * Writes to the adapter when the my tab is shown, and otherwise to the myToursItems snapshot.
     * It walks backwards so rows inserted after a header never shift headers not yet visited.
     */
    private fun addEventsForCompletedTour(tourId: Int,
                                          result: ResultCompletedTour,
                                          helper: X5BindHelper) {
        val allItems = if (isCurrentTabMyTours) view.adapterItems else myToursItems
        val tour = result.tour

        // Идём с конца, так как в список вставляются элементы
        for (index in allItems.indices.reversed()) {
            // Only my-history header rows are handled; every other row is skipped.
            val headerDelegateItem = allItems[index] as? X5MyHistoryTourHeaderDelegate.Item ?: continue

            val isTappedHeader = headerDelegateItem.tourId == tourId

            // Rows are inserted only for an expanded header of the requested tour. The row right
            // after it is first removed, which is where getX5CompletedTour put the progress row.
            val shouldCollapse = isTappedHeader && headerDelegateItem.isExpanded
            if (shouldCollapse) {
                if (isCurrentTabMyTours) {
                    view.removeItem(index + 1)
                } else {
                    myToursItems.removeAt(index + 1)
                }
            }

            // historyList holds only this tour's bets, so headers of other tours stop here and are
            // not updated.
            val history = result.historyList.firstOrNull { it.betId == headerDelegateItem.betId } ?: continue
            // Like the insertions above and below, the header update goes to the saved list when the
            // other tab is showing.
            val updatedHeader = headerDelegateItem.copy(winSum = getWinSumFromCache(result.tour, history, null))
            if (isCurrentTabMyTours) {
                view.replaceItem(updatedHeader, index)
            } else {
                myToursItems[index] = updatedHeader
            }

            // Each row goes in at index + 1, ahead of the rows inserted before it. Events A, B, C
            // therefore end up as C, B, A under the header.
            val itemsToAdd = tour.events.mapIndexed { _, event ->
                val createdItem = createMyCompletedEvent(headerDelegateItem.betId, history, tour, event, helper)
                if (shouldCollapse) {
                    if (isCurrentTabMyTours) {
                        view.addItem(createdItem, index + 1)
                    } else {
                        myToursItems.add(index + 1, createdItem)
                    }
                }
                createdItem
            }

            // The coupon-number row goes after all tour.events.size inserted rows.
            if (shouldCollapse) {
                if (isCurrentTabMyTours) {
                    view.addItem(X5HistoryCouponNumberDelegate.Item(headerDelegateItem.betId),
                            index + 1 + tour.events.size)
                } else {
                    myToursItems.add(index + 1 + tour.events.size,
                            X5HistoryCouponNumberDelegate.Item(headerDelegateItem.betId))
                }
            }

            // Rows are cached for every header of this tour whether or not it is expanded, so a
            // later expand takes the cached path.
            myCompletedEvents[history.betId] = itemsToAdd
        }
    }

    /**
     * The user's pick is betResults at the event's ordinal, and the official line is the oddsList
     * entry with the same eventOrdinal. Both must exist: an out-of-range ordinal or a missing odds
     * entry throws.
     */
    private fun createMyCompletedEvent(betId: Int,
                                       history: X5History,
                                       tour: X5Tour,
                                       event: X5Event,
                                       helper: X5BindHelper): X5HistoryItemDelegate.ItemMy {
        val myBet = history.betResults[event.ordinal].lineOrdinal
        val oddsResult = tour.oddsList.firstOrNull { it.eventOrdinal == event.ordinal }!!
        val tournamentResult = oddsResult.lineOrdinal

        // Missing results give empty score strings. isRed and the colour flag are both true when
        // the official line equals the user's pick.
        return X5HistoryItemDelegate.ItemMy(
                eventId = event.id,
                betId = betId,
                date = event.rawDate,
                firstTeam = event.firstPlayer,
                firstTeamScore = event.result?.firstTeam ?: "",
                secondTeam = event.secondPlayer,
                secondTeamScore = event.result?.secondTeam ?: "",
                resultTitle = helper.getResultTitle(
                        event,
                        tour.state,
                        true,
                        null,
                        history.betResults[if (event.ordinal >= tour.oddsList.size) 0 else event.ordinal],
                        myBet,
                        oddsResult.isEventCanceled
                ),
                titleRes = helper.getResultTitleColorRes(tour.state,
                        event.hasResult,
                        null,
                        true,
                        oddsResult.lineOrdinal == myBet),
                isRed = tournamentResult == myBet,
                isEventCanceled = oddsResult.isEventCanceled,
                isTourAnnulled = tour.isAnnulled()
        )
    }
    //endregion

    private fun createAllCompletedEvent(freebetType: FreeBet.Type,
                                        tour: X5Tour,
                                        event: X5Event,
                                        helper: X5BindHelper): X5HistoryItemDelegate.ItemAll {
        // Like the my-tab row but without a user pick. The colour is fixed and isRed is always
        // true; the same `!!` precondition on oddsList applies.
        val oddsResult = tour.oddsList.firstOrNull { it.eventOrdinal == event.ordinal }!!

        return X5HistoryItemDelegate.ItemAll(
                tourId = tour.id,
                freebetType = freebetType,
                firstTeam = event.firstPlayer,
                firstTeamScore = event.result?.firstTeam ?: "",
                secondTeam = event.secondPlayer,
                secondTeamScore = event.result?.secondTeam ?: "",
                resultTitle = helper.getResultTitle(
                        event,
                        tour.state,
                        false,
                        tour.oddsList[if (event.ordinal < tour.oddsList.size) event.ordinal else 0],
                        null,
                        null,
                        oddsResult.isEventCanceled
                ),
                titleRes = R.color.green_14aa00,
                isRed = true,
                isEventCanceled = oddsResult.isEventCanceled,
                isTourAnnulled = tour.isAnnulled()
        )
    }

    //region Update tour states
    private fun listeningX5Update(tourId: Int, tourState: X5Tour.State) {
        // Each open or in-game tour gets its own subscription. A change of that tour's state
        // triggers a full restart; otherwise its rows are patched in place.
        val disposable = listeningX5Update.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { tours ->
                            val tour = tours.firstOrNull { it.id == tourId } ?: return@subscribe

                            // tourState is the state at subscription time, so a move such as OPEN
                            // to IN_GAME rebuilds everything through restart.
                            if (tour.state != tourState) {
                                restart()
                                return@subscribe
                            }

                            val allItems = view.adapterItems

                            allItems.indices.reversed().forEach { index ->
                                val savedItem = allItems[index]

                                when {
                                    // Rows of events not in this tour are left alone. Matching
                                    // rows get fresh odds, or a default OddsResult when none
                                    // matches the ordinal.
                                    savedItem is X5BaseItem -> {
                                        val tournamentEvent = tour.events.firstOrNull { it.id == savedItem.event.id } ?: return@forEach

                                        view.replaceItem(savedItem._copy(oddsResult = tour.oddsList.firstOrNull {
                                            it.eventOrdinal == tournamentEvent.ordinal
                                        } ?: X5Tour.OddsResult(), event = tournamentEvent), index)
                                    }
                                    // In tags rows that have a freebet type, the entry containing
                                    // the applicants text, matched case-insensitively, is replaced
                                    // at the same position with the formatted applicants count.
                                    savedItem is TagsListItem -> {
                                        val appStr = view.getString(R.string.x5_info_applicants)
                                        with(savedItem) {
                                            val appIndex = items.indexOfFirst { it.contains(appStr, true) }
                                            if (appIndex > -1 && freeBetType != null) {
                                                val list = ArrayList(items)
                                                list.removeAt(appIndex)
                                                list.add(appIndex,
                                                        view.getString(R.string.x5_info_applicants_count, tour.getApplicants(freeBetType)))
                                                view.replaceItem(TagsListItem(list, freeBetType), index)
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        { Timber.e(it) }
                )
        // Kept in both lists: x5UpdateDisposables allows disposal on the next my-tours load, and
        // disposables covers presenter teardown.
        x5UpdateDisposables += disposable
        disposables += disposable
    }

    /**
     * Clears every cache, snapshot and page counter, marks the my tab as current and reloads its
     * first page, which replaces the whole adapter list. Pending results for the all tab are then
     * dropped by their tab checks.
     */
    private fun restart() {
        myCompletedEvents.clear()

        allCompletedEventsVipMap.clear()
        allCompletedEventsPlayerMap.clear()
        allCompletedEventsNewbieMap.clear()

        myToursItems.clear()
        allToursItems.clear()

        myToursNextPage = 0
        allToursNextPage = 0

        isCurrentTabMyTours = true

        getMyTours()
    }

    /**
     * One-shot fetch of a live event. Results with sportId below 1 are ignored.
     */
    private fun loadLiveEvent(eventId: Int) {
        disposables += loadLiveEvent.execute(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.sportId < 1) return@subscribe

                            updateLiveEvent(it)
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * Writes the score and time into the existing X5Event object, then replaces the row with a new
     * one from _copy holding that same event, so the adapter sees a changed item.
     */
    private fun updateLiveEvent(event: Event) {
        val allItems = view.adapterItems

        allItems.indices.forEach { index ->
            (allItems[index] as? X5BaseItem)?.let {
                if (it.event.id == event.id) {
                    val scoresPair = event.scoreByPlayers
                    with(it.event) {
                        liveResult = X5Event.Result(scoresPair.first, scoresPair.second)
                        liveTime = event.time
                    }
                    view.replaceItem(it._copy(event = it.event), index)
                }
            }
        }
    }

    /**
     * On each push, collects the ids of the X5BaseItem rows shown at that moment and forwards only
     * matching updates.
     */
    private fun listeningLiveData() {
        disposables += listeningNewEvents.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            val eventsIds = view.adapterItems
                                    .filter { it is X5BaseItem }
                                    .map { (it as X5BaseItem).event.id }

                            it.eventsUpdates().filter { it.id in eventsIds }
                                    .forEach {
                                        updateLiveEvent(it)
                                    }
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * Same as the Event overload, except the score comes as a string and is split by
     * Event.parseScoreByPlayers.
     */
    private fun updateLiveEvent(event: LiveEventUpdated) {
        val allItems = view.adapterItems

        allItems.indices.forEach { index ->
            (allItems[index] as? X5BaseItem)?.let {
                if (it.event.id == event.id) {
                    val scoresPair = Event.parseScoreByPlayers(event.score)
                    with(it.event) {
                        liveResult = X5Event.Result(scoresPair.first, scoresPair.second)
                        liveTime = event.time
                    }
                    view.replaceItem(it._copy(event = it.event), index)
                }
            }
        }
    }
    //endregion

    private fun listeningAnnulledTour() {
        // Restarts only if an X5BaseItem row of the annulled tour is shown; header-only rows of
        // that tour do not trigger it.
        disposables += listeningAnnulledTour.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { tour ->
                            val toAnnulled = view.adapterItems.any { it is X5BaseItem && it.tourId == tour.id }
                            if (toAnnulled) {
                                restart()
                            }
                        },
                        { Timber.e(it) }
                )
    }

    //region Model
    internal class ResultCompletedTour(
            val tour: X5Tour,
            val historyList: List<X5History>,
            val markets: Map<Int, MarketResponse>
    )

    /**
     * Pairs one page of all-tour history with markets, as produced by getMoreAllTours.
     */
    internal class ResultAllToursMore(
            val markets: Map<Int, MarketResponse>,
            val allHistoryToursResult: AllHistoryToursResult
    )

    /**
     * Pairs current tours with markets for the first all-tab load.
     */
    internal class ResultAllTours(
            val tours: List<X5Tour>,
            val markets: Map<Int, MarketResponse>
    )

    /**
     * Holds the four zipped results for a my-tours page, with historyResult already sorted by
     * sortMyHistory.
     */
    private class MyToursResult(
            val markets: Map<Int, MarketResponse>,
            val tours: List<X5Tour>,
            val historyResult: MyHistoriesResult,
            val historyTours: List<X5Tour>
    )
    //endregion

    interface View : DisposablesPresenter.BaseView {
        /**
         * Resolves a string resource with optional format arguments, used for the applicants text.
         */
        fun getString(@StringRes resId: Int, vararg args: Any): String

        /**
         * The presenter reads this as the current list to find indexes before each edit.
         */
        val adapterItems: List<Any>
        fun addItem(item: Any, position: Int)
        fun addItems(items: List<Any>, position: Int)
        fun removeItem(position: Int)
        fun replaceAll(items: List<Any>)
        fun replaceItem(item: Any, index: Int)
    }

    //region Region Constants Companion
    companion object {
        private const val INVALID_ID = -1

        /**
         * 35 dp converted by DimensionUtils. It is the height of the spacers between tour groups,
         * while X5SpaceDelegate.Item() without an argument uses its own default.
         */
        private val spaceCompletedTours = DimensionUtils.getDp(35f)
    }
    //endregion
}
