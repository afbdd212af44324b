/*
 * Writes one new live event into the inherited gzip stream as a sub-step. constructBeginning
 * writes the type byte 3, and construct then writes the event's fields in a fixed order. The
 * Builder gets the event in one of two ways: it loads a live event from LiveDataStore, or it
 * builds one from a prematch event with the live statistics zeroed. An explicit score, state or
 * date given to the Builder replaces the event's own value. A state above 2 cuts the record short
 * after the state field.
 */
package biz.cylevik.winline.data.network.emulation.live

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl
import biz.cylevik.winline.data.network.responses.live.NewEventResponse

class NewEventSubStepConstructor private constructor(
        val event: NewEventResponse?,
        score: String?,
        state: Int?,
        date: Int?
) :
    SubStepConstructorImpl() {
    /**
     * Each value is resolved once, on first use: the Builder's value first, then the event's, then
     * the empty or zero default. For example, setScore("1:0") writes "1:0" even if event.score is
     * "2:2".
     */
    private val score by lazy { score ?: event?.score ?: "" }
    private val state by lazy { state ?: event?.state ?: 0 }
    private val date by lazy { date ?: event?.date ?: 0 }

    override fun constructBeginning() {
        gzip?.write(3.toByte().toBytes())
    }

    override fun construct() {
        // With no event, construct writes nothing, so only what constructBeginning wrote remains
        // in the stream.
        if (event == null) return
        gzip?.run {
            // The write order here sets the record layout, so any reader of these bytes depends on
            // it.
            write(event.id.toBytes())
            write(event.radarId.toBytes())
            write(event.sourceId.toBytes())
            write(event.sourceType.toBytes())
            write(event.categoryId.toBytes())
            write(event.channelIds.toBytes())
            write(event.cardNum.toBytes())
            write(event.periodLength.toBytes())
            // This writes the resolved state, not event.state, so a setState override decides both
            // the value sent and the branch below.
            write(state.toBytes())
            // With a state of 2 or less, the full body follows. With setState(3), only the nine
            // fields from id through state are written.
            if (state <= 2) {
                write(event.championshipId.toBytes())
                write(event.firstPlayer.toBytes())
                write(event.secondPlayer.toBytes())
                // date and score below are the resolved values, so Builder overrides also apply
                // here.
                write(date.toBytes())
                write(event.time.toBytes())
                write(event.yellowCards1.toBytes())
                write(event.yellowCards2.toBytes())
                write(event.redCards1.toBytes())
                write(event.redCards2.toBytes())
                write(event.podacha.toBytes())
                write(score.toBytes())
                write(event.setScore.toBytes())
                write(event.baseball.toBytes())
                write(event.linesCount.toBytes())
            }
        }
    }

    class Builder {
        var event: NewEventResponse? = null
        var score: String? = null
        var state: Int? = null
        var date: Int? = null

        fun setEventId(eventId: Int): Builder {
            // The event is taken as stored. Calling setPrematchEventId afterwards replaces it, and
            // so does the reverse: the last call wins.
            event = LiveDataStore.getEvent(eventId)
            return this
        }

        fun setPrematchEventId(prematchEventId: Int): Builder {
            // The id must exist in PrematchDataStore, otherwise !! throws.
            val prematchEvent = PrematchDataStore.getEvent(prematchEventId)!!
            // A fresh event is built: identity fields are copied from the prematch event, live
            // statistics are blank or zero, state is 1 and score is "0:0". Unless setState
            // overrides it, state 1 passes the state <= 2 check and the full body is written.
            event = NewEventResponse()
            event!!.id = prematchEvent.id
            event!!.radarId = prematchEvent.radarId
            event!!.sourceId = prematchEvent.sourceId
            event!!.categoryId = prematchEvent.categoryId
            event!!.sourceType = prematchEvent.sourceType
            event!!.channelIds = prematchEvent.channelIds
            event!!.cardNum = prematchEvent.cardNum
            event!!.periodLength = 0.toByte()
            event!!.state = 1
            event!!.championshipId = prematchEvent.championshipId
            event!!.firstPlayer = prematchEvent.firstPlayer
            event!!.secondPlayer = prematchEvent.secondPlayer
            event!!.date = prematchEvent.date
            event!!.time = ""
            event!!.yellowCards1 = 0.toByte()
            event!!.yellowCards2 = 0.toByte()
            event!!.redCards1 = 0.toByte()
            event!!.redCards2 = 0.toByte()
            event!!.podacha = 0.toByte()
            event!!.score = "0:0"
            event!!.setScore = ""
            event!!.baseball = ""
            event!!.linesCount = 25
            return this
        }

        fun setState(state: Int): Builder {
            this.state = state
            return this
        }

        fun setScore(score: String): Builder {
            this.score = score
            return this
        }

        /**
         * Passing null leaves the event's own date in effect.
         */
        fun setDate(date: Int?): Builder {
            this.date = date
            return this
        }

        fun build(): NewEventSubStepConstructor {
            return NewEventSubStepConstructor(event, score, state, date)
        }
    }
}
