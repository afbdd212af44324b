/*
 * Serves the X5 tour screens from local data by overriding X5Repository: tours and updates come
 * from asset JSON read through TestX5ToursJson, bets succeed after a delay with a random id, and
 * history pages are fixed or randomly filled lists. The overrides still work through the inherited
 * state (rxBus, x5Response, x5Tours, x5MyHistory, lastPageMyHistory, prefs), so other code reading
 * that state sees these results. Best coupons for any tour other than 20 and 36 come from the
 * parent.
 */
package biz.cylevik.winline.data.x5.test

import android.content.Context

import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.x5.X5Response
import biz.cylevik.winline.data.network.services.BetRadarService
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.MakeX5BetResult
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.MyHistoriesResult
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.domain.x5.update.X5TourUpdate

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class TestX5Repository(
    context: Context,
    database: AppDatabase,
    socketClient: WebSocketClient,
    betRadarService: BetRadarService,
    gson: Gson
) : X5Repository(context, database, socketClient, betRadarService, gson) {

    private val testToursJson = TestX5ToursJson(context)

    /**
     * Each subscriber gets 100, computed when it subscribes.
     */
    override val maxMenuCompletedX50ToursCount: Single<Int>
        get() = Single.fromCallable {
            100
        }

    override fun listeningX5Update(): Observable<List<X5Tour>> {
        // Each X5Response event is kept in x5Response, but its tours are not used: the asset JSON
        // is read and parsed again on every event, handed to parse, and the inherited x5Tours list
        // is emitted.
        return rxBus.observeEvents(X5Response::class.java)
            .map { tours ->
                x5Response = tours

                // Gson returns an untyped value for a runtime Type, hence the unchecked cast; a
                // malformed asset throws inside map and reaches subscribers as a stream error.
                @Suppress("UNCHECKED_CAST") val testTours =
                    gson.fromJson(
                        testToursJson.getTours(),
                        object : TypeToken<List<X5Tour>?>() {}.type
                    ) as List<X5Tour>
                @Suppress("UNCHECKED_CAST") val testTourUpdates =
                    gson.fromJson(
                        testToursJson.getToursForUpdate(),
                        object : TypeToken<List<X5TourUpdate>?>() {}.type
                    ) as List<X5TourUpdate>
                parse(testTours, testTourUpdates)
                x5Tours
            }
    }

    override fun makeX5Bet(
        login: String,
        tourId: Int,
        betSum: Long,
        userSelectedEvents: List<X5Tour.UserSelectedEvents>,
        options: Int
    ): Single<MakeX5BetResult> {
        // The result always has status 0 and a bet id from 100000 to 999999; delay runs the map on
        // RxJava's computation scheduler two seconds later.
        return Single.just(MakeX5BetResult(0, Random.nextInt(100000, 1000000)))
            .delay(2, TimeUnit.SECONDS)
            .map { result ->
                if (result.status == 0) {
                    // Selections are cleared before the tour lookup, so they are gone even when no
                    // tour with that id is in x5Tours and no history entry is added.
                    removeUserSelectedResults(tourId)
                    val tour = x5Tours.firstOrNull { it.id == tourId } ?: return@map result
                    addTourToMyHistory(result.betId, tour, betSum, userSelectedEvents, options)
                    // Once set, the flag is never cleared here; linesOrdinal [0, 1] has size 2 and
                    // sets it, while [3] does not.
                    if (userSelectedEvents.any { it.linesOrdinal.size > 1 }) {
                        prefs.edit().putBoolean("x5.was_multi_bet", true).apply()
                    }
                }
                result
            }
    }

    override fun getBestCoupons(tourId: Int): Single<List<List<X5Tour.UserSelectedEvents>>> {
        return when (tourId) {
            20, 36 -> Single.just(
                listOf(
                    getBestCoupon(arrayListOf(0)),
                    getBestCoupon(arrayListOf(1))
                )
            )
            else -> super.getBestCoupons(tourId)
        }
    }

    /**
     * All eleven entries share the same linesOrdinal list, so changing it through one entry
     * changes every entry.
     */
    private fun getBestCoupon(linesOrdinal: ArrayList<Int>) = listOf(
        X5Tour.UserSelectedEvents(0, linesOrdinal),
        X5Tour.UserSelectedEvents(1, linesOrdinal),
        X5Tour.UserSelectedEvents(2, linesOrdinal),
        X5Tour.UserSelectedEvents(3, linesOrdinal),
        X5Tour.UserSelectedEvents(4, linesOrdinal),
        X5Tour.UserSelectedEvents(5, linesOrdinal),
        X5Tour.UserSelectedEvents(6, linesOrdinal),
        X5Tour.UserSelectedEvents(7, linesOrdinal),
        X5Tour.UserSelectedEvents(8, linesOrdinal),
        X5Tour.UserSelectedEvents(9, linesOrdinal),
        X5Tour.UserSelectedEvents(10, linesOrdinal)
    )

    override fun loadX5MyHistory(page: Int): Single<MyHistoriesResult> {
        // The page number only picks the storage slot: every page holds the same ten entries,
        // tours 18, 19 and 15 not calculated and tour 20 calculated, with the random entries drawn
        // anew on each subscription.
        return Single.fromCallable {
            val items = mutableListOf(
                createFakeHistory(18, false),
                createFakeHistoryRandom(18, false),
                createFakeHistoryRandom(18, false),
                createFakeHistory(19, false),
                createFakeHistoryRandom(19, false),
                createFakeHistory(15, false),
                createFakeHistoryRandom(15, false),
                createFakeHistory(20, true),
                createFakeHistoryRandom(20, true),
                createFakeHistoryRandom(20, true)
            )
            x5MyHistory[page] = items
            lastPageMyHistory = page
            MyHistoriesResult(items, true)
        }
    }

    private fun createFakeHistory(tourId: Int, isCalculated: Boolean): X5History {
        // Fixed picks of one to four lines per event, so the same tour always gives the same
        // selections.
        val eventsOfTour = arrayOf(
            X5Tour.UserSelectedEvents(0, arrayListOf(0, 1)),
            X5Tour.UserSelectedEvents(1, arrayListOf(0)),
            X5Tour.UserSelectedEvents(2, arrayListOf(0, 2)),
            X5Tour.UserSelectedEvents(3, arrayListOf(0, 1, 2)),
            X5Tour.UserSelectedEvents(4, arrayListOf(3)),
            X5Tour.UserSelectedEvents(5, arrayListOf(3)),
            X5Tour.UserSelectedEvents(6, arrayListOf(1, 2)),
            X5Tour.UserSelectedEvents(7, arrayListOf(1, 2)),
            X5Tour.UserSelectedEvents(8, arrayListOf(0, 1, 2, 3)),
            X5Tour.UserSelectedEvents(9, arrayListOf(0, 1, 2, 3)),
            X5Tour.UserSelectedEvents(10, arrayListOf(0, 1, 2, 3))
        )
        return X5History.createFake(tourId, isCalculated, eventsOfTour.toList())
    }

    private fun createFakeHistoryRandom(tourId: Int, isCalculated: Boolean): X5History {
        val eventsOfTour = listOf(
            X5Tour.UserSelectedEvents(0, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(1, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(2, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(3, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(4, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(5, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(6, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(7, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(8, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(9, getRandomLinesOrdinal()),
            X5Tour.UserSelectedEvents(10, getRandomLinesOrdinal())
        )
        return X5History.createFake(tourId, isCalculated, eventsOfTour)
    }

    private fun getRandomLinesOrdinal(): ArrayList<Int> {
        // Four draws from 0..3 are deduplicated by the set, giving one to four distinct lines in
        // first-drawn order; draws 2, 0, 2, 3 give [2, 0, 3].
        val set = setOf(
            (0..3).random(), (0..3).random(),
            (0..3).random(), (0..3).random()
        )
        return ArrayList(set)
    }
}
