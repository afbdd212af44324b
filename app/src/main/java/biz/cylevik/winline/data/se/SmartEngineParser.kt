/*
 * Turns the payload of socket step 1372 into a SmartEngineStepResponse and sends it on the bus
 * given to the constructor, where SmartEngineRepository.sendSERequest waits for that type.
 */
package biz.cylevik.winline.data.se

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class SmartEngineParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 1372

    override fun parse(byteBuffer: ByteBuffer) {
        val statusRequest = byteBuffer.byte_().toUnsignedInt()
        // the second status byte is optional in the step payload
        var statusOut = try {
            byteBuffer.byte_().toUnsignedInt()
        } catch (e: Throwable) {
            null
        }
        rxBus.send(SmartEngineStepResponse(statusRequest, statusOut))
        LogsUtils.logKYC("jojo :: stepId = 1372 ::  statusRequest - $statusRequest, statusOut - $statusOut")
    }
}
