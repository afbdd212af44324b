/*
 * Handles step 92 the same way as step 89: the body goes through the shared offer parser, is
 * logged, and is then sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.freebet_deposit

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class FreebetDepositInfoPromoParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 92

    private val freebetDepositOfferParser = FreebetDepositOfferParser()

    /**
     * Reads from the buffer's current position, so the caller must have positioned it at the start
     * of the offer body.
     */
    override fun parse(byteBuffer: ByteBuffer) {
        val freebetDepositOffer = freebetDepositOfferParser.parse(byteBuffer)
        LogsUtils.log("""
            ${getStepId()} step
            BONUS_INFO
            
            freebetDepositOffer - $freebetDepositOffer
        """.trimIndent())
        rxBus.send(freebetDepositOffer)
    }
}
