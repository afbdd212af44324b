/*
 * Serializes a line-count change for one event: the Builder records a count and an event id and
 * copies that event's noExpress flag from PrematchDataStore, then construct writes the id, the
 * count and the flag after marker byte 33.
 */
package biz.cylevik.winline.data.network.emulation.prematch

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl

internal class LineChangeSubStepConstructor private constructor(
    linesCount: Int?,
    eventId: Int?,
    noExpress: Byte?
) : SubStepConstructorImpl() {
    private val linesCount: Int by lazy { linesCount ?: 0 }
    private val eventId: Int by lazy { eventId ?: 0 }
    private val noExpress: Byte by lazy { noExpress ?: 0 }

    override fun constructBeginning() {
        gzip?.write(33.toByte().toBytes())
    }

    override fun construct() {
        gzip?.write(eventId.toBytes())
        // toByte keeps only the low 8 bits, so a count of 300 is written as 44.
        gzip?.write(linesCount.toByte().toBytes())
        gzip?.write(noExpress.toBytes())
    }

    class Builder {
        private var linesCount: Int? = null
        private var eventId: Int? = null
        private var noExpress: Byte? = null


        fun setLinesCount(linesCount: Int) = apply { this.linesCount = linesCount }

        fun setEventId(eventId: Int) = apply {
            val event = PrematchDataStore.getEvent(eventId)
            // An event missing from PrematchDataStore leaves noExpress null, so 0 is written.
            this.noExpress = event?.noExpress
            this.eventId = eventId
        }

        fun build() = LineChangeSubStepConstructor(linesCount, eventId, noExpress)
    }
}
