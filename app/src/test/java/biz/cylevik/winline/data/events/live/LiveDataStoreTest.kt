package biz.cylevik.winline.data.events.live

import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.live.EndDataReceived
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import biz.cylevik.winline.data.network.responses.live.LineRemovedResponse
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.network.responses.prematch.EndData
import biz.cylevik.winline.data.network.responses.prematch.EventRemovedResponse
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse as PrematchEventResponse
import biz.cylevik.winline.data.network.responses.prematch.LineResponse as PrematchLineResponse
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

    @Test
    fun aPrematchEventGoneLiveKeepsItsLineIdsSoALineCanBeTakenOff() {
        // prematch event 91 with two lines (910, 911) leaves prematch, then comes to live
        PrematchDataStore.processData(EndData(listOf(
            PrematchEventResponse(91, 0, 0, 0, 0, 1, 0, 0, "", 0, 2, 0, "A", "B", isBlocked = false)
                .apply { championshipId = 9 },
            PrematchLineResponse().apply { id = 910; eventId = 91; type = 1 },
            PrematchLineResponse().apply { id = 911; eventId = 91; type = 2 },
            EventRemovedResponse(91)
        )))
        LiveDataStore.processData(EndDataReceived(listOf(EventUpdatedResponse().apply { id = 91; state = 1 })))
        assertEquals(listOf(910, 911), LiveDataStore.linesForEvent(91).map { it.id }.sorted())
        // the live batch takes line 910 off: the other line stays
        LiveDataStore.processData(EndDataReceived(listOf(LineRemovedResponse(910))))
        assertEquals(listOf(911), LiveDataStore.linesForEvent(91).map { it.id })
        assertEquals(1, updates.values().last().removedLines.size)
    }
}
