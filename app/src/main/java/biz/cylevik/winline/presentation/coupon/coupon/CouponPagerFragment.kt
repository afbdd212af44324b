/*
 * Runs the coupon screen as a three-page pager with a tab strip, driven by a CouponPresenter that
 * reports loading results and data updates back to it. onCreate builds the pager adapter and
 * presenter, and onViewCreated wires the toolbar, load and error views, and tabs, then starts the
 * presenter and posts the first reload. When the presenter calls showCoupon, the pager is attached
 * and a page is picked; tab clicks and page swipes stay in sync through
 * tabDelegate.curSelectedPosition. Keyboard, overlay, payment and badge events go either to the
 * visible page fragment or to the parent fragment, but only when it has the matching type.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.LoadState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.base.states.addLoadAndErrorViews
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.CouponOverlayContainer
import biz.cylevik.winline.presentation.coupon.CouponToolbarBinder
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment

import kotlinx.android.synthetic.main.fragment_coupon_pager.view.*

import org.koin.android.ext.android.getKoin

import timber.log.Timber

class CouponPagerFragment : BaseFragment(), CouponPresenter.View, LoadState,
    CouponOverlayContainer {
    override var backgroundColorResId = R.color.shark_2
    override val mainView: View
        get() = requireView().viewPager
    /**
     * Runs the reload closures that reload posts, with a delay or immediately.
     */
    private val reloadHandler = Handler()
    override lateinit var tvErrorMessage: TextView
    override val needCloseAfterDeAuth = true
    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    /**
     * Only the first showCoupon picks the start page from the bet count; later calls restore the
     * tab the user last selected.
     */
    private var isFirstShow = true
    private lateinit var tabDelegate: TabDelegate

    private lateinit var pagerAdapter: CouponPagerAdapter
    lateinit var presenter: CouponPresenter

    var isSendingBetNow = false
    var isMakeShowConfirmChangesBlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title order fixes the page indices: 0, 1 and 2 are the positions that showCoupon and
        // the tab callback use.
        pagerAdapter = CouponPagerAdapter(arrayOf(getString(R.string.coupon_ordinar_tab), getString(R.string.coupon_express_tab), getString(R.string.coupon_system_tab)), childFragmentManager, 0)
        presenter = CouponPresenter(getKoin(), view = this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_coupon_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        act?.invalidateOptionsMenu()
        requireView().toolbar?.setNavigationOnClickListener { onBackPressed() }
        initCrossFadeAnimator()
        addLoadAndErrorViews(this, requireContext())
        // With three pages, a limit of 3 keeps every created page alive while another is shown, so
        // the loops over getRegisteredFragment can reach them.
        requireView().viewPager.offscreenPageLimit = 3
        setupTabs()
        // The presenter is started before the first reload is posted, and it is stopped again in
        // onDestroyView.
        presenter.start()
        reload()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? CouponToolbarBinder)?.updateToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    private fun setupTabs() {
        val tabAdapter = CouponTabAdapter()
        tabDelegate = TabDelegate(
            requireContext(),
            tabAdapter,
            R.color.tangerine_two,
            R.color.black_242424,
            R.color.white,
            R.color.tangerine_two
        ) {
            // A tab click moves the pager without animation, and is skipped when the pager already
            // shows that page.
            if (requireView().viewPager.currentItem != it) {
                requireView().viewPager.setCurrentItem(it, false)
            }
        }
        tabAdapter.delegatesManager.addDelegate(tabDelegate)

        requireView().rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().rvTabs.adapter = tabAdapter
    }

    fun reload(isReload: Boolean = false) {
        Timber.i("reload:: isReload = $isReload")
        // For example, reloadAction and needReloadScreenAfterRelogin pass true and wait 400 ms,
        // while the first load from onViewCreated passes false and is posted with no delay.
        val delay = if (isReload) 400L else 0L

        // The screen switches to its loading state at once, even while the actual reload waits for
        // the delay.
        switchToLoad(false)
        reloadHandler.postDelayed(CouponPagerFragmentReloadClosure(this, isReload), delay)
    }

    fun reloadMax() {
        // This guard lets callers invoke it before onCreate has built the adapter; in that case
        // nothing happens.
        if (this::pagerAdapter.isInitialized) {
            pagerAdapter.reloadMaxBetSums()
        }
    }

    /**
     * Attaches the adapter and a listener that, on each page change, moves the tab highlight,
     * hides the keyboard and asks the new page to load its max sums and hide its default sums.
     */
    private fun setupViewPager() {
        requireView().viewPager.adapter = pagerAdapter
        requireView().viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabDelegate.curSelectedPosition = position
                // This is null when the page has not been created or is not a BaseCouponFragment;
                // then only the tab and the keyboard are updated.
                val fragment = pagerAdapter.getRegisteredFragment(position) as? BaseCouponFragment
                act?.hideKeyboard()
                if (fragment != null) {
                    fragment.loadMaxBetSums()
                    fragment.hideDefaultSums()
                }
            }
        })
    }

    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
    }

    /**
     * Hides the bottom menu only when the parent is a CouponFragment, then passes the keyboard
     * height to the page currently shown.
     */
    fun onKeyboardShown(keyboardHeight: Int) {
        (parentFragment as? CouponFragment)?.hideBottomMenu()
        if (this::pagerAdapter.isInitialized) {
            val fragment = pagerAdapter.getRegisteredFragment(requireView().viewPager.currentItem)
            if (fragment is BaseCouponFragment) {
                fragment.keyboardOpened(keyboardHeight)
            }
        }
    }

    /**
     * This mirrors onKeyboardShown: it restores the parent's bottom menu and tells the visible
     * page that the keyboard has closed.
     */
    fun onKeyboardHide() {
        (parentFragment as? CouponFragment)?.showBottomMenu()
        if (this::pagerAdapter.isInitialized) {
            val fragment = pagerAdapter.getRegisteredFragment(requireView().viewPager.currentItem)
            if (fragment is BaseCouponFragment) {
                fragment.keyboardClosed()
            }
        }
    }

    fun openPaymentScreen() {
        (parentFragment as? CouponFragment)?.openPaymentScreen()
    }

    fun removeItems(eventIds: List<Int>) {
        switchToMain()
        betsInCouponPresenter.removeBets(eventIds)
    }

    fun clearCoupon() {
        betsInCouponPresenter.clearCoupon()
        pagerAdapter.removeAllBets()
    }

    /**
     * The presenter can call back after the fragment is detached; with no context, this returns
     * before touching any views.
     */
    override fun showCoupon(countBets: Int, isReload: Boolean) {
        if (context == null) {
            return
        }
        switchToMain()
        Timber.i("showCoupon:: pagerAdapter = ${this::pagerAdapter.isInitialized}, isReload = $isReload")
        setupViewPager()
        if (isFirstShow) {
            isFirstShow = false
            // For example, countBets = 3 opens page 1, while countBets = 1 or 0 opens page 0.
            if (countBets > 1) {
                requireView().viewPager.setCurrentItem(1, false)
            } else {
                requireView().viewPager.setCurrentItem(0, false)
            }
        } else {
            // This restores the position that tab clicks and onPageSelected last stored in
            // tabDelegate.
            requireView().viewPager.setCurrentItem(tabDelegate.curSelectedPosition, false)
        }

        pagerAdapter.reloadMaxBetSums()
    }

    fun openBetsInGame() {
        switchToMain()
        (parentFragment as? CouponFragment)?.openBetsInGame()
    }

    fun showBetInControl() {
        switchToMain()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.coupon_bet_action_bet_in_control_title)
            .setMessage(R.string.coupon_bet_action_bet_in_control_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * It shows no message here; it only dismisses the loading dialog on this fragment and on every
     * page that is a BaseFragment.
     */
    override fun showDefaultError(e: DefaultError) {
        dismissLoadingDialog()
        val size = pagerAdapter.count
        for (i in 0 until size) {
            val fragment = pagerAdapter.getRegisteredFragment(i)
            if (fragment is BaseFragment) {
                fragment.dismissLoadingDialog()
            }
        }
    }

    override fun reloadAction() {
        reload(isReload = true)
    }

    fun removeBet(bet: BetInCouponViewModel) {
        pagerAdapter.removeBet(bet.betInCoupon)
    }

    override fun processNewData(newData: List<CouponPresenter.CouponUpdatedData>) {
        pagerAdapter.updateData(newData)
    }

    fun updateBadges(count: Int) {
        (parentFragment as? CouponFragment)?.updateBadgesInCoupon(count)
    }

    override fun needReloadScreenAfterRelogin() {
        reload(isReload = true)
    }

    fun updateLimitsInExpressInCaseExpressIsOrdinar(maxSum: Double) {
        pagerAdapter.updateLimitsInExpressInCaseExpressIsOrdinar(maxSum)
    }

    /**
     * Every created page that is a BaseCouponFragment confirms its coefficient changes; pages not
     * yet created are skipped.
     */
    fun applyConfirmKoefsChanged() {
        pagerAdapter.count.let { size ->
            for (i in 0 until size) {
                val fragment = pagerAdapter.getRegisteredFragment(i)
                if (fragment is BaseCouponFragment) {
                    fragment.confirmCoefsChanges()
                }
            }
        }
    }

    /**
     * The overlay calls are passed to the parent and do nothing when the parent does not implement
     * CouponOverlayContainer.
     */
    override fun showWaitBetOverlay(secForAnim: Int) {
        (parentFragment as? CouponOverlayContainer)?.showWaitBetOverlay(secForAnim)
    }

    override fun showBetSuccess() {
        (parentFragment as? CouponOverlayContainer)?.showBetSuccess()
    }

    override fun hideBetOverlay() {
        (parentFragment as? CouponOverlayContainer)?.hideBetOverlay()
    }

    override fun showBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.showBetOverlayDialog()
    }

    override fun hideBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.hideBetOverlayDialog()
    }

    companion object {
        const val TAG = "CouponPagerFragment"

        @JvmStatic
        fun newInstance() = CouponPagerFragment()
    }
}
