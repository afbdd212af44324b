/*
 * Pushes synthetic live-feed responses into LiveDataStore.processData on RxJava timers, to
 * exercise how changing coefficients, changing line counts and a removed event are handled.
 * initData builds one championship and one event, and sendInitData sends them together with a
 * first line. The fields random, testChamp and testEvent are lateinit, so initData must run before
 * sendInitData or createTestLine. lastLineId links consecutive test lines, so that a blocked line
 * reuses the id of the line sent before it.
 */
package biz.cylevik.winline.data.events.live

import android.os.SystemClock

import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.live.EndDataReceived
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.DateTimeController

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit

import java.time.LocalDateTime

import timber.log.Timber

object TestLiveDataStore {

    private const val TEST_REAL_EVENT_ID = 4147603
    private const val MAX_TESTS = 100

    /**
     * Seeded in initData and read by createTestLine for line ids and coefficients.
     */
    private lateinit var random: Random
    private lateinit var testChamp: ChampionshipResponse
    lateinit var testEvent: NewEventResponse
    /**
     * Holds the id of the most recently sent line, which a blocked line then reuses.
     */
    var lastLineId = 0

    fun runTestChangingKoefs() {
        Timber.i("runTestChangingKoefs")
        initData()
        testChangingKoefs()
    }

    fun runTestChangingCountLines() {
        initData()
        sendInitData()
        // The first tick comes after 20 s and the rest follow every 5 s; linesCount is drawn from
        // 0 to 99.
        Observable.interval(20000L, 5000, TimeUnit.MILLISECONDS).subscribe{
            // time, score and setScore are copied from testEvent, so only linesCount differs
            // between updates.
            val eventUpdated = EventUpdatedResponse().also {
                it.id = testEvent.id
                it.time = testEvent.time
                it.score = testEvent.score
                it.setScore = testEvent.setScore
                it.linesCount = random.nextInt(100)
            }
            Timber.v("test #$it new lines count = ${eventUpdated.linesCount}")
            LiveDataStore.processData(EndDataReceived(listOf(eventUpdated)))
        }
    }

    private fun testChangingKoefs() {
        // This local generator only picks between a blocked line and a new one; createTestLine
        // still draws from the random field.
        val random = Random(SystemClock.elapsedRealtime())
        sendInitData()
        // Ticks start at 10 s and repeat every 6 s; ticks 0 to 99 send a line, tick 100 only logs,
        // and later ticks match no branch.
        Observable.interval(10000L, 6000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).subscribe {
            when {
                it < MAX_TESTS -> {
                    val rndBool = random.nextBoolean()
                    val responses = createTestLine(rndBool)
                    // A blocked line already carries lastLineId, so this changes the value only
                    // when a new line with a random id was created.
                    lastLineId = responses.id
                    if (rndBool) {
                        Timber.v("test #$it block line}")
                        LiveDataStore.processData(EndDataReceived(listOf(responses)))
                    } else {
                        // The mapped model is used here only to log its coefficients.
                        val koefs = responses.toModel()
                        Timber.v("test #$it new koefs = ${printKoefs(koefs.koefs)}")
                        LiveDataStore.processData(EndDataReceived(listOf(responses)))
                    }
                }
                it == MAX_TESTS.toLong() -> {
                    Timber.i("")
                }
            }
        }
    }

    private fun checkKoefsInScreen() {
        Single.timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    fun testRemovingRealEvent() {
        Single.timer(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).subscribe({
                Timber.i("removing real event!")
                LiveDataStore.processData(EndDataReceived(listOf(EventUpdatedResponse().also {
                    it.id = TEST_REAL_EVENT_ID
                    it.state = 5
                })))
            }, { })
    }

    /**
     * With a null line, the event's line is looked up by lastLineId; otherwise it is found by
     * equality with the given line.
     */
    private fun compareKoefs(sportEvent: SportEvent, line: Line?) {
        val koefsInEvent = if (line == null)
            sportEvent.lines.firstOrNull { it.id == lastLineId }
        else
            sportEvent.lines.firstOrNull { it.line == line }

        Timber.v("koefs in event: ${printKoefs(koefsInEvent?.lineKoefs)}: test koefs = ${printKoefs(line?.koefs)}")

        if (isKoefsEquals(koefsInEvent?.lineKoefs, line?.koefs))
            Timber.i("koefs equals!")
        else
            Timber.e("Error! koefs not equals")
    }

    /**
     * Returns true when both lists are null, and false when only one is null or the sizes differ.
     * Otherwise it compares elements exactly by index, so [1.5, 1.2] against [1.5, 1.2] gives
     * true.
     */
    private fun isKoefsEquals(inEventKoefs: List<Double>?, testKoefs: List<Double>?): Boolean {
        if (inEventKoefs != null && testKoefs != null) {
            if (inEventKoefs.size != testKoefs.size) return false
            inEventKoefs.forEachIndexed { index, koef ->
                if (testKoefs[index] != koef) return false
            }
        } else return inEventKoefs == null && testKoefs == null
        return true
    }

    /**
     * A null list prints as "null", because Arrays.toString accepts a null array.
     */
    fun printKoefs(koefs: List<Double>?) = Arrays.toString(koefs?.toDoubleArray())

    private fun findEventInFilteredEventsFragment(fragment: FilteredEventsFragment) = fragment.findEvent(testEvent.id)

    private fun initData() {
        random = Random(SystemClock.elapsedRealtime())
        testChamp = createTestChamp()
        testEvent = createTestEvent()
    }

    private fun sendInitData() {
        LiveDataStore.processData(EndDataReceived(listOf(testChamp, testEvent, createTestLine())))
    }

    private fun createTestChamp() = ChampionshipResponse().also {
        it.id = 1
        it.sportId = 1
        it.countryId = 1
        it.title = "Test championship"
        it.level = 1
        it.sortLevel = 1
        it.sortNewLevel = 1
    }

    private fun createTestEvent() = NewEventResponse().also {
        it.id = 1
        it.championshipId = testChamp.id
        it.firstPlayer = "FirstPlayer"
        it.secondPlayer = "SecondPlayer"
        // Epoch seconds of ten minutes ago, narrowed to Int, which matches the "10 min" time
        // below.
        it.date = DateTimeController.toZoneDateTime(LocalDateTime.now().minusMinutes(10)).toEpochSecond().toInt()
        it.time = "10 min"
        it.score = "0-0"
        it.setScore = "0-0"
    }

    /**
     * A blocked line gets lastLineId, state 5 and no vx. A new line gets a random id, state 0 and
     * two coefficients, each from 1.0 up to but not including 2.0; a draw of 0.3 gives 1.3.
     */
    fun createTestLine(isBlocked: Boolean = false) = LineResponse().also {
        it.type = 490
        it.eventId = testEvent.id
        if (isBlocked) {
            it.id = lastLineId
            it.state = 5
        } else {
            it.id = random.nextInt()
            it.state = 0
            it.vx = doubleArrayOf(1.0 + random.nextDouble(), 1.0 + random.nextDouble())
        }
    }
}
