/*
 * Writes an update record for one live event. It starts with the tag byte 4, then the event's ids
 * and counters, and for states up to 2 adds time, cards, serve, scores and line count. Builder
 * looks the event up in LiveDataStore by id. Its optional score, state, baseball and time override
 * the stored event's values.
 */
package biz.cylevik.winline.data.network.emulation.live

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl
import biz.cylevik.winline.data.network.responses.live.NewEventResponse

/**
 * Конструктор для обновления данных события
 */
class EventUpdatedSubStepConstructor private constructor(
    val event: NewEventResponse?,
    initialScore: String?,
    initialState: Int?,
    initialBaseball: String?,
    initialTime: String?
) :
    SubStepConstructorImpl() {

    /**
     * Each of these four values takes the Builder's value first, then the event's own, then an
     * empty string or 0. The lazy delegate defers that choice to the first read inside construct.
     */
    private val score by lazy {
        initialScore ?: (event?.score ?: "")
    }

    private val state by lazy {
        initialState ?: (event?.state ?: 0)
    }

    private val baseball by lazy {
        initialBaseball ?: (event?.baseball ?: "")
    }

    private val time by lazy {
        initialTime ?: (event?.time ?: "")
    }

    override fun constructBeginning() {
        gzip?.write(toBytes(4.toByte()))
    }

    override fun construct() {
        // Without an event, only the tag byte is written.
        event ?: return
        gzip?.write(toBytes(event.id))
        gzip?.write(toBytes(event.channelIds))
        gzip?.write(toBytes(event.cardNum))
        gzip?.write(toBytes(event.periodLength))
        gzip?.write(toBytes(state))
        // Only states of 2 or less get the detailed block. For example, setState(3) ends the
        // record after the state value, even when the stored event has a score.
        if (state <= 2) {
            gzip?.write(toBytes(time))
            gzip?.write(toBytes(event.yellowCards1))
            gzip?.write(toBytes(event.yellowCards2))
            gzip?.write(toBytes(event.redCards1))
            gzip?.write(toBytes(event.redCards2))
            gzip?.write(toBytes(event.podacha))
            gzip?.write(toBytes(score))
            gzip?.write(toBytes(event.setScore))
            gzip?.write(toBytes(baseball))
            gzip?.write(toBytes(event.linesCount))
        }

    }

    class Builder {

        var event: NewEventResponse? = null

        var score: String? = null
        var state: Int? = null
        var baseball: String? = null
        var time: String? = null

        fun setEventId(eventId: Int) = apply {
            this.event = LiveDataStore.getEvent(eventId)

        }

        fun setState(state: Int) = apply {
            this.state = state
        }

        fun setScore(score: String) = apply { this.score = score }


        fun setTime(time: String) = apply { this.time = time }


        fun setBaseball(baseball: String) = apply { this.baseball = baseball }

        fun build() = EventUpdatedSubStepConstructor(
            event = event,
            initialScore = score,
            initialState = state,
            initialBaseball = baseball,
            initialTime = time
        )
    }
}
