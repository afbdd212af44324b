/*
 * Supplies the three coupon pages (ordinar, express, system) to a view pager and forwards
 * coupon-wide actions to them. The companion positions are shared by getItem, getPageTitle and the
 * forwarding methods. Each forwarding method walks every position and reaches the page through
 * getRegisteredFragment from the base adapter. Some calls go only to pages that are attached.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import biz.cylevik.base.SmartFragmentStatePagerAdapter
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.CouponExpressFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.CouponOrdinarFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.system.CouponSystemFragment
import biz.cylevik.winline.presentation.mainscreen.BalanceListener

/**
 * titles is indexed by page position, so it needs at least three entries.
 * systemSelectedOptionPosition is used only when the system page is created.
 */
class CouponPagerAdapter(
    private val titles: Array<String>,
    fragmentManager: FragmentManager,
    private val systemSelectedOptionPosition: Int
) : SmartFragmentStatePagerAdapter(fragmentManager) {

    companion object {

        private const val COUNT_PAGES = 3
        const val ORDINAR_TAB_POSITION = 0
        const val EXPRESS_TAB_POSITION = 1
        const val SYSTEM_TAB_POSITION = 2

    }


    /**
     * Builds a new page for a position; getCount limits positions to 0..2, and any other value
     * throws.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            ORDINAR_TAB_POSITION -> CouponOrdinarFragment.newInstance()
            EXPRESS_TAB_POSITION -> CouponExpressFragment.newInstance()
            SYSTEM_TAB_POSITION -> CouponSystemFragment.newInstance(systemSelectedOptionPosition)
            else -> throw IllegalArgumentException("Page for position $position not found!")
        }
    }

    fun removeBet(bet: BetInCoupon, itemsCount: Int, itemSize: Int) {
        for (i in 0 until count) {
            val fragment = getRegisteredFragment(i) as BaseCouponFragment
            fragment.betRemoved(bet, itemsCount, itemSize)
        }
    }

    fun removeAllBets() {
        for (i in 0 until count) {
            val fragment = getRegisteredFragment(i) as BaseCouponFragment
            fragment.removeAllBets()
        }
    }

    /**
     * Only pages that are registered and attached (isAdded) receive the update; the others are
     * skipped.
     */
    fun updateData(updatedData: List<CouponPresenter.CouponUpdatedData>) {
        for (i in 0 until count) {
            val fragment = getRegisteredFragment(i) as? BaseCouponFragment
            if (fragment?.isAdded == true) {
                fragment.updateData(updatedData)
            }
        }
    }

    /**
     * Each registered page gets the list of event ids through its removeAllBets overload; pages
     * that are missing or not a BaseCouponFragment are skipped.
     */
    fun deleteEventsByIds(eventIds: List<Int>) {
        for (i in 0 until count) {
            (getRegisteredFragment(i) as? BaseCouponFragment)?.removeAllBets(eventIds)
        }
    }

    /**
     * Only the express and system pages have a stake input to clear, each only while attached; the
     * ordinar page is left alone.
     */
    fun clearInputSum() {
        val expressFragment = getRegisteredFragment(EXPRESS_TAB_POSITION) as? CouponExpressFragment
        if (expressFragment?.isAdded == true) {
            expressFragment.clearInputSum()
        }

        val systemFragment = getRegisteredFragment(SYSTEM_TAB_POSITION) as? CouponSystemFragment
        if (systemFragment?.isAdded == true) {
            systemFragment.clearInputSum()
        }
    }

    fun maxBetOff() {
        for (i in 0 until count) {
            val fragment = getRegisteredFragment(i) as? BaseCouponFragment
            fragment?.maxBetOff()
        }
    }

    /**
     * Pages are reached through BalanceListener rather than BaseCouponFragment, so a page that
     * does not implement it gets no balance update.
     */
    fun updateBalance(balance: Balance) {
        for (i in 0 until count) {
            val fragment = getRegisteredFragment(i) as? BalanceListener
            fragment?.balanceChanged(balance)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getCount(): Int = COUNT_PAGES


}
