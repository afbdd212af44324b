/*
 * Supplies the pages of a ViewPager2. updateFilters stores the tab filters and builds one fragment
 * per filter up front, and createFragment later returns those prebuilt instances. Page 0 always
 * gets a lines fragment with no filter, a tournaments filter on any later page gets the
 * special-bet fragment, and every other filter gets a lines fragment. The other methods pass new
 * line data, start/stop and coupon selection changes on to each held fragment. Item ids come from
 * fragment hashes, so after a rebuild the pager treats every page as new.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.detailed.MarketBookDataSet
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.detailed.tabs.special.EventDetailedSpecialBetFragment

class MarketTypesAdapter(baseFragment: BaseFragment,
                         private val eventId: Int,
                         private val sportId: Int,
                         private val callback: Callback): FragmentStateAdapter(baseFragment) {
    /**
     * Kept index-aligned with fragments. It is filled only by updateFilters, so every entry is a
     * MarketTypeTabFilter despite the Any type.
     */
    private val filters = mutableListOf<Any>()
    private val fragments = mutableListOf<Fragment>()

    fun getMarketTypesFilter() = filters.mapNotNull {
        it as? MarketTypeTabFilter
    }

    override fun getItemCount(): Int = filters.size

    /**
     * Returns a fragment built in updateFilters instead of creating one. position must be below
     * the list size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Both lists are cleared and refilled together so they stay index-aligned.
     * notifyDataSetChanged runs last, so the pager reads the new count and item ids. An empty list
     * leaves no pages.
     */
    fun updateFilters(newFilters: List<MarketTypeTabFilter>) {
        fragments.clear()
        filters.clear()
        filters.addAll(newFilters)
        for(i in 0 until filters.size) {
            val fragment = when (val filter = filterForPage(i)) {
                is MarketTypeTabFilter -> {
                    if (filter.idTab == MarketTypeTabFilter.TAB_ID_TOURNAMENTS) {
                        EventDetailedSpecialBetFragment.newInstance(eventId, sportId)
                    } else {
                        FilteredLinesFragment.newInstance(filter, sportId, i)
                    }
                }
                else -> FilteredLinesFragment.newInstance(null, sportId, i)
            }
            fragments.add(i, fragment)
        }

        callback.updateTabsWidth()
        notifyDataSetChanged()
        Timber.e("AAA::newFilters=${newFilters.size}")
    }

    /**
     * Returns the title text itself, not a resource id, and returns null when position is out of
     * range.
     */
    fun getPageTitleResId(position: Int): String? {
        return getMarketTypesFilter().getOrNull(position)?.titleTab
    }

    fun getItem(position: Int): Fragment? {
        return fragments.getOrNull(position)
    }

    /**
     * Each update is posted to the fragment's view handler. A fragment whose view does not exist
     * yet gets nothing from this call. Only page 0 passes true as the last argument.
     */
    fun showLines(data: MarketBookDataSet.Data) {
        repeat(fragments.size) { index ->
            val fragment = getItem(index) as? FilteredLinesFragment
            if (fragment != null) {
                val filter = filterForPage(index) as? MarketTypeTabFilter
                fragment.view?.handler?.post {
                    fragment.showLines(filter,
                        data.sections,
                        index == 0)
                }
            }
        }
    }

    fun stopUpdates() {
        repeat(fragments.size) { index ->
            val fragment = getItem(index)
            if (fragment is FilteredLinesFragment) {
                fragment.stop()
            }
        }
    }

    fun startUpdates() {
        repeat(fragments.size) { index ->
            val fragment = getItem(index)
            if (fragment is FilteredLinesFragment) {
                fragment.start()
            }
        }
    }

    /**
     * Page 0 yields null even when filters holds an entry there. This is why page 0 is built and
     * refreshed without a filter.
     */
    fun filterForPage(page: Int): Any? {
        if (page == 0) return null
        return filters.getOrNull(page)
    }

    fun toggleSelectedLineOdd(item: MarketBookLineItem.Btn, isInCoupon: Boolean) {
        repeat(fragments.size) { index ->
            val fragment = getItem(index)
            if (fragment is FilteredLinesFragment) {
                fragment.toggleSelectedLineOdd(item, isInCoupon)
            } else if (fragment is EventDetailedSpecialBetFragment && isInCoupon) {
                fragment.removeSelectedKoef()
            }
        }
    }

    fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        repeat(fragments.size) { index ->
            val fragment = getItem(index) as? FilteredLinesFragment
            fragment?.selectedLineOddChanged(betInCoupon, isInCoupon)
        }
    }

    fun changeEventBlockedStatus() {
        repeat(fragments.size) { index ->
            val fragment = getItem(index) as? FilteredLinesFragment
            fragment?.changeEventBlockedStatus()
        }
    }

    /**
     * Returns the markets of the players tab, or an empty set if no such tab exists.
     */
    fun getPlayersMarketsIfExist(): Set<Int> {
        return getMarketTypesFilter()
            .find { it.idTab == MarketTypeTabFilter.TAB_ID_PLAYERS }?.markets ?: emptySet()
    }

    /**
     * Each fragment instance gives its own id, and positions out of range give 0. containsItem
     * matches the same hashes, so fragments dropped by updateFilters stop being reported as
     * present.
     */
    override fun getItemId(position: Int): Long {
        return fragments.getOrNull(position)?.hashCode()?.toLong() ?: 0L
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.find { it.hashCode().toLong() == itemId } != null
    }

    interface Callback {
        fun updateTabsWidth()
    }

}
