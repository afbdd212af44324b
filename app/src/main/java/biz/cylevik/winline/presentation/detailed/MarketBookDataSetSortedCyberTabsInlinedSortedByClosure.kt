/*
 * Orders tab filters by the title text before its last space, converted with safetyToInt, which
 * also receives the tab id.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypeTabFilter

class MarketBookDataSetSortedCyberTabsInlinedSortedByClosure : Comparator<MarketTypeTabFilter> {
    override fun compare(o1: MarketTypeTabFilter, o2: MarketTypeTabFilter): Int {
        // For the title "10 maps" the key text is "10"; a title with no space is used whole.
        return compareValues(
            o1.titleTab.substringBeforeLast(" ").safetyToInt(o1.idTab),
            o2.titleTab.substringBeforeLast(" ").safetyToInt(o2.idTab)
        )
    }
}
