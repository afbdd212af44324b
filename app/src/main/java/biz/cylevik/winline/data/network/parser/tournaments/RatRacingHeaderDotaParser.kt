/*
 * Decodes a fixed 36-byte payload and sends it on rxBus as one RatRacingDotaData. The fields are
 * read in order into local values and then passed to constructor parameters with different names.
 * Where each value ends up is decided by the named arguments in the constructor call, not by the
 * local variable names.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.RatRacingDotaData
import java.nio.ByteBuffer

class RatRacingHeaderDotaParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 1337

    override fun parse(byteBuffer: ByteBuffer) {
        // A zero byte gives true; any nonzero byte gives false.
        val isVisible = byteBuffer.byte_.toUnsignedInt() == 0
        val playerId = byteBuffer.int
        // Each byte becomes one char; for example 0x41 becomes 'A'.
        val firstCurrency = byteBuffer.byte_.toUnsignedInt().toChar()
        val secondCurrency = byteBuffer.byte_.toUnsignedInt().toChar()
        val totalCount = byteBuffer.double
        val countLeftTour = byteBuffer.byte_.toUnsignedInt()
        val prizeFund = byteBuffer.double
        val secondPlace = byteBuffer.int
        val secondScores = byteBuffer.double

        val data = RatRacingDotaData(
                phoneIsVisible = isVisible,
                dateLastChangeVisibilityNumber = playerId,
                preLastNumberChar = firstCurrency,
                lastNumberChar = secondCurrency,
                drop = totalCount,
                booster = countLeftTour,
                dropInList = prizeFund,
                place = secondPlace,
                remainsDrop = secondScores
        )

        rxBus.send(data)
    }
}
