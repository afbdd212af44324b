/*
 * Returns a line's second sorting value as a comparable key, so lines can be ordered by it.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.Line

internal object MarketBookDataSetCreateMarketBookLinesClosure4x2 : Function1<Line, Comparable<*>> {
    override fun invoke(it: Line): Comparable<*> {
        return it.getParamForSortingSecondValue()
    }
}
