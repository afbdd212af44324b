/*
 * Shows a cashback screen with three tabs (today, conditions, history) in a ViewPager, plus a
 * promo block for users who are not signed in. The fragment builds the view binding, a
 * CashBackUpPresenter and a CashBackScreenHelper when its view is created. The presenter drives
 * the auth, identification and history views back through the View interface. Balance, freebet and
 * resume events are passed on to the screen helper. Tab buttons and pager swipes both go through
 * selectTab, which keeps the tab highlight, the pager item and the status-bar style in step.
 */
package biz.cylevik.winline.presentation.cash_back_up

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.ViewPager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentCashBackUpBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.cashback.utils.CashBackScreenHelper
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.utils.TabsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class CashBackUpFragment : BaseFragment(), CashBackUpPresenter.View, BalanceListener,
    AuthStatusListener, FreebetsListener {

    companion object {
        const val TAG: String = "CashBackUpFragment"
        private const val ARG_OPEN_HISTORY = "arg.OPEN_HISTORY"
        /**
         * The flag goes into the arguments bundle rather than a field, so it is restored when the
         * system recreates the fragment.
         */
        fun newInstance(openHistory: Boolean) = CashBackUpFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_OPEN_HISTORY, openHistory)
            }
        }
    }

    private var _binding: FragmentCashBackUpBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override val isNeedOnResumeAction: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true
    override val enableBackNavigation: Boolean = true

    /**
     * These colors are resolved lazily with requireContext(), so they must first be read only
     * while the fragment is attached.
     */
    private val selectedTextColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.white)
    }

    private val defaultTextColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.charade_alpha_60)
    }

    private val defaultBgColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.grey_EBEBEB)
    }

    private val authIdentifyBgColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.shark_2)
    }

    /**
     * Set in onViewCreated, so callbacks that can arrive earlier, like authStatusChanged, must
     * check isInitialized first.
     */
    lateinit var presenter: CashBackUpPresenter
    private lateinit var pagerAdapter: CashBackUpTabsAdapter
    private lateinit var tabsHelper: TabsHelper
    /**
     * Stays null until onViewCreated, so balance, freebet and resume callbacks before then do
     * nothing through the safe calls.
     */
    private var screenHelper: CashBackScreenHelper? = null

    /**
     * Falls back to false when the fragment was created without arguments.
     */
    private val openHistory by lazy { arguments?.getBoolean(ARG_OPEN_HISTORY, false) ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Made once per fragment with childFragmentManager, so it outlives view recreation and
        // setupViewPager attaches it to each new pager.
        pagerAdapter = CashBackUpTabsAdapter(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashBackUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is built each time the view is created, which pairs with
        // presenter.stop() in onDestroyView.
        presenter = CashBackUpPresenter(getKoin(), this)
        tabsHelper = TabsHelper(requireContext())

        screenHelper = CashBackScreenHelper(
            this,
            binding.incCashBackToolbar,
            binding.incCashBackPromoUnAuthorized,
            this.freebets,
            this.isNeedToShowFreeBetCounter
        )

        // The pager and listeners must exist before selectTab or openHistory runs below, since
        // both touch the pager and the tab views.
        setupViewPager()
        setupListeners()

        if (openHistory) {
            openHistory()
        } else {
            selectTab(0)
        }
        screenHelper?.setupTermsLink()
        // Started last, after the initial tab is chosen, so any presenter callback finds the views
        // and helper ready.
        presenter.start()

        AnalyticsUtils.sendMyTrackerEvent("Cashback_open")
    }

    override fun onDestroyView() {
        // The presenter is stopped before the view goes away, and the adapter is detached before
        // _binding is cleared, while binding can still be read.
        presenter.stop()
        super.onDestroyView()
        binding.vpCashBack.adapter = null
        _binding = null
    }

    override fun onResumeAction() {
        screenHelper?.bindToolbar()
    }

    override fun balanceChanged(balance: Balance) {
        screenHelper?.balanceUpdated(balance)
    }

    override fun updateFreebets() {
        screenHelper?.updateFreebets(freebets)
    }

    private fun setupListeners() = binding.run {
        val toolbar = binding.incCashBackToolbar
        toolbar.ivBack.setOnClickListener(
            CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x2x1(
                DEFAULT_DELAY_MS, this@CashBackUpFragment
            )
        )

        toolbar.tvToolbarTitle.setOnClickListener(
            CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x2x2(
                DEFAULT_DELAY_MS, this@CashBackUpFragment
            )
        )

        // Tab clicks only change the pager through selectTab; the dash dividers are hidden only
        // while the conditions tab is chosen.
        tvToday.setOnClickListener {
            selectTab(0)
            dash1.visibility = View.VISIBLE
            dash2.visibility = View.VISIBLE
        }

        tvCondition.setOnClickListener {
            selectTab(1)
            dash1.visibility = View.INVISIBLE
            dash2.visibility = View.INVISIBLE
        }

        tvHistory.setOnClickListener {
            selectTab(2)
            dash1.visibility = View.VISIBLE
            dash2.visibility = View.VISIBLE
        }
        tvIdentify.setOnClickListener(
            CashBackUpFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x1(
                DEFAULT_DELAY_MS, this@CashBackUpFragment
            )
        )

        val inc = binding.incCashBackPromoUnAuthorized
        inc.incDidntAuth.btnRegister.setOnClickListener(
            CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x9x1(
                DEFAULT_DELAY_MS, this@CashBackUpFragment
            )
        )

        inc.incDidntAuth.btnAuth.setOnClickListener(
            CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x9x2(
                DEFAULT_DELAY_MS, this@CashBackUpFragment
            )
        )
    }

    private fun setupViewPager() {

        binding.vpCashBack.adapter = pagerAdapter

        binding.vpCashBack.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // On the first page the toolbar fades from white to black as the swipe goes on:
                // offset 0 gives white, 0.5 a mid grey, 0.7 about 30% white. The status-bar flag
                // switches at 0.7.
                if (position == 0) {
                    val color = ColorUtils.blendARGB(
                        Color.WHITE, Color.BLACK, positionOffset
                    )
                    screenHelper?.setToolbarColor(color)
                    isLightStatusBar = positionOffset >= .7

                } else {
                    // Every later page keeps the toolbar black, the end color of the fade above.
                    screenHelper?.setToolbarColor(Color.BLACK)
                    isLightStatusBar = true
                }
            }

            override fun onPageSelected(position: Int) {
                // selectTab sets currentItem to the page already shown, so this mainly updates the
                // tab highlight and the status bar. The adapter is told the current position as
                // well.
                selectTab(position)
                pagerAdapter.currentPosition = position
            }

        })
    }

    /**
     * Reads binding, so calling it while no view exists throws.
     */
    fun getCurrentPagerPosition(): Int {
        return binding.vpCashBack.currentItem
    }

    /**
     * All three tabs are reset first, so only one stays highlighted. Any position other than 0 or
     * 1, such as 2 or -1, highlights history.
     */
    private fun selectTab(position: Int) = binding.run {
        vpCashBack.currentItem = position

        //сброс всех табов
        tvToday.background = tabsHelper.defaultBG
        tvToday.setTextColor(defaultTextColor)

        tvCondition.background = tabsHelper.defaultBG
        tvCondition.setTextColor(defaultTextColor)

        tvHistory.background = tabsHelper.defaultBG
        tvHistory.setTextColor(defaultTextColor)

        when (position) {
            0 -> {
                tvToday.background = tabsHelper.selectedBG
                tvToday.setTextColor(selectedTextColor)
                isLightStatusBar = false
            }

            1 -> {
                tvCondition.background = tabsHelper.selectedBG
                tvCondition.setTextColor(selectedTextColor)
                isLightStatusBar = true
            }

            else -> {
                tvHistory.background = tabsHelper.selectedBG
                tvHistory.setTextColor(selectedTextColor)
                isLightStatusBar = true
            }
        }
    }

    /**
     * Hides the menu, tabs and pager and shows the unauthorized promo on the dark background.
     * false brings back the normal layout.
     */
    override fun showNeedAuthState(isVisible: Boolean) = binding.run {
        if (isVisible) {
            screenHelper?.isMenuVisible = false
            vgTabs.visibility = View.GONE
            vpCashBack.visibility = View.GONE
            view?.setBackgroundColor(authIdentifyBgColor)
            incCashBackPromoUnAuthorized.root.visibility = View.VISIBLE
        } else {
            screenHelper?.isMenuVisible = true
            vgTabs.visibility = View.VISIBLE
            vpCashBack.visibility = View.VISIBLE
            view?.setBackgroundColor(defaultBgColor)
            incCashBackPromoUnAuthorized.root.visibility = View.GONE
        }
    }

    override fun openIdentification(state: Int, needRequestFio: Boolean) {
        router?.openIdentificationByState(state, needRequestFio)
    }

    override fun showIdentifyButton() {
        // Uses _binding with safe calls, so a call after the view is destroyed skips the view but
        // still updates the adapter flag.
        _binding?.vgIdentify?.visibility = View.VISIBLE
        pagerAdapter.isNeedIdentify = true
    }

    override fun hideIdentifyButton() {
        _binding?.vgIdentify?.visibility = View.GONE
        pagerAdapter.isNeedIdentify = false
    }

    /**
     * Called at start-up when the history argument is set, and by the presenter. Also records the
     * cashback toast date through the presenter.
     */
    override fun openHistory() {
        selectTab(2)
        // Same black used by onPageScrolled for pages other than the first.
        screenHelper?.setToolbarColor(Color.BLACK)
        presenter.updateLastShownCashBackToastDate()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Applied after the base setup so this screen starts with the flag off, matching tab 0 in
        // selectTab.
        isLightStatusBar = false
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Auth changes can arrive before onViewCreated has made the presenter; those are dropped.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth = isAuth)
        }
    }
}
