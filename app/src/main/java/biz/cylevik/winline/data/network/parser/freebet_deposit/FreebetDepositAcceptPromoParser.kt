/*
 * Decodes a step 89 message body into a freebet-deposit offer through the shared offer parser,
 * logs it, and publishes the offer on the bus for subscribers.
 */
package biz.cylevik.winline.data.network.parser.freebet_deposit

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class FreebetDepositAcceptPromoParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    /**
     * Returns the companion constant so the step id has a single source, which the log text also
     * reads.
     */
    override fun getStepId(): Int = Companion.stepId

    private val freebetDepositOfferParser = FreebetDepositOfferParser()

    override fun parse(byteBuffer: ByteBuffer) {
        val freebetDepositOffer = freebetDepositOfferParser.parse(byteBuffer)
        LogsUtils.log("""
            $stepId step
            BONUS24_ACCEPT
            
            freebetDepositOffer - $freebetDepositOffer
        """.trimIndent())
        rxBus.send(freebetDepositOffer)
    }

    companion object {
        const val stepId = 89
    }
}
