/*
 * Decodes a run of tour records into X5Tour objects and posts them with a flag telling whether the
 * end marker arrived. Each record is a fixed header, then one statistic int per event, then an
 * odds string that X5ParseHelper turns into per-event results, and finally the events with their
 * lines. Reading is strictly sequential, so every field must be consumed in wire order or all
 * later records shift.
 */
package biz.cylevik.winline.data.network.parser.x5

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.x5.X5AllHistoryToursResponse
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer

class X5AllToursParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1165

    private val x5ParseHelper = X5ParseHelper()

    override fun parse(byteBuffer: ByteBuffer) {
        var allTourReceived = false
        val tours = mutableListOf<X5Tour>()
        while (byteBuffer.hasRemaining()) {
            val tour = X5Tour()
            tour.id = byteBuffer.int
            // An id of 0 is the end marker: it sets the flag and stops reading. If the buffer runs
            // out first, the flag stays false and the response carries only the tours read so far.
            if (tour.id == 0) {
                allTourReceived = true
                break
            }
            tour.state = X5Tour.State.parse(byteBuffer.byte_().toUnsignedInt())
            tour.inTypeNumeration = byteBuffer.int
            tour.couponsCount = byteBuffer.int
            tour.variantsCount = byteBuffer.int
            tour.bestCouponPayoutSum = byteBuffer.int
            val couponsStatistic = mutableListOf<Int>()
            // The statistic list and the event list both use tour.eventsCount, so they always have
            // the same length.
            repeat(tour.eventsCount) {
                couponsStatistic.add(byteBuffer.int)
            }
            tour.couponsStatistic = couponsStatistic
            tour.odds = byteBuffer.string()
            tour.oddsList = x5ParseHelper.getOddsResult(tour.odds)
            tour.events = parseEvents(byteBuffer, tour.eventsCount)
            tours.add(tour)
        }
        rxBus.send(X5AllHistoryToursResponse(tours, allTourReceived))
    }


    /**
     * Each event's ordinal is its position within the tour, not a server value; id is the one read
     * from the buffer.
     */
    private fun parseEvents(byteBuffer: ByteBuffer, eventsCount: Int): List<X5Event> {
        val events = mutableListOf<X5Event>()
        repeat(eventsCount) {
            events.add(
                    X5Event(
                            ordinal = it,
                            id = byteBuffer.int,
                            rawDate = DateTimeController.parseLocal(byteBuffer.int),
                            firstPlayer = byteBuffer.string(),
                            secondPlayer = byteBuffer.string(),
                            firstLogoId = byteBuffer.int,
                            secondLogoId = byteBuffer.int,
                            sportResult = x5ParseHelper.getEventResult(byteBuffer.string()),
                            oddType = X5Event.OddType.parse(byteBuffer.byte_().toUnsignedInt()),
                            lines = parseLines(byteBuffer)
                    )
            )
        }
        return events
    }

    /**
     * The line count is a single unsigned byte, so an event holds 0 to 255 lines. Each line's
     * ordinal is its index, so a count of 3 gives ordinals 0, 1 and 2.
     */
    private fun parseLines(byteBuffer: ByteBuffer): List<X5Line> {
        val lines = mutableListOf<X5Line>()
        repeat(byteBuffer.byte_().toUnsignedInt()) {
            lines.add(
                    X5Line(
                            it,
                            byteBuffer.string()
                    )
            )
        }
        return lines
    }
}
