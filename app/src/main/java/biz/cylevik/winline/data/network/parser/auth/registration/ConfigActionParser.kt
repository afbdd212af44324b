/*
 * Decodes a step 159 body into a status, a request type, a token and, for one request type, a JSON
 * DefendConfig, and publishes them as a ConfigResponse. Parsing goes on only when the leading step
 * status byte is zero; any other value ends parse without publishing or logging anything.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.ConfigResponse
import biz.cylevik.winline.data.network.responses.registration.DefendConfig
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.gson.reflect.TypeToken
import java.nio.ByteBuffer

class ConfigActionParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    private val gson = GsonProvider.get()

    override fun getStepId(): Int = 159

    override fun parse(byteBuffer: ByteBuffer) {
        val stepStatus = byteBuffer.byte.toUnsignedInt()
        if (stepStatus == 0) {
            val status = byteBuffer.byte.toUnsignedInt()
            val requestType = byteBuffer.int
            val token = byteBuffer.string
            // Only requestType 4 has a trailing JSON string. For every other type the config is
            // null and nothing after the token is read.
            val defendConfig: DefendConfig? = when (requestType) {
                4 -> {
                    // A blank string is replaced by an empty JSON object so that Gson builds an
                    // empty DefendConfig instead of returning null for empty input.
                    val defendConfigString = byteBuffer.string.takeIf { it.isNotBlank() } ?: "{}"
                    val listType = object : TypeToken<DefendConfig>() {}.type
                    gson.fromJson<DefendConfig>(defendConfigString, listType)
                }

                else -> {
                    null
                }
            }
            rxBus.send(ConfigResponse(status, requestType, token, defendConfig))
            LogsUtils.logKYC("jojo :: step 159 :: requestType=$requestType, defendConfig=$defendConfig")
        }
    }
}
