/*
 * Decodes the step-78 response, a fixed sequence with no optional parts: a result byte, a balance
 * version short, in-game value and balance as doubles, and an inputs count int. All are copied
 * into an OperationCashOutCancelResult that is logged and published on the RxBus.
 */
package biz.cylevik.winline.data.network.parser.profile.operationhistory

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationCashOutCancelResult
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class OperationCashOutCancelStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int {
        return 78
    }

    override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("78 step start")

        val result = OperationCashOutCancelResult()
        // The result byte and the balance version short both go through toUnsignedInt before being
        // stored.
        result.result = toUnsignedInt(byte_(byteBuffer))
        result.balanceVersion = toUnsignedInt(byteBuffer.getShort())
        result.inGameValue = byteBuffer.getDouble()
        result.balance = byteBuffer.getDouble()
        result.inputsCount = byteBuffer.getInt()

        LogsUtils.log("78 step end\nbalanceVersion=${result.balanceVersion}, balance=${result.balance}, inGame=${result.inGameValue}, inputsCount=${result.inputsCount}")
        rxBus.send(result)
    }

}
