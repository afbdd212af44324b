/*
 * Caches live lines per event, with regular lines in a set and outright lines in a list, plus an
 * index from line id to event id that removeLine and getEventId use. put carries a replaced line's
 * coefficients into the new line's oldVx, and updatePreMatchLinesAsLive sends removed prematch
 * lines through put. When an event has an outright entry, listByEventId and getLine read only the
 * outright lines.
 */
package biz.cylevik.winline.data.events.live

import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.data.network.responses.live.LineResponse
import java.util.concurrent.ConcurrentHashMap

object LineDataHolder {

    private val lineIdEventIdMap = ConcurrentHashMap<Int, Int>()//lineId - eventId
    private val lines = ConcurrentHashMap<Int, MutableSet<LineResponse>>()//eventId - set<LineResponse>
    private val outrightLines = ConcurrentHashMap<Int, ArrayList<LineResponse>>()

    fun put(line: LineResponse) {
        lineIdEventIdMap[line.id] = line.eventId
        val existLines = lines[line.eventId] ?: mutableSetOf()
        // Adding to a set keeps an equal element that is already present, so the old line is found
        // first for its vx and then removed, leaving the new instance in the set.
        val oldLine = existLines.firstOrNull {
            it == line
        }
        existLines.remove(line)
        existLines.add(line)
        // Copies the replaced line's vx: an old vx of [1.5, 2.1] gives oldVx [1.5, 2.1], and with
        // no earlier line oldVx is an empty array.
        line.oldVx = DoubleArray(oldLine?.vx?.size ?: 0).apply {
            oldLine?.vx?.forEachIndexed { index, d ->
                set(index, d)
            }
        }
        lines[line.eventId] = existLines
    }

    fun updatePreMatchLinesAsLive(eventId: Int): List<LineResponse> {
        val result = arrayListOf<LineResponse>()
        PrematchLineDataHolder.getRemovedLinesByEventId(eventId)?.let {
            it.values.map { prematchLine ->
                LineResponse().apply {
                    // The line keeps its prematch line id, so live updates and removals by line
                    // id find it.
                    this.id = prematchLine.id
                    this.eventId = prematchLine.eventId
                    this.vx = prematchLine.vx.toDoubleArray()
                    this.oldVx = prematchLine.oldVx?.toDoubleArray()
                    this.type = prematchLine.type
                    this.koefStr = prematchLine.koefStr
                    this.favorite = prematchLine.favorite
                }
            }.forEach { updatedPreMatchLine ->
                result.add(updatedPreMatchLine)
                // put indexes the line id and sets oldVx from any equal live line already stored.
                put(updatedPreMatchLine)
            }
        }
        return result
    }

    fun putOutrightLine(eventId: Int, newLine: LineResponse) {
        lineIdEventIdMap[newLine.id] = newLine.eventId
        // The local list shadows the field, hence this.outrightLines below; here a line is
        // replaced by matching id, not by equals.
        val outrightLines = outrightLines[eventId] ?: arrayListOf()
        outrightLines.removeAll { it.id == newLine.id }
        outrightLines.add(newLine)
        this.outrightLines[eventId] = outrightLines
    }

    fun listByEventId(eventId: Int): List<LineResponse> {
        // Returns copies, and an outright entry, even an empty list, takes priority over regular
        // lines.
        if (outrightLines.containsKey(eventId)) {
            return outrightLines[eventId]?.toList() ?: emptyList()
        } else {
            return lines[eventId]?.toTypedArray()?.toList() ?: emptyList()
        }
    }

    fun countLinesInEvent(eventId: Int): Int {
        // Counts regular lines only and skips blocked ones.
        return lines[eventId]?.count { !it.isBlocked() } ?: 0
    }


    fun removeLinesByEventId(eventId: Int) {
        lines.remove(eventId)
        outrightLines.remove(eventId)
    }

    fun removeLine(lineId: Int): LineResponse? {
        val eventId = lineIdEventIdMap[lineId]
        lineIdEventIdMap.remove(lineId)
        var result: LineResponse? = null
        if (eventId != null) {
            val existingLines = lines[eventId]
            // Outright lines are searched only when the event has no regular set at all, not when
            // the set just lacks this id.
            if (existingLines != null) {
                val line = existingLines.firstOrNull { lineResponse -> lineResponse.id == lineId }
                if (line != null) {
                    result = line
                    existingLines.remove(line)
                }
            } else {
                // lines not found among regular ones, look in outright lines
                outrightLines[eventId]?.let { existing ->
                    val line = existing.firstOrNull { lineResponse -> lineResponse.id == lineId }
                    if (line != null) {
                        result = line
                        existing.remove(line)
                    }
                }
            }
        }
        return result
    }

    fun getEventId(lineId: Int): Int {
        // An unknown line id gives 0.
        return lineIdEventIdMap[lineId] ?: 0
    }

    fun getLine(eventId: Int, lineId: Int): LineResponse? {
        // A miss in an existing outright list returns null without checking the regular lines.
        outrightLines[eventId]?.let { oLines ->
            return oLines.firstOrNull { it.id == lineId }
        }
        return lines[eventId]?.let { exLines ->
            exLines.firstOrNull { it.id == lineId }
        }
    }

    fun clear() {
        lineIdEventIdMap.clear()
        lines.clear()
        outrightLines.clear()
    }
}
