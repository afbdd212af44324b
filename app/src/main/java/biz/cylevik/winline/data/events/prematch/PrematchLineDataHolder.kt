/*
 * Caches betting lines and props lines per event, and keeps a line-to-event index so single lines
 * can be removed by id alone. put runs processKoefs on each incoming line before storing it, then
 * records the previous vx as oldVx. Whole events' lines can be moved into a removed store for
 * later retrieval.
 */
package biz.cylevik.winline.data.events.prematch

import biz.cylevik.base.extension.toValuesList
import biz.cylevik.winline.data.network.responses.prematch.LineResponse
import biz.cylevik.winline.domain.events.PropsLine
import java.util.concurrent.ConcurrentHashMap

object PrematchLineDataHolder {

    private val linesMap = ConcurrentHashMap<Int, ConcurrentHashMap<Int, LineResponse>>()
    private val removedLinesMap = ConcurrentHashMap<Int, ConcurrentHashMap<Int, LineResponse>>()
    private val propsLinesMap = ConcurrentHashMap<Int, ConcurrentHashMap<Int, PropsLine>>()
    /**
     * Shared by both line kinds, so a props line and a regular line with the same id overwrite
     * each other's entry.
     */
    private val lineIdEventIdMap = ConcurrentHashMap<Int, Int>()

    fun put(line: LineResponse) {
        lineIdEventIdMap[line.id] = line.eventId
        if (linesMap[line.eventId] == null) {
            linesMap[line.eventId] = ConcurrentHashMap()
        }

        line
            .processKoefs()
            .run {
                val changedLine =  linesMap[line.eventId]
                    ?.put(line.id, line)

                // The map returns the line that was replaced, so oldVx holds the earlier processed
                // prices, or null the first time a line id arrives.
                line.oldVx = changedLine?.vx
            }
    }

    fun put(line: PropsLine) {
        lineIdEventIdMap[line.id] = line.eventId
        if (propsLinesMap[line.eventId] == null) {
            propsLinesMap[line.eventId] = ConcurrentHashMap()
        }

        propsLinesMap[line.eventId]
            ?.put(line.id, line)
    }

    fun listPropsLineByEventId(eventId: Int): List<PropsLine> {
        propsLinesMap[eventId]?.let {
            return it.toValuesList()
        }
        return emptyList()
    }

    fun listByEventId(eventId: Int): List<LineResponse> {
        linesMap[eventId]?.let {
            return it.toValuesList()
        }
        return emptyList()
    }

    fun getLineForEventIdAndLineId(eventId: Int, lineId: Int): LineResponse? {
        return linesMap[eventId]?.get(lineId)
    }

    fun removeLinesByEventId(eventId: Int) {
        // The whole inner map is detached at once. Lines stay in lineIdEventIdMap until removeLine
        // or clear.
        val removedLines = linesMap.remove(eventId)
        if (removedLines != null) {
            removedLines.keys.forEach {
                removeLine(it)
            }
            if (removedLinesMap[eventId] == null) {
                removedLinesMap[eventId] = ConcurrentHashMap()
            }
            // A later removal for the same event replaces the stored map rather than merging with
            // it.
            removedLinesMap[eventId] = removedLines
        }
    }

    fun getRemovedLinesByEventId(eventId: Int): ConcurrentHashMap<Int, LineResponse>? {
        // Returns the stored map itself, not a copy.
        return removedLinesMap[eventId]
    }

    /**
     * Returns null when the line id is unknown or its event has no lines.
     */
    fun removeLine(lineId: Int): LineResponse? {
        return lineIdEventIdMap[lineId]
            ?.let {
                linesMap[it]?.remove(lineId)
            }
    }

    /**
     * removedLinesMap and propsLinesMap are left intact.
     */
    fun clear() {
        linesMap.clear()
        lineIdEventIdMap.clear()
    }
}
