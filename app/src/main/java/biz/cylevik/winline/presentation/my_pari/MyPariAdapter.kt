/*
 * Supplies two pages to a ViewPager2: position 0 shows in-game bets, and any other position shows
 * bet history opened with isFromPari set to true.
 */
package biz.cylevik.winline.presentation.my_pari

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import biz.cylevik.winline.presentation.coupon.history.BetsHistoryFragment
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameFragment

class MyPariAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    companion object {
        /**
         * Page indices checked by createFragment; getItemCount stays at 2 to match them.
         */
        const val TAB_IN_GAME = 0
        const val TAB_HISTORY = 1
    }

    override fun createFragment(position: Int): Fragment = when(position) {
        TAB_IN_GAME -> BetInGameFragment.newInstance()
        // first parameter keeps its default, only the second one is set
        else -> BetsHistoryFragment.newInstance(isFromPari = true)
    }

    override fun getItemCount(): Int = 2

}
