/*
 * Groups lines into insertion-ordered sets keyed by line type in a concurrent map, and a newer
 * line replaces any older one that shares its id.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PropsLine
import java.util.concurrent.ConcurrentHashMap

class LinesDataSet {
    val linesByMarketId = ConcurrentHashMap<Int, MutableSet<Line>>()

    fun addLines(lines: List<Line>) : Map<Int, MutableSet<Line>> {
        lines.forEach { l: Line ->
            if (Line.isPlayerProps(l.type)) {
                (l as? PropsLine?)?.let {
                    putLine(linesByMarketId, it)
                }
            } else {
                putLine(linesByMarketId, l)
            }
        }

        return linesByMarketId
    }

    fun isEmpty(): Boolean = linesByMarketId.isEmpty()

    fun clear() {
        linesByMarketId.clear()
    }

    private fun putLine(map: ConcurrentHashMap<Int, MutableSet<Line>>, line: Line) {
        val set: MutableSet<Line> = map[line.type] ?: LinkedHashSet()

        set.firstOrNull { it.id == line.id }?.let {
            set.remove(it)
        }

        // Removing and re-adding swaps in the new instance when an equal line with another id is
        // already present.
        if (!set.add(line)) {
            set.remove(line)
            set.add(line)
        }

        // Stores the set back so that a newly created set becomes part of the map.
        map[line.type] = set

    }

    fun removeLines(removedLines: List<Line>) {
        removedLines.forEach { line ->
            linesByMarketId[line.type]?.remove(line)
        }
    }
}
