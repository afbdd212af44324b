/*
 * Reads one operation history entry for ListOperationHistoryParser and returns it rather than
 * publishing it. Fields come in fixed order, except that a type 2 entry carries two extra bytes,
 * state and currency id, before the closing text.
 */
package biz.cylevik.winline.data.network.parser.profile.operationhistory

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationHistoryResponse
import java.nio.ByteBuffer
import org.json.JSONObject

class OperationHistoryItemParser : BaseParser<OperationHistoryResponse> {

    override fun parse(byteBuffer: ByteBuffer): OperationHistoryResponse {
        val item = OperationHistoryResponse()
        item.id = byteBuffer.getInt()
        item.paymentSystemId = byte_(byteBuffer)
        item.createdAt = byteBuffer.getInt()
        item.value = byteBuffer.getDouble()
        item.tax = byteBuffer.getDouble()
        item.reservedStr = getReservedId(string(byteBuffer))
        item.type = byte_(byteBuffer)
        if (item.type == 2.toByte()) {
            item.state = byte_(byteBuffer)
            item.currencyId = byte_(byteBuffer)
        }

        item.text = string(byteBuffer)
        return item
    }

    /**
     * Returns the requestId from a JSON reserved string, else the raw string. {"requestId":"42"}
     * gives 42, while "abc" or {"requestId":""} come back unchanged. A string containing requestId
     * that is not valid JSON makes JSONObject throw, which ends the item parse.
     */
    private fun getReservedId(reservedStr: String): String {
        var id = ""
        if (reservedStr.contains(("requestId"))) {
            id = JSONObject(reservedStr).optString("requestId")
        }
        if (id.isEmpty()) {
            id = reservedStr
        }
        return id
    }
}
