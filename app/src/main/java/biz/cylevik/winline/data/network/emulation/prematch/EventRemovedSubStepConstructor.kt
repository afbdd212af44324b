/*
 * Serializes an event-removal sub-step into the shared gzip stream: the Builder collects an event
 * id, constructBeginning writes marker byte 32, and construct writes the id.
 */
package biz.cylevik.winline.data.network.emulation.prematch

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl

class EventRemovedSubStepConstructor private constructor(eventId: Int?) : SubStepConstructorImpl() {
    /**
     * A null id from the Builder is written as 0.
     */
    private val eventId: Int by lazy { eventId ?: 0 }

    override fun constructBeginning() {
        gzip?.write(32.toByte().toBytes())
    }

    override fun construct() {
        gzip?.write(eventId.toBytes())
    }

    class Builder {
        private var eventId: Int? = null

        fun eventId(eventId: Int?) = apply { this.eventId = eventId }

        fun build() = EventRemovedSubStepConstructor(
            eventId
        )
    }
}
