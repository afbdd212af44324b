/*
 * Reads two visibility flags, an int id and two char bytes, and sends them on rxBus as one
 * ChangeVisiblePhone.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.ChangeVisiblePhone
import java.nio.ByteBuffer

class RatRacingPhoneParser(rxBus: RxBus<Any>): StepParser(rxBus) {
    override fun getStepId() = 1332

    override fun parse(byteBuffer: ByteBuffer) {
        // For both flags a zero byte means true. The free flag is read before the premium one, and
        // the constructor receives them in that same order.
        val freeVisible = byteBuffer.byte_.toUnsignedInt() == 0
        val premiumVisible = byteBuffer.byte_.toUnsignedInt() == 0
        val id = byteBuffer.int
        val firstSymbol = byteBuffer.byte_.toUnsignedInt().toChar()
        val secondSymbol = byteBuffer.byte_.toUnsignedInt().toChar()

        rxBus.send(ChangeVisiblePhone(freeVisible,premiumVisible,id, firstSymbol, secondSymbol))
    }
}
