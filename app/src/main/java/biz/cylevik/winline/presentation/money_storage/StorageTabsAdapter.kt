/*
 * Pager adapter that supplies two pages through the parent fragment's child fragment manager, tied
 * to its view lifecycle. Position 0 builds AboutStorageFragment, position 1 builds
 * StorageHistoryFragment, and any other position throws IllegalArgumentException.
 */
package biz.cylevik.winline.presentation.money_storage

import androidx.fragment.app.Fragment
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.SmartFragmentStatePagerAdapter2
import biz.cylevik.winline.presentation.money_storage.about_storage.AboutStorageFragment
import biz.cylevik.winline.presentation.money_storage.story_history.StorageHistoryFragment

class StorageTabsAdapter(fragment: Fragment) : SmartFragmentStatePagerAdapter2(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner
) {

    companion object {
        const val ABOUT_STORAGE_POSITION = 0
        const val HISTORY_POSITION = 1
    }

    override fun getItemCount(): Int {
        // Must equal the number of branches in createFragment, because an extra position would
        // reach the throwing else branch.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            ABOUT_STORAGE_POSITION -> {
                AboutStorageFragment.newInstance()
            }
            HISTORY_POSITION -> {
                StorageHistoryFragment.newInstance()
            }
            else -> throw IllegalArgumentException()
        }.also {
            // Registers each new page with the base adapter under its position before returning
            // it.
            addFragment(position, it)
        }
    }
}
