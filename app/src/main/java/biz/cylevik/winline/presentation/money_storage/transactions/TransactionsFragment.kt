/*
 * Lets the user move money between the main balance and the storage. onViewCreated creates and
 * starts the presenter, and onDestroyView stops and drops it. In between, the presenter drives the
 * screen through the View callbacks: enabling the button, loading state, popups, errors and the
 * pin-code screen. Every edit of the sum field goes through a TextWatcher into onSumChanged, which
 * keeps only digits, re-renders the text and reports the number to the presenter together with the
 * header's current transition type. Host listener callbacks refresh the toolbar balance and
 * freebets. A row of quick sums is shown only while the keyboard is open.
 */
package biz.cylevik.winline.presentation.money_storage.transactions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.requestKeyboardFocus
import biz.cylevik.base.extension.setTextWithSelection
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.databinding.FragmentTransactionsBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageTransactionHeaderView
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

/**
 * Besides the presenter's View contract, the listener interfaces let the host push auth, balance,
 * freebet and keyboard changes into the toolbar and the transition header.
 */
class TransactionsFragment : BaseFragment(), TransactionsPresenter.View, AuthStatusListener,
    BalanceListener, FreebetsListener, KeyboardCallback {

    override val needCloseAfterDeAuth = true

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so late
     * callbacks do nothing once the view is gone.
     */
    private var binding: FragmentTransactionsBinding? = null

    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Lives with the view: created in onViewCreated, stopped and set to null in onDestroyView.
     */
    private var presenter: TransactionsPresenter? = null

    /**
     * Read once from the arguments written by newInstance; a missing key or a value of another
     * type falls back to FROM_BALANCE_TO_STORAGE, while requireArguments throws if there are no
     * arguments at all.
     */
    private val startTransitionType by lazy {
        (requireArguments().getSerializable(EXTRA_TOUR_ID) as? TransitionType)
            ?: TransitionType.FROM_BALANCE_TO_STORAGE
    }

    /**
     * Colours resolve lazily because requireContext only works once the fragment is attached.
     */
    private val colorGray by lazy {
        ContextCompat.getColor(requireContext(), R.color.grey_999999)
    }
    private val colorRed by lazy { ContextCompat.getColor(requireContext(), R.color.red_E02020) }
    private val colorBlack by lazy { ContextCompat.getColor(requireContext(), R.color.black) }
    private val colorBlackOp32 by lazy { ContextCompat.getColor(requireContext(), R.color.black_op32) }

    /**
     * Kept in a field so onSumChanged can detach it and reattach the same instance around its own
     * setText calls.
     */
    private var sumFormatterWatcher: TextWatcher? = null

    /**
     * Replaced with a fresh adapter in setupDefaultBetSums on each view creation.
     */
    private var defaultBetSumsAdapter = DelegationAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransactionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before setupView, which reads presenter.storageSum; otherwise
        // the header would start with 0.0 in storage.
        presenter = TransactionsPresenter(getKoin(), this)
        presenter?.start()
        setupToolbar()
        setupView()
        setupListeners()
        setupDefaultBetSums()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }
    /**
     * Styles the fake toolbar, then builds a CustomToolbarBalanceBinder whose callback reads login
     * state and freebets from the fragment at call time. Finally it pushes the current freebets,
     * balance and profile icon once; later changes arrive through updateFreebets, balanceChanged
     * and authStatusChanged.
     */
    private fun setupToolbar() {
        binding?.incToolbarFake?.run {
            // The back icon and the title each get a listener object built from DEFAULT_DELAY_MS
            // and this fragment.
            ivBack.setOnClickListener(
                TransactionsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(DEFAULT_DELAY_MS, this@TransactionsFragment)
            )
            tvToolbarTitle.setOnClickListener(
                TransactionsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(DEFAULT_DELAY_MS, this@TransactionsFragment)
            )

            val grey = getColor(R.color.black, requireContext())
            tvToolbarTitle.text = getString(R.string.storage_menu_item)
            ivBack.setColorFilter(PorterDuffColorFilter(grey, PorterDuff.Mode.SRC_IN))
            tvToolbarTitle.setTextColor(grey)

            incMenuProfileNavigation.tvToolbarBalance.setTextColor(
                getColor(R.color.gray_43444B, requireContext())
            )
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                PorterDuffColorFilter(
                    getColor(R.color.gray_43444B, requireContext()),
                    PorterDuff.Mode.SRC_IN
                )
            )

            incMenuProfileNavigation.freebetCounter.setImageColor(
                getColor(R.color.gray_43444B, requireContext())
            )

            customToolbarBalanceBinder =
                CustomToolbarBalanceBinder(
                    incMenuProfileNavigation.tvToolbarBalance,
                    incMenuProfileNavigation.ivToolbarBalanceIcon,
                    incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean = this@TransactionsFragment.isNowLoggedIn

                        // A logged-in user goes to the payment screen; anyone else is sent to
                        // authorization first.
                        override fun onBalanceClick() {
                            if (this@TransactionsFragment.isNowLoggedIn) {
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            ((act as? MainActivity)?.showFreeBetsCounterPopup(
                                view,
                                freebets,
                                false
                            ))
                        }

                        // A getter rather than a stored list, so the binder and the popup always
                        // see the fragment's current freebets.
                        override val freebets: List<FreeBet> get() = this@TransactionsFragment.freebets
                    }
                )
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    /**
     * The header gets the balance truncated to Int (1500.75 becomes 1500), the storage sum or 0.0,
     * and the start direction. The field starts as "0" with the cursor after it, and the button
     * starts disabled until the presenter calls enableTransition.
     */
    private fun setupView() {
        binding?.run {
            vTransitionHeader.setupData(
                curBalance?.totalValue?.toInt() ?: 0, presenter?.storageSum ?: 0.0, startTransitionType
            )
            // Runs before setupListeners attaches the watcher, so this first "0" does not reach
            // onSumChanged or the presenter.
            etTransitionSum.setText("0")
            etTransitionSum.setSelection(1)
            disableTransition(startTransitionType)
            changeMinSumForTransactionVisibility(startTransitionType)
        }
    }

    private fun setupListeners() {
        binding?.let { binding ->
            binding.vTransitionHeader.setCallback(object: MoneyStorageTransactionHeaderView.Callback {
                override fun onSwitchClick() {
                    // The direction flips only when checkIsPinSetUp returns true. The current text
                    // is then sent through onSumChanged again so the presenter rechecks the same
                    // sum against the new direction.
                    if (presenter?.checkIsPinSetUp() == true) {
                        binding.vTransitionHeader.updateTransitionType()
                        changeMinSumForTransactionVisibility(binding.vTransitionHeader.currentTransitionType)
                        onSumChanged(binding.etTransitionSum.text)
                    }
                }
            })

            //обрабатываем enter
            binding.etTransitionSum.setOnEditorActionListener { _, _, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // hide keyboard
                    binding.etTransitionSum.hideKeyboard()
                    // Only hardware-style ENTER key events are consumed here; an IME action that
                    // arrives with a null event returns false and keeps default handling.
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            //добавляем листенер для форматирования суммы
            sumFormatterWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(editableSum: Editable?) {
                    onSumChanged(editableSum)
                }
            }
            // Attached after the initial "0", so from here on every edit, including programmatic
            // ones, ends up in onSumChanged.
            binding.etTransitionSum.addTextChangedListener(sumFormatterWatcher)


            // The transfer button's listener object also receives the binding; the sum area's
            // listener gets only the delay and the fragment.
            binding.btnTransition.setOnClickListener(
                TransactionsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure8x1(DEFAULT_DELAY_MS, binding, this@TransactionsFragment)
            )

            binding.vgEnterTransitionSum.setOnClickListener(
                TransactionsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure8x2(DEFAULT_DELAY_MS, this@TransactionsFragment)
            )
        }
    }

    /**
     * Builds a horizontal list with one delegate, filled from DEFAULT_TRANSACTION_SUMS. Tapping an
     * item writes its sum into the field and hides the keyboard.
     */
    private fun setupDefaultBetSums() {
        defaultBetSumsAdapter = DelegationAdapter()
        defaultBetSumsAdapter.delegatesManager.apply {
            addDelegate(
                DefaultBetSummDelegate(
                    context = requireContext(),
                    callback = object : DefaultBetSummDelegate.Callback {
                        override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
                            // setTextWithSelection fires the watcher, so tapping 2000 goes through
                            // onSumChanged and reaches the presenter as 2000.0.
                            binding?.etTransitionSum?.setTextWithSelection(item.sum.toString())
                            binding?.etTransitionSum?.hideKeyboard(true)
                        }
                    }
                )
            )
        }
        defaultBetSumsAdapter.addAll(
            DEFAULT_TRANSACTION_SUMS.map {
                DefaultBetSummDelegate.Item(
                    sum = it,
                    isAllIn = false,
                    isCyberStyle = false
                )
            }
        )

        binding?.incDefaultBetSum?.rvDefaultBetSums?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.incDefaultBetSum?.rvDefaultBetSums?.adapter = defaultBetSumsAdapter
    }

    /**
     * Reads the field as digits only and truncates to Int, so "12 500" becomes 12500.0 and then
     * 12500. Nothing is sent unless the pin check passes.
     */
    fun onCashActionClick(currentTransitionType: TransitionType) {
        if (presenter?.checkIsPinSetUp() == true) {
            presenter?.processTransfer(
                filterInputSum(binding?.etTransitionSum?.text?.toString()).toInt(),
                currentTransitionType.operationType
            )
        }
    }

    /**
     * INVISIBLE, not GONE, keeps the hint's space in the layout, so the sum field does not jump
     * when the direction changes.
     */
    private fun changeMinSumForTransactionVisibility(transitionType: TransitionType) {
        binding?.run {
            tvEnterSumTitle?.apply {
                if (transitionType == TransitionType.FROM_BALANCE_TO_STORAGE) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun filterInputSum(inputSum: String?): Double {
        return if (inputSum.isNullOrEmpty()) 0.0 else {
            val filtered = inputSum
                .toCharArray()
                .filter { it.isDigit() }
                .joinToString("") // вся строка без запятых
                filtered.toDoubleOrNull() ?: 0.0
        }
    }

    /**
     * Handles every sum edit; the sum passed on is always a whole-number Double of at least 0.
     */
    private fun onSumChanged(editableSum: Editable?) {
        binding?.run {
            // Detached first because the setText calls below would otherwise call afterTextChanged
            // again and re-enter this method.
            etTransitionSum.removeTextChangedListener(sumFormatterWatcher)
            // если заталкивали пустое значение, возвращаем ноль
            if (editableSum?.isEmpty() == true) {
                etTransitionSum.setText("0")
                etTransitionSum.setSelection(1)
            }

            // Typing 5 after the initial "0" gives "05", which parses to 5.0 and is then rewritten
            // by SumValueFormatter; any sum of zero falls back to "0".
            val formattedSum = filterInputSum(editableSum?.toString())

            if (formattedSum > 0) {
                etTransitionSum.setTextWithSelection(SumValueFormatter.format(formattedSum))
            } else {
                etTransitionSum.setText("0")
                etTransitionSum.setSelection(1)
            }
            etTransitionSum.addTextChangedListener(sumFormatterWatcher)

            // The presenter gets the parsed number, not the text, along with the direction
            // currently shown in the header.
            presenter?.processSumChanged(formattedSum, vTransitionHeader.currentTransitionType)
        }
    }

    override fun enableTransition(transitionType: TransitionType) {
        binding?.run {
            btnTransition.isEnabled = true
            tvEnterSumTitle.setTextColor(colorGray)
            etTransitionSum.setTextColor(colorBlack)
            tvRubSymbol.setTextColor(colorBlack)
        }
    }

    /**
     * Dims the sum and currency symbol to colorBlackOp32 and disables the button; the title stays
     * grey in both states.
     */
    override fun disableTransition(transitionType: TransitionType) {
        binding?.run {
            btnTransition.isEnabled = false
            tvEnterSumTitle.setTextColor(colorGray)
            etTransitionSum.setTextColor(colorBlackOp32)
            tvRubSymbol.setTextColor(colorBlackOp32)
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    /**
     * Only the balance is given to the header here, truncated to Int; the storage-sum and
     * transition-type arguments are null.
     */
    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)

        binding?.let {
            it.vTransitionHeader.setupData(balance.totalValue.toInt(),
                null,
                null
            )
        }
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Waits 100 ms after posting to the view before focusing the field; it does nothing if the
     * view is gone, and stops early if the context is null by then.
     */
    fun showKeyboard() {
        view?.postDelayed({
            binding?.let { binding ->
                requestKeyboardFocus(context ?: return@postDelayed, binding.etTransitionSum)
            }
        }, 100)
    }

    override fun showStorageMoneyPopup(types: MoneyStoragePopupTypes) {
        (act as? MainActivity)?.showMoneyStoragePopup(types, null)
    }

    /**
     * The dialog goes into the base fragment's dialogs list; its OK button leaves the screen
     * through onBackPressed.
     */
    override fun showErrorDialog(error: String) {
        dialogs.add(AlertDialog.Builder(requireContext())
            .setTitle(R.string.tournament_change_avatar_error_dialog_title)
            .setMessage(error)
            .setPositiveButton(R.string.tournament_change_avatar_error_dialog_ok) { _, _ ->
                onBackPressed()
            }
                .show()
        )
    }

    /**
     * If the keyboard is open, only the quick-sum list is hidden through onKeyboardHide before
     * navigating; the keyboard itself is not closed here.
     */
    override fun openStoragePinCodeScreen(mode: PinCodeInputMode) {
        if ((activity as? MainActivity)?.isKeyboardOpen == true) {
            onKeyboardHide()
        }
        router?.openStoragePinCodeScreen(mode, true)
    }

    /**
     * Unlike setupView, this keeps the direction currently shown in the header instead of
     * resetting to the start type.
     */
    override fun updateBalance() {
        binding?.run {
            vTransitionHeader.setupData(
                curBalance?.totalValue?.toInt() ?: 0, presenter?.storageSum ?: 0.0,  vTransitionHeader.currentTransitionType
            )
        }
    }

    /**
     * Stopping and clearing the presenter and binding makes later callbacks no-ops through the ?.
     * accesses.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.stop()
        presenter = null
        binding = null
        customToolbarBalanceBinder = null
    }

    /**
     * The formatted minimum deposit fills the format argument of R.string.profile_payment_hint.
     */
    override fun setupMinSumForTransaction(minDeposit: Double) {
        binding?.tvEnterSumTitle?.text = getString(
            R.string.profile_payment_hint,
            SumValueFormatter.format(minDeposit)
        )
    }

    /**
     * The quick-sum row is visible only while the keyboard is shown, and GONE otherwise.
     */
    override fun onKeyboardShown() {
        binding?.incDefaultBetSum?.rvDefaultBetSums?.visibility = View.VISIBLE
    }

    override fun onKeyboardHide() {
        binding?.incDefaultBetSum?.rvDefaultBetSums?.visibility = View.GONE
    }

    /**
     * Gives 0.0 when no balance is loaded yet.
     */
    override fun getCurBalanceValue(): Double {
        return curBalance?.totalValue ?: 0.0
    }

    /**
     * While loading, the button is disabled and the progress bar shown; false re-enables the
     * button and takes the bar out of the layout.
     */
    override fun setLoadingButton(isLoading: Boolean) {
        binding?.let { binding ->
            binding.btnTransition.isEnabled = !isLoading
            binding.pbTransitionProcessing.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    fun closeScreen() {
        onBackPressed()
    }

    companion object {

        /**
         * Key under which newInstance stores the TransitionType that startTransitionType reads
         * back.
         */
        private const val EXTRA_TOUR_ID = "biz.cylevik.winline.extras.TRANSITION_TYPE"

        const val TAG: String = "TransactionsFragment"

        /**
         * The TransitionType travels in the arguments Bundle as a Serializable.
         */
        fun newInstance(transitionType: TransitionType) = TransactionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_TOUR_ID, transitionType)
            }
        }

        /**
         * Quick sums appear left to right in this order in the horizontal list.
         */
        private val DEFAULT_TRANSACTION_SUMS = listOf(
            1000,
            2000,
            3000,
            4000,
            6000,
            8000,
            10000
        )

    }

}
