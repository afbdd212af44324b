/*
 * Decodes the step-11 list of user operations and publishes it as an OperationsHistoryList. A
 * state byte comes first. Only 0 is followed by an int count and that many items, each read in
 * turn by the shared item parser.
 */
package biz.cylevik.winline.data.network.parser.profile.operationhistory

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationHistoryResponse
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationsHistoryList
import java.nio.ByteBuffer

/**
 * Step 11: list of user operations.
 */
class ListOperationHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    /**
     * Reused across calls; the item parser keeps no fields between items.
     */
    private val parser: OperationHistoryItemParser = OperationHistoryItemParser()

    override fun getStepId(): Int {
        return 11
    }

    override fun parse(byteBuffer: ByteBuffer) {
        val list: MutableList<OperationHistoryResponse> = ArrayList()

        val stateCode: Byte = byte_(byteBuffer)
        // A non-zero state, or a zero or negative count, still sends a list, but an empty one.
        if(stateCode == 0.toByte()) {
            val count: Int = byteBuffer.getInt()
            for (any in 0 until count) {
                list.add(parser.parse(byteBuffer))
            }
        }

        rxBus.send(OperationsHistoryList(list))
    }
}
