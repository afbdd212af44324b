/*
 * Handles step 1322 by reading one string token from the buffer and publishing it as a
 * FastGameTokenResponse on the RxBus.
 */
package biz.cylevik.winline.data.network.parser.fast_games

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.fast_games.FastGameTokenResponse
import java.nio.ByteBuffer

class FastGamesTokenParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1322
    override fun parse(byteBuffer: ByteBuffer) {
        val token = byteBuffer.string()
        rxBus.send(FastGameTokenResponse(token))
    }
}
