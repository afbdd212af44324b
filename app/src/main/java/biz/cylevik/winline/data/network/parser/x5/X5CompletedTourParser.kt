/*
 * Decodes a single tour into an X5Tour and posts it as a GetX5CompletedTourResponse. The record
 * layout matches each tour in the all-tours reply, but there is no end marker here: the id is read
 * and kept whatever its value. Odds and event results are turned into structured values through
 * X5ParseHelper.
 */
package biz.cylevik.winline.data.network.parser.x5

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.x5.GetX5CompletedTourResponse
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer

class X5CompletedTourParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1164

    private val x5ParseHelper = X5ParseHelper()

    override fun parse(byteBuffer: ByteBuffer) {
        val tour = X5Tour()
        tour.id = byteBuffer.int
        tour.state = X5Tour.State.parse(byteBuffer.byte_().toUnsignedInt())
        tour.inTypeNumeration = byteBuffer.int
        tour.couponsCount = byteBuffer.int
        tour.variantsCount = byteBuffer.int
        tour.bestCouponPayoutSum = byteBuffer.int
        val couponsStatistic = mutableListOf<Int>()
        // One statistic int is read per event, before the odds string. tour.eventsCount also sets
        // how many events parseEvents reads.
        repeat(tour.eventsCount) {
            couponsStatistic.add(byteBuffer.int)
        }
        tour.couponsStatistic = couponsStatistic
        tour.odds = byteBuffer.string()
        tour.oddsList = x5ParseHelper.getOddsResult(tour.odds)
        tour.events = parseEvents(byteBuffer, tour.eventsCount)
        rxBus.send(GetX5CompletedTourResponse(tour))
    }


    /**
     * Each event's ordinal is its position in the tour. The other fields are read in the order of
     * the constructor arguments, ending with the line block.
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

    private fun parseLines(byteBuffer: ByteBuffer): List<X5Line> {
        val lines = mutableListOf<X5Line>()
        repeat(byteBuffer.byte_().toInt()) {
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
