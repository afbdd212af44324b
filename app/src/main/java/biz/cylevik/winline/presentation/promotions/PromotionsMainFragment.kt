/*
 * Hosts the promotions screen: a toolbar with balance and free-bet counter, an optional stories
 * strip, a promo-code panel, and a three-page tab pager whose pages depend on whether the user is
 * logged in. A presenter created in onViewCreated drives the screen through the View callbacks
 * (setupView, showPromoCodeResult, showPromoCodeError, updateBadgeVisibility). The host pushes
 * auth, balance, free-bet and keyboard events into it through the listener interfaces. Promo-code
 * results can open a popup activity, whose result may switch the main activity to its live tab and
 * close the panel. The binding, presenter and promo-code controller live only between
 * onCreateView/onViewCreated and onDestroyView, so every use outside that window goes through
 * null-safe calls.
 */
package biz.cylevik.winline.presentation.promotions

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultState
import biz.cylevik.winline.databinding.FragmentPromotionsMainBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.bottom_sheets.PromoCodeController
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultPopupActivity
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultViewState
import biz.cylevik.winline.presentation.promotions.tabs.history.BonusesHistoryFragment
import biz.cylevik.winline.presentation.promotions.tabs.my_bonuses.MyBonusesDelegate
import biz.cylevik.winline.presentation.promotions.tabs.my_bonuses.MyBonusesFragment
import biz.cylevik.winline.presentation.promotions.tabs.my_bonuses.MyBonusesMechanicBottomSheet
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import com.galvevo.sdk.AppearanceManager
import org.koin.android.ext.android.getKoin

class PromotionsMainFragment : BaseFragment(),
        PromotionsMainPresenter.View,
        ScreenState,
        AuthStatusListener,
        KeyboardCallback,
        BalanceListener,
        FreebetsListener {

    private var binding: FragmentPromotionsMainBinding? = null
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabsAdapter: PromotionsTabAdapter? = null
    private var presenter: PromotionsMainPresenter? = null
    /**
     * Last auth state seen by authStatusChanged; it starts as null so the first call always
     * triggers a reload, whatever its value.
     */
    private var isAuth: Boolean? = null
    var promoCodeController: PromoCodeController? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val isNeedOnResumeAction: Boolean = true

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the callback runs when the promo-code result popup finishes.
     */
    private val promoCodeResultPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val promoCodeResultViewState =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.data?.getParcelableExtra(
                            "biz.cylevik.winline.extras.PROMO_CODE_RESULT_VIEW_STATE",
                            PromoCodeResultViewState::class.java
                        )
                    } else {
                        it.data?.getParcelableExtra<PromoCodeResultViewState>(
                            "biz.cylevik.winline.extras.PROMO_CODE_RESULT_VIEW_STATE"
                        )
                    }

                // The popup can ask to jump to the live tab; this only happens when the host is
                // MainActivity, otherwise the flag is ignored.
                if (it.data?.getBooleanExtra(
                        "biz.cylevik.winline.extras.PROMO_CODE_POPUP_NEED_OPEN_LIVE",
                        false
                    ) == true
                ) {
                    (activity as? MainActivity)?.selectLiveBottomTab()
                }

                // Keeps the promo-code panel open only for a non-null state that is not a success:
                // a null state or isSuccess == true hides it, while a failed state leaves it
                // showing.
                if (!(promoCodeResultViewState != null && !promoCodeResultViewState.isSuccess)) {
                    promoCodeController?.hide()
                }
            }
        }

    /**
     * Forwards a deeplink chosen in the mechanic bottom sheet to the first MyBonusesFragment among
     * the child fragments; if that page has not been created yet, the deeplink is dropped.
     */
    private val myBonusesMechanicBottomSheet: MyBonusesMechanicBottomSheet =
        MyBonusesMechanicBottomSheet { deeplink ->
            val myBonusesFragment =
                childFragmentManager.fragments.find { fragment -> fragment is MyBonusesFragment } as? MyBonusesFragment

            myBonusesFragment?.showDeeplink(deeplink)
        }

    /**
     * Read lazily from the arguments written by newInstance; with no arguments or no key it is
     * BONUS_PAGE_TAB, so newInstance(2) opens the history page and a plain constructor opens page
     * 0.
     */
    private val startTab: Int by lazy {
        arguments?.getInt(EXTRA_PROMO_TAB, BONUS_PAGE_TAB) ?: BONUS_PAGE_TAB
    }

    override val mainView: View get() {
        // Throws if read before onCreateView or after onDestroyView, because binding is null
        // outside that window.
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPromotionsMainBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * The toolbar is set up before the presenter starts, and the promo-code controller is created
     * after the binding exists, because it needs the binding's root view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        presenter = PromotionsMainPresenter(getKoin(), view = this)
        presenter?.start()
        setupListeners()
        initPromoCodeController()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // Set after super so this fragment's choice overrides whatever the base class applied.
        isLightStatusBar = true
    }

    private fun initStories(feed: String) {
        binding?.let {
            // The feed id, then the appearance (custom list item view, zero item margin), are
            // configured before loadStories so the load uses them.
            it.rvStories.feed = feed
            it.rvStories.setAppearanceManager(
                AppearanceManager()
                    .csListItemInterface(PromotionStoryItem(requireContext()))
                    .csListItemMargin(0)
            )

            it.rvStories.loadStories()
        }
    }

    private fun setupListeners() {
        binding?.let {
            // The click handler is built with the shared default debounce delay, this fragment and
            // the current binding.
            it.vgPromoCode.setOnClickListener(
                PromotionsMainFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                    it
                )
            )
        }
    }

    private fun setupToolbar() {
        binding?.let {
            // The fake toolbar is nullable in the binding; when absent, no balance binder is
            // created and every later customToolbarBalanceBinder call does nothing.
            it.incToolbarFake?.let {
                it.tvToolbarTitle.text = getString(R.string.coupon_back)
                it.ivBack.setOnClickListener(
                    PromotionsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure6x1(
                        ViewCompatUtils.getDEFAULT_DELAY_MS(),
                        this
                    )
                )
                it.tvToolbarTitle.setOnClickListener(
                    PromotionsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure6x2(
                            ViewCompatUtils.getDEFAULT_DELAY_MS(),
                            this
                    )
                )
                // Back icon and title share one gray tint; the balance text and balance icon get a
                // second gray below.
                val color = DrawableUtils.getColor(R.color.gray_20222a, requireContext())
                it.ivBack.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                it.tvToolbarTitle.setTextColor(color)

                val customToolbarBalanceTextColor =
                    DrawableUtils.getColor(R.color.gray_43444B, requireContext())
                it.incMenuProfileNavigation.tvToolbarBalance.setTextColor(
                    customToolbarBalanceTextColor
                )
                it.incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
                    PorterDuffColorFilter(customToolbarBalanceTextColor, PorterDuff.Mode.SRC_IN)

                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    it.incMenuProfileNavigation.tvToolbarBalance,
                    it.incMenuProfileNavigation.ivToolbarBalanceIcon,
                    it.incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        // The callback reads login state and free bets from the fragment's
                        // inherited members, so the binder always sees current values rather than
                        // a snapshot.
                        override fun isNowLoggedIn(): Boolean = this@PromotionsMainFragment.isNowLoggedIn

                        override fun onBalanceClick() {
                            if (this@PromotionsMainFragment.isNowLoggedIn) {
                                // A logged-in user goes to payment with no source screen;
                                // otherwise the auth screen opens.
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override val freebets: List<FreeBet> get() = this@PromotionsMainFragment.freebets

                        // The free-bet popup is shown only when the host is MainActivity, always
                        // in the non-cyber style.
                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view, this@PromotionsMainFragment.freebets, isCyberStyle = false
                            )
                        }
                    }
                )
                // Seeds the binder with the values known at setup; later changes arrive through
                // updateFreebets and balanceChanged.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()
            }
        }
    }

    private fun reload() {
        // Stops before starting so the presenter begins again from a clean state, which leads to a
        // fresh setupView for the new auth state.
        presenter?.stop()
        presenter?.start()
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)

        // Logging out closes both sheets on every call, even when the auth state did not change.
        if (!isAuth) {
            myBonusesMechanicBottomSheet.hide()
            promoCodeController?.hide()
        }

        // Reloads only on a real change: null then false reloads, false then false does not, false
        // then true reloads.
        if (this.isAuth != isAuth) {
            this.isAuth = isAuth
            reload()
        }
    }

    override fun balanceChanged(balance: Balance) {
        // A balance change also refreshes the My Bonuses page, if it exists.
        updateMyBonusesScreen()
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun setupView(
        isAuth: Boolean,
        isEnableStory: Boolean,
        idStory: String,
        isPromoCodeAvailable: Boolean
    ) {
        binding?.let {
            // A new adapter is built on every setupView call, since the set of pages depends on
            // isAuth.
            tabsAdapter = PromotionsTabAdapter(this, isAuth)
            if (isAuth) {
                it.vTabs.setCallback(
                    PromotionsMainFragmentSetupViewClosure1x1(
                            it
                    )
                )

                onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        this@PromotionsMainFragment.binding?.let {
                            it.vTabs?.processOnTabClick(position)
                        }

                        // History content is loaded only when its page is selected, through the
                        // adapter's fragment at that position.
                        if (position == HISTORY_TAB) {
                            val historyFragment: BonusesHistoryFragment? =
                                tabsAdapter?.getFragment(position) as BonusesHistoryFragment?

                            historyFragment?.tryLoadHistoryPage()
                        }
                    }
                }

                it.vpTabs.run {
                    registerOnPageChangeCallback(
                            onPageChangeCallback as ViewPager2.OnPageChangeCallback
                    )
                    // With three pages, a limit of two keeps every created page attached, so
                    // switching tabs does not recreate them.
                    offscreenPageLimit = 2
                }

                // Stories appear only when enabled and given a non-empty feed id; otherwise the
                // strip is hidden.
                if (isEnableStory && idStory.isNotEmpty()) {
                    initStories(idStory)
                    it.rvStories.visibility = View.VISIBLE
                } else {
                    it.rvStories.visibility = View.GONE
                }

                it.vTabs.visibility = View.VISIBLE

                it.vgPromoCode.visibility = if (isPromoCodeAvailable) View.VISIBLE else View.GONE
            } else {
                it.rvStories.visibility = View.GONE
                it.vTabs.visibility = View.GONE
                it.vgPromoCode.visibility = View.GONE
            }
            // The adapter is assigned in both branches; for logged-out users no start tab is
            // applied, so the pager stays at its first position.
            it.vpTabs.adapter = tabsAdapter
            // The start tab is selected once the adapter is set, so the pager can show it.
            if (isAuth) {
                it.vpTabs.setCurrentItem(startTab)
            }
        }
    }

    override fun updateBadgeVisibility(isVisible: Boolean) {
        binding?.vTabs?.updateBadgeVisible(isVisible)
    }

    fun openMyBonusesTab() {
        binding?.vpTabs?.setCurrentItem(BONUS_PAGE_TAB)
    }

    fun openActionAndPromoTab() {
        binding?.vpTabs?.setCurrentItem(PROMO_TAB)
    }

    fun openHistoryTab() {
        binding?.vpTabs?.setCurrentItem(HISTORY_TAB)
    }

    fun showMyBonusesMechanicBottomSheet(mechanicItem: MyBonusesDelegate.Item.Mechanic) {
        // If the binding or either target view is null, the elvis returns exit before show is
        // called; requireContext is evaluated first and throws when the fragment is detached.
        myBonusesMechanicBottomSheet.show(
            requireContext(),
            binding?.incBottomSheetMechanicInfo ?: return,
            binding?.vBonusesMechanicBottomSheet ?: return,
            mechanicItem
        )
    }

    /**
     * Returns null once the presenter has been released in onDestroyView.
     */
    fun getImgEmpty(): String? = presenter?.getImgEmpty()

    fun updateMyBonusesScreen() {
        // Finds the page by type among child fragments; if the adapter has not created it yet,
        // nothing is refreshed.
        val myBonusesFragment =
            childFragmentManager.fragments.find { fragment -> fragment is MyBonusesFragment } as? MyBonusesFragment

        myBonusesFragment?.updateMyBonusesScreen()
    }

    override fun reloadAction() {}

    override fun onBackClick(): Boolean {
        // Back closes an open promo-code panel and reports the event as handled; otherwise the
        // base class decides.
        if (promoCodeController?.isShowing == true) {
            promoCodeController!!.hide()
            return true
        }
        return super.onBackClick()
    }

    /**
     * Keyboard events are forwarded so the promo-code panel can adjust to the keyboard.
     */
    override fun onKeyboardShown() {
        promoCodeController?.onKeyboardOpen()
    }

    override fun onKeyboardHide() {
        promoCodeController?.onKeyboardClose()
    }

    private fun initPromoCodeController() {
        // Created once per view and tied to the current binding's root view; it is released in
        // onDestroyView and rebuilt when the view is recreated.
        if (promoCodeController == null) {
            binding?.let {
                promoCodeController = PromoCodeController(
                    rootView = it.rootView,
                    longTapOnCheckPromoCodeResult = {
                        (act as? MainActivity)?.showLogsTab()
                        showPromoCodeResult(
                            PromoCodeResultViewState(PromoCodeResultState.DEBUG_PROMO, null, null, null)
                        )
                    },
                    sendPromoCode = { promoCode ->
                        presenter?.checkUserBeforeSendPromoCode(promoCode)
                    },
                    stopSendingPromoCode = {
                        presenter?.stopSendingPromoCode()
                    }
                )
            }
        }
    }

    private fun showPromoCodeResultPopup(promoCodeResultViewState: PromoCodeResultViewState) {
        // A null binding means the view is gone, so no popup is launched.
        if (binding == null) {
            return
        }

        val intent = PromoCodeResultPopupActivity.newIntent(requireContext(), promoCodeResultViewState)
        promoCodeResultPopupLauncher.launch(intent)
    }

    override fun showPromoCodeError(errorText: String) {
        // The panel is first reset to its start state and changeButton(false) is applied before
        // the error text is shown, so the error appears on the reset panel.
        promoCodeController?.showStartViewState()
        promoCodeController?.changeButton(false)
        promoCodeController?.showPromoCodeError(errorText)
    }

    override fun showPromoCodeResult(promoCodeResultViewState: PromoCodeResultViewState) {
        // My Bonuses is refreshed first, then a popup opens for popup states, and then the panel
        // state is chosen.
        updateMyBonusesScreen()
        if (promoCodeResultViewState.isPopupViewState) {
            showPromoCodeResultPopup(promoCodeResultViewState)
        }

        when {
            // Success wins over the popup case: a successful popup state launches the popup and
            // shows the success panel; a failed popup state launches the popup and resets the
            // panel; a failed non-popup state puts the error text on the panel.
            promoCodeResultViewState.isSuccess -> promoCodeController?.showSuccessViewState()

            promoCodeResultViewState.isPopupViewState -> {
                promoCodeController?.showStartViewState()
                promoCodeController?.changeButton(false)
            }

            else -> showPromoCodeError(promoCodeResultViewState.getErrorTextForPanel(requireContext()))
        }
    }

    /**
     * The sheets are hidden before the controller is set to null, and the presenter is stopped
     * before the binding is dropped, so nothing left running refers to the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        myBonusesMechanicBottomSheet.hide()
        promoCodeController?.hide()
        promoCodeController = null
        presenter?.stop()
        presenter = null
        binding = null
    }

    companion object {
        private const val EXTRA_PROMO_TAB = "biz.cylevik.winline.extra.EXTRA_PROMO_TAB"
        const val TAG = "PromotionsMainFragment"

        /**
         * Pager positions: My Bonuses at 0, actions and promos at 1, history at 2; onPageSelected
         * and the open*Tab methods rely on these values.
         */
        const val BONUS_PAGE_TAB = 0
        const val PROMO_TAB = 1
        const val HISTORY_TAB = 2

        /**
         * The tab goes into the arguments so it survives recreation; startTab reads it lazily when
         * setupView runs for a logged-in user.
         */
        fun newInstance(tab: Int): PromotionsMainFragment {
            return PromotionsMainFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_PROMO_TAB, tab)
                }
            }
        }
    }
}
