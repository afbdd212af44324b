/*
 * Narrows a set of event lines to those whose type appears in an allowed list of market ids.
 */
package biz.cylevik.winline.presentation.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

object LineFilter {

    fun filter(eventLines: Set<LineWithMarket>, showingIds: List<Int>): List<LineWithMarket> {
        return eventLines
            .filter { showingIds.contains(it.type) }
    }

    fun filter(
        eventLines: Set<LineWithMarket>,
        lineTypeAdapterItem: LineTypeAdapter.Item
    ): List<LineWithMarket> {
        // Reads the sport from the first element in iteration order, so the set is expected to
        // hold one sport. An empty set returns an empty list. Markets configured for that sport
        // are used, otherwise the default ids.
        val sportId = eventLines.firstOrNull()?.sportId ?: return emptyList()
        val showingIds = lineTypeAdapterItem.marketIds[sportId] ?: lineTypeAdapterItem.defaultMarketIds
        return eventLines
            .filter { showingIds.contains(it.type) }
    }
}
