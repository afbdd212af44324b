/*
 * Orders market book sections ascending by the sort value in their header.
 */
package biz.cylevik.winline.presentation.detailed

class MarketBookDataSetResultDataCyberInlinedSortByClosure : Comparator<MarketBookSection> {
    override fun compare(o1: MarketBookSection, o2: MarketBookSection): Int {
        return compareValues(o1.header.sort, o2.header.sort)
    }
}
