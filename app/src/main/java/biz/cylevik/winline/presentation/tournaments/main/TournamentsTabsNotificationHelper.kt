/*
 * Tracks which tournaments the user has viewed in three tabs (0 my, 1 in game, 2 soon) and tells a
 * Callback whether each tab's notification should show. setData replaces all data, updateData
 * marks ids viewed on a private HandlerThread, and visibility changes are posted to the main
 * looper. The two sets are read and changed only under the tournamentsData lock; stop ends the
 * thread.
 */
package biz.cylevik.winline.presentation.tournaments.main

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import biz.cylevik.winline.domain.custom_tournament.CustomTournamentNotificationData
import kotlin.random.Random

class TournamentsTabsNotificationHelper() {

    private val mainHandler: Handler
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null

    private val tournamentsData: MutableSet<CustomTournamentNotificationData>
    private val viewedTournamentIds: MutableSet<Int>
    /**
     * Maps a tab index to the ids shown in that tab; it is used to tag entries and as each tab's
     * target count.
     */
    private var tournamentIdsInTabs: Map<Int, List<Int>>

    private var updateRunnable: Runnable? = null

    private var callback: Callback? = null


    init {
        // Gives the callback a copy of tournamentsData taken under the lock, so the receiver never
        // iterates the live set.
        updateRunnable = Runnable {
            callback?.updateViewedTournaments(synchronized(tournamentsData) { tournamentsData.toSet() })
        }
        val looper = Looper.getMainLooper()
        mainHandler = Handler(looper)
        if (handlerThread == null) {
            handlerThread = HandlerThread("PostHandlerThread-" + Random.nextInt())
            handlerThread!!.start()
            handler = Handler(handlerThread!!.looper)
        }
        tournamentsData = mutableSetOf()
        viewedTournamentIds = mutableSetOf()
        tournamentIdsInTabs = mapOf()
    }

    fun setData(
        data: List<CustomTournamentNotificationData>, tournamentIdsInTabs: Map<Int, List<Int>>,
    ) {
        synchronized(tournamentsData) {
            this.tournamentIdsInTabs = tournamentIdsInTabs
            tournamentsData.clear()
            tournamentsData.addAll(data)
            viewedTournamentIds.clear()
            // Viewed ids are rebuilt from the new data's isViewed flags, so any earlier updateData
            // marks missing from it are dropped.
            viewedTournamentIds.addAll(tournamentsData.mapNotNull { if (it.isViewed) it.tournamentId else null })
            changeNotificationVisibleIfNeed()
        }
    }

    fun updateData(tournamentIds: List<Int>) {
        // The work runs on the worker thread; once stop has set handler to null, this call does
        // nothing.
        handler?.post {
            synchronized(tournamentsData) {
            // Only ids not seen before are processed, so repeating an id triggers no callback.
            val newViewedTournamentIds: List<Int> = tournamentIds.filter { !viewedTournamentIds.contains(it) }
            for (id in newViewedTournamentIds) {
                viewedTournamentIds.add(id)
                val tabMyIds = tournamentIdsInTabs[0]
                val tabSoonIds = tournamentIdsInTabs[2]
                val tabInGame = tournamentIdsInTabs[1]
                val viewedData = CustomTournamentNotificationData(
                    tournamentId = id, isFromMy = tabMyIds?.contains(id) == true,
                    isFromSoon = tabSoonIds?.contains(id) == true,
                    isFromInGame = tabInGame?.contains(id) == true,
                    isViewed = true,
                )
                // If the set already holds an equal entry, the existing entry with this id is
                // flagged viewed in place instead.
                if (!tournamentsData.add(viewedData)) {
                    tournamentsData.find { it.tournamentId == id }?.isViewed = true
                }
            }
            if (newViewedTournamentIds.isNotEmpty()) {
                changeNotificationVisibleIfNeed()
                if (updateRunnable != null) {
                    handler?.removeCallbacks(updateRunnable!!)
                }
                // Delivers the updated snapshot to the callback one second later, on the worker
                // thread.
                handler?.postDelayed({
                    updateRunnable?.run()
                }, 1000L)
            }
            }
        }
    }

    fun viewedItemSize(tabPosition: Int): Int {
        return synchronized(tournamentsData) {
            // Counts the viewed entries tagged for the tab; an unknown tab yields 0.
            when (tabPosition) {
                0 -> tournamentsData.count { it.isFromMy && it.isViewed }
                1 -> tournamentsData.count { it.isFromInGame && it.isViewed }
                2 -> tournamentsData.count { it.isFromSoon && it.isViewed }
                else -> 0
            }
        }
    }

    private fun changeNotificationVisibleIfNeed() {
        val myLength = viewedItemSize(0)
        val inGameLength = viewedItemSize(1)
        val soonLength = viewedItemSize(2)

        mainHandler.post {
            // A tab shows its notification while its viewed count differs from its id count: 3 ids
            // with 2 viewed shows it, 3 of 3 hides it, and a missing tab list always shows it.
            callback?.changeNotificationVisible(0, !(tournamentIdsInTabs[0]?.size == myLength))
            callback?.changeNotificationVisible(1, !(tournamentIdsInTabs[1]?.size == inGameLength))
            callback?.changeNotificationVisible(2, !(tournamentIdsInTabs[2]?.size == soonLength))
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun stop() {
        // Queued work is dropped before the thread ends, and callback is set to null so
        // main-thread posts already queued do nothing.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handlerThread?.interrupt()
        handler = null
        handlerThread = null
        synchronized(tournamentsData) {
            tournamentsData.clear()
            viewedTournamentIds.clear()
        }
        tournamentIdsInTabs = emptyMap()
        updateRunnable = null
        callback = null
    }

    interface Callback {

        fun changeNotificationVisible(tabPosition: Int, isVisible: Boolean)

        fun updateViewedTournaments(data: Set<CustomTournamentNotificationData>)
    }
}
