/*
 * Decodes a detailed line update for one event and compares it with the extended lines already
 * held for that event. It then sends one DetailedEndData on the RxBus, listing the received lines
 * first and the removals after them. The header of event, type and subtype ids is read once,
 * before the first line.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.prematch.DetailedEndData
import biz.cylevik.winline.data.network.responses.prematch.LineRemovedResponse
import biz.cylevik.winline.data.network.responses.prematch.LineResponse
import biz.cylevik.winline.data.network.responses.prematch.NewLineResponse
import biz.cylevik.winline.data.network.responses.prematch.PrematchResponses
import java.nio.ByteBuffer

class PrematchStep1118Parser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        val vx = mutableListOf<NewLineResponse>()
        var eventId = 0
        var typeId = 0
        var subTypeId = 0

        while (byteBuffer.hasRemaining()) {
            val line = NewLineResponse()

            if (eventId == 0) {
                eventId = byteBuffer.int
                typeId = byteBuffer.int
                subTypeId = byteBuffer.int
            }

            line.eventId = eventId
            line.id = byteBuffer.int
            line.type = byteBuffer.short
            line.marginCash = byteBuffer.short
            line.marginSite = byteBuffer.short
            line.favorite = byteBuffer.byte_
            line.koefStr = byteBuffer.string

            // An int count comes before the coefficients. Each coefficient is an int in
            // hundredths, so 185 becomes 1.85.
            val vxNum = byteBuffer.int
            for(vxIndex in 0 until vxNum) {
                val koef = byteBuffer.int.toDouble() / 100
                line.vx.add(koef)
            }
            // Flags lines from this step as extended, which is the flag the removal comparison
            // below filters on.
            line.isExtended = true
            vx.add(line)
        }
        val prematchLineDataHolder = PrematchLineDataHolder.listByEventId(eventId)

        val oldLines = mutableListOf<LineResponse>()
        prematchLineDataHolder.forEach {
            // Only lines flagged as extended are compared, so held lines without that flag are
            // never reported as removed.
            if (it.isExtended) {
                oldLines.add(it)
            }
        }

        val oldIds = oldLines.map { it.id }
        val newIds = vx.map { it.id }

        // Extended lines known locally but absent from this update are reported as removed
        val deletedIds = oldIds.subtract(newIds)

        var result: MutableList<PrematchResponses> = mutableListOf()
        result.addAll(vx)
        val delete = mutableListOf<LineRemovedResponse>()
        deletedIds.forEach {
            delete.add(LineRemovedResponse(it))
        }
        result.addAll(delete)
        val end = DetailedEndData(eventId, typeId, subTypeId, result)
        rxBus.send(end)
    }

    override fun getStepId(): Int = 1118
}
