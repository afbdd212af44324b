/*
 * Click handler for a market button: it forwards the button item and the add-to-bet flag to
 * onKoefClick on the owning fragment's parent, with true as the third argument. Only a
 * LiveEventDetailedFragment or PrematchEventDetailedFragment parent is called, and any other
 * parent makes the click do nothing.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import androidx.fragment.app.Fragment

import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment

internal class FilteredLinesFragmentOnCreateClosure2x1(
    private val owner: FilteredLinesFragment,
    private val item: MarketBookLineItem.Btn
) : (Boolean) -> Unit {

    override fun invoke(isAddToBet: Boolean) {
        // Both casts are tried in turn, so the call reaches whichever of the two parent types is
        // present.
        val liveParent: Fragment? = owner.parentFragment
        (liveParent as? LiveEventDetailedFragment)?.onKoefClick(item, isAddToBet, true)

        val prematchParent: Fragment? = owner.parentFragment
        (prematchParent as? PrematchEventDetailedFragment)?.onKoefClick(item, isAddToBet, true)
    }
}
