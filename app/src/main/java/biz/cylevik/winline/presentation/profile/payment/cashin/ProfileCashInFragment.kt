/*
 * Runs the deposit screen: a list of payment methods, a sum field with preset amounts, and a pay
 * button, all fed by ProfileCashInPresenter through the CashInView callbacks. onCreate builds the
 * method delegate, the preset adapter and the presenter. onViewCreated wires the views and starts
 * the presenter once curBalance is known. Choosing a method runs enableInputSum to switch the
 * layout, and every edit of the sum runs processSumChanged, which checks the amount against the
 * method's limits and sets the button and colours. Paying goes through onCashActionClick to
 * presenter.cashAction; success opens a web view fragment, and each error type opens its own
 * dialog, which is added to dialogs.
 */
package biz.cylevik.winline.presentation.profile.payment.cashin

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.postDelayed
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.makeDial
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.app.settings.SettingsPaymentsResponse
import biz.cylevik.winline.databinding.DialogPaymentLimitExceedBinding
import biz.cylevik.winline.databinding.FragmentProfilePaymentBinding
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.profile.operations.ProfileOperationsHistoryFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentMethodsDelegate
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin

/**
 * Serves as the presenter's view, a loader/error screen, a keyboard listener and an auth listener.
 * The presenter lives from onCreate to onDestroyView and is also stopped 500 ms after the fragment
 * is hidden, so some callbacks check view or _binding before they touch widgets.
 */
@Deprecated("migrate to compose", ReplaceWith(""), DeprecationLevel.WARNING)
open class ProfileCashInFragment :
    BaseFragment(),
    ProfileCashInPresenter.CashInView,
    ScreenState,
    KeyboardCallback,
    AuthStatusListener {

    /**
     * Created in onCreate. It owns the selected position in adapter, and getCashInPaymentMethod,
     * processSumChanged, isCyberPlatOrTerminalOpen and paymentErrorWithSum read it to find the
     * current method.
     */
    protected lateinit var delegate: PaymentMethodsDelegate
    private val paymentType: PaymentMethodsDelegate.Type
        get() = PaymentMethodsDelegate.Type.CASH_IN
    override val mainView: View
        get() = binding.vgContent

    /**
     * Holds the horizontal row of preset sums. onCreate fills it from DEFAULT_BET_SUMS, and the
     * row is visible only while the keyboard is shown.
     */
    private val defaultBetSumsAdapter = DelegationAdapter()

    /**
     * The colours resolve lazily on first use, because requireContext() throws while the fragment
     * is not attached.
     */
    private val colorGray by lazy { ContextCompat.getColor(requireContext(), R.color.grey_999999) }
    private val colorRed by lazy { ContextCompat.getColor(requireContext(), R.color.red_E02020) }
    private val colorBlack by lazy { ContextCompat.getColor(requireContext(), R.color.black) }
    private val colorBlackOp32 by lazy { ContextCompat.getColor(requireContext(), R.color.black_op32) }

    private lateinit var presenter: ProfileCashInPresenter
    /**
     * Holds the payment methods that showPaymentMethods sets with replaceAll and reloadAction
     * clears. delegate.selectedPosition indexes into this same list.
     */
    internal val adapter = DelegationAdapter()
    /**
     * Keeps the listener returned by addTextChangedListener, which checks the sum again after
     * every edit of etSum.
     */
    internal var sumFormatterWatcher: TextWatcher? = null
    private var isCustomTabOpened = false
    /**
     * Set to true when a preset chip fills the sum. paymentRequestSuccess passes it on as
     * presetSum.
     */
    internal var isSumFromPreset = false

    /**
     * True while the selected method shows its disabled note (set in enableInputSum).
     * processSumChanged then keeps the pay button disabled whatever the sum.
     */
    private var hasMethodAlwaysDisabledButton = false

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * Kept in a field so the dialog's own buttons can dismiss it, and so onDestroyView can close
     * it together with the view.
     */
    internal var dialogPaymentExceedLimit: AlertDialog? = null

    /**
     * Null when the parent is not a PaymentFragment. Each use falls back through ?. or ?:, so for
     * example firstOut counts as false.
     */
    private val paymentFragment: PaymentFragment?
        get() = parentFragment as? PaymentFragment

    /**
     * Returns "" when the selected position does not hold a PaymentMethod, for example while the
     * list is empty, because the item is cast with as?.
     */
    fun getCurSelectedPaymentMethodTechName(): String {
        return (adapter.getItem(delegate.selectedPosition) as? PaymentMethod)?.techName
            ?: ""
    }

    /**
     * Builds the state that lives as long as the fragment instance rather than its view: the
     * method delegate, the preset row and the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selection callback first switches the layout for the new method and then checks the
        // text already in etSum against that method's limits. A sum that was valid for the old
        // method is judged again for the new one. The callback reads binding, so it relies on the
        // view existing.
        delegate =
            PaymentMethodsDelegate(paymentType, requireContext(), adapter) { position ->
                enableInputSum(position)
                val sumDouble = filterInputSum(binding.etSum.text.toString())
                processSumChanged(sumDouble)
            }
        adapter.delegatesManager.addDelegate(delegate)
        // Tapping a preset writes its value into etSum. That fires the text watcher, so
        // processSumChanged runs before the keyboard is hidden and the event is sent.
        val callback = object : DefaultBetSummDelegate.Callback {
            override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
                EditViewUtils.setTextWithSelection(binding.etSum, item.sum.toString())
                DisplayUtils.hideKeyboard(binding.etSum, true)
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Balance_preset",
                    mapOf("preset_sum" to item.sum.toString())
                )
                isSumFromPreset = true
            }
        }
        defaultBetSumsAdapter.delegatesManager.addDelegate(DefaultBetSummDelegate(requireContext(), callback))
        // The presets are added only while the adapter is empty, so they are never added twice.
        if (defaultBetSumsAdapter.isEmpty()) {
            defaultBetSumsAdapter.addAll(DEFAULT_BET_SUMS.map {
                DefaultBetSummDelegate.Item(it, false, false)
            })
        }
        // The presenter receives this fragment as its view, so its results come back through the
        // override methods below.
        presenter = ProfileCashInPresenter(getKoin(), cashInView = this)
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws. This
     * is why delayed callbacks test _binding for null first.
     */
    private val binding: FragmentProfilePaymentBinding
        get() = _binding!!
    private var _binding: FragmentProfilePaymentBinding? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentProfilePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * True when the selected method is one of the two kinds that hide the sum field and show an
     * info block instead (see enableInputSum). False when nothing is selected.
     */
    fun isCyberPlatOrTerminalOpen(): Boolean {
        val item = adapter.getItem(delegate.selectedPosition) as? PaymentMethod
        return item?.isCyberPlat == true || item?.isTerminals == true
    }

    /**
     * The loader views are added and shown before setupRv and updateBalance, so the loader is
     * visible while methods load. setupView runs last and sets the starting sum of "0".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.orange_FF9500, R.color.orange_FF9500)
        switchToLoad(false)
        setupRv()
        updateBalance()
        setupListeners()
        setupDefaultBetSumsRV()
        setupView()
        AnalyticsUtils.sendFirebaseEvent("Deposit_Page_Visited")
        // balance_source is "first_out" when the parent flags a first-out visit. Otherwise it is
        // the parent's navigateFrom value, or "" when there is no parent.
        val navigateFromAnalytics = paymentFragment?.navigateFrom?.value ?: ""
        val isFirstOut = paymentFragment?.firstOut ?: false
        AnalyticsUtils.sendMyTrackerEvent(
            "Balance_open",
            mapOf(
                "balance_source" to
                        if (isFirstOut) "first_out"
                        else navigateFromAnalytics
            )
        )
    }

    /**
     * The presenter is stopped and the limit dialog dismissed before _binding is set to null.
     * Delayed posts that run after this see null and return.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        act?.let { DisplayUtils.hideKeyboard(it) }
        dialogPaymentExceedLimit?.dismiss()
        _binding = null
    }

    private fun setupRv() {
        binding.rvPaymentMethods.let {
            it.adapter = adapter
            // keeps the outer scroll container from stealing the list's drag gestures
            it.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Only a move event makes the list claim the gesture from its parent.
                    // Returning false leaves taps and the list's own scrolling to the usual
                    // handling.
                    if (e.action == MotionEvent.ACTION_MOVE) {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
            })
        }
    }

    /**
     * Loading starts only once curBalance is known; until then waitForBalance polls for it.
     */
    fun updateBalance() {
        if (curBalance != null) {
            switchToLoad(false)
            presenter.startProcess()
        } else {
            waitForBalance()
        }
    }

    private fun waitForBalance() {
        // Checks again every 200 ms until curBalance appears. Each retry posts a new callback, and
        // the _binding check ends the chain once the view is gone.
        binding.rvPaymentMethods.postDelayed(200) {
            if (_binding == null) return@postDelayed
            if (curBalance != null) {
                switchToLoad(false)
                presenter.startProcess()
            } else {
                waitForBalance()
            }
        }
    }

    private fun setupListeners() {
        // Hides the keyboard, then pays with the selected method. The sum is passed as null, so
        // the digits currently in etSum are used.
        binding.btnPayment.onClickDebounce {
            DisplayUtils.hideKeyboard(binding.etSum)
            onCashActionClick(getCashInPaymentMethod(), null)
        }
        // Only an ENTER key event hides the keyboard and is consumed. Editor actions that arrive
        // with a null event are reported as unhandled.
        binding.etSum.setOnEditorActionListener { _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                DisplayUtils.hideKeyboard(binding.etSum)
                return@setOnEditorActionListener true // consume.
            }
            return@setOnEditorActionListener false
        }
        // Touching a spacer hides the keyboard and stops the parent from intercepting. Returning
        // false lets the touch carry on to normal handling.
        binding.vSpace.setOnTouchListener { _, _ ->
            DisplayUtils.hideKeyboard(binding.etSum)
            binding.vgSumInput.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.vBottomSpace.setOnTouchListener { _, _ ->
            DisplayUtils.hideKeyboard(binding.etSum)
            binding.vgSumInput.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        // Runs after every change, including programmatic ones such as setupView's "0" and preset
        // taps.
        sumFormatterWatcher = binding.etSum.addTextChangedListener(afterTextChanged = {
            processSumChanged(filterInputSum(binding.etSum.text.toString()))
        })
        // Stops the parent scroller from taking drags that start inside the sum field.
        binding.etSum.setOnTouchListener { _, _ ->
            binding.etSum.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    fun hideKeyboard() {
        DisplayUtils.hideKeyboard(binding.etSum)
    }

    /**
     * Hiding closes dialogs at once, then 500 ms later stops the presenter and closes dialogs
     * again, so dialogs opened in between are closed too. Showing restarts the presenter after the
     * same delay, but only if the balance is known.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden-state changes are ignored when there is no view.
        view ?: return
        if (hidden) {
            dismissLoadingDialog()
            closeAllDialogs()
            view?.postDelayed(500) {
                if (_binding == null) return@postDelayed
                presenter.stop()
                closeAllDialogs()
                dismissLoadingDialog()
            }
        } else {
            view?.postDelayed(500) {
                if (_binding == null) return@postDelayed
                if (curBalance != null) presenter.startProcess()
            }
        }
    }

    /**
     * Keeps only digit characters, so "1 500" gives 1500.0. Null, "", or text without digits gives
     * 0.0.
     */
    internal fun filterInputSum(inputSum: String?): Double {
        return if (inputSum.isNullOrEmpty()) 0.0
        else
            inputSum.filter { it.isDigit() }.toDoubleOrNull() ?: 0.0
    }

    /**
     * Acts only when the parent's canRequestFocusForKeyboard(0) returns true; otherwise the
     * keyboard and focus are left as they are.
     */
    fun requestKeyboardFocus(enabled: Boolean) {
        if (paymentFragment?.canRequestFocusForKeyboard(0) == true) {
            if (enabled) DisplayUtils.requestKeyboardFocus(requireContext(), binding.etSum)
            else {
                binding.etSum.clearFocus()
                DisplayUtils.hideKeyboard(binding.etSum)
            }
        }
    }

    fun getEtSumText(): String {
        return binding.etSum.text.toString()
    }

    /**
     * Clears focus and scrolls to the top, then lays out the method at position. One layout is an
     * info block with logos for the two no-sum kinds; the other is the sum input with the method's
     * icon, minimum hint and disabled note. Any other item leaves only the reset.
     */
    private fun enableInputSum(position: Int) {
        binding.etSum.clearFocus()
        binding.vgContent.scrollTo(0, 0)
        val item = adapter.getItem(position) as? PaymentMethod ?: return
        // In the info block layout the button and sum field are hidden. The picture and both text
        // lines depend on which of the two kinds was chosen.
        if (item.isCyberPlat || item.isTerminals) {
            binding.btnPayment.visibility = View.GONE
            binding.vgSum.visibility = View.GONE
            binding.vgPaymentCyberPlatIcon.visibility = View.VISIBLE
            binding.vgPaymentCyberPlat.visibility = View.VISIBLE
            if (item.isCyberPlat) {
                binding.ivPaymentCyberPlat.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.im_banks_logos
                    )
                )
                binding.tvCyberPlatInfo1.text = getString(R.string.profile_payment_method_banks_1)
                binding.tvCyberPlatInfo2.text = getString(R.string.profile_payment_method_banks_2)
            } else {
                binding.ivPaymentCyberPlat.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.im_terminals_logos
                    )
                )
                binding.tvCyberPlatInfo1.text = getString(R.string.profile_payment_method_atm_1)
                binding.tvCyberPlatInfo2.text = getString(R.string.profile_payment_method_atm_2)
            }
            DisplayUtils.hideKeyboard(binding.etSum)
        } else {
            binding.vgPaymentCyberPlatIcon.visibility = View.GONE
            binding.vgPaymentCyberPlat.visibility = View.GONE
            binding.btnPayment.visibility = View.VISIBLE
            binding.vgSum.visibility = View.VISIBLE
            binding.ivPaymentType.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    item.iconBig
                )
            )

            // The disabled note shows only when three things hold: the method is not both
            // app-enabled and enabled, its tech name is one of the two in isChanelWithErrorText,
            // and maxInput is above zero. In every other case the note is cleared. Both branches
            // set the parent's firstOut to whether this method is its refillCashOutMethod.
            if (item.isAppEnable && item.enabled || !isChanelWithErrorText(item.techName) || !(item.maxInput > 0)) {
                binding.tvDisableMethodDescription.visibility = View.GONE
                binding.tvDisableMethodDescription.text = ""
                hasMethodAlwaysDisabledButton = false
                paymentFragment?.firstOut = paymentFragment?.refillCashOutMethod == item.techName
            } else {
                binding.tvDisableMethodDescription.visibility = View.VISIBLE
                binding.tvDisableMethodDescription.text = item.errorText
                hasMethodAlwaysDisabledButton = true
                paymentFragment?.firstOut = paymentFragment?.refillCashOutMethod == item.techName
            }
            // A maxInput of exactly 0.0 counts as a suspended method. The button is disabled and
            // the title shows the incomplete-operations text in red instead of the minimum hint.
            if (item.maxInput == 0.0) {
                getErrorForSuspendOperation()
            } else {
                binding.tvEnterSumTitle.text = getString(
                    R.string.profile_payment_hint,
                    SumValueFormatter.format(item.minInput.toInt())
                )
            }
            // Raises the keyboard for an enabled method and drops it for a disabled one.
            requestKeyboardFocus(item.enabled)
        }
    }

    fun getCashInPaymentMethod(): PaymentMethod? {
        return adapter.getItem(delegate.selectedPosition) as? PaymentMethod
    }

    /**
     * Shared by enableInputSum and processSumChanged for methods whose maxInput is 0.0. It changes
     * only the button and the title, not the sum colours.
     */
    private fun getErrorForSuspendOperation() {
        binding.btnPayment.isEnabled = false
        binding.tvEnterSumTitle.text = getString(R.string.profile_payment_incomplete_operations)
        binding.tvEnterSumTitle.setTextColor(colorRed)
    }

    /**
     * Only these two tech names can show the disabled note in enableInputSum.
     */
    private fun isChanelWithErrorText(techName: String?): Boolean {
        return techName == "SBERPAY" || techName == "CARD_MIRPAY"
    }

    /**
     * The checks run in this order: suspended method, then below the minimum, then the
     * always-disabled flag, then above the maximum. Only a sum that passes all of them enables the
     * button. With minInput 100.0 and maxInput 15000.0, a sum of 50 gives a grey hint and a
     * disabled button, 20000 gives a red maximum message, and 5000 enables the button.
     */
    internal fun processSumChanged(sum: Double) {
        val paymentMethod =
            adapter.getItem(delegate.selectedPosition) as? PaymentMethod
        // With nothing selected the sum is greyed out, and the button and title are left
        // unchanged.
        if (paymentMethod == null) {
            binding.etSum.setTextColor(colorBlackOp32)
            binding.tvRubSymbol.setTextColor(colorBlackOp32)
            return
        }
        if (paymentMethod.maxInput == 0.0) {
            getErrorForSuspendOperation()
        } else if (sum < paymentMethod.minInput.toInt()) {
            binding.btnPayment.isEnabled = false
            binding.tvEnterSumTitle.text = getString(
                R.string.profile_payment_hint,
                SumValueFormatter.format(paymentMethod.minInput.toInt())
            )
            binding.tvEnterSumTitle.setTextColor(colorGray)
            binding.etSum.setTextColor(colorBlackOp32)
            binding.tvRubSymbol.setTextColor(colorBlackOp32)
        } else if (hasMethodAlwaysDisabledButton) {
            binding.btnPayment.isEnabled = false
            if (sum > paymentMethod.maxInput) {
                binding.tvEnterSumTitle.text = if (paymentMethod.maxInput > 0) {
                    getString(
                        R.string.profile_payment_max_sum_exceeded,
                        SumValueFormatter.format(paymentMethod.maxInput.toInt())
                    )
                } else {
                    getString(R.string.profile_payment_incomplete_operations)
                }
                binding.tvEnterSumTitle.setTextColor(colorRed)
            } else {
                binding.tvEnterSumTitle.text = getString(
                    R.string.profile_payment_hint,
                    SumValueFormatter.format(paymentMethod.minInput.toInt())
                )
                binding.tvEnterSumTitle.setTextColor(colorGray)
            }
            binding.etSum.setTextColor(colorBlackOp32)
            binding.tvRubSymbol.setTextColor(colorBlackOp32)
        } else if (sum > paymentMethod.maxInput) {
            binding.btnPayment.isEnabled = false
            binding.tvEnterSumTitle.text = getString(
                R.string.profile_payment_max_sum_exceeded,
                SumValueFormatter.format(paymentMethod.maxInput.toInt())
            )
            binding.tvEnterSumTitle.setTextColor(colorRed)
            binding.etSum.setTextColor(colorBlack)
            binding.tvRubSymbol.setTextColor(colorBlack)
        } else {
            binding.btnPayment.isEnabled = true
            binding.tvEnterSumTitle.text = getString(
                R.string.profile_payment_hint,
                SumValueFormatter.format(paymentMethod.minInput.toInt())
            )
            binding.tvEnterSumTitle.setTextColor(colorGray)
            binding.etSum.setTextColor(colorBlack)
            binding.tvRubSymbol.setTextColor(colorBlack)
        }
    }

    /**
     * Sends the sum straight to the presenter, without the checks in processSumChanged.
     */
    fun addCashInOperation(sum: Double) {
        presenter.addCashInOperation(sum)
    }

    /**
     * A null sum means the digits in etSum are used. A null method returns before the presenter
     * call, so neither analytics event is sent.
     */
    internal fun onCashActionClick(paymentMethod: PaymentMethod?, sum: Double?) {
        val sumToPut = sum ?: filterInputSum(binding.etSum.text.toString())
        presenter.cashAction(sumToPut, paymentMethod ?: return)
        AnalyticsUtils.sendFirebaseEvent("PAYMENT_BUTTON_TAP")
        GestureBusinessStatisticsHelper.updateProperty("deposit")
    }

    /**
     * The button text is cleared so that only the progress bar shows, and the parent blocks
     * interaction until hideProcessing restores both.
     */
    override fun showProcessing() {
        binding.pbPaymentProcessing.visibility = View.VISIBLE
        binding.btnPayment.text = ""
        paymentFragment?.disableViewInteraction()
    }

    override fun hideProcessing() {
        binding.pbPaymentProcessing.visibility = View.GONE
        binding.btnPayment.text = getString(R.string.profile_payment_top_up_btn)
        paymentFragment?.enableViewInteraction()
    }

    /**
     * Does nothing without a view. Otherwise it selects the method the presenter passes, found by
     * tech name, or position 0, then lays it out and sets keyboard focus for it.
     */
    override fun showPaymentMethods(
        methods: List<PaymentMethod>,
        selectedMethod: PaymentMethod?,
    ) {
        view ?: return
        adapter.replaceAll(methods)
        switchToMain(true)
        binding.rvPaymentMethods.smoothScrollToPosition(0)
        val position =
            selectedMethod?.techName?.let { delegate.getPositionByTechName(methods, it) } ?: 0
        delegate.updateSelectedPosition(position)
        enableInputSum(position)
        requestKeyboardFocus(methods.getOrNull(position)?.enabled ?: false)
        TimerHelper.stop(TimerHelper.Tag.OPEN_PAYMENT)
    }

    /**
     * Builds the cash-in web view for url. The URL_SBER_FROM_APP template is used only when the
     * method name, the isSberPayEnabled flag and the settings action all match; every other case
     * uses URL. Both templates put the returned url in place of their %s.
     */
    override fun paymentRequestSuccess(
        url: String?,
        summ: Double,
        methodName: String,
        sberPaymentAction: SettingsPaymentsResponse.SberPaymentAction?
    ) {
        switchToMain(false)
        val paymentWebViewFragment: Fragment =
            if (methodName == "SBERPAY" &&
                isSberPayEnabled &&
                sberPaymentAction == SettingsPaymentsResponse.SberPaymentAction.PAYMENT_ACTION_FROM_APP
            ) {
                PaymentWebViewFragment.cashIn(
                    url = URL_SBER_FROM_APP.format(url),
                    sum = summ,
                    channel = methodName,
                    presetSum = isSumFromPreset,
                    id = 0,
                    isFirstOut = paymentFragment?.firstOut ?: false
                )
            } else {
                PaymentWebViewFragment.cashIn(
                    url = URL.format(url),
                    sum = summ,
                    channel = methodName,
                    presetSum = isSumFromPreset,
                    id = 0,
                    isFirstOut = paymentFragment?.firstOut ?: false
                )
            }
        // When the coupon screen is on the stack, the web view opens inside its container and goes
        // on the back stack. Otherwise it is added over the current screen in the main container.
        val couponFragment =
            act?.supportFragmentManager?.findFragmentByTag("CouponFragment")

        if (couponFragment != null) {
            router?.navigateDeeper(
                paymentWebViewFragment,
                R.id.couponContainer,
                tag = "PaymentWebViewFragment"
            )
        } else {
            router?.navigateDeeper(
                paymentWebViewFragment,
                false,
                tag = "PaymentWebViewFragment"
            )
        }
    }

    private fun openCustomTab(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setStartAnimations(
            requireContext(),
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        builder.setExitAnimations(
            requireContext(),
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        isCustomTabOpened = true
    }

    /**
     * After returning from a custom tab, reloads the methods once and clears the flag, so later
     * resumes do not reload again.
     */
    override fun onResume() {
        super.onResume()
        if (isCustomTabOpened) {
            reloadAction()
            isCustomTabOpened = false
        }
    }

    /**
     * Tells each ProfileOperationsHistoryFragment in the main router's fragment manager to reload.
     * Does nothing when the activity is not a MainActivity.
     */
    override fun reloadOperationsHistory() {
        (act as? MainActivity)
            ?.mainRouter
            ?.fragmentManager?.fragments?.forEach { fragment ->
                (fragment as? ProfileOperationsHistoryFragment)?.reload()
            }
    }

    /**
     * The message uses the string named after the code, with the code as its argument; if no such
     * string exists, the generic error_payment text is used. The positive button dials
     * CUPIS_CALL_CENTER and shows a toast when the dial fails. The dialog goes into dialogs so
     * closeAllDialogs can dismiss it.
     */
    override fun paymentCupisError(errorCode: Int) {
        switchToMain()
        dismissLoadingDialog()
        val message: String = try {
            requireContext().getString(resourseForError(errorCode), errorCode.toString())
        } catch (e: Exception) {
            requireContext().getString(R.string.error_payment, errorCode)
        }
        dialogs.add(AlertDialog.Builder(requireContext()).setTitle(R.string.error_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.error_payment_to_call_center) { dialog, _ ->
                            if (!requireContext().makeDial(CUPIS_CALL_CENTER)) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.error_not_found_dial_activity),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.error_payment_cancel, null)
                        .show())
    }

    /**
     * Same pattern as paymentCupisError, except the looked-up string takes no argument and the
     * button dials CALL_CENTER.
     */
    override fun defaultError(errorCode: Int) {
        switchToMain()
        dismissLoadingDialog()
        val message: String = try {
            getString(resourseForError(errorCode))
        } catch (e: Exception) {
            getString(R.string.error_payment, errorCode)
        }
        dialogs.add(AlertDialog.Builder(requireContext()).setTitle(R.string.error_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.error_payment_to_call_center) { dialog, _ ->
                            if (!requireContext().makeDial(CALL_CENTER)) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.error_not_found_dial_activity),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.error_payment_cancel, null)
                        .show())
    }

    /**
     * Chooses which limit to quote from the error code. Codes in ERRORS_LESS_THEN_MIN quote the
     * minInput of the selected method, codes in ERRORS_MORE_THEN_MAX quote its maxInput, and other
     * codes quote an empty string. For example, code 9 with maxInput 15000.0 gives "15000". The
     * positive button sends the payment again with that amount.
     */
    override fun paymentErrorWithSum(errorCode: Int) {
        val paymentMethod = adapter.getItem(delegate.selectedPosition) as? PaymentMethod
        switchToMain()
        dismissLoadingDialog()
        val sumIfMoreThenMax =
            if (ERRORS_LESS_THEN_MIN.contains(errorCode))
                paymentMethod?.minInput?.toInt()?.toString() ?: ""
            else if (ERRORS_MORE_THEN_MAX.contains(errorCode))
                paymentMethod?.maxInput?.toInt()?.toString() ?: ""
            else ""
        val message: String = try {
            getString(resourseForError(errorCode), sumIfMoreThenMax)
        } catch (e: Exception) {
            getString(R.string.error_payment, errorCode)
        }
        dialogs.add(AlertDialog.Builder(requireContext()).setTitle(R.string.error_title)
                        .setMessage(message)
                        .setPositiveButton("Пополнить") { dialog, _ ->
                            dialog.dismiss()
                            val pm = adapter.getItem(delegate.selectedPosition) as PaymentMethod
                            onCashActionClick(pm, sumIfMoreThenMax.toDouble())
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show())
    }

    /**
     * Resolves the message the same way as defaultError but shows nothing itself; it passes the
     * text to presenter.checkProfileStatus.
     */
    override fun paymentIdentificationError(errorCode: Int) {
        switchToMain()
        dismissLoadingDialog()
        val message: String = try {
            getString(resourseForError(errorCode))
        } catch (e: Exception) {
            getString(R.string.error_payment, errorCode)
        }
        presenter.checkProfileStatus(message)
    }

    /**
     * Builds a dialog from a custom layout with three buttons. Closing it through the positive
     * button, the negative button or a cancel reopens the keyboard; the neutral button only closes
     * it.
     */
    override fun paymentExceededLimitError(errorCode: Int) {
        switchToMain()
        dismissLoadingDialog()
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogPaymentLimitExceedBinding.inflate(layoutInflater, null, false)
        dialogBinding.tvTitle.text = getString(R.string.error_payment_in_25_title)
        dialogBinding.tvMessage.text = getString(R.string.error_payment_in_25_message)
        dialogBinding.btnPositive.onClickDebounce {
            dialogPaymentExceedLimit?.dismiss()
            showKeyboardAfterDialogClose()
        }
        dialogBinding.btnNeutral.onClickDebounce {
            dialogPaymentExceedLimit?.dismiss()
        }
        dialogBinding.btnNegative.onClickDebounce {
            dialogPaymentExceedLimit?.dismiss()
            showKeyboardAfterDialogClose()
        }
        // Stored in the field before it is added to dialogs, so the button handlers and
        // onDestroyView can dismiss it.
        dialogPaymentExceedLimit = builder.setView(dialogBinding.root)
            .setOnCancelListener { showKeyboardAfterDialogClose() }
            .show()
        dialogs.add(dialogPaymentExceedLimit!!)
    }

    /**
     * Waits 100 ms after the dialog closes before focusing etSum. Skipped when the view is gone or
     * the fragment has no context.
     */
    fun showKeyboardAfterDialogClose() {
        view?.postDelayed(100) {
            if (_binding == null) return@postDelayed
            context?.let { DisplayUtils.requestKeyboardFocus(it, binding.etSum) }
        }
    }

    /**
     * When needIdentify or needFillingPassport is true, the positive button opens identification
     * and a cancel button is added. Otherwise the dialog has only an OK button.
     */
    override fun showNoIdentificationDialog(
        message: String,
        needIdentify: Boolean,
        needFillingPassport: Boolean,
        state: Int,
    ) {
        switchToMain()
        dismissLoadingDialog()
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message)
        if (needIdentify || needFillingPassport) {
            dialog
                .setPositiveButton(
                    R.string.error_payment_to_identify
                ) { d, _ ->
                    router?.openIdentification()
                    d.dismiss()
                }
                .setNegativeButton(R.string.error_payment_cancel, null)
        } else dialog.setPositiveButton(android.R.string.ok, null)
        dialogs.add(dialog.show())
    }

    /**
     * False without a PaymentFragment parent. paymentRequestSuccess reads it when choosing the URL
     * template.
     */
    override val isSberPayEnabled: Boolean
        get() = paymentFragment?.isSberPayEnabled() ?: false

    override val isMirPayEnabled: Boolean
        get() = paymentFragment?.isMirPayEnabled() ?: false

    /**
     * Shows the content again and sets presenter.isDisconnected; no message is shown here.
     */
    override fun showDefaultError(e: DefaultError) {
        switchToMain()
        dismissLoadingDialog()
        presenter.isDisconnected = true
    }

    /**
     * Only the NeedIdentify and Default subtypes open a dialog; any other value just restores the
     * content.
     */
    override fun paymentError5(error: ProfileCashInPresenter.Error5) {
        switchToMain()
        dismissLoadingDialog()
        if (error is ProfileCashInPresenter.Error5.NeedIdentify) {
            dialogs.add(AlertDialog.Builder(requireContext())
                            .setMessage(R.string.error_payment_in_5)
                            .setPositiveButton(R.string.error_payment_in_5_positive_btn) { _, _ ->
                                router?.openIdentificationByState(
                                    error.profileState,
                                    error.needRequestFio
                                )
                            }
                            .setNegativeButton(R.string.dialog_close, null)
                            .show())
        } else if (error is ProfileCashInPresenter.Error5.Default) {
            dialogs.add(AlertDialog.Builder(requireContext())
                            .setTitle(R.string.error_payment_in_5_default_title)
                            .setMessage(
                                getString(
                                    R.string.error_payment_in_5_default_message,
                                    error.login
                                )
                            )
                            .setPositiveButton(R.string.error_payment_to_call_center) { _, _ ->
                                if (context?.makeDial(CALL_CENTER) == false) {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.error_not_found_dial_activity),
                                        Toast.LENGTH_SHORT).show()
                                }
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show())
        }
    }

    /**
     * Both the negative button and a cancel reopen the keyboard. The positive button dials
     * CALL_CENTER and shows a toast when the dial fails.
     */
    override fun paymentErrorUnknownUser(login: String) {
        switchToMain()
        dismissLoadingDialog()
        dialogs.add(AlertDialog.Builder(requireContext())
                        .setTitle(R.string.error_payment_in_16_title)
                        .setMessage(getString(R.string.error_payment_in_16_message, login))
                        .setPositiveButton(R.string.error_payment_in_16_positive_btn) { _, _ ->
                            if (context?.makeDial(CALL_CENTER) == false) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.error_not_found_dial_activity),
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                        .setNegativeButton(R.string.error_payment_in_16_negative_btn) { _, _ ->
                            showKeyboardAfterDialogClose()
                        }
                        .setOnCancelListener {
                            showKeyboardAfterDialogClose()
                        }
                        .show())
    }

    /**
     * The positive button opens CUPIS_CONTACTS_URL with browse; the negative button only closes
     * the dialog.
     */
    override fun paymentErrorUserBlocked(userPhone: String) {
        switchToMain()
        dismissLoadingDialog()
        dialogs.add(AlertDialog.Builder(requireContext())
                        .setTitle(R.string.error_payment_in_18_title)
                        .setMessage(getString(R.string.error_payment_in_18_message, userPhone))
                        .setPositiveButton(R.string.error_payment_in_18_positive_btn) { _, _ ->
                            context?.browse(CUPIS_CONTACTS_URL)
                        }
                        .setNegativeButton(R.string.error_payment_in_18_negative_btn, null)
                        .show())
    }

    // Looks up the error text string resource by its name built from the status code
    private fun resourseForError(status: Int, title: String = ""): Int {
        // getIdentifier returns 0 when no string has that name, and getString(0) then throws. That
        // exception is what sends callers to their catch fallback. For example, status 10 with the
        // default title looks up "error.payment.in.10".
        return MainApp.instance.resources.getIdentifier(
            "error.payment.in.$status$title",
            "string",
            MainApp.instance.packageName
        )
    }

    /**
     * Lays the preset chips out in a horizontal row, from left to right.
     */
    private fun setupDefaultBetSumsRV() {
        binding.incDefaultBetSum.let {
            it.rvDefaultBetSums.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            it.rvDefaultBetSums.adapter = defaultBetSumsAdapter
        }
    }

    /**
     * Tints the divider, sets the button text and starts the field at "0" with the cursor after
     * it. The final processSumChanged(0.0) puts the title and sum colours into their starting
     * state before any methods arrive.
     */
    private fun setupView() {
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE),
            PorterDuff.Mode.SRC_IN
        )
        binding.vLine.background.colorFilter = filter
        binding.btnPayment.text = getString(R.string.profile_payment_method_action_cash_in)
        binding.ivInfo.visibility = View.GONE
        binding.etSum.setText("0")
        binding.etSum.setSelection(1)
        binding.tvPaymentTopUp.visibility = View.GONE
        processSumChanged(0.0)
    }

    /**
     * Returns -1 when no method has that tech name. It also sets the parent's firstOut to whether
     * the method was found.
     */
    fun getPaymentMethodIndex(techName: String): Int {
        return delegate
            .getPositionByTechName(adapter.items, techName)
            .also { paymentFragment?.firstOut = it != -1 }
    }

    /**
     * An index of -1 is ignored. Otherwise the method at that index is scrolled to, selected and
     * laid out, the same steps a tap on it leads to.
     */
    fun openPaymentMethodByIndex(cashOutMethodIndex: Int) {
        view?: return
        if (cashOutMethodIndex != -1) {
            binding.rvPaymentMethods.scrollToPosition(cashOutMethodIndex)
            delegate.updateSelectedPosition(cashOutMethodIndex)
            enableInputSum(cashOutMethodIndex)
        }
    }

    /**
     * Scrolls the content to vgBottom's bottom edge and shows the preset row; onKeyboardHide hides
     * the row again.
     */
    override fun onKeyboardShown() {
        binding.vgContent.scrollTo(0, binding.vgBottom.bottom)
        binding.incDefaultBetSum.rvDefaultBetSums.visibility = View.VISIBLE
    }

    override fun onKeyboardHide() {
        binding.incDefaultBetSum.rvDefaultBetSums.visibility = View.GONE
    }

    /**
     * Does nothing until the balance is known. Then it empties the list, shows the loader and asks
     * the presenter for methods with a delay.
     */
    override fun reloadAction() {
        if (curBalance != null) {
            adapter.clear()
            switchToLoad(false)
            presenter.getPaymentMethods(withDelay = true)
        }
    }

    /**
     * The label is hidden when the amount is zero or negative, but its text is set either way.
     */
    override fun showFreeBet3000Label(minDepositAmount: Int) {
        binding.tvVirtualFreeBetLabel.visibility = if (minDepositAmount > 0) View.VISIBLE else View.GONE
        binding.tvVirtualFreeBetLabel.text = getString(R.string.freebet_3000_payment_label, minDepositAmount)
    }

    /**
     * This may be called before onCreate has created the presenter, hence the isInitialized check.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    companion object {
        /**
         * Error codes for which paymentErrorWithSum quotes the selected method's minimum or
         * maximum.
         */
        private val ERRORS_LESS_THEN_MIN = setOf(8, 10)
        private val ERRORS_MORE_THEN_MAX = setOf(9, 11)
        /**
         * Templates for the payment page address; paymentRequestSuccess puts the returned url in
         * place of the %s.
         */
        private const val URL_SBER_FROM_APP = "https://pay.1cupis.ru/%s&appInstalled=SBOL"
        private const val URL = "https://pay.1cupis.ru/%s"
        /**
         * Numbers dialed by the error dialogs' call-center buttons; CUPIS_CALL_CENTER is used only
         * by paymentCupisError.
         */
        private const val CUPIS_CALL_CENTER = "88006007878"
        private const val CUPIS_CONTACTS_URL = "https://1cupis.ru/info/contacts"
        private const val CALL_CENTER = "88000000000"
        fun newInstance(): ProfileCashInFragment {
            return ProfileCashInFragment()
        }

        /**
         * Amounts for the preset chip row, in ascending order; each becomes a
         * DefaultBetSummDelegate.Item with both flags false.
         */
        private val DEFAULT_BET_SUMS = listOf(1000, 2000, 3000, 4000, 6000, 8000, 10000)
    }

}
