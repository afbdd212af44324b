/*
 * Returns a line's first sorting value as a comparable key, so lines can be ordered by it.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.Line

internal object MarketBookDataSetCreateMarketBookLinesClosure : Function1<Line, Comparable<*>> {
    override fun invoke(it: Line): Comparable<*> {
        return it.getParamForSortingFirstValue()
    }
}
