/*
 * Shows the profile screen as a toolbar plus a tab strip bound to a four-page ViewPager whose
 * pages come from ProfilePagerAdapter. onViewCreated sets the title and balance subtitle, sets the
 * pager's bottom margin from the FROM_COUPON argument written by newInstance, then builds the
 * adapter. navigateToOperationsHistory, hideRequestCall and showSupportTab all reach the pages
 * through that adapter, so they can only run after onViewCreated; before that, reading the
 * lateinit adapter throws.
 */
package biz.cylevik.winline.presentation.profile

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.info.ProfileInfoFragment
import biz.cylevik.winline.presentation.profile.operations.ProfileOperationsHistoryFragment
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class ProfileFragment : BaseFragment() {

    private lateinit var adapter: ProfilePagerAdapter

    override val nedBindToolbar: Boolean
        get() = true

    override val enableBackNavigation: Boolean
        get() = true

    override val needCloseAfterDeAuth: Boolean
        get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.main_menu_profile)

        invalidateSubtitleBalance()

        val pager = requireView().findViewById<ViewPager>(R.id.pager)
        // The margin is changed on the pager's existing params, which are then assigned back so
        // the pager lays itself out again. For example, newInstance(true) gives a bottom margin of
        // bottom_navigation_height, while newInstance() or a missing arguments bundle gives 0.
        val params = pager.layoutParams as ViewGroup.MarginLayoutParams
        // Leave room for the bottom navigation when opened from the coupon
        if (arguments != null && arguments!!.getBoolean(EXTRA_FROM_COUPON)) {
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
        } else {
            params.bottomMargin = 0
        }
        requireView().findViewById<ViewPager>(R.id.pager).layoutParams = params

        configureTabLayout()
    }

    /**
     * Can be called again after the balance changes to rewrite the subtitle. A null curBalance is
     * shown as 0.0, formatted by SumValueFormatter and followed by the ruble symbol from
     * resources.
     */
    fun invalidateSubtitleBalance() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.subtitle = getString(
                R.string.menu_navigation_to_profile_logged
                , SumValueFormatter.format(curBalance?.totalValue ?: 0.0)
                , getString(R.string.finance_ruble_symbol)
        )
    }

    private fun configureTabLayout() {
        val pager = requireView().findViewById<ViewPager>(R.id.pager)
        // With four tabs, a limit of 3 keeps every other page alive around the current one, so no
        // page is destroyed while the user moves between tabs.
        pager.offscreenPageLimit = 3
        // childFragmentManager makes the pages children of this fragment. context!! throws if the
        // fragment is not attached.
        adapter = ProfilePagerAdapter(context!!, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter
        // Must follow the adapter assignment, because the TabLayout builds its tabs from the
        // adapter's count and getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager))
    }

    /**
     * Scrolls smoothly to the history tab and then asks its page to reload. If no fragment is
     * registered there, or it has another type, the as? cast yields null and the reload is
     * skipped.
     */
    fun navigateToOperationsHistory() {
        requireView().findViewById<ViewPager>(R.id.pager).setCurrentItem(ProfilePagerAdapter.TAB_OPERATION_HISTORY, true)
        val fragment = adapter.getRegisteredFragment(ProfilePagerAdapter.TAB_OPERATION_HISTORY)
        (fragment as? ProfileOperationsHistoryFragment)?.reload()
    }

    /**
     * Does nothing when the info page is not registered or has another type.
     */
    fun hideRequestCall() {
        val fragment = adapter.getRegisteredFragment(ProfilePagerAdapter.TAB_INFO)
        (fragment as? ProfileInfoFragment)?.hideRequestCall()
    }

    /**
     * Stores both values on the adapter, then calls notifyDataSetChanged so the pager queries the
     * adapter again.
     */
    fun showSupportTab(skypeCallAt: Int) {
        adapter.isNeedActivate = true
        adapter.skypeCallAt = skypeCallAt
        adapter.notifyDataSetChanged()
    }

    companion object {

        const val TAG = "ProfileFragment"
        private const val EXTRA_FROM_COUPON = "biz.cylevik.winline.extras.FROM_COUPON"

        /**
         * fromCoupon defaults to false. It is kept in the arguments bundle, so onViewCreated can
         * read it again after the system recreates the fragment.
         */
        fun newInstance(fromCoupon: Boolean = false): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_FROM_COUPON, fromCoupon)
            fragment.arguments = args
            return fragment
        }
    }

}
