/*
 * Decodes the freebet-list step (id 75). A leading state byte comes first, and only when it is
 * zero does a run of freebet records follow, read until the buffer is exhausted. The
 * FreebetsResponse is logged as text plus a JSON payload and published on the RxBus. Only the
 * success path may fire an analytics event.
 */
package biz.cylevik.winline.data.network.parser.freebet

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.toModel
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.gson.Gson
import java.nio.ByteBuffer

class FreebetParser(rxBus: RxBus<Any>): StepParser(rxBus) {

    override fun getStepId(): Int = stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val response = FreebetsResponse()

        response.state = byteBuffer.byte_()
        // Any nonzero state counts as failure: the response is sent with its list untouched and no
        // analytics.
        if (response.state != 0.toByte()) {
            rxBus.send(response)
            logStep(response)
            return
        }

        // No record count is sent; records are read back to back until no bytes remain, so a
        // truncated record makes a getter throw before anything is sent.
        while (byteBuffer.hasRemaining()){
            val freebetResponse = FreebetResponse()
            freebetResponse.id = byteBuffer.int
            freebetResponse.sum = byteBuffer.double
            freebetResponse.minCoef = byteBuffer.double
            freebetResponse.source = byteBuffer.string()
            freebetResponse.startedAt = byteBuffer.int
            freebetResponse.endedAt = byteBuffer.int
            freebetResponse.type = byteBuffer.byte_()

            response.list.add(freebetResponse)
        }

        logStep(response)
        rxBus.send(response)
        sendAnalytics(response)
    }

    /**
     * Maps each record to the domain model and sends a single REG_FREEBET_RECIEVE event if at
     * least one freebet is REGISRATION_1000, however many match.
     */
    private fun sendAnalytics(freebets: FreebetsResponse) {
        val mappedFreebets = freebets.list
            .map { it.toModel() }

        if (mappedFreebets.any { it.type == FreeBet.Type.REGISRATION_1000 }) {
            AnalyticsUtils.sendFirebaseEvent("REG_FREEBET_RECIEVE")
        }
    }

    /**
     * Prints "empty" when there are no freebets, otherwise one tuple per record. Also passes a
     * JSON envelope whose params hold the whole response serialised by Gson.
     */
    private fun logStep(freebetsResponse: FreebetsResponse) {
        val json = Gson().toJson(freebetsResponse)

        LogsUtils.log("""
            $stepId step
            
            state - ${freebetsResponse.state}
            freebets - ${freebetsResponse.list.takeIf { it.isEmpty() }?.let { "empty" } 
                ?: freebetsResponse.list.joinToString(transform = {"(id - ${it.id}, sum - ${it.sum}, minCoef - ${it.minCoef}, source - ${it.source}, startedAt - ${it.startedAt}, endedAt - ${it.endedAt}, type - ${it.type.toInt()})"})}
            """.trimIndent(),
            "{ \"type\" : \"$stepId\", \"isNeedDisableParser\": \"false\", \"params\" : $json }")
    }

    companion object {
        private const val stepId = 75
    }
}
