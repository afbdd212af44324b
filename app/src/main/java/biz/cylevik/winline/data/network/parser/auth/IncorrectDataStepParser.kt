/*
 * Reports step 19 as an IncorrectData error on the RxBus.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import java.nio.ByteBuffer

class IncorrectDataStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 19

    override fun parse(byteBuffer: ByteBuffer) {
        // The buffer is never read, so its position stays unchanged. The event carries only the
        // step id, 19.
        rxBus.send(ApiErrorsResponses.IncorrectData(getStepId()))
    }
}
