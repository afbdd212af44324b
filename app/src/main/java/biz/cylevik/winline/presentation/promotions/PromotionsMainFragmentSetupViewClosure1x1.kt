/*
 * Routes a tab tap to the pager by making the tapped index vpTabs' current page, so History's
 * index 2 shows page 2.
 */
package biz.cylevik.winline.presentation.promotions

import biz.cylevik.winline.databinding.FragmentPromotionsMainBinding

class PromotionsMainFragmentSetupViewClosure1x1 internal constructor(
    private val binding: FragmentPromotionsMainBinding
) : PromotionsMainTabsView.Callback {
    override fun onTabClick(position: Int) {
        binding.vpTabs.currentItem = position
    }
}
