/*
 * Runs the withdrawal screen. It lists the payment methods that ProfileCashOutPresenter supplies,
 * tracks the chosen one through PaymentMethodsDelegate's selectedPosition, and checks the typed
 * sum against that method's limits, enabling the pay button only for a valid sum. Control flows
 * from showPaymentMethods to enableInputSum and processSumChanged, and every edit of etSum runs
 * processSumChanged again. A tap on the pay button goes through onCashActionClick, which runs the
 * cashback check, then performCashAction and presenter.cashAction; the presenter reports each
 * result back through the CashOutView callbacks, which show dialogs or navigate. _binding exists
 * only between onCreateView and onDestroyView, so every delayed callback checks it before touching
 * views.
 */
package biz.cylevik.winline.presentation.profile.payment.cashout

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.makeDial
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.requestKeyboardFocus
import biz.cylevik.base.extension.setTextWithSelection
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.DialogPaymentLimitExceedBinding
import biz.cylevik.winline.databinding.FragmentProfilePaymentBinding
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.CashBackToastCallback
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentMethodsDelegate
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.SmartEngineSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import kotlin.DeprecationLevel
import org.koin.android.ext.android.getKoin

@Deprecated(
    "migrate to compose",
    level = DeprecationLevel.WARNING
)
/**
 * Acts as the presenter's CashOutView, receives keyboard show and hide events through
 * KeyboardCallback, and forwards login changes to the presenter through AuthStatusListener.
 */
class ProfileCashOutFragment : BaseFragment(),
    ScreenState,
    ProfileCashOutPresenter.CashOutView,
    KeyboardCallback,
    AuthStatusListener {

    companion object {
        fun newInstance() =
            ProfileCashOutFragment()

        private const val CUPIS_CONTACTS_URL = "https://1cupis.ru/info/contacts"
        private const val CALL_CENTER = "88000000000"
        private const val CUPIS_CALL_CENTER = "88006007878"
        /**
         * paymentErrorWithSum checks an error code against this set and, on a match, passes the
         * selected method's maxOutput as the message argument.
         */
        private val ERRORS_MORE_THEN_MAX = setOf(11, 23)
        /**
         * On a match against this set, paymentErrorWithSum passes the selected method's minOutput
         * as the message argument instead.
         */
        private val ERRORS_LESS_THEN_MIN = setOf(10, 22)

        /**
         * Preset amounts for the horizontal strip that appears while the keyboard is shown;
         * onCreate turns each into an unselected Item.
         */
        private val DEFAULT_BET_SUMS = listOf(1_000, 2_000, 3_000, 4_000, 6_000, 8_000, 10_000)
    }

    private var _binding: FragmentProfilePaymentBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, which is why the posted runnables return
     * early when _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: ProfileCashOutPresenter
    private val paymentType: PaymentMethodsDelegate.Type = PaymentMethodsDelegate.Type.CASH_OUT
    /**
     * Holds the PaymentMethod rows. The `as? PaymentMethod` casts throughout this class turn any
     * other kind of item into null.
     */
    var adapter = DelegationAdapter()
    private val defaultBetSumsAdapter = DelegationAdapter()
    /**
     * Assigned in onCreate. Its selectedPosition is the single source of truth for which method
     * the sum is checked against.
     */
    lateinit var delegate: PaymentMethodsDelegate
    /**
     * These lazy colors resolve on first use, so that first use needs an attached context.
     */
    private val colorGray by lazy { ContextCompat.getColor(requireContext(), R.color.grey_999999) }
    private val colorRed by lazy { ContextCompat.getColor(requireContext(), R.color.red_E02020) }
    private val colorBlack by lazy { ContextCompat.getColor(requireContext(), R.color.black) }
    private val colorBlackOp32 by lazy { ContextCompat.getColor(requireContext(), R.color.black_op32) }

    /**
     * The watcher added in setupListeners, which checks the sum again after every text change.
     */
    private var sumFormatterWatcher: TextWatcher? = null
    /**
     * Kept apart from the shared dialogs list so that its own buttons and onDestroyView can
     * dismiss it directly.
     */
    internal var dialogPaymentExceedLimit: AlertDialog? = null
    /**
     * Set to true when a preset chip fills the field. paymentRequestSuccess reads it to send the
     * preset analytics event.
     */
    var isSumFromPreset = false
    /**
     * Stays false until showPaymentMethods runs, and preset taps are ignored until then.
     */
    private var isDataLoaded = false

    /**
     * Null when the parent is not a PaymentFragment. Callers use safe calls, so the parent-related
     * steps are then skipped.
     */
    private fun getPaymentFragment(): PaymentFragment? = (parentFragment as? PaymentFragment)

    /**
     * Returns an empty string when the selected row is not a PaymentMethod.
     */
    fun getCurSelectedPaymentMethodTechName(): String {
        val method = (adapter.getItem(delegate.selectedPosition) as? PaymentMethod)
        return method?.techName.orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selection callback refreshes the icon, the error text and the button for the new
        // row, then checks the current text against the new limits.
        delegate =
            PaymentMethodsDelegate(
                paymentType,
                requireContext(),
                adapter
            ) { newSelectedPosition ->
                enableInputSum(newSelectedPosition)
                // For example, with 5000 typed, switching to a method whose maxOutput is 3000 and
                // which is not money storage disables the button and turns the title red.
                processSumChanged(filterInputSum(binding.etSum.text.toString()))
            }
        adapter.delegatesManager.addDelegate(delegate)
        defaultBetSumsAdapter.delegatesManager.addDelegate(
            DefaultBetSummDelegate(
                requireContext(),
                object : DefaultBetSummDelegate.Callback {
                    override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
                        // Preset taps do nothing until the payment methods have loaded.
                        if (isDataLoaded) {
                            binding.etSum.setTextWithSelection(item.sum.toString())
                            binding.etSum.hideKeyboard(true)
                            // The flag is raised only after the text is set, so the
                            // paymentRequestSuccess event names the preset amount.
                            isSumFromPreset = true
                        }
                    }
                })
        )
        if (defaultBetSumsAdapter.isEmpty) {
            val items =
                DEFAULT_BET_SUMS.map { sum -> DefaultBetSummDelegate.Item(sum, false, false) }
            defaultBetSumsAdapter.addAll(items)
        }

        // The presenter is created last. authStatusChanged checks isInitialized because it can be
        // called before this point.
        presenter = ProfileCashOutPresenter(getKoin(), cashOutView = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        _binding = FragmentProfilePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator and the load and error views are set up before switchToLoad so that the
        // loading state has views to show.
        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.orange_FF9500,
            R.color.orange_FF9500
        )
        switchToLoad(false)
        // Both adapters are attached before setupView, which reads the selected item through the
        // adapter.
        setupDefaultBetSumsRV()
        setupRv()
        setupListeners()
        // Loads straight away only when the parent's selected page index is 1, the same index that
        // requestKeyboardFocus passes to canRequestFocusForKeyboard.
        if (getPaymentFragment()?.screenData?.curSelectedPage == 1) {
            updateBalance()
            getPaymentFragment()?.isUpdatedCashOut = true
        }
        setupView()
        // setupInfo needs curBalance and quietly does nothing while it is null.
        setupInfo()
    }

    private fun setupListeners() {
        with(binding) {
            btnPayment.onClickDebounce {
                // The sum is read from the field at tap time, so filterInputSum drops any
                // non-digit characters.
                onCashActionClick(adapter.getItem(delegate.selectedPosition) as PaymentMethod, filterInputSum(binding.etSum.text.toString()))
            }
            // Only an Enter key event hides the keyboard and consumes the action. An IME action
            // without a key event has a null event, so it returns false and gets the default
            // handling.
            etSum.setOnEditorActionListener { v, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    binding.etSum.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // Touching the blank areas hides the keyboard. Returning false lets the touch keep
            // travelling down to other handlers.
            vSpace.setOnTouchListener { _, _ ->
                binding.etSum.hideKeyboard()
                // Stops the input group's parent from intercepting the rest of this gesture.
                binding.vgSumInput.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            vBottomSpace.setOnTouchListener { _, _ ->
                binding.etSum.hideKeyboard()
                binding.vgSumInput.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            // Runs for every change, including the programmatic ones from clearSum and from preset
            // taps.
            sumFormatterWatcher = binding.etSum.addTextChangedListener { text ->
                processSumChanged(filterInputSum(text.toString()))
            }
            // Keeps the parent from taking over touches that start in the sum field; returning
            // false leaves the field's own handling intact.
            etSum.setOnTouchListener { _, _ ->
                binding.etSum.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            tvPaymentTopUp.onClickDebounce {
                // The top-up page is the cash-in page: it opens with the method the cash-out
                // needs refilled selected.
                getPaymentFragment()?.let { it.openCashInFragment(it.refillCashOutMethod) }
            }
        }
    }

    /**
     * Writes "0" and puts the cursor after it at index 1. The text watcher then checks a sum of
     * 0.0.
     */
    fun clearSum() {
        binding.etSum.setText("0")
        binding.etSum.setSelection(1)
    }

    private fun setupRv() {
        binding.rvPaymentMethods.adapter = adapter
        // The listener only asks the parent not to intercept. Returning false means the
        // RecyclerView still handles the gesture itself.
        binding.rvPaymentMethods.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                rv.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
    }

    private fun setupView() {
        // Tints the divider's existing background drawable with SRC_IN, so the drawable's shape is
        // kept and filled with the gray color.
        binding.vLine.background.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE),
            PorterDuff.Mode.SRC_IN
        )

        setBtnPaymentTextByMethod()
        clearSum()
        // Checks the zero sum explicitly so that the button and colors match the empty field from
        // the start.
        processSumChanged(0.0)
        binding.tvVirtualFreeBetLabel.isVisible = false
    }

    /**
     * inputsCount is truncated with toInt, and the method returns before any change to the icon
     * while no balance is available.
     */
    private fun setupInfo() {
        val inputsCount = curBalance?.inputsCount?.toInt() ?: return
        // The info icon appears only from three deposits up. For example, a count of 2.0 hides the
        // icon and attaches no click listener.
        binding.ivInfo.isVisible = inputsCount >= 3
        if (inputsCount >= 3) {
            binding.ivInfo.onClickDebounce {
                // The help sheet lists the methods now shown, with the deposit count.
                val methods = adapter.items.filterIsInstance<PaymentMethod>()
                CashOutInfoBottomSheetFragment.newInstance(inputsCount, methods)
                    .show(childFragmentManager, CashOutInfoBottomSheetFragment.TAG)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter and dismisses the limit dialog before _binding is cleared.
        presenter.stop()
        dialogPaymentExceedLimit?.dismiss()
        _binding = null
    }

    /**
     * Sets the button state, the title text and color, and the field colors for the given sum
     * against the selected method. With no selection it only dims the field.
     */
    private fun processSumChanged(sum: Double) {
        val method = adapter.getItem(delegate.selectedPosition) as? PaymentMethod
        if (method == null) {
            binding.etSum.setTextColor(colorBlackOp32)
            binding.tvRubSymbol.setTextColor(colorBlackOp32)
            return
        }
        // A money-storage method without a PIN keeps the button enabled whatever the sum is. The
        // button then leads to the money storage instead of submitting.
        if (isCurrentMethodVaultWithoutPin()) {
            setErrorText(method.errorText, false)
            binding.btnPayment.isEnabled = true

            binding.btnPayment.text = requireContext().getString(R.string.go_to_money_storage)
            binding.tvEnterSumTitle.text = getString(R.string.profile_payment_hint, SumValueFormatter.format(method.minOutput.toInt()))
            binding.tvEnterSumTitle.setTextColor(colorGray)
            binding.etSum.setTextColor(colorBlackOp32)
            binding.tvRubSymbol.setTextColor(colorBlackOp32)
        } else {
            // Hides the method error before the sum checks, so only the title reports a sum
            // problem.
            setErrorText("", true)
            setBtnPaymentTextByMethod()
            // Money-storage methods skip the maximum check. For example, with maxOutput 50000, a
            // sum of 60000 disables the button and shows the exceeded message in red.
            if (sum > method.maxOutput && !method.isMoneyStorage) {
                binding.btnPayment.isEnabled = false
                binding.tvEnterSumTitle.text = getString(R.string.profile_payment_max_sum_exceeded, SumValueFormatter.format(method.maxOutput.toInt()))
                binding.tvEnterSumTitle.setTextColor(colorRed)
                binding.etSum.setTextColor(colorBlack)
                binding.tvRubSymbol.setTextColor(colorBlack)
                return
            }
            // A suspended method shows the pending-operations message and skips the minimum check,
            // so the button stays disabled.
            if (method.isOperationMethodSuspended) {
                getErrorForSuspendOperation()
                return

            }

            val minOutput = method.minOutput
            // The button needs at least minOutput; with minOutput 100, a sum of 99 disables it and
            // 100 enables it.
            binding.btnPayment.isEnabled = sum >= method.minOutput &&
                binding.tvDisableMethodDescription.visibility != View.VISIBLE
            binding.tvEnterSumTitle.text =
                getString(R.string.profile_payment_hint, SumValueFormatter.format(minOutput.toInt()))
            binding.tvEnterSumTitle.setTextColor(colorGray)

            // The field and the currency sign are shown in full black only when the sum can be
            // submitted.
            if (binding.btnPayment.isEnabled) {
                binding.etSum.setTextColor(colorBlack)
                binding.tvRubSymbol.setTextColor(colorBlack)
            } else {
                binding.etSum.setTextColor(colorBlackOp32)
                binding.tvRubSymbol.setTextColor(colorBlackOp32)
            }
        }
    }

    private fun setBtnPaymentTextByMethod() {
        // Does nothing once the view is gone.
        if (_binding == null) return
        val selectedItem = adapter.getItem(delegate.selectedPosition) as? PaymentMethod
        // Shows the storage withdrawal label only for a money-storage method. No selection, or any
        // other method, gets the cash-out label.
        val textId = if (selectedItem == null || !selectedItem.isMoneyStorage)
            R.string.profile_payment_method_action_cash_out
        else
            R.string.storage_bring_out
        binding.btnPayment.text = getString(textId)
    }

    /**
     * Runs on each new selection. It sets the large icon, chooses between the error state and the
     * normal state, records the method to top up in the parent, and enables or disables the field.
     */
    private fun enableInputSum(selectedPosition: Int) {
        (adapter.getItem(selectedPosition) as? PaymentMethod)?.let {
            binding.ivPaymentType.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    it.iconBig
                )
            )
            // Either the method is money storage without a PIN, or it passes
            // isCurrentMethodDisabled.
            if (isCurrentMethodVaultWithoutPin() || isCurrentMethodDisabled(it)) {
                setErrorText(it.errorText, false)
                // Money storage stays usable through the go-to-storage button. A disabled regular
                // method shows the top-up link and a disabled button instead.
                if (it.isMoneyStorage) {
                    binding.tvPaymentTopUp.isVisible = false
                    binding.btnPayment.isEnabled = true

                    binding.btnPayment.text = requireContext().getString(R.string.go_to_money_storage)

                } else {

                    binding.btnPayment.text =
                        getString(R.string.profile_payment_method_action_cash_out)
                    binding.tvPaymentTopUp.isVisible = true
                    binding.btnPayment.isEnabled = false

                }
                // tvPaymentTopUp later opens the cash-in page with this technical name selected.
                getPaymentFragment()?.refillCashOutMethod = it.techName
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Payment_out_order_show",
                    mapOf("method" to getCurSelectedPaymentMethodTechName())
                )
            } else {
                setErrorText("", true)
                binding.tvPaymentTopUp.isVisible = false
                setBtnPaymentTextByMethod()
                // An empty value means no method is waiting for a top-up.
                getPaymentFragment()?.refillCashOutMethod = ""
            }
            // Checked after the error branch, so a suspended method always ends with the
            // pending-operations title, whichever branch ran.
            if (it.isOperationMethodSuspended) {
                getErrorForSuspendOperation()
            } else {
                binding.tvEnterSumTitle.text =
                    getString(R.string.profile_payment_hint, SumValueFormatter.format(it.minOutput.toInt()))
            }

            // Without a PIN the field is disabled and loses focus. Otherwise the keyboard is
            // requested only when the method is enabled.
            if (isCurrentMethodVaultWithoutPin()) {
                requestKeyboardFocus(false)
                binding.etSum.isEnabled = false
            } else {
                requestKeyboardFocus(it.enabled)
                binding.etSum.isEnabled = true
            }
        }
    }

    /**
     * With isEnabled true the description is hidden and emptied. With false it is shown with the
     * given text.
     */
    private fun setErrorText(errorText: String?, isEnabled: Boolean) {
        binding.tvDisableMethodDescription.apply {
            if (isEnabled) {
                visibility = View.GONE
                text = ""
            } else {
                visibility = View.VISIBLE
                text = errorText
            }
        }
    }

    /**
     * Returns the same selection as getCurSelectedPaymentMethodTechName, but as the whole method
     * or null.
     */
    fun getCashOutPaymentMethod(): PaymentMethod? {
        return (adapter.getItem(delegate.selectedPosition) as? PaymentMethod)
    }

    private fun getErrorForSuspendOperation() {
        binding.btnPayment.isEnabled = false
        binding.tvEnterSumTitle.text =
            getString(R.string.profile_payment_incomplete_operations)
        binding.tvEnterSumTitle.setTextColor(colorRed)
    }

    /**
     * Matches the technical name exactly and case-sensitively against four channels. A null name
     * never matches.
     */
    private fun isChanelWithErrorText(techName: String?): Boolean {
        return techName == "SBP" ||
            techName == "CARD" ||
            techName == "YM" ||
            techName == "QIWI"
    }

    override fun showPaymentMethods(
        methods: List<PaymentMethod>,
        selectedMethod: PaymentMethod?
    ) {
        // Returns early if the presenter answers after the view has been destroyed.
        if (view == null) return
        adapter.replaceAll(methods)
        switchToMain(true)
        binding.rvPaymentMethods.smoothScrollToPosition(0)
        // Restores the preselected method by technical name and falls back to the first row when
        // selectedMethod or its techName is null.
        val newPosition = selectedMethod?.techName?.let { techName ->
            delegate.getPositionByTechName(methods, techName)
        } ?: 0
        // The delegate's position must be updated before enableInputSum, because that method and
        // isCurrentMethodVaultWithoutPin read delegate.selectedPosition.
        delegate.updateSelectedPosition(newPosition)
        enableInputSum(newPosition)
        // From here on, preset taps are accepted.
        isDataLoaded = true
        requestKeyboardFocus(methods[newPosition].enabled)

        TimerHelper.stop(TimerHelper.Tag.OPEN_PAYMENT)
    }

    fun onCashActionClick(paymentMethod: PaymentMethod, sum: Double? = null) {
        // With no explicit sum, the field text is parsed. toInt truncates the value for the
        // cashback check.
        val finalSum = sum ?: filterInputSum(binding.etSum.text.toString())
        // The presenter reports whether withdrawing would cost cashback and how much. Only then
        // does the real request go out, directly or after the user confirms.
        presenter.canLoseCashBack(finalSum.toInt()) { canLose, cashBackSum ->
            if (canLose) {
                // Added to the dialogs list so that closeAllDialogs can close it when the fragment
                // is hidden.
                dialogs.add(
                    AlertDialog.Builder(requireContext())
                        .setTitle(
                            getString(
                                R.string.profile_cash_out_cash_back_title,
                                cashBackSum.toString()
                            )
                        )
                        .setMessage(R.string.profile_cash_out_cash_back_subtitle)
                        .setPositiveButton(R.string.profile_cash_out_cash_back_continue) { dialog, _ ->
                            dialog.dismiss()
                            performCashAction(paymentMethod, finalSum)
                        }
                        .setNegativeButton(R.string.profile_cash_out_cash_back_check) { dialog, _ ->
                            dialog.dismiss()
                            (activity as? CashBackToastCallback)?.openCashBackUp()
                        }
                        .show()
                )
            } else {
                performCashAction(paymentMethod, finalSum)
            }
        }
    }

    override fun showProcessing() {
        // Blanks the button label while the spinner runs and blocks the parent's interaction.
        // hideProcessing undoes both, so the two calls have to come in pairs.
        binding.pbPaymentProcessing.visibility = View.VISIBLE
        binding.btnPayment.text = ""
        getPaymentFragment()?.disableViewInteraction()
    }

    override fun hideProcessing() {
        binding.pbPaymentProcessing.visibility = View.GONE
        setBtnPaymentTextByMethod()
        getPaymentFragment()?.enableViewInteraction()
    }

    /**
     * Keeps only the digits and parses them. For example, "12 500" gives 12500.0, and an empty
     * string gives 0.0.
     */
    private fun filterInputSum(inputSum: String) = inputSum.filter { it.isDigit() }.toDoubleOrNull() ?: 0.0

    private fun performCashAction(paymentMethod: PaymentMethod, sum: Double? = null) {
        val curSum = sum ?: filterInputSum(binding.etSum.text.toString())
        val balance = curBalance
        // A user with zero deposits gets the need-cash-in dialog instead of a request, unless the
        // method is money storage. When no balance is known, the request goes ahead.
        if (balance != null && balance.inputsCount == 0.0 && !paymentMethod.isMoneyStorage) {
            switchToMain()
            showNeedCashInDialog()
        } else {
            AnalyticsUtils.reportEvent("Withdraw_request", null)
            GestureBusinessStatisticsHelper.updateProperty("withdrawal")
            AnalyticsUtils.sendFirebaseEvent("WITHDRAWAL_BUTTON_TAP")
            // Analytics are sent before the request itself.
            presenter.cashAction(curSum, paymentMethod)
        }
    }

    private fun showNeedCashInDialog() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_payment_need_cash_in_title)
                .setMessage(R.string.error_payment_need_cash_in_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun paymentRequestSuccess(url: String?, summ: Double, methodName: String) {
        // After a successful request, the operation history is shown by popping back to it if it
        // is already in the stack, or by opening it otherwise. The selection is then reset to the
        // first row and the methods are fetched again.
        switchToMain(true)
        (act as? MainActivity)?.let { act ->
            val fm = act.mainRouter
            if (fm.findFragmentByTag("ProfileOperationsHistoryFragment") != null) {
                runAction { fm.fragmentManager.popBackStack() }
            } else {
                binding.etSum.hideKeyboard()
                fm.openOperationHistoryScreen(false)
            }
            delegate.updateSelectedPosition(0)
            reloadAction()
        }
        if (isSumFromPreset) {
            // For example, a preset of 3000.0 sends "output_preset3000".
            val eventName = "output_preset" + summ.toInt()
            AnalyticsUtils.sendFirebaseEvent(eventName)
            LogsUtils.log(eventName)
        }
    }

    override fun showStorageMoneyPopup(types: MoneyStoragePopupTypes) {
        (act as? MainActivity)?.showMoneyStoragePopup(types, null)
        // Clears the sum, then puts the keyboard back on the field after a short delay.
        clearSum()
        showKeyboardAfterDialogClose()
    }

    override fun showErrorDialog(error: String) {
        // The OK action resets the sum to zero and focuses the field again.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournament_change_avatar_error_dialog_title)
                .setMessage(error)
                .setPositiveButton(R.string.tournament_change_avatar_error_dialog_ok) { _, _ ->
                    clearSum()
                    showKeyboardAfterDialogClose()
                }
                .show()
        )
    }

    override fun isSberPayEnabled(): Boolean {
        // Asks the parent PaymentFragment, and gives false when there is none.
        return getPaymentFragment()?.isSberPayEnabled() ?: false
    }

    override fun openSmartOnboardingFirstFragment() {
        switchToMain()
        router?.openSmartOnboardingFirstFragment(false, SmartEngineSource.WITHDRAWL.source)
    }

    override fun isMirPayEnabled(): Boolean {
        return getPaymentFragment()?.isMirPayEnabled() ?: false
    }

    override fun showDefaultError(e: DefaultError) {
        switchToMain()
        dismissLoadingDialog()
        // Marks the presenter as disconnected after leaving the loading state; no dialog is shown
        // here.
        presenter.isDisconnected = true
    }

    /**
     * Starts loading at once when a balance exists. Otherwise it polls for one.
     */
    fun updateBalance() {
        val curBalance = curBalance
        if (curBalance != null) {
            switchToLoad(false)
            presenter.startProcess()
        } else {
            waitForBalance()
        }
    }

    /**
     * Checks again every 200 ms through the list view's message queue. It stops once a balance
     * appears or the view is destroyed.
     */
    private fun waitForBalance() {
            binding.rvPaymentMethods.postDelayed({
                if (_binding == null) return@postDelayed
                val curBalance = curBalance
                if (curBalance != null) {
                    switchToLoad(false)
                    presenter.startProcess()
                } else {
                  waitForBalance()
                }
            }, 200)
    }

    /**
     * When hidden, it closes dialogs at once and again 500 ms later, then stops the presenter.
     * When shown again, it restarts the presenter after 500 ms, but only if a balance exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (view == null) return
        if (hidden) {
            dismissLoadingDialog()
            closeAllDialogs()
            view?.postDelayed({
                if (_binding == null) return@postDelayed
                presenter.stop()
                closeAllDialogs()
                dismissLoadingDialog()
            }, 500)
        } else {
            view?.postDelayed({
                if (_binding == null) return@postDelayed
                curBalance?.also {
                    presenter.startProcess()
                }
            }, 500)
        }
    }

    override fun paymentErrorWithSum(errorCode: Int) {
        val cashOutPaymentMethod = getCashOutPaymentMethod()
        switchToMain()
        // For example, with a code from ERRORS_LESS_THEN_MIN and minOutput 100.0, sum becomes
        // "100". Codes outside both sets give an empty string.
        val sum: String = when {
            ERRORS_LESS_THEN_MIN.contains(errorCode) ->
                cashOutPaymentMethod?.minOutput?.toInt()?.toString() ?: ""

            ERRORS_MORE_THEN_MAX.contains(errorCode) ->
                cashOutPaymentMethod?.maxOutput?.toInt()?.toString() ?: ""

            else -> ""
        }
        // getString throws when resourseForError finds no resource (id 0), and the generic message
        // with the numeric code is used instead.
        val message: String = try {
            getString(resourseForError(errorCode), sum)
        } catch (ex: Exception) {
            getString(R.string.error_payment_out, errorCode)
        }
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton("\u0412\u044b\u0432\u0435\u0441\u0442\u0438") { dialog, _ ->
                    dialog.dismiss()
                    // Retries the request with the limit sum chosen above.
                    onCashActionClick(adapter.getItem(delegate.selectedPosition) as PaymentMethod, sum.toDouble())
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        )
    }

    override fun showError16(login: String) {
        switchToMain()
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_payment_out_16_title)
                .setMessage(getString(R.string.error_payment_out_16_message, login))
                .setPositiveButton(R.string.error_payment_out_16_positive_btn) { _, _ ->
                    context?.also { context ->
                        if (!makeDial(context, CALL_CENTER)) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_not_found_dial_activity),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                .setNegativeButton(R.string.error_payment_close, null)
                .show()
        )
    }

    override fun showError18(userPhone: String?) {
        switchToMain()
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_payment_out_18_title)
                .setMessage(getString(R.string.error_payment_out_18_message, userPhone))
                .setPositiveButton(R.string.error_payment_out_18_positive_btn) { _, _ ->
                    context?.browse(CUPIS_CONTACTS_URL)
                }
                .setNegativeButton(R.string.error_payment_close, null)
                .show()
        )
    }

    override fun showError35() {
        switchToMain()
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_payment_out_35_title)
                .setMessage(R.string.error_payment_out_35_message)
                .setPositiveButton(R.string.bonus_dialog_positive_btn) { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                }
                .show()
        )
    }

    override fun showVerificationScreen(isCallOrdered: Boolean) {
        // Opens one of two verification screens, each with its own analytics event.
        if (isCallOrdered) {
            router?.openCallOrderedScreen()
            AnalyticsUtils.sendFirebaseEvent("BLOCK_OUTPUT_ORDERED_VIEW")
        } else {
            router?.openOrderingCallScreen()
            AnalyticsUtils.sendFirebaseEvent("BLOCK_OUTPUT_SCREEN_VIEW")
        }
    }

    override fun openNewSelfieScreen() {
        router?.openNewSelfie()
    }

    override fun bonusMoneyError(errorCode: Int, sum: Double) {
        switchToMain()
        val message: String = try {
            // The sum is shown as a whole number. The positive button leads to live events.
            getString(resourseForError(errorCode), sum.toInt().toString())
        } catch (ex: Exception) {
            getString(R.string.error_payment_out, errorCode)
        }
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(R.string.bonus_dialog_positive_btn) { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                    router?.openLiveFragment(
                        null,
                        LiveEventsFragment.NavigationSource.MAIN_TABBAR
                    )
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        )
    }

    override fun paymentIdentificationError(errorCode: Int) {
        switchToMain()
        val message: String = try {
            getString(resourseForError(errorCode))
        } catch (ex: Exception) {
            getString(R.string.error_payment_out, errorCode)
        }
        // The message is not shown here; it is handed to presenter.checkProfileStatus.
        presenter.checkProfileStatus(message)
    }

    override fun callCenterError(errorCode: Int, isCupisError: Boolean) {
        switchToMain()
        val message: String = try {
            getString(resourseForError(errorCode))
        } catch (ex: Exception) {
            getString(R.string.error_payment)
        }
        // The error source chooses which call-center number the dial button uses.
        val phone = if (isCupisError) {
            CUPIS_CALL_CENTER
        } else {
            CALL_CENTER
        }
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(R.string.error_payment_to_call_center) { dialog: DialogInterface, _ ->
                    if (!makeDial(requireContext(), phone)) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.error_not_found_dial_activity),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.error_payment_cancel, null)
                .show()
        )
    }

    override fun paymentExceededLimitError(errorCode: Int) {
        switchToMain()
        val builder = AlertDialog.Builder(requireContext())
        // Uses a custom layout, so the buttons are wired by hand instead of through builder
        // buttons.
        val dialogBinding = DialogPaymentLimitExceedBinding.inflate(layoutInflater, null, false)
        dialogBinding.tvTitle.text = getString(R.string.error_payment_out_34_title)
        dialogBinding.tvMessage.text = getString(R.string.error_payment_out_34_message)
        // The loyalty button navigates without dismissing the dialog. The other two buttons
        // dismiss it.
        dialogBinding.btnPositive.onClickDebounce {
            (activity as? MainActivity)?.mainRouter?.openNewLoyaltyScreen()
        }
        dialogBinding.btnNeutral.onClickDebounce {
            (activity as? MainActivity)?.mainRouter?.openLiveFragment(
                null,
                LiveEventsFragment.NavigationSource.MAIN_TABBAR
            )
            dialogPaymentExceedLimit?.dismiss()
        }
        dialogBinding.btnNegative.onClickDebounce {
            dialogPaymentExceedLimit?.dismiss()
        }
        dialogPaymentExceedLimit = builder
            .setView(dialogBinding.root)
            .setOnCancelListener {
                // Cancelling with back or an outside tap puts the keyboard back on the sum field.
                showKeyboardAfterDialogClose()
            }
            .show()
        // Also added to the shared list, so closeAllDialogs reaches it as well.
        dialogs.add(dialogPaymentExceedLimit!!)
    }

    fun showKeyboardAfterDialogClose() {
        // The 100 ms delay lets the closing dialog release focus first. The runnable does nothing
        // once the view is gone.
        view?.postDelayed({
            if (_binding == null) return@postDelayed
            context?.also { it.requestKeyboardFocus(binding.etSum) }
        }, 100)
    }

    override fun defaultError(errorCode: Int) {
        switchToMain()
        // Falls back to the generic message with the code when no string exists for that code.
        val message: String = try {
            getString(resourseForError(errorCode))
        } catch (ex: Exception) {
            getString(R.string.error_payment_out, errorCode)
        }
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, null)
                .setPositiveButton(R.string.error_payment_out_call_btn) { _, _ ->
                    context?.also { context ->
                        if (!makeDial(context, CALL_CENTER)) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_not_found_dial_activity),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                .show()
        )
    }

    override fun showNoIdentificationDialog(
        message: String,
        needIdentify: Boolean,
        needFillingPassport: Boolean,
        state: Int
    ) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message)

        // Either flag turns the positive button into a link to identification with a cancel
        // option. Otherwise only OK is offered.
        if (needIdentify || needFillingPassport) {
            dialogBuilder.setPositiveButton(R.string.error_payment_to_identify) { dialog, _ ->
                router?.openIdentification()
                dialog.dismiss()
            }.setNegativeButton(R.string.error_payment_cancel, null)
        } else {
            dialogBuilder.setPositiveButton(android.R.string.ok, null)
        }

        dialogs.add(dialogBuilder.show())
    }

    /**
     * Builds a resource name from the status and the optional suffix, for example
     * "error.payment.out.35" for status 35 with no prefix, and looks it up among the strings.
     * getIdentifier returns 0 when there is no such resource.
     */
    private fun resourseForError(status: Int, prefix: String = ""): Int {
        return MainApp.instance.resources.getIdentifier(
            "error.payment.out.$status$prefix",
            "string",
            MainApp.instance.packageName
        )
    }

    private fun setupDefaultBetSumsRV() {
        binding.incDefaultBetSum.rvDefaultBetSums.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.incDefaultBetSum.rvDefaultBetSums.adapter = defaultBetSumsAdapter
    }

    /**
     * Reads binding, so it is valid only while the view exists.
     */
    override val mainView: View get() = binding.vgContent

    override fun openInputPhotoScreenWithFace() {
        router?.openInputPhotoScreenWithFace()
    }

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * Does nothing without a balance. Otherwise it empties the list, shows loading and asks the
     * presenter to fetch the methods again.
     */
    override fun reloadAction() {
        if (curBalance != null) {
            adapter.clear()
            switchToLoad(false)
            presenter.getPaymentMethods(true)
        }
    }

    override fun onKeyboardShown() {
        // Scrolls the content by the bottom edge of vgBottom so that the input area stays above
        // the keyboard, and shows the presets.
        binding.vgContent.scrollTo(0, binding.vgBottom.bottom)
        binding.incDefaultBetSum.rvDefaultBetSums.isVisible = true
    }

    override fun onKeyboardHide() {
        binding.incDefaultBetSum.rvDefaultBetSums.isGone = true
    }

    fun getEtSumText(): String = binding.etSum.text.toString()

    /**
     * Acts only when the parent PaymentFragment allows keyboard focus for page 1. Outside such a
     * parent it does nothing.
     */
    fun requestKeyboardFocus(enabled: Boolean) {
        val fragment = parentFragment as? PaymentFragment ?: return
        if (fragment.canRequestFocusForKeyboard(1)) {
            if (enabled) {
                requireContext().requestKeyboardFocus(binding.etSum)
            } else {
                binding.etSum.clearFocus()
                binding.etSum.hideKeyboard()
            }
        }
    }

    /**
     * A money-storage method counts as having no PIN. If the presenter has local PIN data, that
     * data decides; if not, the method's own isMoneyStoragePinSet flag decides. For example, with
     * local data present and no PIN set, the result is true.
     */
    fun isCurrentMethodVaultWithoutPin(): Boolean {
        val selectedItem = adapter.getItem(delegate.selectedPosition) as? PaymentMethod ?: return false
        return selectedItem.isMoneyStorage && if (presenter.isPinAvailableInLocalData()) {
            !presenter.isPinSet()
        } else {
            !selectedItem.isMoneyStoragePinSet
        }
    }

    /**
     * All three conditions must hold: a refill error or the disabled flag, a positive maxOutput,
     * and a channel listed in isChanelWithErrorText.
     */
    private fun isCurrentMethodDisabled(paymentMethod: PaymentMethod): Boolean {
        return (paymentMethod.isRefillError || paymentMethod.isMethodDisabled) &&
            paymentMethod.maxOutput > 0 &&
            isChanelWithErrorText(paymentMethod.techName)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Ignores auth changes that arrive before onCreate has created the presenter.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    /**
     * Does nothing on this screen.
     */
    override fun openFreebetDeposit() = Unit
}
