/*
 * Pager adapter that keeps a list of StoriesItem and creates a new ImageFragment for a position
 * when the pager asks for it.
 */
package biz.cylevik.winline.presentation.favourite_team.stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.SmartFragmentStatePagerAdapter

class StoriesAdapter(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {

    private val listItems: MutableList<StoriesItem> = mutableListOf()


    /**
     * Appends rather than replaces, so a second call keeps the earlier items ahead of the new ones
     * before the pager is told to refresh.
     */
    fun setItems(list: List<StoriesItem>) {
        listItems.addAll(list)
        notifyDataSetChanged()
    }


    override fun getCount(): Int = listItems.size


    override fun getItem(position: Int): Fragment = ImageFragment.newInstance(listItems[position])
}
