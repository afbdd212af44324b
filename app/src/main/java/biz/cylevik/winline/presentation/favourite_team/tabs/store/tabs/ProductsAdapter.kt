/*
 * Pager adapter with three pages, each a fresh ProductsFragment from newInstance; nothing is
 * passed to tell the pages apart.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import biz.cylevik.base.SmartFragmentStatePagerAdapter

class ProductsAdapter(fragmentManager: FragmentManager) :
    SmartFragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = ProductsFragment.newInstance()

    override fun getCount(): Int = 3
}
