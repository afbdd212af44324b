/*
 * Shows a cashback screen with two tabs, Today and History, backed by a ViewPager, and swaps in a
 * promo panel when the user is not authorized. The fragment builds a CashBackPresenter on each
 * view creation and acts as its View, so the presenter drives the auth panel, the identify button
 * and the history tab through callbacks. CashBackScreenHelper handles the toolbar, the terms link
 * and the menu visibility. The pager adapter is created once in onCreate, and views and helpers
 * are wired in onViewCreated before presenter.start is called.
 */
package biz.cylevik.winline.presentation.cashback

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentCashBackBinding
import biz.cylevik.winline.presentation.cashback.utils.CashBackScreenHelper
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.utils.TabsHelper
import org.koin.android.ext.android.getKoin

class CashBackFragment : BaseFragment(), CashBackPresenter.View, AuthStatusListener {
    private var _binding: FragmentCashBackBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifetime code may
     * use it.
     */
    private val binding get() = _binding!!

    private lateinit var tabsHelper: TabsHelper
    private lateinit var screenHelper: CashBackScreenHelper
    private lateinit var pagerAdapter: CashBackTabsAdapter
    lateinit var presenter: CashBackPresenter

    /**
     * These lazy colors resolve on first read and need an attached context; after that they stay
     * cached for the fragment's lifetime.
     */
    private val selectedTextColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.white)
    }

    private val defaultTextColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.charade_alpha_60)
    }

    private val defaultBgColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.grey_EBEBEB)
    }

    private val authIdentifyBgColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.shark_2)
    }

    /**
     * Read once from the arguments set by newInstance; if there are no arguments it falls back to
     * false.
     */
    private val openHistory: Boolean by lazy {
        arguments?.getBoolean(ARG_OPEN_HISTORY, false) ?: false
    }

    override val enableBackNavigation: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true
    override val isNeedOnResumeAction: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The adapter lives as long as the fragment and uses childFragmentManager, so it survives
        // view recreation; showIdentifyButton and hideIdentifyButton update its isNeedIdentify flag.
        pagerAdapter = CashBackTabsAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCashBackBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is built for every view, and onDestroyView stops it, so presenter calls
        // are tied to the current binding.
        presenter = CashBackPresenter(getKoin(), this)
        tabsHelper = TabsHelper(requireContext())
        screenHelper = CashBackScreenHelper(
            this,
            binding.incCashBackToolbar,
            binding.incCashBackPromoUnAuthorized,
            freebets,
            isNeedToShowFreeBetCounter
        )
        // The pager must be set up before the first selectTab, which writes currentItem.
        // presenter.start runs last so its callbacks find every view ready.
        setupListeners()
        setupViewPager()
        screenHelper.setupTermsLink()
        screenHelper.setToolbarColor(Color.BLACK)
        if (openHistory) {
            openHistory()
        } else {
            selectTab(0)
        }
        presenter.start()
    }

    override fun onDestroyView() {
        // The presenter is stopped before the binding is released so it cannot call back into a
        // destroyed view.
        presenter.stop()
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to keep the old ViewPager from
        // holding it.
        binding.vpCashBack.adapter = null
        _binding = null
    }

    override fun onResumeAction() {
        screenHelper.bindToolbar()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupViewPager() {
        binding.vpCashBack.adapter = pagerAdapter
        // Keeps the tab styling in step when the user swipes instead of tapping a tab.
        binding.vpCashBack.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
    }

    private fun setupListeners() {
        binding.incCashBackToolbar.ivBack.onClickDebounce {
            onBackPressed()
        }
        binding.incCashBackToolbar.tvToolbarTitle.onClickDebounce { onBackPressed() }
        binding.tvToday.setOnClickListener { selectTab(0) }
        binding.tvHistory.setOnClickListener { selectTab(1) }
        val incDidntAuthorized = binding.incCashBackPromoUnAuthorized.incDidntAuth
        incDidntAuthorized.btnRegister.setOnClickListener(CashBackFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x8x1(DEFAULT_DELAY_MS, this))
        incDidntAuthorized.btnAuth.setOnClickListener(CashBackFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x8x2(DEFAULT_DELAY_MS, this))
        // Only visible when the presenter calls showIdentifyButton.
        binding.tvIdentify.onClickDebounce {
            presenter.openIdentification()
        }
    }

    /**
     * Position 0 styles Today as selected. Any other value, such as 1, styles History as selected,
     * and either way the pager is moved to that position.
     */
    private fun selectTab(position: Int) {
        binding.vpCashBack.currentItem = position
        if (position == 0) {
            binding.tvToday.background = tabsHelper.selectedBG
            binding.tvToday.setTextColor(selectedTextColor)
            binding.tvHistory.background = tabsHelper.defaultBG
            binding.tvHistory.setTextColor(defaultTextColor)
        } else {
            binding.tvToday.background = tabsHelper.defaultBG
            binding.tvToday.setTextColor(defaultTextColor)
            binding.tvHistory.background = tabsHelper.selectedBG
            binding.tvHistory.setTextColor(selectedTextColor)
        }
    }

    /**
     * The two branches are mirror images. true hides the tabs and pager, shows the unauthorized
     * promo on the darker background and hides the menu, and false does the reverse.
     */
    override fun showNeedAuthState(isVisible: Boolean) {
        if (isVisible) {
            screenHelper.isMenuVisible = false
            binding.vgTabs.visibility = View.GONE
            binding.vpCashBack.visibility = View.GONE
            this.view?.setBackgroundColor(authIdentifyBgColor)
            binding.incCashBackPromoUnAuthorized.root.visibility = View.VISIBLE
        } else {
            screenHelper.isMenuVisible = true
            binding.vgTabs.visibility = View.VISIBLE
            binding.vpCashBack.visibility = View.VISIBLE
            this.view?.setBackgroundColor(defaultBgColor)
            binding.incCashBackPromoUnAuthorized.root.visibility = View.GONE
        }
    }

    override fun openIdentification(state: Int, needRequestFio: Boolean) {
        router?.openIdentificationByState(state, needRequestFio)
    }

    override fun showIdentifyButton() {
        binding.vgIdentify.visibility = View.VISIBLE
        // The adapter keeps this flag so its pages can react to the identify state.
        pagerAdapter.isNeedIdentify = true
    }

    override fun hideIdentifyButton() {
        binding.vgIdentify.visibility = View.GONE
        pagerAdapter.isNeedIdentify = false
    }

    override fun openHistory() {
        selectTab(1)
        // Switching to History also records the date through the presenter, both at startup from
        // the argument and when the presenter asks for it.
        presenter.updateLastShownCashBackToastDate()
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Auth changes can arrive before the first onViewCreated has created the presenter, so
        // they are ignored until then.
        if(this::presenter.isInitialized)
            presenter.processAuthStatusChanged(isAuth)
    }

    companion object {
        const val TAG = "CashBackFragment"
        private const val ARG_OPEN_HISTORY = "arg.OPEN_HISTORY"

        /**
         * Passing true makes onViewCreated open the History tab instead of Today.
         */
        fun newInstance(openHistory: Boolean) = CashBackFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean(ARG_OPEN_HISTORY, openHistory)
            arguments = bundle
        }
    }


}
