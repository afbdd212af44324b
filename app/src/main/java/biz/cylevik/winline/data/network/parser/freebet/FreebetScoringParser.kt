/*
 * Decodes the freebet-scoring step (id 1301). A status byte decides whether a freebet payload
 * follows; the fields are read into a FreebetScoringResponse, logged in full and sent on the
 * RxBus.
 */
package biz.cylevik.winline.data.network.parser.freebet

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class FreebetScoringParser(rxBus: RxBus<Any>): StepParser(rxBus) {

    override fun getStepId(): Int = stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val response = FreebetScoringResponse()
        // Read as a signed byte, so a value above 127 becomes negative; only exact matches with 3
        // or 6 matter below.
        response.shareStatus = byteBuffer.byte_().toInt()
        // Only these two statuses carry a freebet record. For any other status nothing more is
        // read, and the logged fields keep their FreebetScoringResponse defaults.
        if (response.shareStatus == GOT_FREE_BET_STATUS
            || response.shareStatus == GOT_FREE_BET_REACTIVATION_STATUS) {
            response.freeBetId = byteBuffer.int
            response.sum = byteBuffer.double
            response.minKoef = byteBuffer.double
            response.restrictions = byteBuffer.string()
            response.startDate = byteBuffer.int
            response.endDate = byteBuffer.int
            response.type = byteBuffer.byte_()
        }
        LogsUtils.log(
            """
            $stepId step
            action.random
            
            shareStatus - ${response.shareStatus}
            freeBetId - ${response.freeBetId}
            sum - ${response.sum}
            minKoef - ${response.minKoef}
            restrictions - ${response.restrictions}
            startDate - ${response.startDate}
            endDate - ${response.endDate}
            type - ${response.type}
            """.trimIndent()
        )
        rxBus.send(response)
    }

    companion object {
        const val GOT_FREE_BET_STATUS = 3
        const val GOT_FREE_BET_REACTIVATION_STATUS = 6

        const val stepId = 1301
    }
}
