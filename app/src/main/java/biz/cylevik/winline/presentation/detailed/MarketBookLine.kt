/*
 * Bundles a market, a line and its items, and treats two instances as equal whenever their lines
 * share an id, whatever their market or items.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market

class MarketBookLine(val market: Market, val line: Line, val items: List<MarketBookLineItem>) {
    override fun equals(other: Any?): Boolean {
        return other is MarketBookLine && other.line.id == line.id
    }

    override fun hashCode(): Int {
        return line.id
    }
}
