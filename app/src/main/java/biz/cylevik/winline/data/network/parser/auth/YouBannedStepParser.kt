/*
 * Handles step 63 without reading the body: each arrival of this step publishes
 * ApiErrorsResponses.YouBanned, carrying the step id, on the RxBus.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import java.nio.ByteBuffer

class YouBannedStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun parse(byteBuffer: ByteBuffer) {
        rxBus.send(ApiErrorsResponses.YouBanned(getStepId()))
    }

    override fun getStepId(): Int = 63
}
