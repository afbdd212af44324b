/*
 * Serializes an event time change: the Builder gathers an event id and an Int date,
 * constructBeginning writes marker byte 31, and construct writes the id and then the date, in that
 * order.
 */
package biz.cylevik.winline.data.network.emulation.prematch

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl

class EventTimeUpdatingSubStepConstructor private constructor(eventId: Int?, date: Int?) : SubStepConstructorImpl() {
    private val eventId: Int by lazy { eventId ?: 0 }
    /**
     * An unset date falls back to 0, just as eventId does.
     */
    private val date: Int by lazy { date ?: 0 }

    override fun constructBeginning() {
        gzip?.write(31.toByte().toBytes())
    }

    override fun construct() {
        gzip?.write(eventId.toBytes())
        gzip?.write(date.toBytes())
    }

    class Builder {
        private var eventId: Int? = null
        private var date: Int? = null

        fun eventId(eventId: Int?) = apply { this.eventId = eventId }

        fun date(date: Int?) = apply { this.date = date }

        fun build() = EventTimeUpdatingSubStepConstructor(
            eventId, date
        )
    }
}
