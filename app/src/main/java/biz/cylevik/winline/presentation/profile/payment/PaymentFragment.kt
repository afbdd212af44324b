/*
 * Hosts a two-page balance screen: page 0 holds a ProfileCashInFragment and page 1 a
 * ProfileCashOutFragment inside a ViewPager, kept in step with a horizontal RecyclerView tab
 * strip. The arguments from newInstance pick the start page, restore saved field values, can push
 * a payment web view deeper at once, and carry the source screen used in analytics. The presenter
 * is created in onCreate, started at the end of onViewCreated, given the saved fields in onStop
 * and stopped in onDestroyView. Keyboard, visibility and hidden events are passed to the child
 * pages, which are reached only through adapter.getRegisteredFragment with safe casts, so a page
 * that is not registered is skipped without error.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.isVpnEnabled
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentPaymentBinding
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.profile.payment.cashin.ProfileCashInFragment
import biz.cylevik.winline.presentation.profile.payment.cashout.ProfileCashOutFragment
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin

@Deprecated(
    message = "migrate to compose",
    level = DeprecationLevel.WARNING
)
class PaymentFragment : BaseFragment(), PaymentPresenter.View, KeyboardCallback {

    companion object {

        const val TAG = "PaymentFragment"
        private const val EXTRA_SCREEN_DATA = "biz.cylevik.winline.extras.SCREEN_DATA"
        private const val EXTRA_SHOW_CASH_OUT = "biz.cylevik.winline.extras.SHOW_CASH_OUT"
        private const val EXTRA_WEB_VIEW_SCREEN_DATA =
            "biz.cylevik.winline.extras.EXTRA_WEB_VIEW_SCREEN_DATA"
        private const val EXTRA_NAVIGATE_BALANCE_FROM =
            "biz.cylevik.winline.extras.BALANCE_FROM"

        // scrollToCashOut = show fragment with "cash out" tab on start
        fun newInstance(
            screenData: PaymentScreenData? = null,
            plateData: PaymentWebViewFragment.ScreenData? = null,
            scrollToCashOut: Boolean = false,
            navigationFrom: BalanceSourceScreen? = null,
        ): PaymentFragment {
            // The timer started here is cleared in onDestroyView, so it spans from building the
            // fragment to tearing down its view.
            TimerHelper.start(TimerHelper.Tag.OPEN_PAYMENT)
            val fragment = PaymentFragment()
            val args = Bundle()
            // The cash-out flag is always written, so onViewCreated reads an explicit false
            // instead of a missing key when the caller passes nothing.
            args.putBoolean(EXTRA_SHOW_CASH_OUT, scrollToCashOut)
            screenData?.let { args.putParcelable(EXTRA_SCREEN_DATA, it) }
            plateData?.let { args.putParcelable(EXTRA_WEB_VIEW_SCREEN_DATA, it) }
            // Stored as Serializable and read back in navigateFrom with a safe cast, so a value of
            // another type becomes null.
            navigationFrom?.let { args.putSerializable(EXTRA_NAVIGATE_BALANCE_FROM, it) }
            fragment.arguments = args
            return fragment
        }
    }

    // Constant
    override val isNeedProcessSetUserVisibleHint: Boolean = true
    override val isNeedOnResumeAction: Boolean = true
    override val needHideToolbarNavigationIcon: Boolean = true
    override val needCloseAfterDeAuth = true
    override val navigationColorResId = R.color.black
    override val backgroundProfileResId = R.color.gray_454647

    /**
     * Compared with the display argument of showPopup; any other value makes showPopup show
     * nothing.
     */
    private val DISPLAY_ALWAYS = "always"
    private val DISPLAY_ONCE = "once"

    // Data
    private var _binding: FragmentPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws, which
     * is why showKeyboardAfterDialogClose checks _binding first.
     */
    private val binding: FragmentPaymentBinding
        get() = _binding!!

    /**
     * Read once on first access; later changes to the arguments are not seen.
     */
    private val paymentWebViewScreenData: PaymentWebViewFragment.ScreenData? by lazy {
        arguments?.getParcelable(EXTRA_WEB_VIEW_SCREEN_DATA)
    }

    val screenData: PaymentScreenData? by lazy {
        arguments?.getParcelable(EXTRA_SCREEN_DATA)
    }

    val navigateFrom: BalanceSourceScreen? by lazy {
        arguments?.getSerializable(EXTRA_NAVIGATE_BALANCE_FROM) as? BalanceSourceScreen
    }

    private lateinit var adapter: PaymentPagerAdapter
    private lateinit var presenter: PaymentPresenter
    private lateinit var tabDelegate: TabDelegate
    /**
     * Set by onKeyboardShown and onKeyboardHide, and read when a page is selected to tell the
     * newly shown page that the keyboard is up.
     */
    private var isKeyboardOpen = false
    /**
     * Once true, selecting the cash-out page no longer calls its updateBalance, so that refresh
     * happens at most once per fragment instance.
     */
    var isUpdatedCashOut = false
    /**
     * When true, the web view fragment opened from the arguments gets isFirstOut set, and the
     * Balance_open event reports "first_out" as its source instead of navigateFrom.
     */
    var firstOut = false
    var refillCashOutMethod = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // The presenter is built before any view exists and started only at the end of
        // onViewCreated, after the tabs and pager are ready.
        presenter = PaymentPresenter(getKoin(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The VPN warning dialog is shown before the rest of the screen is set up, each time the
        // view is created.
        checkVPN()

        setToolbar()

        // setupTabs must run before setupPager, because the page listener writes
        // tabDelegate.curSelectedPosition.
        setupTabs()
        setupPager()

        // Setting even a null listener makes the view clickable in Android, so when
        // disableViewInteraction shows it, taps on it are consumed.
        binding.view.setOnClickListener(null)

        // With web view data in the arguments, the payment web view is pushed on top straight
        // away, with the router's clicks enabled first; the empty channel and presetSum false are
        // fixed here.
        paymentWebViewScreenData?.also {
            router?.enableClicks()
            router?.navigateDeeper(
                PaymentWebViewFragment.newInstance(
                    url = it.url,
                    screenType = it.type,
                    sum = it.sum,
                    channel = "",
                    presetSum = false,
                    id = it.id,
                    isFirstOut = firstOut
                ),
                false,
                tag = "PaymentWebViewFragment"
            )
        }
        // Restores the page saved in screenData without animation.
        screenData?.also { binding.pager.setCurrentItem(it.curSelectedPage, false) }

        //при попытке вывода необходимо переключиться на "Вывод средств"
        if (arguments?.getBoolean(EXTRA_SHOW_CASH_OUT) == true) {
            binding.pager.setCurrentItem(1, false)
        }

        // Started last so presenter callbacks such as showPopup find a created view and context.
        presenter.start()
    }


    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // when we logged out this menu item still exist therefore we need to hide it before this fragment closed
        super.onPrepareOptionsMenu(menu)

        val profileMenuItem = menu.findItem(R.id.navigation_profile)

        profileMenuItem?.actionView?.also { view ->
            val ivBalanceIcon = view.findViewById<ImageView>(R.id.ivToolbarBalanceIcon)

            val freebetCounter = view.findViewById<FreebetCounterView>(R.id.freebetCounter)

            // The !! calls throw if the menu action view lacks these ids; the balance icon is
            // shown only while logged out and the freebet counter is always hidden.
            ivBalanceIcon!!.visibility = if (!isNowLoggedIn) View.VISIBLE else View.GONE

            freebetCounter!!.visibility = View.GONE
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A tap on the profile item is consumed and does nothing while logged in; otherwise the
        // base class handles it.
        if (item.itemId == R.id.navigation_profile && isNowLoggedIn) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Saved before super.onStop while binding and the pager adapter still exist, under the key
        // "PaymentFragment.Data".
        presenter.saveState(saveFields(), "PaymentFragment.Data")
        super.onStop()
    }

    override fun onDestroyView() {
        // The presenter is stopped before the view goes away; binding stays usable after
        // super.onDestroyView because _binding is cleared only at the end.
        presenter.stop()
        super.onDestroyView()
        TimerHelper.clear(TimerHelper.Tag.OPEN_PAYMENT)

        // Detaching both adapters lets the tab strip and pager drop their references before the
        // binding is released.
        binding.rvTabs.adapter = null
        binding.pager.adapter = null
        _binding = null
    }

    /**
     * Builds the state from the current page and each page's sum text and chosen method tech name;
     * a page that is not registered gives nulls, e.g. only page 0 created gives Item(null, null)
     * for cash-out. Requires setupPager to have run, since adapter is lateinit.
     */
    fun saveFields(): PaymentScreenData {
        val cashInFragment = adapter.getRegisteredFragment(0) as? ProfileCashInFragment
        val cashOutFragment = adapter.getRegisteredFragment(1) as? ProfileCashOutFragment

        return PaymentScreenData(
            binding.pager.currentItem,
            PaymentScreenData.Item(
                cashInFragment?.getEtSumText(),
                cashInFragment?.getCurSelectedPaymentMethodTechName()
            ),
            PaymentScreenData.Item(
                cashOutFragment?.getEtSumText(),
                cashOutFragment?.getCurSelectedPaymentMethodTechName()
            )
        )
    }

    /**
     * True only when the tab is the current page and this fragment is the router's top fragment,
     * so a hidden page or a screen under another one does not take focus.
     */
    fun canRequestFocusForKeyboard(tab: Int): Boolean {
        // need do a fragment's contents focusable and show keyboard
        // when fragment is visible to a user
        return tab == binding.pager.currentItem
                && router?.getTopFragment() == this
    }

    fun showKeyboardAfterDialogClose() {
        // to back this fragment after opening dialog fragment
        if (_binding == null) {
            return
        } else if (!::adapter.isInitialized) {
            return
        }

        val currentTab = binding.pager.currentItem
        val visibleFragment = adapter.getRegisteredFragment(currentTab)

        // Only tabs 0 and 1 are handled; any other index does nothing.
        when (currentTab) {
            0 -> (visibleFragment as? ProfileCashInFragment)
                ?.showKeyboardAfterDialogClose()

            1 -> (visibleFragment as? ProfileCashOutFragment)
                ?.showKeyboardAfterDialogClose()
        }
    }

    private fun setupTabs() {
        // we should check this method then if we hide and show PaymentFragment multiple times
        val tabAdapter = PaymentTabAdapter()
        val context = requireContext()
        // Tab taps move the pager without animation and are ignored when the tapped tab is already
        // the current page.
        tabDelegate = TabDelegate(
            context,
            tabAdapter,
            R.color.gray_656877,
            R.color.white,
            R.color.gray_656877,
            callback = { position ->
                if (binding.pager.currentItem != position) {
                    binding.pager.setCurrentItem(position, false)
                }
            }
        )
        tabAdapter.delegatesManager.addDelegate(tabDelegate)

        binding.rvTabs.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvTabs.adapter = tabAdapter
    }

    private fun setupPager() {
        val context = requireContext()
        val fragmentManager = childFragmentManager
        adapter = PaymentPagerAdapter(context, fragmentManager)
        binding.pager.adapter = adapter
        // The page listener is the single place that moves the tab highlight, sets keyboard focus
        // and sends the page-view analytics events.
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                tabDelegate.curSelectedPosition = position

                if (position == 0) {
                    (adapter.getRegisteredFragment(position) as? ProfileCashInFragment)?.run {
                        if (isCyberPlatOrTerminalOpen()) {
                            // hide keyboard when user goes to tab with opened fragment with platforms
                            hideKeyboard()
                        } else {
                            // to focus the sum field and show keyboard
                            if (getCashInPaymentMethod()?.enabled == true) {
                                // Focus and keyboard are requested only when the selected cash-in
                                // method is enabled; a missing method counts as disabled.
                                requestKeyboardFocus(true)
                            } else {
                                hideKeyboard()
                            }
                        }
                    }

                    // Sent on every selection of page 0, not just the first.
                    AnalyticsUtils.sendFirebaseEvent("PAYMENT_SCREEN_VIEW")
                    sendMyTracker("Balance_open")
                } else {
                    AnalyticsUtils.sendFirebaseEvent("WITHDRAWAL_SCREEN_VIEW")
                    sendMyTracker("balance_out_open")
                    (adapter.getRegisteredFragment(position) as? ProfileCashOutFragment)?.apply {
                        //focus the sum field and to show keyboard
                        requestKeyboardFocus(
                            getCashOutPaymentMethod()?.enabled == true
                        )
                        // This return leaves onPageSelected itself, since apply is inline, so
                        // after the first refresh the keyboard notification at the end is skipped
                        // for the cash-out page.
                        if (isUpdatedCashOut) return
                        updateBalance()
                        isUpdatedCashOut = true
                    }
                }
                // A page shown while the keyboard is already open would not get its own shown
                // event, so it is told here.
                if (isKeyboardOpen) {
                    (adapter.getRegisteredFragment(position) as? ProfileCashInFragment)?.onKeyboardShown()
                    (adapter.getRegisteredFragment(position) as? ProfileCashOutFragment)?.onKeyboardShown()
                }
            }
        })
    }

    /**
     * When page 0 is not registered nothing happens, including the page switch; otherwise the
     * pager animates to cash-in and the method found by tech name is opened.
     */
    fun openCashInFragment(techName: String) {
        (adapter.getRegisteredFragment(0) as? ProfileCashInFragment)?.apply {
            val paymentMethodPosition = getPaymentMethodIndex(techName)
            binding.pager.setCurrentItem(0, true)
            openPaymentMethodByIndex(paymentMethodPosition)
        }
    }

    fun sendMyTracker(event: String) {
        // Only Balance_open carries a balance_source parameter: firstOut true gives "first_out",
        // otherwise navigateFrom.value, which must then be non-null or the !! throws. Other events
        // are sent without parameters.
        if (event == "Balance_open") {
            val from = if (firstOut) "first_out" else navigateFrom!!.value

            AnalyticsUtils.sendGlobalMyTrackerEvent(
                event,
                mapOf("balance_source" to from)
            )
        } else {
            AnalyticsUtils.sendMyTrackerEvent(event)
        }
    }

    private fun setToolbar() {
        if (view == null) {
            // when we return to this fragment from the fragment with platforms
            // then this screen are also setting toolbar in this fragment
            // therefore we need check having view
            return
        }

        binding.tvToolbarTitle.text = getString(R.string.profile_menu_balance)
        // Both toolbar listeners are built from DEFAULT_DELAY_MS and this fragment; their
        // behaviour lives in those classes.
        binding.tvToolbarTitle.setOnClickListener(
            PaymentFragmentSetToolbarLambdaInlinedOnClickDebounceDefaultClosure6x1(DEFAULT_DELAY_MS, this)
        )
        binding.ivToolbarNavigation.setOnClickListener(
            PaymentFragmentSetToolbarLambdaInlinedOnClickDebounceDefaultClosure6x2(DEFAULT_DELAY_MS, this)
        )

        // Runs only after setupPager; index 0 refreshes the cash-in balance and every other index
        // the cash-out balance.
        if (::adapter.isInitialized) {
            for (i in 0 until adapter.count) {
                if (i == 0) {
                    (adapter.getRegisteredFragment(i) as? ProfileCashInFragment)
                        ?.updateBalance()
                } else {
                    (adapter.getRegisteredFragment(i) as? ProfileCashOutFragment)
                        ?.updateBalance()
                }
            }
        }
    }

    override fun onKeyboardShown() {
        isKeyboardOpen = true
        // Only the current page is told that the keyboard opened, while hiding is passed to both
        // pages.
        val visibleFragment = adapter.getRegisteredFragment(binding.pager.currentItem)

        if (visibleFragment is KeyboardCallback) {
            visibleFragment.onKeyboardShown()
        }
    }

    override fun onKeyboardHide() {
        isKeyboardOpen = false
        onKeyboardHide(0)
        onKeyboardHide(1)
    }

    /**
     * Pages that are not registered or do not implement KeyboardCallback are skipped.
     */
    private fun onKeyboardHide(fragmentPos: Int) {
        val fragment = adapter.getRegisteredFragment(fragmentPos)

        if (fragment is KeyboardCallback) {
            fragment.onKeyboardHide()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // This can be called before the view exists, so it is forwarded only once the pager
        // adapter is set, and only to the current page.
        if (::adapter.isInitialized) {
            if (binding.pager.currentItem == 0) {
                (adapter.getRegisteredFragment(binding.pager.currentItem) as? ProfileCashInFragment)
                    ?.setUserVisibleHint(isVisibleToUser)
            } else {
                (adapter.getRegisteredFragment(binding.pager.currentItem) as? ProfileCashOutFragment)
                    ?.setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // With no view there is no pager to forward to, so the change is dropped.
        if (view == null) return

        // Each pass forwards to the current page only, so that page gets the event adapter.count
        // times.
        for (i in 0 until adapter.count) {
            if (binding.pager.currentItem == 0) {
                (adapter.getRegisteredFragment(binding.pager.currentItem) as? ProfileCashInFragment)
                    ?.onHiddenChanged(hidden)
            } else {
                (adapter.getRegisteredFragment(binding.pager.currentItem) as? ProfileCashOutFragment)
                    ?.onHiddenChanged(hidden)
            }
        }
    }

    /**
     * Forwards the sum to the cash-in page only; nothing happens if that page is not registered.
     */
    fun addCashInOperation(sum: Double) {
        (adapter.getRegisteredFragment(0) as? ProfileCashInFragment)
            ?.addCashInOperation(sum)
    }

    private fun checkVPN() {
        if (requireContext().isVpnEnabled()) {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.error_payment_vpn_title_enable))
                .setMessage(getString(R.string.error_payment_vpn_description_enable))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun showDefaultError(e: DefaultError) {

    }

    /**
     * "always" shows the popup on every call, "once" only when firstShowing is true, and any other
     * value shows nothing.
     */
    override fun showPopup(
        title: String,
        content: String,
        display: String,
        firstShowing: Boolean,
    ) {
        if (display == DISPLAY_ALWAYS) {
            showInitAlertPopup(title, content)
        } else if (display == DISPLAY_ONCE) {
            if (firstShowing) {
                showInitAlertPopup(title, content)
            }
        }
    }

    private fun showInitAlertPopup(title: String, content: String) {
        // The shown dialog is kept in dialogs, which BaseFragment owns.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    fun disableViewInteraction() {
        // Making the clickable overlay visible consumes taps that reach it; enableViewInteraction
        // hides it again.
        binding.view.visibility = View.VISIBLE
    }

    fun enableViewInteraction() {
        binding.view.visibility = View.GONE
    }

    fun isSberPayEnabled(): Boolean {
        // Returns true when the fixed package is installed and false when the lookup throws
        // NameNotFoundException; API 33 and newer use the ApplicationInfoFlags overload.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireContext().packageManager.getApplicationInfo(
                    "ru.sberbankmobile",
                    PackageManager.ApplicationInfoFlags.of(0)
                )
            } else {
                requireContext().packageManager.getApplicationInfo("ru.sberbankmobile", 0)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isMirPayEnabled(): Boolean {
        // Same installed-package check as isSberPayEnabled, for a different fixed package.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireContext().packageManager.getApplicationInfo(
                    "ru.nspk.mirpay",
                    PackageManager.ApplicationInfoFlags.of(0)
                )
            } else {
                requireContext().packageManager.getApplicationInfo("ru.nspk.mirpay", 0)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    internal fun closeScreenByHidingKeyboard() {
        // When MainActivity reports an open keyboard, it is hidden and closing waits 250 ms;
        // otherwise the close is posted with no delay.
        val delayMillis = if ((activity as? MainActivity)?.isKeyboardOpen == true) {
            act?.hideKeyboard(true)
            250L
        } else {
            0L
        }
        view?.postDelayed({
            // The view may be gone by the time the post runs, and then the screen is not closed.
            if (view == null) return@postDelayed
            onBackPressed()
        }, delayMillis)
    }

    fun closeScreen() {
        // Closes at once through onBackPressed, without hiding the keyboard first.
        onBackPressed()
    }
}
