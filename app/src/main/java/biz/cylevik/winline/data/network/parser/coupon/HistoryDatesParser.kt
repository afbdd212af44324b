/*
 * Decodes the step-10 reply that lists which days of a month have bet history, and publishes one
 * HistoryBetDateResponse per buffer. When the status byte is zero, a marker byte follows. Marker
 * 0x64 opens the current month: a short year, a byte month, then day bytes. Marker 0x65 introduces
 * the next month's year and month, which readLastItem reads. A nonzero status, or any other
 * marker, leaves both months null but still sends the response.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.HistoryBetDateResponse
import java.nio.ByteBuffer

class HistoryDatesParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 10

    override fun parse(byteBuffer: ByteBuffer) {
        val historyDates = HistoryBetDateResponse()
        val status = byteBuffer.byte()
        historyDates.status = status
        if (status.toInt() == 0) {
            val statuses = byteBuffer.byte()
            if (statuses.toInt() == 0x64) {
                val date = HistoryBetDateResponse.Date().apply {
                    year = byteBuffer.short
                    month = byteBuffer.byte()
                }
                historyDates.curMonth = date
                // Each byte other than 0x65 is taken as a day number. For example, bytes 3, 17,
                // 0x65, year, month give days [3, 17] and then a next month.
                while (byteBuffer.hasRemaining()) {
                    val day = byteBuffer.byte()
                    if (day.toInt() == 0x65) {
                        historyDates.curMonth = date
                        historyDates.next = readLastItem(byteBuffer)
                    } else {
                        date.days.add(day)
                    }
                }
            } else if (statuses.toInt() == 0x65) {
                historyDates.next = readLastItem(byteBuffer)
            }
        }

        val days = historyDates.curMonth?.days?.toByteArray()?.contentToString()
        Timber.v("received status = ${historyDates.status} curMonth = ${historyDates.curMonth?.month} countDays = ${historyDates.curMonth?.days?.size}, days = $days , next = ${historyDates.next?.month}")
        rxBus.send(historyDates)
    }

    private fun readLastItem(byteBuffer: ByteBuffer): HistoryBetDateResponse.Date? {
        // Returns null when the buffer ends right after the 0x65 marker, so a reply with no next
        // month still parses.
        if (byteBuffer.hasRemaining().not()) return null
        val date = HistoryBetDateResponse.Date()
        date.year = byteBuffer.short
        date.month = byteBuffer.byte()
        return date
    }
}
