/*
 * Decodes a fixed 31-byte payload made of a flag byte, an int, two char bytes and three doubles.
 * The values go into a RatRacingMainData, which is sent on rxBus.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.RatRacingMainData
import java.nio.ByteBuffer

class RatRacingMainParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 1326


    override fun parse(byteBuffer: ByteBuffer) {

        // A zero byte gives true, anything else false, and the result is passed as phoneIsVisible.
        val isOwnerFree = byteBuffer.byte_.toUnsignedInt() == 0
        val playerId = byteBuffer.int
        val firstCurrency = byteBuffer.byte_.toUnsignedInt().toChar()
        val secondCurrency = byteBuffer.byte_.toUnsignedInt().toChar()
        // The three doubles are assigned in read order to dailyDrop, weekDrop and monthDrop.
        val totalCount = byteBuffer.double
        val prize = byteBuffer.double
        val prizeExchange = byteBuffer.double

        val data = RatRacingMainData(
                phoneIsVisible = isOwnerFree,
                dateLastChangeVisibilityNumber = playerId,
                preLastNumberChar = firstCurrency,
                lastNumberChar = secondCurrency,
                dailyDrop = totalCount,
                weekDrop = prize,
                monthDrop = prizeExchange
        )

        rxBus.send(data)
    }
}
