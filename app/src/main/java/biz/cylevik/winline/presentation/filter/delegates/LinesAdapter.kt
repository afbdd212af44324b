/*
 * Keeps LineWithMarket items keyed by id. A put inserts an unknown id and replaces a known one in
 * place, and a remove drops the item by id. Each lookup scans the list from the start, so a batch
 * of n puts over m items costs about n times m comparisons.
 */
package biz.cylevik.winline.presentation.filter.delegates

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import timber.log.Timber

class LinesAdapter : DelegationAdapter() {

    /**
     * Returns the first matching index, or -1. Items that are not LineWithMarket never match, and
     * when ids repeat only the first is found.
     */
    private fun findIndexById(id: Int): Int {
        items.forEachIndexed { index, item ->
            if (item is LineWithMarket && item.id == id) {
                return index
            }
        }
        return -1
    }

    fun putLines(lines: List<LineWithMarket>) {
        Timber.v("put data:: size = ${lines.size}")

        lines.forEach {
            putLine(it)
        }
    }

    fun putLine(line: LineWithMarket) {
        val pos = findIndexById(line.id)
        // New ids are appended at the end, and known ids keep their current position.
        if (pos == -1) {
            add(line)
        } else {
            replace(line, pos)
        }
    }

    fun removeLine(id: Int) {
        val pos = findIndexById(id)

        if (pos != -1) {
            // The item is logged before removal because it is gone from items once remove runs.
            Timber.i("removeLine:: ${items[pos]}")
            remove(pos)
        }
    }

    fun removeLines(linesIds: List<RemovedLine>) {
        linesIds.forEach {
            removeLine(it.line.id)
        }
    }
}
