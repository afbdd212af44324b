/*
 * Runs the bet coupon screen: a three-page ViewPager (ordinar, express, system) whose
 * BaseCouponFragment pages are held by CouponPagerAdapter, topped by a row of tab labels that are
 * restyled by hand. CouponPresenter is created in onViewCreated. It loads bets and calls back
 * through the View interface: showCoupon attaches the adapter and picks the first tab, and
 * processNewData pushes updates into the pages. Most actions fan out to every registered page or
 * call into MainActivity, which supplies target heights that updateFragmentHeight animates on the
 * coupon's root view. Keyboard state and the isNeedSelectPage and isNeedOpenBottomSheet flags hold
 * back page resizing and the coefficient-changes bottom sheet until the keyboard hides.
 */
package biz.cylevik.winline.presentation.coupon

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getScreenHeight
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.CouponFragmentBinding
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponPagerAdapter
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.CouponExpressFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.CouponOrdinarFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.system.CouponSystemFragment
import biz.cylevik.winline.presentation.cyber.CyberMainFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.tabs.FilteredLinesFragment
import biz.cylevik.winline.presentation.favorites.FavoritesFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.PushBetSource
import org.koin.android.ext.android.getKoin

/**
 * Implements the balance and auth listener interfaces so the activity can push those changes in;
 * mutable state fields are declared at the end of the class.
 */
class CouponFragment : BaseFragment(), CouponPresenter.View, ScreenState, CouponOverlayContainer,
    CyberStyleEnabled, BalanceListener, AuthStatusListener {

    /**
     * Built in onCreate, so anything that touches it before onCreate throws; the keyboard
     * callbacks check isInitialized for that reason.
     */
    private lateinit var pagerAdapter: CouponPagerAdapter
    /**
     * Last tab chosen through setTabPosition; later showCoupon calls restore it, and the resize
     * methods act only when it matches their tab.
     */
    @TabPosition
    private var selectedTabPosition = 0
    /**
     * Screen height minus MAX_TOP_MARGIN, set in onViewCreated; used as the fallback height
     * whenever the host is not a MainActivity.
     */
    private var maxCouponHeight = 0

    /**
     * Non-null only between onCreateView and onDestroyView, so methods called from outside check
     * _binding first instead of reading this.
     */
    private val binding get() = _binding!!
    override val mainView: View
        get() = binding.vgRoot
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val needCloseAfterDeAuth: Boolean
        get() = true

    override fun showDefaultError(e: DefaultError) {

    }

    override fun showWaitBetOverlay(secForAnim: Int) {

    }

    /**
     * Assigned in onViewCreated; authStatusChanged checks isInitialized because auth events can
     * arrive before that.
     */
    lateinit var presenter: CouponPresenter

    /**
     * The first showCoupon wires the tab listeners and picks the opening tab from the bet count;
     * later calls only restore selectedTabPosition.
     */
    private var isFirstShow = true

    private var lastPositionOffset = 0f

    override val needHideRolledUpPopupCoupon: Boolean = false

    override fun needReloadScreenAfterRelogin() {
        reload(true)
    }

    /**
     * Presenter callback after bets load; it returns quietly when the view is gone or the fragment
     * is detached. The adapter is attached again on every call.
     */
    override fun showCoupon(countBets: Int) {
        if (_binding == null || context == null) return
        switchToMain()
        setupViewPager()
        if (isFirstShow) {
            isFirstShow = false
            setupTabs()
            // Example: 3 bets and no repeat request opens express; 1 bet opens ordinar; a repeat
            // request of SYSTEM with sum 100 opens system.
            if (countBets > 1) {
                // A repeat request counts only when both a bet type and a positive sum are set.
                if (RepeatCouponHelper.betType == null || RepeatCouponHelper.sumToRepeat <= 0) {
                    binding.viewPager.setCurrentItem(TAB_EXPRESS, false)
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_accum_open", mapOf("Odds amount" to countBets.toString()))
                } else {
                    // Any type other than ORDINAR or SYSTEM, including EXPRESS, maps to the
                    // express tab.
                    val tab = when(RepeatCouponHelper.betType) {
                        BetType.ORDINAR -> TAB_ORDINAR
                        BetType.SYSTEM -> TAB_SYSTEM
                        else -> TAB_EXPRESS
                    }
                    setTabPosition(tab)
                    // Cleared right after use, so the repeat request steers only one opening.
                    RepeatCouponHelper.betType = null
                    RepeatCouponHelper.sumToRepeat = 0
                }
            } else {
                // Page 0 is already current, so ViewPager reports no page change and the tab
                // styling has to be applied directly on the next line.
                binding.viewPager.setCurrentItem(TAB_ORDINAR, false)
                showOrdinarTabSelected()
                // With a single bet, any pending repeat request is dropped unused.
                RepeatCouponHelper.betType = null
                RepeatCouponHelper.sumToRepeat = 0
                AnalyticsUtils.sendMyTrackerEvent("Coupon_single_open", mapOf("Odds amount" to countBets.toString()))
            }
        } else {
            // Later shows restore the last tab and discard any repeat request that arrived in the
            // meantime.
            binding.viewPager.setCurrentItem(selectedTabPosition, false)
            RepeatCouponHelper.betType = null
            RepeatCouponHelper.sumToRepeat = 0
        }
    }

    override fun reloadAction() {
        reload(true)
    }

    override fun processNewData(newData: List<CouponPresenter.CouponUpdatedData>) {
        pagerAdapter.updateData(newData)
    }

    /**
     * Only the ordinar tab is resized here. MainActivity computes the height from the bet count
     * and whether the confirm row is shown.
     */
    fun updateSizeActionFooterDelegate(betsInCouponSize: Int, isNeedConfirmShowing: Boolean) {
        if (selectedTabPosition == TAB_ORDINAR) {
            val height = (act as? MainActivity)?.getHeightOrdinarOnChangedActionFooterDelegate(betsInCouponSize, isNeedConfirmShowing) ?: maxCouponHeight
            updateFragmentHeight(height)
        }
    }

    /**
     * position is the tab the bet was removed from, so the coupon resizes only when that tab is
     * the visible one; the list comes from the presenter's loaded bets.
     */
    fun updateSizeAfterRemove(itemSize: Int, position: Int) {
        if (selectedTabPosition == position) {
            val newData = presenter.loadedBets.map { it.betInCoupon }.toMutableList()
            val height = (act as? MainActivity)?.getHeightAfterRemoveBet(newData, position, itemSize) ?: maxCouponHeight
            updateFragmentHeight(height)
        }
    }

    /**
     * Records the keyboard state that pageSelected checks, then forwards it to the current page;
     * before the adapter exists only the flag changes.
     */
    fun onKeyboardShown() {
        if (_binding == null) return
        isKeyboardOpen = true
        if (::pagerAdapter.isInitialized) (pagerAdapter.getRegisteredFragment(binding.viewPager.currentItem) as? BaseCouponFragment)?.keyboardOpened()
    }

    /**
     * Hiding the keyboard runs work that was held back while typing: the coefficient-changes sheet
     * requested through isNeedOpenBottomSheet, and the tab resize that pageSelected skipped.
     */
    fun onKeyboardHide() {
        if (_binding == null) return
        isKeyboardOpen = false
        if (::pagerAdapter.isInitialized) (pagerAdapter.getRegisteredFragment(binding.viewPager.currentItem) as? BaseCouponFragment)?.keyboardClosed()

        if (isNeedOpenBottomSheet) {
            isNeedOpenBottomSheet = false
            (act as? MainActivity)?.openKoefChangesBottomSheet(presenter.isKoefChangesEnabled, cyberStyleEnabled) { switchApplyKoefCallback(it) }
            clearInputSumFocus()
        }
        if (isNeedSelectPage) pageSelected()
    }

    fun clearInputSum() {
        pagerAdapter.clearInputSum()
    }

    /**
     * Clears both the shared bets presenter and the pages held by the adapter.
     */
    fun clearCoupon() {
        betsInCouponPresenter.clearCoupon()
        pagerAdapter.removeAllBets()
    }

    /**
     * Hides the confirm row via MainActivity, then tells each page to accept the changed
     * coefficients; as? skips pages that are not registered.
     */
    fun applyConfirmKoefsChanged() {
        hideConfirmChanges()
        for (i in 0 until pagerAdapter.count) (pagerAdapter.getRegisteredFragment(i) as? BaseCouponFragment)?.confirmKoefsChanges()
    }

    override fun updatePossibleWinningSum() {
        for (i in 0 until pagerAdapter.count) (pagerAdapter.getRegisteredFragment(i) as? BaseCouponFragment)?.updatePossibleWinningSum()
    }

    /**
     * Hides the confirm row first, then passes the new setting to every registered page.
     */
    override fun onApplyKoefChanges(isEnabled: Boolean) {
        (act as? MainActivity)?.setIsNeedShowConfirm(false)
        for (i in 0 until pagerAdapter.count) (pagerAdapter.getRegisteredFragment(i) as? BaseCouponFragment)?.onApplyKoefChanges(isEnabled)
    }

    /**
     * Only express and system pages have a sum field to unfocus; the ordinar page is left alone.
     */
    internal fun clearInputSumFocus() {
        for (i in 0 until pagerAdapter.count) {
            val fragment = pagerAdapter.getRegisteredFragment(i)
            if (fragment is CouponExpressFragment) fragment.clearSumFocus()
            if (fragment is CouponSystemFragment) fragment.clearSumFocus()
        }
    }

    /**
     * Drops the events from the adapter, from the shared bets presenter (both bets and
     * coefficients) and from this screen's presenter, after switching to the main view.
     */
    fun removeItems(eventIds: List<Int>) {
        switchToMain()
        pagerAdapter.deleteEventsByIds(eventIds)
        betsInCouponPresenter.removeBets(eventIds, CouponFragmentRemoveItemsClosure)
        betsInCouponPresenter.removeKoefs(eventIds)
        presenter.removeBets(eventIds)
    }

    /**
     * The presenter removes by event id, which may be null. The adapter gets the item count and
     * size it needs to resize.
     */
    fun removeBet(bet: BetInCouponViewModel, itemsCount: Int, itemSize: Int) {
        presenter.removeBet(bet.event?.id)
        pagerAdapter.removeBet(bet.betInCoupon, itemsCount, itemSize)
        AnalyticsUtils.sendFirebaseEvent("app_Coupon_odds_detele")
    }

    /**
     * The tab titles must follow the TAB_ constants order, 0 to 2. The system option position
     * defaults to 0 when no arguments are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val position = arguments?.getInt(EXTRA_SYSTEM_SELECTED_OPTION_POSITION) ?: 0
        val inputTabs: Array<String> = arrayOf(requireContext().getString(R.string.coupon_ordinar_tab), requireContext().getString(R.string.coupon_express_tab), requireContext().getString(R.string.coupon_system_tab))
        pagerAdapter = CouponPagerAdapter(inputTabs, childFragmentManager, position)
        betResourceProvider = BetDelegateResourceProvider(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CouponFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: a 2000 px screen with MAX_TOP_MARGIN of 135 px gives a cap of 1865 px.
        maxCouponHeight = getScreenHeight(requireContext()) - MAX_TOP_MARGIN
        // The presenter receives the Koin container for its dependencies and shares
        // betsInCouponPresenter with this fragment.
        presenter = CouponPresenter(getKoin(), view = this, betsInCouponPresenter = betsInCouponPresenter)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        binding.ivSettingsConfirmChanges.setOnClickListener(CouponFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this))
        // A limit of 3 keeps all three pages created instead of destroying off-screen ones, so the
        // loops over pages can reach each of them.
        binding.viewPager.offscreenPageLimit = 3
        presenter.start()
        // Arguments missing means default style and no confirm row; styling must follow this read
        // because the show*TabSelected methods check cyberStyleEnabled.
        cyberStyleEnabled = arguments?.getBoolean(EXTRA_STYLE) ?: false
        isNeedShowConfirmChanges = arguments?.getBoolean(EXTRA_IS_NEED_SHOW_CONFIRM) ?: false
        applyStyle(cyberStyleEnabled)
        // A zero delay still posts, so the first load runs after onViewCreated returns.
        reload(false)
    }

    private fun hideConfirmChanges() {
        (act as? MainActivity)?.setIsNeedShowConfirm(false)
    }

    /**
     * Saves the coefficient-changes preference in the presenter and logs whether it was turned on
     * or off.
     */
    internal fun switchApplyKoefCallback(isEnabled: Boolean) {
        presenter.setApplyKoefChangesEnabled(isEnabled)
        if (isEnabled) {
            AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_on")
        } else {
            AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_off")
        }
    }

    /**
     * Swaps only the tab strip background and settings icon; the selected-tab backgrounds are
     * picked later from cyberStyleEnabled.
     */
    private fun applyStyle(cyberStyle: Boolean) {
        if (cyberStyle) setupCyberStyle() else setupDefaultStyle()
    }

    private fun setupCyberStyle() {
        binding.llTabs.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_cyber_coupon_tabs)
        binding.ivSettingsConfirmChanges.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_coupon_cyber_settings))
    }

    private fun setupDefaultStyle() {
        binding.llTabs.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_coupon_tabs)
        binding.ivSettingsConfirmChanges.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_coupon_settings))
    }

    /**
     * When called for the page already shown, as from onPageSelected, it only restyles; the pager
     * move and the tab analytics happen only on a real change.
     */
    internal fun setTabPosition(@TabPosition tab: Int) {
        selectedTabPosition = tab
        if (binding.viewPager.currentItem != tab) {
            binding.viewPager.setCurrentItem(tab, false)
            sendChangeTabAnalytics(tab, betsInCouponPresenter.loadedBets.size)
        }
        when (tab) {
            TAB_ORDINAR -> {
                showOrdinarTabSelected()
                // The dash views are visible on ordinar and system; on express they become
                // INVISIBLE, so they keep their space in the layout.
                binding.dash1.isVisible = true
                binding.dash2.isVisible = true
            }
            TAB_EXPRESS -> {
                showExpressTabSelected()
                binding.dash1.visibility = View.INVISIBLE
                binding.dash2.visibility = View.INVISIBLE
            }
            TAB_SYSTEM -> {
                showSystemTabSelected()
                binding.dash1.isVisible = true
                binding.dash2.isVisible = true
            }
        }
    }

    /**
     * Selected tab gets white text and the cyber or grey selected background; the other two get
     * grey text and no background. The two methods below follow the same rule.
     */
    private fun showExpressTabSelected() {
        binding.tvOrdinarTab.background = null
        binding.tvSystemTab.background = null
        binding.tvOrdinarTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_656877))
        binding.tvExpressTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.tvSystemTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_656877))
        if (cyberStyleEnabled) {
            binding.tvExpressTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_selected_tab_cyber)
        } else {
            binding.tvExpressTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_auth_tab_grey)
        }
    }

    private fun showSystemTabSelected() {
        binding.tvOrdinarTab.background = null
        binding.tvExpressTab.background = null
        binding.tvOrdinarTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_656877))
        binding.tvExpressTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_656877))
        binding.tvSystemTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        if (cyberStyleEnabled) {
            binding.tvSystemTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_selected_tab_cyber)
        } else {
            binding.tvSystemTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_auth_tab_grey)
        }
    }

    private fun showOrdinarTabSelected() {
        binding.tvExpressTab.background = null
        binding.tvSystemTab.background = null
        binding.tvOrdinarTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.tvExpressTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_656877))
        binding.tvSystemTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_656877))
        if (cyberStyleEnabled) {
            binding.tvOrdinarTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_selected_tab_cyber)
        } else {
            binding.tvOrdinarTab.background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_auth_tab_grey)
        }
    }

    /**
     * Runs once on the first show. With bonus express on, the express title carries the maximum
     * bonus percent and takes a 1.5 weight against 1 for the others.
     */
    private fun setupTabs() {
        binding.tvOrdinarTab.setOnClickListener(CouponFragmentSetupTabsLambdaInlinedOnClickDebounceDefaultClosure10x1(DEFAULT_DELAY_MS, this))
        binding.tvExpressTab.setOnClickListener(CouponFragmentSetupTabsLambdaInlinedOnClickDebounceDefaultClosure10x2(DEFAULT_DELAY_MS, this))
        binding.tvSystemTab.setOnClickListener(CouponFragmentSetupTabsLambdaInlinedOnClickDebounceDefaultClosure10x3(DEFAULT_DELAY_MS, this))
        binding.vgTabs.isVisible = true
        if (presenter.isBonusExpressEnabled) {
            binding.tvExpressTab.text = getString(R.string.coupon_express_bonus_tab, presenter.maxExpressBonusPercent.toString())
            updateExpressTabWeight(1.5f)
        } else {
            binding.tvExpressTab.text = getString(R.string.coupon_express_tab)
            updateExpressTabWeight(1f)
        }
    }

    /**
     * Does nothing when the label's params are not LinearLayout params.
     */
    private fun updateExpressTabWeight(weight: Float) {
        val lp = binding.tvExpressTab.layoutParams as? LinearLayout.LayoutParams
        lp?.weight = weight
    }

    /**
     * Positions outside the three tabs send no event.
     */
    private fun sendChangeTabAnalytics(tab: Int, betsCount: Int) {
        val tabName = when (tab) {
            TAB_ORDINAR -> "Coupon_single_open"
            TAB_EXPRESS -> "Coupon_accum_open"
            TAB_SYSTEM -> "Coupon_perm_open"
            else -> null
        }
        tabName?.let { AnalyticsUtils.sendMyTrackerEvent(it, mapOf("Odds amount" to betsCount.toString())) }
    }

    /**
     * Posts on the main thread; onDestroyView removes any pending reload.
     */
    private val reloadHandler = Handler(Looper.getMainLooper())

    /**
     * Skipped while a bet is being sent. Otherwise it shows the loading state at once and asks the
     * presenter to reload after 400 ms, or with no delay on the first load, unless the view is
     * destroyed by then.
     */
    fun reload(isReload: Boolean) {
        if (isSendingBetNow) return
        val reloadDelay = if (isReload) RELOAD_DELAY_MS else 0L
        switchToLoad(false)
        reloadHandler.postDelayed({
            if (_binding == null) return@postDelayed
            presenter.reloadBetsInCoupon()
        }, reloadDelay)
    }

    /**
     * On each page change it marks a resize as pending, hides the keyboard, restyles the tabs,
     * hides the page's default sums and then tries the resize.
     */
    private fun setupViewPager() {
        binding.viewPager.adapter = pagerAdapter
        lastPositionOffset = 0f
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                isNeedSelectPage = true
                act?.hideKeyboard()
                setTabPosition(position)
                (pagerAdapter.getRegisteredFragment(position) as? BaseCouponFragment)?.hideDefaultSums()
                pageSelected()
                if (position == TAB_EXPRESS) {
                    AnalyticsUtils.sendFirebaseEvent("app_coupon_accum_open")
                }
            }
        })
    }

    /**
     * While the keyboard is open it returns with isNeedSelectPage still set, so onKeyboardHide
     * retries. An unregistered page counts as 4 bets. Example: express showing 2 bets asks
     * MainActivity for getCouponHeightOnChangedTab(2, TAB_EXPRESS).
     */
    private fun pageSelected() {
        if (isKeyboardOpen) return
        isNeedSelectPage = false
        val position = binding.viewPager.currentItem
        val fragment = (pagerAdapter.getRegisteredFragment(position) as? BaseCouponFragment)
        val countBets = fragment?.getCountBets() ?: 4
        when (position) {
            TAB_ORDINAR -> {
                val height = (act as? MainActivity)?.getCouponHeightOnChangedTab(countBets, TAB_ORDINAR) ?: maxCouponHeight
                updateFragmentHeight(height)
            }
            TAB_EXPRESS -> {
                val height = (act as? MainActivity)?.getCouponHeightOnChangedTab(countBets, TAB_EXPRESS) ?: maxCouponHeight
                updateFragmentHeight(height)
            }
            TAB_SYSTEM -> {
                val height = (act as? MainActivity)?.getCouponHeightOnChangedTab(countBets, TAB_SYSTEM) ?: maxCouponHeight
                updateFragmentHeight(height)
                (pagerAdapter.getRegisteredFragment(position) as? CouponSystemFragment)?.invalidateCouponByItemCount()
            }
        }
    }

    /**
     * A height of 0 is ignored. The coupon root is animated from its current height to the target
     * over 150 ms, and each frame writes the height back into its layout params. Example: 900 to
     * 1200 passes through about 1050 halfway.
     */
    private fun updateFragmentHeight(newHeight: Int) {
        if (newHeight == 0) return
        val couponParent = (act as? MainActivity)?.getRootCoupon()
        // Without a MainActivity the start is 0 and the frame updates change nothing.
        val startValue = couponParent?.height?.toFloat() ?: 0f
        val endValue = newHeight.toFloat()
        if (startValue == endValue) return
        val heightAnimator = ValueAnimator.ofFloat(startValue, endValue)
        heightAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            couponParent?.let { parent ->
                val layoutParams = parent.layoutParams
                layoutParams.height = value.toInt()
                parent.layoutParams = layoutParams
            }
        }
        val animSet = AnimatorSet()
        animSet.playTogether(heightAnimator)
        animSet.duration = 150
        animSet.start()
    }

    override fun onPause() {
        // The adapter's maxBetOff runs before the framework pause.
        pagerAdapter.maxBetOff()
        super.onPause()
    }

    /**
     * Order: stop the presenter, cancel any pending reload, remove the sheet, detach the adapter,
     * then release the binding; binding must still be set when the adapter is detached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        reloadHandler.removeCallbacksAndMessages(null)
        (act as? MainActivity)?.removeKoefChangesBottomSheet()
        binding.viewPager.adapter = null
        _binding = null
        (activity as? MainActivity)?.bindToolbarForLastFragment()
    }

    /**
     * Applies only on the ordinar tab; the bets come from the ordinar page's adapter, or null if
     * that page is not registered.
     */
    private fun updateSizeAfterSuccessMultiOrdinar() {
        if (selectedTabPosition == TAB_ORDINAR) {
            val data = (pagerAdapter.getRegisteredFragment(TAB_ORDINAR) as? CouponOrdinarFragment)?.getBetsFromAdapter()
            val newHeight = (act as? MainActivity)?.getHeightAfterSuccesMultiOrdinar(data) ?: maxCouponHeight
            updateFragmentHeight(newHeight)
        }
    }

    /**
     * Clears overlay flags and the keyboard first; an empty bet list stops there. On error the
     * coupon stays open and is resized. On success the panel style follows the screen under the
     * coupon; with no router or only one fragment no panel is shown.
     */
    override fun showBetSuccess(betSuccessState: MakeBetSuccessController.State, isError: Boolean) {
        hideBetOverlay()
        hideBetOverlayDialog()
        act?.hideKeyboard()
        if (betSuccessState.bets.isEmpty()) return
        if (isError) {
            showBetSuccess(betSuccessState, cyberStyleEnabled, true)
            updateSizeAfterSuccessMultiOrdinar()
        } else {
            router?.let { router ->
                val needRemoveFromStack = router.fragmentManager.fragments.size > MIN_FRAGMENT_COUNT
                if (needRemoveFromStack) {
                    // The second-to-last fragment is the screen directly beneath the coupon.
                    val previousFragment = router.fragmentManager.fragments[router.fragmentManager.fragments.size - 2]
                    when (previousFragment) {
                        is LiveEventsFragment,
                        is EventDetailedFragment,
                        is FavoritesFragment,
                        is FilteredEventsFragment,
                        is CustomEventsFragment,
                        is CyberMainFragment,
                        is SpecialEventsFragment,
                        is FilteredLinesFragment,
                        is MainFragment -> showBetSuccess(betSuccessState, getPreviousCyberStyle(previousFragment), false)
                        is FavouriteTeamFragment -> {
                            // A favourite-team screen on the main tab always gets the default
                            // style.
                            if (previousFragment.isMainTab) {
                                showBetSuccess(betSuccessState, false, false)
                            } else {
                                showBetSuccess(betSuccessState, cyberStyleEnabled, false)
                            }
                        }
                        else -> showBetSuccess(betSuccessState, cyberStyleEnabled, false)
                    }
                }
            }
        }
    }

    // Cyber style of the screen the coupon was opened from
    private fun getPreviousCyberStyle(previousFragment: Any?): Boolean {
        // For detail and line screens it looks up EventDetailedFragment by tag; any style other
        // than NOT_CYBER counts as cyber, and so does a missing fragment, since null differs from
        // NOT_CYBER.
        return when (previousFragment) {
            is FilteredEventsFragment -> previousFragment.isCyberStyle()
            is CustomEventsFragment -> previousFragment.isCyberStyle()
            is FilteredLinesFragment, is EventDetailedFragment -> {
                val detailedFragment = router?.findFragmentByTag("EventDetailedFragment") as? EventDetailedFragment
                detailedFragment?.cyberStyleEnabled != EventDetailedFragment.CyberStyleType.NOT_CYBER
            }
            is CyberMainFragment -> true
            is SpecialEventsFragment -> previousFragment.cyberStyleEnabled
            else -> false
        }
    }

    /**
     * Passing false closes the coupon before showing the panel; true keeps it open.
     */
    private fun showBetSuccess(betSuccessState: MakeBetSuccessController.State, cyberStyle: Boolean, isMultiOrdinar: Boolean) {
        if (!isMultiOrdinar) closeCoupon()
        (activity as? MainActivity)?.showMakeBetSuccessPanel(betSuccessState, PushBetSource.COUPONE, cyberStyle)
    }

    /**
     * Requires act to be a MainActivity, because the plain cast throws otherwise.
     */
    fun closeCoupon() {
        hideConfirmChanges()
        (act as MainActivity).closeCoupon()
    }

    fun reloadBetsInCoupon() {
        reload(true)
    }

    fun updateRolledUpCouponKoef() {
        (activity as? MainActivity)?.updateRolledUpCouponKoef()
    }

    override fun hideBetOverlay() {
        needShowBetOverlay = false
    }

    override fun isCyberStyleEnabled() = cyberStyleEnabled

    /**
     * While this flag is set, onBackPressed does nothing.
     */
    override fun showBetOverlayDialog() {
        isOverlayDialogShowing = true
    }

    override fun hideBetOverlayDialog() {
        isOverlayDialogShowing = false
    }

    override fun onBackPressed() {
        if (!isOverlayDialogShowing) super.onBackPressed()
    }

    /**
     * The overlay view shows when navigation is disabled and hides when it is enabled.
     */
    fun setNavigationBarEnabled(isEnabled: Boolean) {
        if (_binding == null) return
        binding.vNavBarOverlay.isVisible = !isEnabled
    }

    fun setVisibilityBlackOverlay(isVisible: Boolean) {
        if (_binding == null) return
        binding.blackOverlay.isVisible = isVisible
    }

    /**
     * The progress bar and its overlay are always toggled together here and in unblockScreen.
     */
    fun blockScreen() {
        if (_binding == null) return
        binding.progressBar.isVisible = true
        binding.vProgressOverlay.isVisible = true
    }

    fun unblockScreen() {
        if (_binding == null) return
        binding.progressBar.isVisible = false
        binding.vProgressOverlay.isVisible = false
    }

    /**
     * Closes the coupon first, then asks the activity for the existing-account sheet.
     */
    fun showAccountAlreadyExistBottomSheet() {
        closeCoupon()
        (act as? MainActivity)?.showAccountExistBottomSheet()
    }

    companion object {
        const val TAG = "CouponFragment"
        /**
         * These values are the pager page indexes and must match the title order in onCreate.
         */
        const val TAB_ORDINAR = 0
        const val TAB_EXPRESS = 1
        const val TAB_SYSTEM = 2
        private const val EXTRA_SYSTEM_SELECTED_OPTION_POSITION = "biz.cylevik.winline.extras.EXTRA_SYSTEM_SELECTED_OPTION_POSITION"
        /**
         * Converted once, when the companion is first loaded.
         */
        val MAX_TOP_MARGIN = getDp(45f)
        private const val RELOAD_DELAY_MS = 400L
        /**
         * A success panel needs more than this many fragments in the router's stack.
         */
        private const val MIN_FRAGMENT_COUNT = 1

        private const val EXTRA_STYLE = "biz.cylevik.winline.extra.EXTRA_STYLE"
        private const val EXTRA_IS_NEED_SHOW_CONFIRM = "biz.cylevik.winline.extra.EXTRA_KOEF"

        /**
         * The three values travel in the arguments bundle and are read in onCreate and
         * onViewCreated.
         */
        @JvmStatic
        fun newInstance(isCyberStyle: Boolean, systemSelectedOptionPosition: Int, isNeedShowConfirmChanges: Boolean): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_STYLE, isCyberStyle)
            bundle.putInt(EXTRA_SYSTEM_SELECTED_OPTION_POSITION, systemSelectedOptionPosition)
            bundle.putBoolean(EXTRA_IS_NEED_SHOW_CONFIRM, isNeedShowConfirmChanges)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Limits lint-checked tab parameters to the three constants; the annotation is kept in source
     * only.
     */
    @IntDef(TAB_ORDINAR, TAB_EXPRESS, TAB_SYSTEM)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TabPosition

    /**
     * Needs pagerAdapter, so balance events must arrive after onCreate.
     */
    override fun balanceChanged(balance: Balance) {
        pagerAdapter.updateBalance(balance)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Auth changes before onViewCreated are dropped.
        if (::presenter.isInitialized) presenter.processAuthStatusChanged(isAuth)
    }

    private var _binding: CouponFragmentBinding? = null
    var cyberStyleEnabled = false
    private var needShowBetOverlay = false
    private var isOverlayDialogShowing = false
    /**
     * Set from outside; while true, reload does nothing.
     */
    var isSendingBetNow = false
    /**
     * Set from elsewhere in the package and consumed on the next keyboard hide.
     */
    internal var isNeedOpenBottomSheet = false
    /**
     * Overwritten in onViewCreated from the arguments, which default to false.
     */
    var isNeedShowConfirmChanges = true
    internal var isKeyboardOpen = false
    /**
     * Marks a tab resize skipped because the keyboard was open.
     */
    private var isNeedSelectPage = false
    /**
     * Built in onCreate from the fragment's context.
     */
    lateinit var betResourceProvider: BetDelegateResourceProvider

}
