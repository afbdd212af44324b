/*
 * Builds the pages of the promotions pager: three pages (my bonuses, promotions, bonus history)
 * when isAuth is true, otherwise the promotions page alone. Each page is created on request by
 * position, passed to addFragment with that position, then returned. The constructor reads the
 * host's viewLifecycleOwner, so the adapter must be built while that fragment has a view.
 */
package biz.cylevik.winline.presentation.promotions

import androidx.fragment.app.Fragment
import biz.cylevik.base.SmartFragmentStatePagerAdapter2
import biz.cylevik.winline.presentation.promotions.tabs.history.BonusesHistoryFragment
import biz.cylevik.winline.presentation.promotions.tabs.my_bonuses.MyBonusesFragment
import biz.cylevik.winline.presentation.promotions.tabs.promotions.PromotionsFragment

class PromotionsTabAdapter(fragment:Fragment,val isAuth: Boolean) : SmartFragmentStatePagerAdapter2(fragment.childFragmentManager, fragment.viewLifecycleOwner) {
    override fun getItemCount(): Int = if(isAuth) 3 else 1

    override fun createFragment(position: Int): Fragment {
        val newFragment = when(position){
            // With isAuth false only position 0 exists, so promotions sits there instead of at 1.
            0-> if(isAuth) MyBonusesFragment.newInstance() else PromotionsFragment.newInstance()
            1-> PromotionsFragment.newInstance()
            2-> BonusesHistoryFragment.newInstance()
            else->throw IllegalArgumentException()

        }
        addFragment(position, newFragment)
        return newFragment
    }
}
