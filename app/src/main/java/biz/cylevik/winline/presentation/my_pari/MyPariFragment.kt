/*
 * Hosts a two-page pager where page 0 is treated as the in-game bets page and any other page as
 * the history page. The selected page drives a custom tab strip, the toolbar menu groups and an
 * analytics event. Calendar callbacks, auth changes and sold-out events are passed to child
 * fragments, which are found by type in childFragmentManager, or to a SoldOutBottomController.
 * newInstance stores the starting page in the arguments, and setupViewPager later reads it back.
 * The binding and controller live until onDestroyView nulls them, so any call made before they
 * exist or after the view is gone does nothing.
 */
package biz.cylevik.winline.presentation.my_pari

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentMyPariBinding
import biz.cylevik.winline.presentation.coupon.calendar.CalendarFragment
import biz.cylevik.winline.presentation.coupon.history.BetsHistoryFragment
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameFragment
import biz.cylevik.winline.presentation.coupon.ingame.SoldOutBottomController
import biz.cylevik.winline.presentation.coupon.ingame.SoldOutParams
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import java.util.Date

class MyPariFragment : BaseFragment(), AuthStatusListener, CalendarFragment.CalendarCallback {

    companion object {

        const val TAG = "MyPariFragment"
        private const val EXTRA_SELECTED_INDEX = "EXTRA_SELECTED_INDEX_KEY"

        /**
         * Starts the OPEN_MY_BET timer, which onDestroyView clears, and stores the page index; a
         * null index becomes 0, so newInstance(null) opens page 0.
         */
        fun newInstance(pageIndex: Int?): MyPariFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_MY_BET)
            return MyPariFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_SELECTED_INDEX, pageIndex ?: 0)
                }
            }
        }
    }

    override val needCloseAfterDeAuth = true

    override val isNeedOnResumeAction = true

    override val navigationColorResId: Int = R.color.gray_454647

    override val backgroundProfileResId: Int = R.color.gray_454647

    override val needHideToolbarNavigationIcon: Boolean = true

    /**
     * These are colour resource ids, not colours; internalSelectTab resolves them through
     * DrawableUtils.getColor on every tab change.
     */
    private val notActiveTabColor = R.color.gray_656877
    private val activeTabColor = R.color.white
    /**
     * Set in onCreateView and nulled in onDestroyView; every access goes through ?. so late
     * callbacks do nothing once the view is gone.
     */
    private var binding: FragmentMyPariBinding? = null

    private lateinit var myPariAdapter: MyPariAdapter
    private var soldOutBottomController: SoldOutBottomController? = null
    /**
     * One Drawable instance is shared: internalSelectTab gives it to the active tab and sets the
     * other tab's background to null.
     */
    private lateinit var activeBG: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected below are not called
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMyPariBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before setupViewPager registers the page callback, because that callback reaches
        // internalSelectTab, which reads this lateinit field.
        activeBG = DrawableUtils.getDrawable(R.drawable.bg_auth_tab_grey, requireContext())
        setupListeners()
        act?.invalidateOptionsMenu()
        // The tab strip stays hidden until setupViewPager makes it visible again once it has a
        // binding.
        binding?.llTabs?.visibility = View.GONE
        setupViewPager()
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Mybet_open")
    }

    private fun setupListeners() {
        binding?.run {
            incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
            // The title and navigation icon listeners receive the fragment, while the two tab
            // containers below receive the binding, which is this inside run.
            incToolbar.tvToolbarTitle.setOnClickListener(
                MyPariFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@MyPariFragment
                )
            )
            incToolbar.ivToolbarNavigation.setOnClickListener(
                MyPariFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@MyPariFragment
                )
            )
            vgInGame.setOnClickListener(
                MyPariFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this
                )
            )
            vgHistory.setOnClickListener(
                MyPariFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x4(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this
                )
            )
        }
    }

    /**
     * Shows exactly one of the two groups; for example, isBetInGame = false hides
     * bet_in_game_group and shows bets_history_group.
     */
    private fun changeMenu(isBetInGame: Boolean) {
        binding?.incToolbar?.toolbar?.menu?.let { menu ->
            menu.setGroupVisible(R.id.bet_in_game_group, isBetInGame)
            menu.setGroupVisible(R.id.bets_history_group, !isBetInGame)
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // When the colour may change, the status bar gets light content; otherwise the statusBar
        // view is painted black_242424 and light content is turned off.
        val lightStatusBar = if (canChangeStatusBarColor) {
            true
        } else {
            binding?.statusBar?.setBackgroundColor(DrawableUtils.getColor(R.color.black_242424, requireContext()))
            false
        }

        isLightStatusBar = lightStatusBar
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_my_pari, menu)
        binding?.let {
            // Both items are looked up on the toolbar's own menu rather than on the menu passed
            // in.
            val itemExpandedFilter = it.incToolbar.toolbar.menu.findItem(R.id.expanded_menu)
            val itemFilter = it.incToolbar.toolbar.menu.findItem(R.id.navigation_calendar)
            // Both icons are tinted SRC_IN with navigationColorResId, the same gray_454647 used
            // for the navigation colour.
            itemExpandedFilter?.icon?.setColorFilter(
                PorterDuffColorFilter(
                    DrawableUtils.getColor(navigationColorResId, requireContext()),
                    PorterDuff.Mode.SRC_IN
                )
            )
            // mutate() gives this icon its own drawable state before tinting, so the filter does
            // not spread to other users of the same drawable.
            itemFilter?.icon?.mutate()?.setColorFilter(
                PorterDuffColorFilter(
                    DrawableUtils.getColor(navigationColorResId, requireContext()),
                    PorterDuff.Mode.SRC_IN
                )
            )
            // Syncs the groups with the page already shown; with currentItem 1, only the history
            // group is visible.
            changeMenu(it.vpFragment.currentItem == 0)
        }
    }

    /**
     * Both items are consumed by returning true, even on page 0, where they trigger nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.expanded_menu -> {
            // Acts only off page 0; if no BetsHistoryFragment is attached, firstOrNull gives null
            // and nothing happens.
            if (binding?.vpFragment?.currentItem != 0) {
                childFragmentManager.fragments.filterIsInstance<BetsHistoryFragment>().firstOrNull()
                    ?.changeExpandedStateScreen()
            }
            true
        }
        R.id.navigation_calendar -> {
            if (binding?.vpFragment?.currentItem != 0) {
                showCalendar()
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDrawerOpened() {
        if (canChangeStatusBarColor){
            isLightStatusBar = false
        }
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor){
            isLightStatusBar = true
        }
    }

    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor){
            // Light content is used only while the drawer is nearly closed: an offset of 0.1 gives
            // true and 0.5 gives false.
            isLightStatusBar = slideOffset <= 0.2
        }
    }

    private fun showCalendar() {
        // Returns early when the fragment is detached; router is nullable, so the call may still
        // do nothing.
        if (context == null) return
        router?.openCalendar()
    }

    override fun hideCalendar() {
        // Closing the calendar relies on BaseFragment's back handling rather than on a direct
        // router call.
        onBackPressed()
    }

    override fun showPagingBets() {
        // This callback and loadBetsForDate forward to the first attached BetsHistoryFragment and
        // are no-ops when none is attached.
        childFragmentManager.fragments.filterIsInstance<BetsHistoryFragment>().firstOrNull()
            ?.showPagingBets()
    }

    override fun loadBetsForDate(date: Date) {
        childFragmentManager.fragments.filterIsInstance<BetsHistoryFragment>().firstOrNull()
            ?.loadBetsForDate(date = date)
    }

    private fun setupViewPager() {
        binding?.let { pagerBinding ->
            pagerBinding.llTabs.visibility = View.VISIBLE
            myPariAdapter = MyPariAdapter(this)
            pagerBinding.vpFragment.adapter = myPariAdapter
            // With two pages and a limit of 2, both children stay attached, so type lookups in
            // childFragmentManager can find either of them.
            pagerBinding.vpFragment.offscreenPageLimit = 2
            // Swiping is disabled, so pages change only through setCurrentItem calls.
            pagerBinding.vpFragment.isUserInputEnabled = false

            pagerBinding.vpFragment.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    internalSelectTab(position)
                    val analyticsKey =
                        if (position == 0) "Mybet_ingame_open"
                        else "Mybet_history_open"
                    AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(analyticsKey)
                    // The menu change is deferred to a posted runnable, which checks binding again
                    // because the view may be destroyed before it runs.
                    pagerBinding.vpFragment.post {
                        if (binding == null) return@post
                        changeMenu(position == 0)
                    }
                }
            })
            // newInstance always writes this key; a missing key would read as 0.
            val index = requireArguments().getInt(EXTRA_SELECTED_INDEX)
            // smoothScroll is false, so the starting page appears without animation.
            pagerBinding.vpFragment.setCurrentItem(index, false)
        }
    }

    /**
     * Position 0 marks the in-game tab active; every other position marks the history tab active.
     */
    private fun internalSelectTab(position: Int) {
        binding?.run {
            if (position == 0) {
                tvInGame.setTextColor(DrawableUtils.getColor(activeTabColor, requireContext()))
                vgInGame.background = activeBG
                tvHistory.setTextColor(DrawableUtils.getColor(notActiveTabColor, requireContext()))
                vgHistory.background = null
            } else {
                tvInGame.setTextColor(DrawableUtils.getColor(notActiveTabColor, requireContext()))
                vgInGame.background = null
                vgHistory.background = activeBG
                tvHistory.setTextColor(DrawableUtils.getColor(activeTabColor, requireContext()))
            }
        }
    }

    private fun invalidateMyPari() {
        // After a login, whichever children are attached reload; any other fragment types are
        // skipped.
        childFragmentManager.fragments.forEach {
            when (it) {
                is BetInGameFragment -> it.reloadAction()
                is BetsHistoryFragment -> it.reload()
            }
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // On logout, only MainActivity hosts are sent to the main screen; the cast yields null for
        // any other activity.
        if (isAuth) {
            invalidateMyPari()
        } else (act as? MainActivity)?.showMainScreen()
    }

    // ------------ SOLD OUT BOTTOM -----------------
    fun createSoldOutBottomSheet() {
        // Creates the controller at most once; repeated calls keep the existing instance until
        // onDestroyView drops it.
        if (soldOutBottomController == null) {
            soldOutBottomController = SoldOutBottomController(requireContext())
        }
    }

    fun showLoadingSoldOut() {
        // Every sold-out method passes incSoldOut and clSoldOutOverlay, which are null when there
        // is no binding, plus a fixed state code, optional params and a closure.
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            3,
            null,
            MyPariFragmentShowLoadingSoldOutClosure
        )
    }

    fun showConfirmSoldOutDialog(params: SoldOutParams, callback: () -> Unit) {
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            1,
            params,
            callback
        )
    }

    fun soldOutTimeout(params: SoldOutParams) {
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            4,
            params,
            MyPariFragmentSoldOutTimeoutClosure
        )
    }

    fun soldOutSuccess(params: SoldOutParams) {
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            2,
            params,
            MyPariFragmentSoldOutSuccessClosure
        )
        // After a success, the history page reloads so it reflects the change.
        reloadHistory()
    }

    private fun reloadHistory() {
        childFragmentManager.fragments.filterIsInstance<BetsHistoryFragment>().firstOrNull()
            ?.reloadAction()
    }

    fun soldOutBlocked() {
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            5,
            null,
            MyPariFragmentSoldOutBlockedClosure
        )
    }

    /**
     * Only this method hands the controller both a callback and a cancel callback.
     */
    fun soldBetSumChanged(params: SoldOutParams, callback: () -> Unit, cancelCallback: () -> Unit) {
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            7,
            params,
            callback,
            cancelCallback
        )
    }

    fun soldOutError(params: SoldOutParams) {
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            6,
            params,
            MyPariFragmentSoldOutErrorClosure
        )
    }

    fun soldOutHide() {
        soldOutBottomController?.setupScreenByState(
            requireContext(),
            binding?.incSoldOut,
            binding?.clSoldOutOverlay,
            0,
            null,
            MyPariFragmentSoldOutHideClosure
        )
    }

    /**
     * Returns false until createSoldOutBottomSheet has run and after onDestroyView.
     */
    fun isShowSoldOutBottom() = soldOutBottomController?.isExpandedState ?: false

    override fun onDestroyView() {
        super.onDestroyView()
        // Besides clearing the timer, the controller is dropped here, so createSoldOutBottomSheet
        // must run again after the view is recreated.
        TimerHelper.clear(TimerHelper.Tag.OPEN_MY_BET)
        soldOutBottomController = null
        binding = null
    }
}
