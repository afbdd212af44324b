/*
 * Handles live step 4 by splitting one buffer into typed records and publishing them together on
 * the RxBus. After makeOffset applies OFFSET, each record starts with an unsigned type byte.
 * TypeParserManager routes that byte to one of the five registered parsers (types 2 to 6), and the
 * results are sent once as EndDataReceived.
 */
package biz.cylevik.winline.data.network.parser.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.makeOffset
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.TypeParserManager
import biz.cylevik.winline.data.network.responses.live.EndDataReceived
import biz.cylevik.winline.data.network.responses.live.LiveResponses
import java.nio.ByteBuffer

class LiveStepParser(rxBus: RxBus<Any>): StepParser(rxBus) {

    companion object {
        const val OFFSET = 12
        const val stepId = 4
    }

    private val parserManager = TypeParserManager<LiveResponses>()

    init {
        parserManager
            .add(ChampionshipParser())
            .add(NewEventParser())
            .add(EventUpdatedParser())
            .add(LineParser())
            .add(LineChangeParser())
    }

    override fun getStepId(): Int = LiveStepParser.stepId

    override fun parse(byteBuffer: ByteBuffer) {
        byteBuffer.makeOffset(OFFSET)
        val responses = mutableListOf<LiveResponses>()
        // Each parser must consume exactly the bytes of its own record, because the next pass
        // reads the following type byte from wherever the position was left.
        while (byteBuffer.hasRemaining()) {
            val typeId = byte_(byteBuffer).toUnsignedInt()
            // A null result is skipped rather than added to the list.
            parserManager.parse(typeId, byteBuffer)?.let {
                responses.add(it)
            }
        }
        // This is sent even when no record was parsed, carrying an empty list.
        rxBus.send(EndDataReceived(responses))
    }

}
