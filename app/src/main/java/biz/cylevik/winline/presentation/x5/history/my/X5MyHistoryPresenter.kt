/*
 * Builds and maintains the adapter list for the user's own X5 history screen: open and in-game
 * tours first, then completed bets page by page, with live scores and tour updates patched in
 * place. Each load zips the current tours, a page of the user's history and the history tours into
 * MyToursResult, which the fill methods turn into delegate items. Expanding a completed bet either
 * reuses events cached in myCompletedEvents or fetches the tour, with requestedToursSet keeping
 * one request per tour in flight. A state change or annulment of a shown tour triggers restart,
 * which drops the cache and per-tour listeners and reloads from page zero.
 */
package biz.cylevik.winline.presentation.x5.history.my

import androidx.collection.ArrayMap

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.GetX5Tours
import biz.cylevik.winline.domain.x5.ListeningX5Update
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.X5Tour.State.COMPLETED
import biz.cylevik.winline.domain.x5.X5Tour.State.IN_GAME
import biz.cylevik.winline.domain.x5.X5Tour.State.OPEN
import biz.cylevik.winline.domain.x5.X5Tour.Type.TV
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import biz.cylevik.winline.domain.x5.history.GetX5HistoryTours
import biz.cylevik.winline.domain.x5.history.GetX5MyFullHistory
import biz.cylevik.winline.domain.x5.history.ListeningAnnulledTour
import biz.cylevik.winline.domain.x5.history.MyHistoriesResult
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.adapter.X5HistoryMessageDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5SpaceDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.TVHistoryTourDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryCouponNumberDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemProgressDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryProgress
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryTourDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyAllToursDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyHistoryTourHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5ShowMoreDelegate

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.core.Koin

/**
 * Presenter whose collaborators default to instances resolved from the given Koin container, so
 * tests can pass their own; every change goes to the view through index-based add, replace and
 * remove calls on its current adapter items.
 */
class X5MyHistoryPresenter(
    di: Koin,
    private val getX5Tours: GetX5Tours = di.get(),
    private val getMyX5History: GetMyX5History = di.get(),
    private val getX5MyFullHistory: GetX5MyFullHistory = di.get(),
    private val getX5CompletedTour: GetX5CompletedTour = di.get(),
    private val getX5HistoryTours: GetX5HistoryTours = di.get(),
    private val listeningNewEvents: ListeningNewLiveDataReceived = di.get(),
    private val loadLiveEvent: LoadLiveEvent = di.get(),
    private val listeningX5Update: ListeningX5Update = di.get(),
    private val listeningAnnulledTour: ListeningAnnulledTour = di.get(),
    private val view: View
) : DisposablesPresenter(view) {
    /**
     * Zero-based page of history to request next; it is raised only after a successful load, so a
     * failed request is retried with the same page.
     */
    private var myToursNextPage = 0
    /**
     * Event rows for completed bets keyed by betId, filled while building the list or after
     * fetching a tour, so a later expand can insert them without a network call.
     */
    private val myCompletedEvents = ArrayMap<Int, List<X5HistoryItemDelegate.ItemMy>>()
    /**
     * Tour ids with a completed-tour request in flight; each request removes its id when it ends,
     * whether it succeeds or fails.
     */
    private val requestedToursSet = HashSet<Int>()
    /**
     * Per-tour update subscriptions, kept apart from disposables so restart can cancel just these
     * before the list is rebuilt.
     */
    private val x5UpdateDisposables = ArrayList<Disposable>()

    /**
     * The first page is loaded before the annulment listener starts, and both subscriptions are
     * added to the inherited disposables.
     */
    override fun start() {
        super.start()
        getMyTours()
        listeningAnnulledTour()
    }

    /**
     * Loads the first page and replaces the whole list; restart reuses it, which is why the page
     * counter must be zero before it is called.
     */
    private fun getMyTours() {
        disposables += Single.zip(
            getX5Tours.execute(null),
            getMyX5History.execute(GetMyX5History.Params(myToursNextPage)),
            getX5HistoryTours.execute(null),
            { tours, historyResult, historyTours ->
                MyToursResult(
                    tours,
                    MyHistoriesResult(
                        sortMyHistory(historyResult.historyList),
                        historyResult.isLastPage
                    ),
                    historyTours
                )
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Header and the all-tours entry always come first, even when the history is
                // empty.
                val list = ArrayList<Any>()
                list.add(X5HistoryHeaderDelegate.Item())
                list.add(X5MyAllToursDelegate.Item(true))
                // Open and in-game tours are only added here, so later pages carry completed bets
                // alone.
                if (it.historyResult.historyList.isNotEmpty()) {
                    fillMyOpenAndInGameTours(it, list)
                    fillMyCompletedTours(it, list)
                    // The last page ends with a spacer; otherwise a show-more row lets the user
                    // request getMoreMyTours.
                    if (it.historyResult.isLastPage) {
                        list.add(X5SpaceDelegate.Item())
                    } else {
                        list.add(X5ShowMoreDelegate.Item())
                    }
                } else {
                    // An empty first page shows a single message row instead of tours.
                    list.add(X5HistoryMessageDelegate.Item())
                }
                view.replaceAll(list)
                // Live tracking starts only after the list exists, because live updates are
                // matched against adapter items.
                startListeningLive(it.tours)
                myToursNextPage++
            }, X5MyHistoryPresenterGetMyToursClosure3)
    }

    /**
     * Requests the current live data for every event of each in-game tour, and subscribes to the
     * live stream once if at least one tour is in game; with no in-game tours nothing is listened
     * to.
     */
    private fun startListeningLive(tours: List<X5Tour>) {
        tours
            .filter { it.state == X5Tour.State.IN_GAME }
            .onEach { tour ->
                tour.events.forEach { event -> loadLiveEvent(event.id) }
            }
            .run { if (isNotEmpty()) listeningLiveData() }
    }

    /**
     * Appends the next page of completed bets: the show-more row is swapped for a progress row at
     * the end, the page is fetched, and the progress row is swapped back on success or failure.
     */
    fun getMoreMyTours() {
        val items = view.adapterItems
        val position = items
            .indexOfLast { it is X5ShowMoreDelegate.Item }
        // indexOfLast gives -1 when no show-more row exists, so removal is skipped.
        if (position > -1)
            view.removeItem(position)
        // A progress row already present means a load is showing, so a second one is not added.
        val hasProgress = items.any { it is X5HistoryProgress.Item }
        if (!hasProgress)
            view.addItem(X5HistoryProgress.Item(true), items.size)

        disposables += Single.zip(
            getX5Tours.execute(null),
            getMyX5History.execute(GetMyX5History.Params(myToursNextPage)),
            getX5HistoryTours.execute(null),
            { tours, historyResult, historyTours ->
                MyToursResult(
                    tours,
                    MyHistoriesResult(
                        sortMyHistory(historyResult.historyList),
                        historyResult.isLastPage
                    ),
                    historyTours
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The counter moves on before the view work, so the next request asks for the page
                // after this one.
                myToursNextPage++
                val isLastPage = it.historyResult.isLastPage
                // The list is read again here because items may have changed while the request
                // ran.
                val currentViewItems = view.adapterItems
                val progressPosition = currentViewItems
                    .indexOfLast { it is X5HistoryProgress.Item }
                view.removeItem(progressPosition)
                val list = ArrayList<Any>()
                // Must run before fillMyCompletedTours, because the spacer belongs between the old
                // last tour and the first new entry.
                addSpaceByLoadMoreMyTours(it, list)
                fillMyCompletedTours(it, list)
                if (isLastPage) {
                    list.add(X5SpaceDelegate.Item())
                }
                if (!isLastPage) {
                    list.add(X5ShowMoreDelegate.Item())
                }
                // New rows go after everything currently shown, since the progress row was removed
                // just above.
                view.addItems(list, currentViewItems.size)
            }, {
                // After the closure handles the error, the progress row is turned back into a
                // show-more row in the same slot so the user can retry.
                X5MyHistoryPresenterGetMoreMyToursClosure3.accept(it)
                val progressPosition = view.adapterItems.indexOfLast { item -> item is X5HistoryProgress.Item }
                if (progressPosition > -1) {
                    view.removeItem(progressPosition)
                    view.addItem(X5ShowMoreDelegate.Item(), progressPosition)
                }
            })
    }

    // Separates the new page with a space when it starts with a tour other than the last shown one
    private fun addSpaceByLoadMoreMyTours(
        result: MyToursResult,
        list: ArrayList<Any>
    ) {
        // Only sport tour headers carry a tourId here; TV rows do not count as the previous tour.
        val currentViewItems = view.adapterItems
        val prevTourPosition = currentViewItems
            .indexOfLast { it is X5MyHistoryTourHeaderDelegate.Item }
        // Example: if the last header has tourId 7 and the new page starts with tourId 9, a spacer
        // is added; if it starts with 7, bets of that tour stay joined with no gap.
        val prevTourId = if (prevTourPosition < 0 || currentViewItems.isEmpty()) {
            INVALID_ID
        } else {
            (currentViewItems[prevTourPosition] as? X5MyHistoryTourHeaderDelegate.Item)?.tourId ?: INVALID_ID
        }
        // An empty page gives INVALID_ID, which suppresses the spacer.
        val nextTourId =
            if (result.historyResult.historyList.isEmpty()) INVALID_ID
            else result.historyResult.historyList[0].tourId
        if (prevTourId != INVALID_ID && nextTourId != INVALID_ID && prevTourId != nextTourId) {
            list.add(X5SpaceDelegate.Item())
        }
    }

    /**
     * Open tours are placed before in-game ones, each group in the order the tours arrived.
     */
    private fun fillMyOpenAndInGameTours(result: MyToursResult, list: ArrayList<Any>) {
        val historyList = result.historyResult.historyList
        val openTours = result.tours.filter { it.state == OPEN }
        val inGameTours = result.tours.filter { it.state == IN_GAME }
        fillMyNotCompletedTours(list, openTours, historyList)
        fillMyNotCompletedTours(list, inGameTours, historyList)
    }

    /**
     * Adds one row per history entry whose tour is completed or no longer in the current tour
     * list, separated by spacers when the tourId changes.
     */
    private fun fillMyCompletedTours(
        result: MyToursResult,
        list: ArrayList<Any>
    ) {
        val historyList = result.historyResult.historyList
        // Seeded with the first entry's tour so that no spacer comes before the first row.
        var lastHistoryTourId = if (historyList.isEmpty()) -1 else historyList[0].tourId

        historyList.forEachIndexed { index, history ->
            val tour = result.tours.find { it.id == history.tourId }
            // Entries of tours still open or in game were already shown by
            // fillMyOpenAndInGameTours, so they are skipped here.
            if (tour != null && tour.state != COMPLETED) return@forEachIndexed
            // Example: tourIds 5, 5, 8 give two rows for tour 5, a spacer, then the row for tour
            // 8.
            if (index > 0 && lastHistoryTourId != history.tourId) {
                lastHistoryTourId = history.tourId
                list.add(X5SpaceDelegate.Item())
            }
            val historyTour = result.historyTours.find { it.id == history.tourId }
            // With no results stored on the history entry, the guessed count is worked out from
            // the history tour against the user's bet results.
            val guessed = if (history.tourResults.isEmpty() && historyTour != null) {
                historyTour.userGuessedCount(history.betResults)
            } else history.userGuessedCount()
            // Sport bets get a collapsible header; other types get a TV row.
            if (history.tourType == X5Tour.Type.SPORT) {
                list.add(
                    X5MyHistoryTourHeaderDelegate.Item(
                        betId = history.betId,
                        tourId = history.tourId,
                        inTypeNumeration = history.inTypeNumeration,
                        freeBetType = history.freeBetType,
                        userGuessedCount = guessed,
                        betResultsSize = history.betResults.size,
                        rawDate = history.rawDate,
                        winSum = getWinSumFromCache(tour, history, historyTour),
                        isAnnulled = historyTour?.isAnnulled() ?: false,
                        applicants = historyTour?.getApplicants(history.freeBetType)
                            ?: history.applicants,
                        state = historyTour?.state ?: COMPLETED
                    )
                )
            } else {
                // TV rows start collapsed and loading, and isNotCompleted is true when the history
                // tour is missing, because a null state differs from COMPLETED.
                list.add(
                    TVHistoryTourDelegate.Item(
                        betId = history.betId,
                        tourId = history.tourId,
                        oddsList = historyTour?.oddsList ?: emptyList(),
                        betResults = history.betResults,
                        state = historyTour?.state ?: COMPLETED,
                        isExpanded = false,
                        isLoading = true,
                        rawDate = history.rawDate,
                        inTypeNumeration = history.inTypeNumeration,
                        applicants = historyTour?.getApplicants(FreeBet.Type.DEFAULT)
                            ?: history.applicants,
                        couponsTvWin = history.couponsTvWin,
                        couponsTvValue = getWinSumFromCache(tour, history, historyTour),
                        events = historyTour?.events ?: emptyList(),
                        tvExpertsTeamName = historyTour?.tvExpertsTeamName ?: "",
                        userGuessedCount = guessed,
                        isAnnulled = historyTour?.isAnnulled() ?: false,
                        isNotCompleted = historyTour?.state != COMPLETED,
                        toursScore = historyTour?.toursScore ?: X5Tour.TvTourScore()
                    )
                )
            }
            // Caches the event rows for this bet so onMySportTourExpandClick can show them without
            // a request.
            historyTour?.let { t ->
                myCompletedEvents[history.betId] = t.events
                    .map { createMyCompletedEvent(history.betId, history, t, it, X5BindHelper()) }
            }
        }
    }

    /**
     * Returns the coupon value the user won for this bet, or -1 when the bet has no guessed result
     * or no value is known.
     */
    private fun getWinSumFromCache(
        tour: X5Tour?,
        history: X5History,
        historyTour: X5Tour?
    ): Int {
        // Values from the current tour win over those from the history tour; a tour counts as TV
        // if either copy says so.
        val winSum = if (tour?.tourType == TV || historyTour?.tourType == TV) {
            tour?.couponsTvValue ?: historyTour?.couponsTvValue
        } else {
            // Example: a PLAYER freebet with no current tour and a history tour whose player value
            // is 500 yields 500 if guessed, else -1; freebet types without a branch give null and
            // therefore -1.
            when (history.freeBetType) {
                FreeBet.Type.NEWBIE -> tour?.couponsNewbieValue ?: historyTour?.couponsNewbieValue
                FreeBet.Type.PLAYER -> tour?.couponsPlayerValue ?: historyTour?.couponsPlayerValue
                FreeBet.Type.VIP -> tour?.couponsVipValue ?: historyTour?.couponsVipValue
                else -> null
            }
        }
        // Chooses the source for the guessed check the same way fillMyCompletedTours chooses the
        // guessed count.
        val hasResult = if (history.tourResults.isEmpty() && historyTour != null) {
            historyTour.isUserGuessedResult(history.betResults)
        } else {
            history.isUserGuessedResult()
        }
        return winSum.takeIf { hasResult } ?: -1
    }

    /**
     * Sorts by four keys in order, the later keys breaking ties, then reverses the list so the
     * entries with the largest keys come first.
     */
    private fun sortMyHistory(historyList: List<X5History>): List<X5History> {
        return historyList
            .sortedWith(
                compareBy<X5History>(
                    X5MyHistoryPresenterSortMyHistoryClosure,
                    X5MyHistoryPresenterSortMyHistoryClosure2,
                    X5MyHistoryPresenterSortMyHistoryClosure3,
                    X5MyHistoryPresenterSortMyHistoryClosure4
                )
            )
            .reversed()
    }

    /**
     * Adds one row per history entry of each given tour, in tour order, and subscribes to updates
     * for every tour even if the user has no entries for it.
     */
    private fun fillMyNotCompletedTours(
        fillList: ArrayList<Any>,
        tours: List<X5Tour>,
        historyList: List<X5History>
    ) {
        // tour.id and history.tourId are equal here because of the filter, so either can fill
        // tourId.
        tours.forEach { tour ->
            val tourHistories = historyList
                .filter { it.tourId == tour.id }
            tourHistories.forEachIndexed { i, history ->
                val item = if (tour.tourType == TV) {
                    TVHistoryTourDelegate.Item(
                        betId = history.betId,
                        tourId = tour.id,
                        oddsList = tour.oddsList,
                        betResults = history.betResults,
                        state = tour.state,
                        isExpanded = false,
                        isLoading = true,
                        rawDate = history.rawDate,
                        inTypeNumeration = tour.inTypeNumeration,
                        applicants = tour.getApplicants(FreeBet.Type.DEFAULT),
                        couponsTvWin = tour.couponsTvWin,
                        couponsTvValue = tour.couponsTvValue,
                        events = tour.events,
                        tvExpertsTeamName = tour.tvExpertsTeamName,
                        userGuessedCount = tour.userGuessedCount(history.betResults),
                        isAnnulled = tour.isAnnulled(),
                        isNotCompleted = true,
                        toursScore = tour.toursScore
                    )
                } else {
                    X5HistoryTourDelegate.Item(
                        betId = history.betId,
                        tourId = history.tourId,
                        oddsList = tour.oddsList,
                        betResults = history.betResults,
                        state = tour.state,
                        isExpanded = false,
                        rawDate = history.rawDate,
                        inTypeNumeration = tour.inTypeNumeration,
                        events = tour.events,
                        isAnnulled = tour.isAnnulled(),
                        applicants = tour.getApplicants(history.freeBetType),
                        freebetType = history.freeBetType,
                        userGuessedCount = tour.userGuessedCount(history.betResults)
                    )
                }
                // The spacer goes only after the last entry of a tour, keeping a tour's bets in
                // one block.
                fillList.add(item)
                if (i == tourHistories.size - 1) fillList.add(X5SpaceDelegate.Item())
            }
            // Registers a listener for this tour's state so a change rebuilds the whole list.
            listeningX5Update(tour.id, tour.state)
        }
    }

    /**
     * Removes every event, progress and coupon-number row that belongs to the bet, leaving its
     * header in place.
     */
    fun onMySportTourCollapseClick(betId: Int) {
        val adapterItems = view.adapterItems
        // Indices are collected first and removed from highest to lowest, so each removal leaves
        // the remaining indices valid.
        adapterItems.indices
            .filter { index ->
                val item = adapterItems[index]
                (item is X5HistoryItemDelegate.ItemMy
                        && item.betId == betId)
                        || (item is X5HistoryItemProgressDelegate.Item
                        && item.betId == betId)
                        || (item is X5HistoryCouponNumberDelegate.Item
                        && item.betId == betId)
            }
            .reversed()
            .forEach { view.removeItem(it) }
    }

    /**
     * Inserts the bet's event rows directly under its header, fetching the tour first when nothing
     * is cached; the analytics event is sent in both cases.
     */
    fun onMySportTourExpandClick(betId: Int, tourId: Int, adapterPosition: Int) {
        val events = myCompletedEvents[betId] ?: emptyList()
        if (events.isEmpty()) {
            // The progress row and later the event rows go one slot below the header.
            getX5CompletedTour(betId, tourId, adapterPosition + 1)
        } else {
            // Duplicate events are dropped by eventId and the coupon-number row always closes the
            // block.
            val itemsForAdding = events
                .distinctBy { it.eventId }
                .sortedWith(X5MyHistoryPresenterOnMySportTourExpandClickInlinedSortedByClosure()) +
                    X5HistoryCouponNumberDelegate.Item(betId)
            view.addItems(itemsForAdding, adapterPosition + 1)
        }
        X5TourAnalyticsHelper.sendOpenCompletedTourFromMyHistoryEvent()
    }

    /**
     * Expands a TV row; when its events are not loaded yet the row is also disabled until
     * getTVCompletedTour fills it.
     */
    fun onMyTVTourExpandClick(item: TVHistoryTourDelegate.Item, adapterPosition: Int) {
        if (item.events.isEmpty()) {
            getTVCompletedTour(item.tourId)
            view.replaceItem(
                item.copy(
                    isExpanded = true,
                    isDisabled = true
                ),
                adapterPosition
            )
        } else {
            view.replaceItem(item.copy(isExpanded = true), adapterPosition)
        }
    }

    /**
     * Fetches a completed tour and refreshes every TV row for it, since one tour may have several
     * bets; a second request for a tour already in flight is ignored.
     */
    private fun getTVCompletedTour(tourId: Int) {
        if (requestedToursSet.contains(tourId)) return
        requestedToursSet.add(tourId)
        disposables += getX5CompletedTour.execute(GetX5CompletedTour.Params(tourId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { requestedToursSet.remove(tourId) }
            .subscribe({ tour ->
                val adapterItems = view.adapterItems
                // The row keeps its expanded flag and is enabled again with the loaded tour data.
                adapterItems.indices.reversed().forEach { position ->
                    (adapterItems[position] as? TVHistoryTourDelegate.Item)?.run {
                        if (this.tourId != tourId) return@run
                        view.replaceItem(
                            this.copy(
                                oddsList = tour.oddsList,
                                applicants = tour.getApplicants(FreeBet.Type.DEFAULT),
                                couponsTvWin = tour.couponsTvWin,
                                couponsTvValue = tour.couponsTvValue,
                                events = tour.events,
                                tvExpertsTeamName = tour.tvExpertsTeamName,
                                isDisabled = false,
                                toursScore = tour.toursScore
                            ),
                            position
                        )
                    }
                }
            }, X5MyHistoryPresenterGetTVCompletedTourClosure3)
    }

    /**
     * Shows a progress row for the bet, then zips the completed tour with the user's full history
     * into a ResultCompletedTour; the progress row is added even when a request for this tour is
     * already running.
     */
    private fun getX5CompletedTour(betId: Int, tourId: Int, progressPosition: Int) {
        view.addItem(X5HistoryItemProgressDelegate.Item(betId), progressPosition)
        if (requestedToursSet.contains(tourId)) return
        requestedToursSet.add(tourId)
        disposables += Single.zip(
            getX5CompletedTour.execute(GetX5CompletedTour.Params(tourId)),
            getX5MyFullHistory.execute(null),
            X5MyHistoryPresenterGetX5CompletedTourClosure(tourId)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { requestedToursSet.remove(tourId) }
            .subscribe({
                addEventsForCompletedTour(tourId, it)
            }, X5MyHistoryPresenterGetX5CompletedTourClosure4)
    }

    /**
     * Walks the headers from the end so inserting rows below one header does not shift headers not
     * yet visited.
     */
    private fun addEventsForCompletedTour(tourId: Int, result: ResultCompletedTour) {
        val adapterItems = view.adapterItems
        val tour = result.tour
        adapterItems.indices.reversed().forEach { position ->
            (adapterItems[position] as? X5MyHistoryTourHeaderDelegate.Item)?.let { headerItem ->
                val isExpanded = headerItem.tourId == tourId && headerItem.isExpanded
                if (isExpanded) view.removeItem(position + 1)
                // A header is updated only if its bet appears in the returned history list.
                result.historyList
                    .find { it.betId == headerItem.betId }
                    ?.let { history ->
                        view.replaceItem(
                            headerItem.copy(
                                winSum = getWinSumFromCache(result.tour, history, null),
                                applicants = result.tour.getApplicants(history.freeBetType),
                                state = result.tour.state
                            ),
                            position
                        )
                        // One bind helper is shared by all rows built for this header.
                        val bindHelper = X5BindHelper()
                        val items = tour
                            .events
                            .map {
                                // Each row is inserted at position + 1, so each pushes the
                                // previous ones down: events a, b, c are shown as c, b, a under
                                // the header.
                                createMyCompletedEvent(headerItem.betId, history, tour, it, bindHelper)
                                    .also { item -> if (isExpanded) view.addItem(item, position + 1) }
                            }
                        // The coupon-number row goes after all inserted events, at header + 1 +
                        // number of events.
                        if (isExpanded) {
                            view.addItem(
                                X5HistoryCouponNumberDelegate.Item(headerItem.betId),
                                position + 1 + tour.events.size
                            )
                        }
                        // The cache keeps the rows in the tour's own event order, whatever order
                        // was shown.
                        myCompletedEvents[history.betId] = items
                    }
            }
        }
    }

    /**
     * Builds one event row comparing the user's pick with the tour result; event.ordinal must
     * index history.betResults, and tour.oddsList must hold an entry with that ordinal or the !!
     * throws.
     */
    private fun createMyCompletedEvent(
        betId: Int, history: X5History, tour: X5Tour, event: X5Event,
        x5BindHelper: X5BindHelper
    ): X5HistoryItemDelegate.ItemMy {
        // Line ordinals are compared below: equal values mark the user's pick as matching the
        // result.
        val historyResult = history.betResults[event.ordinal].lineOrdinal
        val tourResult = tour.oddsList.find { it.eventOrdinal == event.ordinal }!!.lineOrdinal
        val resultCanceled = tour.oddsList.find { it.eventOrdinal == event.ordinal }!!.isEventCanceled
        return X5HistoryItemDelegate.ItemMy(
            eventId = event.id,
            betId = betId,
            date = event.rawDate,
            firstPlayer = event.firstPlayer,
            firstTeamName = event.sportResult?.firstTeam ?: "",
            secondPlayer = event.secondPlayer,
            secondTeamName = event.sportResult?.secondTeam ?: "",
            resultTitle = x5BindHelper.getResultTitle(
                event,
                tour.state,
                true,
                betResult = history.betResults[if (event.ordinal >= tour.oddsList.size) 0 else event.ordinal],
                historyLineOrdinal = historyResult,
                isEventCanceled = resultCanceled,
                isTourEventHasResult = tour.isEventHasResult(event.ordinal)
            ),
            resultTitleColorRes = x5BindHelper.getResultTitleColorRes(
                state = tour.state,
                isTourEventHasResult = tour.isEventHasResult(event.ordinal),
                historyOrdinal = -1,
                isCompleted = true,
                isSameResult = tourResult == historyResult,
                isEventCanceled = resultCanceled
            ),
            isSameResult = tourResult == historyResult,
            isEventCancelled = resultCanceled,
            isAnnulled = tour.isAnnulled(),
            state = tour.state
        )
    }

    /**
     * Each tour gets its own subscription; it ignores updates that lack this tour and compares
     * against the state the tour had when the list was built.
     */
    private fun listeningX5Update(tourId: Int, state: X5Tour.State) {
        disposables += listeningX5Update.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val tour = it.find { t -> t.id == tourId } ?: return@subscribe
                // Any state change, for example open to in game, rebuilds the list from page zero
                // instead of patching rows.
                if (tour.state != state) {
                    restart()
                    return@subscribe
                }
                val adapterItems = view.adapterItems
                // Rows are replaced in place, so the list size does not change while iterating.
                adapterItems.indices.reversed().forEach { index ->
                    when (val item = adapterItems[index]) {
                        is X5HistoryTourDelegate.Item -> {
                            if (item.tourId != tour.id) return@forEach
                            view.replaceItem(
                                item.copy(
                                    oddsList = tour.oddsList,
                                    events = tour.events,
                                    applicants = tour.getApplicants(item.freebetType)
                                ),
                                index
                            )
                        }
                        is TVHistoryTourDelegate.Item -> {
                            if (item.tourId != tour.id) return@forEach
                            view.replaceItem(
                                item.copy(
                                    oddsList = tour.oddsList,
                                    applicants = tour.getApplicants(FreeBet.Type.DEFAULT),
                                    couponsTvWin = tour.couponsTvWin,
                                    couponsTvValue = tour.couponsTvValue,
                                    events = tour.events,
                                    tvExpertsTeamName = tour.tvExpertsTeamName,
                                    toursScore = tour.toursScore
                                ),
                                index
                            )
                        }
                    }
                }
            }, X5MyHistoryPresenterListeningX5UpdateClosure2).also { x5UpdateDisposables += it }
    }

    /**
     * Resets the paging and cached data and reloads; requestedToursSet and the other subscriptions
     * are left as they are.
     */
    private fun restart() {
        myCompletedEvents.clear()
        // Listeners are disposed before reloading so tours from the old list stop triggering
        // restarts.
        x5UpdateDisposables.forEach { it.dispose() }
        x5UpdateDisposables.clear()
        myToursNextPage = 0
        getMyTours()
    }

    /**
     * Fetches one live event and patches the rows that show it.
     */
    private fun loadLiveEvent(eventId: Int) {
        disposables += loadLiveEvent.execute(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A sportId below 1 is treated as no usable event, and the result is dropped.
                if (it.sportId < 1) return@subscribe
                updateLiveEvent(it)
            }, X5MyHistoryPresenterLoadLiveEventClosure2)
    }

    /**
     * Copies the event's current score and time into the matching X5 event of every base item,
     * then replaces the item.
     */
    private fun updateLiveEvent(event: Event) {
        val adapterItems = view.adapterItems
        for (position in adapterItems.indices) {
            (adapterItems[position] as? X5BaseItem)?.let {
                if (it.event.id != event.id) return@let
                val scores = event.scoreByPlayers
                // The existing event object is changed in place, and the item copy then carries
                // that same object.
                val updatedEvent = it.event
                    .also { e ->
                        e.liveResult = X5Event.Result(scores.first, scores.second)
                        e.liveTime = event.time
                    }
                view.replaceItem(it._copy(event = updatedEvent), position)
            }
        }
    }

    /**
     * Each update is narrowed to events shown in sport tour rows before patching, so updates for
     * other events are ignored.
     */
    private fun listeningLiveData() {
        disposables += listeningNewEvents.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ endData ->
                val eventUpdates = view.adapterItems
                    .filterIsInstance<X5HistoryTourDelegate.Item>()
                    .flatMap { it.events }
                    .map { it.id }
                    .let { eventIds -> endData.eventsUpdates(null).filter { it.id in eventIds } }
                eventUpdates.forEach { event -> updateLiveEvent(event) }
            }, X5MyHistoryPresenterListeningLiveDataClosure2)
    }

    /**
     * Puts the live score and time into the matching event of each sport tour row and replaces the
     * row with a new events list.
     */
    private fun updateLiveEvent(event: LiveEventUpdated) {
        val adapterItems = view.adapterItems
        for (position in adapterItems.indices.reversed()) {
            (adapterItems[position] as? X5HistoryTourDelegate.Item)?.let { item ->
                val index = item.events.indexOfFirst { it.id == event.id }.takeIf { it >= 0 }
                    ?: return@let
                // The score text is parsed into a pair of player scores.
                val updatedEvent = Event.parseScoreByPlayers(event.score)
                    .let {
                        item.events
                            .get(index)
                            .also { e ->
                                e.liveResult = X5Event.Result(it.first, it.second)
                                e.liveTime = event.time
                            }
                    }
                // A new list is built so the copied item does not share its events list with the
                // old item, while the event at that index is swapped for the updated one.
                val events = ArrayList(item.events)
                    .also {
                        it.removeAt(index)
                        it.add(index, updatedEvent)
                    }
                view.replaceItem(item.copy(events = events), position)
            }
        }
    }

    /**
     * Rebuilds the list when an annulled tour is currently shown as an open or in-game sport row;
     * TV rows and completed headers do not trigger it.
     */
    private fun listeningAnnulledTour() {
        disposables += listeningAnnulledTour.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tour ->
                val annulled = view.adapterItems.any {
                    it is X5HistoryTourDelegate.Item
                            && it.tourId == tour.id
                }
                if (annulled) restart()
            }, X5MyHistoryPresenterListeningAnnulledTourClosure2)
    }

    /**
     * Combined result of one page load: current tours, the sorted history page with its last-page
     * flag, and the tours referenced by the history.
     */
    private class MyToursResult(
        val tours: List<X5Tour>,
        val historyResult: MyHistoriesResult,
        val historyTours: List<X5Tour>
    )

    /**
     * Result of a completed-tour fetch: the tour and the history entries used to update headers
     * and build event rows.
     */
    class ResultCompletedTour(
        val tour: X5Tour,
        val historyList: List<X5History>
    )

    /**
     * Screen contract: positions are indices into adapterItems, which the presenter reads again
     * after changes instead of keeping its own copy.
     */
    interface View : DisposablesPresenter.BaseView {
        fun replaceAll(items: List<Any>)
        fun addItem(item: Any, position: Int)
        fun addItems(items: List<Any>, position: Int)
        fun replaceItem(item: Any, index: Int)
        fun removeItem(position: Int)
        fun getString(resId: Int, vararg args: Any): String
        val adapterItems: List<Any>
    }

    companion object {
        /**
         * Marks a missing tourId in addSpaceByLoadMoreMyTours.
         */
        private const val INVALID_ID = -1
    }
}
