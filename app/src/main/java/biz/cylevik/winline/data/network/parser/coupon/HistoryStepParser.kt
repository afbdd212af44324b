/*
 * Decodes the step-20 list of bets and sends it to either the in-game listeners or the history
 * listeners. Before each request, callers queue the type they expect with
 * switchToListeningBetsInGame or switchToListeningHistoryBets. Each parse call removes the head of
 * that queue, so replies are matched to requests in queue order. A nonzero status byte ends the
 * stream with an EndDataReceived event. Otherwise all remaining bytes are read as BetHistory
 * records, and each record's lines are decoded by BetLineParser.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetHistoryEvents
import biz.cylevik.winline.data.network.responses.coupon.BetsInGameEvents
import java.nio.ByteBuffer

class HistoryStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    private val parser = BetLineParser()
    /**
     * Queue of pending reply types, first in first out; it holds one entry per expected reply, and
     * duplicates are allowed.
     */
    private var listeningHistoryType = arrayListOf<Int>()

    override fun getStepId(): Int = 20

    fun switchToListeningBetsInGame() {
        listeningHistoryType.add(TYPE_IN_GAME)
    }

    fun hasInGame() = listeningHistoryType.contains(TYPE_IN_GAME)

    fun switchToListeningHistoryBets() {
        listeningHistoryType.add(TYPE_HISTORY)
    }

    fun clearHistoryType() {
        listeningHistoryType.clear()
    }

    override fun parse(byteBuffer: ByteBuffer) {
        val status = byteBuffer.byte().toInt()
        if (status != 0) {
            // An empty queue gives null here, which routes the reply to the history end event.
            if (listeningHistoryType.firstOrNull() == TYPE_IN_GAME) {
                rxBus.send(BetsInGameEvents.EndDataReceived())
            } else {
                rxBus.send(BetHistoryEvents.EndDataReceived())
            }
            listeningHistoryType.removeFirstOrNull()
            return
        }
        val result = arrayListOf<BetHistory>()
        var inGameFounded = false
        while (byteBuffer.hasRemaining()) {
            val inGameItem = BetHistory().apply {
                // Each record has a fixed layout: a 4-byte id, four bytes, a double, two bytes,
                // four doubles, then a line-count byte followed by that many lines.
                id = byteBuffer.int.toUInt()
                type = byteBuffer.byte()
                eventsCountInSystem = byteBuffer.byte()
                state = byteBuffer.byte()
                if (state.toInt() == 1) {
                    // A single record in state 1 routes the whole batch to the history listeners.
                    inGameFounded = true
                }
                inControl = byteBuffer.byte()
                bonusExpress = byteBuffer.double
                isCommon = byteBuffer.byte()
                wasSoldOut = byteBuffer.byte()
                betValue = byteBuffer.double
                payoutValue = byteBuffer.double
                returnValue = byteBuffer.double
                createdAt = byteBuffer.double
                linesCount = byteBuffer.byte()
                val count = linesCount
                for (index in 0 until count) {
                    val betItem = parser.parse(byteBuffer)
                    lines.add(betItem)
                }
            }


            result.add(inGameItem)
        }

        // Falls back to -1 when nothing is queued, which counts as "not history" in the check
        // below.
        val mode: Int = listeningHistoryType.firstOrNull() ?: -1;

        // For example, mode TYPE_IN_GAME with no state-1 record sends the in-game event, while
        // mode TYPE_HISTORY, or any state-1 record, sends the history event.
        if (mode != TYPE_HISTORY && !inGameFounded) {
            rxBus.send(BetsInGameEvents.DataReceived(result))
        } else {
            rxBus.send(BetHistoryEvents.DataReceived(result))
        }

        // Removes the request that this reply answered, so the next reply is matched to the next
        // queued type.
        listeningHistoryType.removeFirstOrNull()
    }

    companion object {
        private const val TYPE_IN_GAME = 0
        private const val TYPE_HISTORY = 1
    }
}
