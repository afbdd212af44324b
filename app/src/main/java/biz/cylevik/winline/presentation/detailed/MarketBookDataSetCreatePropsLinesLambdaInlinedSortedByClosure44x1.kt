/*
 * Orders lines ascending by their param parsed as a double, and a param that does not parse counts
 * as 0.0; each compared line must be a PropsLine or the cast throws.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PropsLine

class MarketBookDataSetCreatePropsLinesLambdaInlinedSortedByClosure44x1 : Comparator<Line> {
    override fun compare(o1: Line, o2: Line): Int {
        return compareValues(
            (o1 as PropsLine).param.toDoubleOrNull() ?: 0.0,
            (o2 as PropsLine).param.toDoubleOrNull() ?: 0.0
        )
    }
}
