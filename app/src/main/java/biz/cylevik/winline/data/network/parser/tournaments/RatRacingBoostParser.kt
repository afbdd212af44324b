/*
 * Reads one byte as the selected boost, wraps it in RatRacingBoostData and sends it on rxBus; any
 * bytes after it are left unread.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import java.nio.ByteBuffer

class RatRacingBoostParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 1336

    override fun parse(byteBuffer: ByteBuffer) {
        val boost = RatRacingBoostData(byteBuffer.byte_.toUnsignedInt())
        rxBus.send(boost)
    }
}
