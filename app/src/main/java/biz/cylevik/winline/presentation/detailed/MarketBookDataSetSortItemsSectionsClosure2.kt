/*
 * Returns the second sorting value of the line wrapped by a market book line as a key.
 */
package biz.cylevik.winline.presentation.detailed

internal object MarketBookDataSetSortItemsSectionsClosure2 : Function1<MarketBookLine, Comparable<*>> {
    override fun invoke(it: MarketBookLine): Comparable<*> {
        return it.line.getParamForSortingSecondValue()
    }
}
