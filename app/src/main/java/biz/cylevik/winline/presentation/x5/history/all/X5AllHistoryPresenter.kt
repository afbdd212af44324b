/*
 * Builds a paged, scrollable history of completed tours and pushes the rows into the view's
 * adapter through the View interface. start shows a header, a tours item and a progress row, then
 * loads page 0. Each loaded page replaces the progress row with tour rows and spacers, plus a
 * show-more row unless it was the last page; getMoreAllTours swaps that row back to progress for
 * the next page. Sport tours also cache their event rows per freebet type, keyed by tour id, so
 * that expand can insert them under a header and collapse can remove them. When a shown tour is
 * reported annulled, the caches and page counter are reset and the list is rebuilt.
 */
package biz.cylevik.winline.presentation.x5.history.all

import androidx.collection.ArrayMap

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.domain.x5.history.ListeningAnnulledTour
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.adapter.X5SpaceDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.TVHistoryTourDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5AllHistoryTourHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryProgress
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyAllToursDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5ShowMoreDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.Koin
import timber.log.Timber

class X5AllHistoryPresenter(
    di: Koin,
    private val getX5AllHistoryTours: GetX5AllHistoryTours = di.get(),
    private val listeningAnnulledTour: ListeningAnnulledTour = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * The page number the next request asks for. It only goes up after a successful load, so a
     * failed page is asked for again with the same number. restart sets it back to 0.
     */
    private var allToursNextPage = 0
    /**
     * There is one cache per freebet type, selected by getAllCompletedEventsMap, and each maps a
     * tour id to that tour's event rows. The caches are filled as pages load and are read when a
     * header is expanded.
     */
    private val allCompletedEventsVipMap = ArrayMap<Int, List<X5HistoryItemDelegate.ItemAll>>()
    private val allCompletedEventsPlayerMap = ArrayMap<Int, List<X5HistoryItemDelegate.ItemAll>>()
    private val allCompletedEventsNewbieMap = ArrayMap<Int, List<X5HistoryItemDelegate.ItemAll>>()

    /**
     * Runs super.start first, then builds the first screen, and only then subscribes to annulled
     * tours.
     */
    override fun start() {
        super.start()

        fillStartData()

        listeningAnnulledTour()
    }

    /**
     * Replaces every row in the adapter, so restart uses it to drop the rows of an earlier load.
     */
    private fun fillStartData() {
        val mutableItems = mutableListOf<Any>()

        mutableItems.apply {
            add(X5HistoryHeaderDelegate.Item())
            add(X5MyAllToursDelegate.Item(singleType = false))
            // The progress row is placed last, so the getMoreAllTours call below finds it and does
            // not add a second one.
            add(X5HistoryProgress.Item(false))
        }

        view.replaceAll(mutableItems)

        getMoreAllTours()
    }

    /**
     * Loads the next page. It removes the last show-more row, shows progress, requests page
     * allToursNextPage and then appends the rows built from the result.
     */
    fun getMoreAllTours() {
        val adapterItems = view.getAdapterItems()

        // Gives the index of the last show-more row, or -1 when there is none.
        val showMoreIndex =
            if (adapterItems.any { it is X5ShowMoreDelegate.Item }) {
                adapterItems.indexOfLast { it is X5ShowMoreDelegate.Item }
            } else {
                -1
            }
        if (showMoreIndex > -1) {
            view.removeItem(showMoreIndex)
        }

        val progressIndex =
            if (adapterItems.any { it is X5HistoryProgress.Item }) {
                adapterItems.indexOfLast { it is X5HistoryProgress.Item }
            } else {
                -1
            }

        // A progress row is appended only when none is present, so the first load reuses the one
        // from fillStartData.
        if (progressIndex == -1) {
            view.addItem(X5HistoryProgress.Item(false), adapterItems.size)
        }

        disposables += getX5AllHistoryTours.execute(
            GetX5AllHistoryTours.Params(
                page = allToursNextPage
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                allToursNextPage += 1
                //показываем только завершённые туры
                val historyTours = result.tours.filter {
                    it.state == X5Tour.State.COMPLETED
                }
                val isLastPage = result.isLastPage

                // The adapter is read again because it may have changed while the request was
                // running.
                val adapterItems = view.getAdapterItems()

                val progressIndexInner =
                    if (adapterItems.any { it is X5HistoryProgress.Item }) {
                        adapterItems.indexOfLast { it is X5HistoryProgress.Item }
                    } else {
                        -1
                    }

                view.removeItem(progressIndexInner)

                val newAdapterItems = mutableListOf<Any>()

                // After page 0 the counter is 1, so no leading spacer is added. From page 1 on
                // (counter 2 or more), a spacer separates the new rows from the previous page's
                // last tour.
                if (allToursNextPage > 1) {
                    newAdapterItems.add(X5SpaceDelegate.Item())
                }

                historyTours.forEachIndexed { index, x5Tour ->
                    when (x5Tour.tourType) {
                        // A sport tour adds one header for VIP, or three headers when it is not
                        // annulled. It also caches its event rows for all three freebet types,
                        // even when only the VIP header is shown.
                        X5Tour.Type.SPORT -> {
                            fillSportHistory(
                                newAdapterItems = newAdapterItems,
                                tour = x5Tour
                            )

                            fillAllCompletedEvents(x5Tour, FreeBet.Type.VIP)
                            fillAllCompletedEvents(x5Tour, FreeBet.Type.PLAYER)
                            fillAllCompletedEvents(x5Tour, FreeBet.Type.NEWBIE)
                        }

                        else -> {
                            // Non-sport tours get a single self-contained row. It uses the DEFAULT
                            // applicants and the first event's first player, and is always
                            // collapsed, not current and not highlighted, with userPlace -1.
                            val item = TVHistoryTourDelegate.Item(
                                tourId = x5Tour.id,
                                oddsList = x5Tour.oddsList,
                                state = x5Tour.state,
                                inTypeNumeration = x5Tour.inTypeNumeration,
                                events = x5Tour.events,
                                applicants = x5Tour.getApplicants(FreeBet.Type.DEFAULT),
                                startDate = x5Tour.rawStartDate,
                                couponsTvValue = x5Tour.couponsTvValue,
                                couponsTvWin = x5Tour.couponsTvWin,
                                firstPlayer = x5Tour.events.first().firstPlayer,
                                isAnnulled = x5Tour.isAnnulled(),
                                toursScore = x5Tour.toursScore,
                                isCurrent = false,
                                isExpanded = false,
                                userPlace = -1,
                                isHighlighted = false
                            )

                            newAdapterItems.add(item)
                        }
                    }

                    // Spacers go only between tours. For 3 tours, one is added after index 0 and
                    // one after index 1.
                    if (index < historyTours.size - 1) {
                        newAdapterItems.add(X5SpaceDelegate.Item())
                    }

                }

                // A trailing spacer is added only on the last page, and only if it had at least
                // one completed tour.
                if (isLastPage && historyTours.isNotEmpty()) {
                    newAdapterItems.add(X5SpaceDelegate.Item())
                }

                if (!isLastPage) {
                    newAdapterItems.add(X5ShowMoreDelegate.Item())
                }

                view.addItems(newAdapterItems, adapterItems.size)
            }, {
                // On failure the progress row becomes a show-more row at the same position, so the
                // user can retry. Because the counter was not advanced, the retry asks for the
                // same page.
                Timber.e(it)
                val progressIndexError =
                    view.getAdapterItems().indexOfLast { item -> item is X5HistoryProgress.Item }
                if (progressIndexError > -1) {
                    view.removeItem(progressIndexError)
                    view.addItem(X5ShowMoreDelegate.Item(), progressIndexError)
                }
            })
    }

    /**
     * Appends the header rows that the expand and collapse calls use as anchors. Each header
     * carries the tour id and freebet type they look up.
     */
    private fun fillSportHistory(
        newAdapterItems: MutableList<Any>,
        tour: X5Tour
    ) {
        newAdapterItems.add(
            X5AllHistoryTourHeaderDelegate.Item(
                tourId = tour.id,
                inTypeNumeration = tour.inTypeNumeration,
                freebetType = FreeBet.Type.VIP,
                startDate = tour.rawStartDate,
                isAnnulled = tour.isAnnulled(),
                applicants = tour.getApplicants(FreeBet.Type.VIP),
                couponsWin = tour.couponsVipWin,
                couponsValue = tour.couponsVipValue
            )
        )

        // An annulled tour shows only the VIP header.
        if (!tour.isAnnulled()) {
            newAdapterItems.add(
                X5AllHistoryTourHeaderDelegate.Item(
                    tourId = tour.id,
                    inTypeNumeration = tour.inTypeNumeration,
                    freebetType = FreeBet.Type.PLAYER,
                    startDate = tour.rawStartDate,
                    isAnnulled = tour.isAnnulled(),
                    applicants = tour.getApplicants(FreeBet.Type.PLAYER),
                    couponsWin = tour.couponsPlayerWin,
                    couponsValue = tour.couponsPlayerValue
                )
            )

            newAdapterItems.add(
                X5AllHistoryTourHeaderDelegate.Item(
                    tourId = tour.id,
                    inTypeNumeration = tour.inTypeNumeration,
                    freebetType = FreeBet.Type.NEWBIE,
                    startDate = tour.rawStartDate,
                    isAnnulled = tour.isAnnulled(),
                    applicants = tour.getApplicants(FreeBet.Type.NEWBIE),
                    couponsWin = tour.couponsNewbieWin,
                    couponsValue = tour.couponsNewbieValue
                )
            )
        }
    }

    /**
     * Events are sorted by rawDate before becoming rows. A later page containing the same tour id
     * overwrites the earlier list.
     */
    private fun fillAllCompletedEvents(
        tour: X5Tour,
        freebetType: FreeBet.Type
    ) {
        val map = getAllCompletedEventsMap(freebetType)

        map[tour.id] =
            tour.events.sortedBy { it.rawDate }.map {
                createAllCompletedEvent(
                    freebetType,
                    tour,
                    it,
                    X5BindHelper()
                )
            }
    }

    /**
     * Removes every expanded event row for this tour and freebet type. It walks from the end, so a
     * removal never shifts the positions still to be visited.
     */
    fun onAllTourCollapseClick(tourId: Int, freeBetType: FreeBet.Type) {
        val adapterItems = view.getAdapterItems()
        for (index in adapterItems.size - 1 downTo 0) {
            val item = adapterItems[index]
            if (item is X5HistoryItemDelegate.ItemAll &&
                item.tourId == tourId &&
                item.freebetType === freeBetType
            ) {
                view.removeItem(index)
            }
        }
    }

    /**
     * Inserts the cached rows directly below the tapped header. With no cached list, for example
     * after a restart, nothing is inserted, but the analytics event is still sent.
     */
    fun onAllTourExpandClick(tourId: Int, freeBetType: FreeBet.Type, adapterPosition: Int) {
        val items = getAllCompletedEventsMap(freeBetType)[tourId]
        if (items != null) {
            view.addItems(items, adapterPosition + 1)
        }

        X5TourAnalyticsHelper.sendOpenCompletedTourFromAllHistoryEvent()
    }

    /**
     * Any type other than VIP or PLAYER, DEFAULT included, maps to the newbie cache.
     */
    private fun getAllCompletedEventsMap(freeBetType: FreeBet.Type) =
        when (freeBetType) {
            FreeBet.Type.VIP -> allCompletedEventsVipMap
            FreeBet.Type.PLAYER -> allCompletedEventsPlayerMap
            else -> allCompletedEventsNewbieMap
        }

    private fun createAllCompletedEvent(
        freebetType: FreeBet.Type,
        tour: X5Tour,
        event: X5Event,
        x5BindHelper: X5BindHelper
    ): X5HistoryItemDelegate.ItemAll {
        // Every event must have an odds entry with a matching eventOrdinal; otherwise the !!
        // throws and the page's row building fails.
        val odds = tour.oddsList.firstOrNull { it.eventOrdinal == event.ordinal }!!
        // Missing sport results give empty team strings. getResultOdd indexes oddsList by position
        // instead of by eventOrdinal, and falls back to index 0 when out of range: with 5 odds and
        // ordinal 7 it uses oddsList[0].
        return X5HistoryItemDelegate.ItemAll(
            tourId = tour.id,
            freebetType = freebetType,
            firstTeam1 = event.firstPlayer,
            firstTeam2 = event.sportResult?.firstTeam ?: "",
            secondTeam1 = event.secondPlayer,
            secondTeam2 = event.sportResult?.secondTeam ?: "",
            resultScore = x5BindHelper.getResultTitle(
                event = event,
                tourState = tour.state,
                isCurrent = false,
                getResultOdd = tour.oddsList[
                    if (event.ordinal < tour.oddsList.size) event.ordinal else 0
                ],
                withPlayersInfo = null,
                isEventCanceled = odds.isEventCanceled,
                isEventHasResult = tour.isEventHasResult(event.ordinal)
            ),
            textColor = R.color.green_14aa00,
            isAllTourItem = true,
            isEventCanceled = odds.isEventCanceled,
            isAnnulled = tour.isAnnulled(),
            tourState = tour.state
        )
    }

    /**
     * The caches and the counter are cleared before rebuilding, so page 0 is requested again and
     * rows from before the annulment cannot be expanded.
     */
    private fun restart() {
        allCompletedEventsVipMap.clear()
        allCompletedEventsPlayerMap.clear()
        allCompletedEventsNewbieMap.clear()

        allToursNextPage = 0

        fillStartData()
    }

    /**
     * The view's operations all work on adapter positions of a mixed list of row items.
     */
    interface View : DisposablesPresenter.BaseView {
        fun getAdapterItems(): List<Any>

        fun addItem(item: Any, position: Int)

        fun addItems(items: List<Any>, position: Int)

        fun getString(resId: Int, vararg args: Any): String

        fun removeItem(position: Int)

        fun replaceAll(items: List<Any>)

        fun replaceItem(item: Any, index: Int)
    }

    private fun listeningAnnulledTour() {
        // Listens for annulled tours for as long as the presenter's disposables live. An error is
        // logged and ends the listening.
        disposables += listeningAnnulledTour.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tour ->

                if (view.getAdapterItems().any { it is X5BaseItem && it.tourId == tour.id }) {
                    restart()
                }

            }, {
                Timber.e(it)
            })
    }
}
