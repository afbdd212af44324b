/*
 * Reads one step payload from a ByteBuffer: a four-byte server id, then an optional string, and
 * stores both on the shared MetricHelper fields.
 */
package biz.cylevik.winline.data.network.parser.metric

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class SocketServerIdParser(
    rxBus: RxBus<Any>
) : StepParser(rxBus) {

    override fun getStepId(): Int = 44

    /**
     * The int is read first so that the buffer position reaches the string. When no bytes follow
     * the id, MetricHelper.ip keeps its earlier value.
     */
    override fun parse(byteBuffer: ByteBuffer) {
        val serverId = byteBuffer.int

        if (byteBuffer.hasRemaining()) {
            val ip = byteBuffer.string()
            MetricHelper.ip = ip
            Timber.e("STEP 44 ip: $ip")
        } else {
            Timber.e("STEP 44 Doesn't have ip")
        }

        MetricHelper.socketServerId = serverId
        LogsUtils.log("serverId = $serverId")
    }
}
