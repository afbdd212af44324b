/*
 * Decodes one binary step message into X5 tour data and publishes it on the bus. parse reads a
 * one-byte tag over and over until the buffer is empty. Tag 0x01 starts a block of full tour
 * snapshots and tag 0x02 a block of tour updates. Each block goes down from tour to event to line
 * in strict wire order. Which optional fields are present depends on the tour state read earlier
 * in the same record, so every read must stay in sequence. The tours and updates from all blocks
 * are sent together as one X5Response.
 */
package biz.cylevik.winline.data.network.parser.x5

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.x5.X5Response
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.update.X5EventUpdate
import biz.cylevik.winline.domain.x5.update.X5LineUpdate
import biz.cylevik.winline.domain.x5.update.X5TourUpdate
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer

class X5Parser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int {
        return 0x48a
    }

    /**
     * One helper instance, kept for the parser's lifetime, turns the raw odds strings and result
     * strings into their parsed forms.
     */
    private val x5ParseHelper = X5ParseHelper()

    override fun parse(byteBuffer: ByteBuffer) {
        val tours = ArrayList<X5Tour>()
        val updatesTours = ArrayList<X5TourUpdate>()

        // Blocks may repeat and mix, and their results are appended, so one message can carry
        // several 0x01 and 0x02 blocks. A tag byte that matches neither branch consumes only
        // itself.
        while (byteBuffer.hasRemaining()) {
            when (byteBuffer.byte_.toUnsignedInt()) {
                0x01 -> tours += parseSubStep1(byteBuffer)
                0x02 -> updatesTours += parseSubStep2(byteBuffer)
            }
        }

        // Sent once per parse call, even when both lists are empty.
        rxBus.send(X5Response(tours, updatesTours))
    }

    private fun parseSubStep1(byteBuffer: ByteBuffer): List<X5Tour> {
        val tours = ArrayList<X5Tour>()

        val toursCount = byteBuffer.byte_.toUnsignedInt()
        // Read to advance the buffer; each tour uses its own events count
        val eventCount = byteBuffer.byte_.toUnsignedInt()
        // Each tour is laid out as id, state byte, then an int. Only a COMPLETED tour adds its
        // coupon statistics and odds string. The tour's events follow.
        for (tourNum in 0 until toursCount) {
            val tour = X5Tour()

            with(tour) {
                this.id = byteBuffer.int
                this.state = X5Tour.State.parse(byteBuffer.byte_.toUnsignedInt())
                this.inTypeNumeration = byteBuffer.int
            }

            val completed = tour.state == X5Tour.State.COMPLETED
            // Statistics exist only for completed tours, and reading them for any other state
            // would shift every later field.
            if (completed) {
                with(tour) {
                    this.couponsCount = byteBuffer.int
                    this.variantsCount = byteBuffer.int
                    this.bestCouponPayoutSum = byteBuffer.int
                    this.couponsStatistic = mutableListOf<Int>().also {
                        for (i in 0 until eventsCount) it += byteBuffer.int
                    }
                    val odds = byteBuffer.string
                    this.odds = odds
                    this.oddsList = x5ParseHelper.getOddsResult(odds)
                }
            }

            tour.events = parseSubStep1Events(byteBuffer, tour.eventsCount, tour.state)

            tours += tour
        }

        return tours
    }

    private fun parseSubStep1Events(
        byteBuffer: ByteBuffer,
        eventCount: Int,
        tourState: X5Tour.State?
    ): List<X5Event> {
        val events = ArrayList<X5Event>()

        for (i in 0 until eventCount) {
            val completed = tourState == X5Tour.State.COMPLETED

            // Kotlin evaluates constructor arguments left to right, so the reads follow the wire:
            // int, start time int, two strings, two ints. i is the event's position, not a wire
            // value.
            val event = X5Event(
                i,
                byteBuffer.int,
                DateTimeController.parseLocal(byteBuffer.int),
                byteBuffer.string,
                byteBuffer.string,
                byteBuffer.int,
                byteBuffer.int,
                null,
                X5Event.OddType.NO,
                listOf<X5Line>()
            )

            // The result string is present only for completed tours, and it sits between the fixed
            // fields and the odd type byte.
            if (completed) {
                event.sportResult = x5ParseHelper.getEventResult(byteBuffer.string)
            }

            event.oddType = X5Event.OddType.parse(byteBuffer.byte_.toUnsignedInt())

            // Each event carries its own one-byte line count. Each line is one string, stored with
            // its index.
            val linesCount = byteBuffer.byte_.toUnsignedInt()
            event.lines = parseSubStep1Lines(byteBuffer, linesCount)

            events.add(event)
        }

        return events
    }

    private fun parseSubStep1Lines(byteBuffer: ByteBuffer, oddCount: Int): List<X5Line> {
        val lines = ArrayList<X5Line>()

        for (i in 0 until oddCount) {
            lines.add(X5Line(i, byteBuffer.string))
        }

        return lines
    }

    private fun parseSubStep2(byteBuffer: ByteBuffer): List<X5TourUpdate> {
        val updateTours = ArrayList<X5TourUpdate>()

        val toursCount = byteBuffer.byte_.toUnsignedInt()
        // Unlike sub-step 1, one event count read here applies to every tour in the block.
        val evensCount = byteBuffer.byte_.toUnsignedInt()
        for (tourNum in 0 until toursCount) {
            val tour = X5TourUpdate()

            // The order differs from sub-step 1: the coupon and variant counts come before the
            // state byte.
            with(tour) {
                this.id = byteBuffer.int
                this.couponsCount = byteBuffer.int
                this.variantsCount = byteBuffer.int
                this.state = X5Tour.State.parse(byteBuffer.byte_.toUnsignedInt())
                this.inTypeNumeration = byteBuffer.int
            }

            val inGame = tour.state == X5Tour.State.IN_GAME
            // Only in-game updates carry an applicants count and a new odds string.
            if (inGame) {
                with(tour) {
                    this.applicantsCount = byteBuffer.int
                    val odds = byteBuffer.string
                    this.odds = odds
                    this.oddsList = x5ParseHelper.getOddsResult(odds)
                }
            }

            tour.events = parseSubStep2Events(byteBuffer, evensCount, tour.state)

            updateTours.add(tour)
        }

        return updateTours
    }

    private fun parseSubStep2Events(byteBuffer: ByteBuffer, eventsCount: Int, tourState: X5Tour.State?): List<X5EventUpdate> {
        val updateEvents = ArrayList<X5EventUpdate>()

        for (eventNum in 0 until eventsCount) {
            val inGame = tourState == X5Tour.State.IN_GAME
            val noFinished = tourState == X5Tour.State.OPEN

            var eventResult: X5Event.Result? = null
            var eventOddType: X5Event.OddType? = null

            // For an IN_GAME tour, each event holds only a result string.
            if (inGame) {
                eventResult = x5ParseHelper.getEventResult(byteBuffer.string)
            }

            var updatesLines = listOf<X5LineUpdate>()
            // For an OPEN tour, each event holds an odd type byte and its lines. Any other state
            // reads nothing per event and yields an update with a null result, a null odd type and
            // no lines.
            if (noFinished) {
                eventOddType = X5Event.OddType.parse(byteBuffer.byte_.toUnsignedInt())

                updatesLines = parseSubStep2Lines(byteBuffer)
            }

            updateEvents.add(X5EventUpdate(eventResult, eventOddType, updatesLines))
        }

        return updateEvents
    }

    private fun parseSubStep2Lines(byteBuffer: ByteBuffer): List<X5LineUpdate> {
        val updateLines = ArrayList<X5LineUpdate>()

        val oddsCount = byteBuffer.byte_.toUnsignedInt()
        for (oddNum in 0 until oddsCount) {
            // Each odd is a signed short in hundredths, so 250 becomes 2.5 and the largest value
            // is 327.67.
            updateLines.add(X5LineUpdate(byteBuffer.short / 100.0))
        }

        return updateLines
    }
}
