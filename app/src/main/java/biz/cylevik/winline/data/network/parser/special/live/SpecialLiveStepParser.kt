/*
 * Handles the step with id 7. The buffer holds back-to-back records, each prefixed by a one-byte
 * type code that TypeParserManager uses to pick one of the seven registered parsers. Decoded
 * responses are collected and published together on the RxBus as one EndDataReceived.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.TypeParserManager
import biz.cylevik.winline.data.network.responses.live.EndDataReceived
import biz.cylevik.winline.data.network.responses.live.LiveResponses
import org.json.JSONException
import java.nio.ByteBuffer

class SpecialLiveStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    private val parserManager: TypeParserManager<LiveResponses>

    init {
        parserManager = TypeParserManager()
        // Each parser registers under its own type code, so a new record kind needs its parser
        // added here.
        parserManager.add(ChampionshipParser()).add(NewEventParser()).add(EventUpdatedParser())
            .add(EventRemovedParser()).add(LineParser()).add(LineChangeParser())
            .add(LineRemoveParser())
    }

    override fun getStepId(): Int = 7

    @Throws(JSONException::class)
    override fun parse(byteBuffer: ByteBuffer) {
        val result = ArrayList<LiveResponses>()

        while (byteBuffer.hasRemaining()) {
            // The type byte is read as unsigned, so 0xC8 gives 200 rather than -56.
            val type = byteBuffer.byte_().toUnsignedInt()
            val response = parserManager.parse(type, byteBuffer)
            // Null results are dropped and the loop moves on to the next record.
            if (response != null)
                result.add(response)
        }

        rxBus.send(EndDataReceived(result))
    }

    companion object {
        // test payloads
        val testLiveOutrightsByteArray: ByteArray = byteArrayOf().copyOf(422)

        val test: ByteArray = byteArrayOf().copyOf(762)
    }
}
