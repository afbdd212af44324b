package biz.cylevik.winline.data.events.live

import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.live.EndDataReceived
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import biz.cylevik.winline.domain.events.live.LiveEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules by which the live list merges a live batch (step 4) into what it holds. */
@RunWith(RobolectricTestRunner::class)
class LiveDataStoreTest {

    private val updates = LiveDataStore.dataBus.observeEvents(LiveEvent.EndData::class.java).test()

    @Before
    fun startData() {
        LiveDataStore.clear()
        LiveDataStore.processData(EndDataReceived(listOf(
            ChampionshipResponse().apply { id = 9; sportId = 1 },
            NewEventResponse().apply { id = 90; championshipId = 9; state = 1; score = "0:0" },
            line(900, 0, doubleArrayOf(1.5, 2.5))
        )))
    }

    /** Robolectric's application (MainApp) starts Koin for each test. */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    private fun line(lineId: Int, lineState: Int, odds: DoubleArray?) = LineResponse().apply {
        id = lineId; state = lineState.toByte(); eventId = 90; vx = odds; type = 1
    }

    @Test
    fun anEventThatEndedIsRemovedWithItsLines() {
        LiveDataStore.processData(EndDataReceived(listOf(EventUpdatedResponse().apply { id = 90; state = 3 })))
        assertNull(LiveDataStore.getEvent(90))
        assertTrue(LiveDataStore.linesForEvent(90).isEmpty())
        assertEquals(listOf(90), updates.values().last().removedEvents)
    }

    @Test
    fun aLineTakenOffKeepsItsOddsAndIsShownBlocked() {
        LiveDataStore.processData(EndDataReceived(listOf(LineResponse().apply { id = 900; state = 5 })))
        val held = LiveDataStore.linesForEvent(90).single()
        assertTrue(held.isBlocked())
        assertEquals(listOf(1.5, 2.5), held.vx!!.toList())
        // the list hears of it as a changed line of sport 1, blocked, with the same odds
        val told = updates.values().last().newLines!!.lines(1).single()
        assertTrue(told.id == 900 && told.isBlocked && told.koefs == listOf(1.5, 2.5))
    }
}
