/*
 * Runs the pin code screen of the money storage: keypad digits and backspace go to the presenter,
 * and the presenter drives the screen back through the View callbacks. Those callbacks redraw the
 * title and message for each mode, fill the entry dots, shake on a wrong pin, pause input and show
 * error dialogs. The presenter is built in onViewCreated after the listeners are set, and it is
 * stopped and dropped together with the binding in onDestroyView. The screen texts depend on two
 * things: initialMode, which comes from the arguments and never changes, and the presenter's
 * current state, which moves between modes.
 */
package biz.cylevik.winline.presentation.money_storage.pincode

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.shake
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.databinding.FragmentStoragePinCodeBinding
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.views.keyboards.KeyboardItem

class StoragePinCodeFragment : BaseFragment(), StoragePinCodePresenter.View {

    private var presenter: StoragePinCodePresenter? = null
    private var binding: FragmentStoragePinCodeBinding? = null

    /**
     * Read once from the arguments written by newInstance, so the fragment must be built through
     * that factory. The value stays fixed while presenter.currentState changes, and several texts
     * compare the two.
     */
    private val initialMode by lazy {
        arguments?.getSerializable(EXTRA_MODE) as PinCodeInputMode
    }

    /**
     * Falls back to false when there are no arguments or the key is missing.
     */
    private val isFromTransaction by lazy {
        arguments?.getBoolean(IS_FROM_TRANSACTION, false) ?: false
    }

    override val needCloseAfterDeAuth = true
    override val isNeedOnResumeAction = true
    override val needHideBottomNavigation: Boolean = true

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    /**
     * Posts only the delayed navigation in openMoneyStorage. Its pending callbacks are cleared in
     * onDestroyView so that navigation cannot fire after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG: String = "StoragePinCodeFragment"
        private const val EXTRA_MODE = "StoragePinCodeFragment.extra_mode"
        private const val IS_FROM_TRANSACTION = "StoragePinCodeFragment.IS_FROM_TRANSACTION"

        fun newInstance(mode: PinCodeInputMode, isFromTransaction: Boolean) =
            StoragePinCodeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_MODE, mode)
                    putBoolean(IS_FROM_TRANSACTION, isFromTransaction)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoragePinCodeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The listeners already exist at this point, but they call the presenter through safe
        // calls, so any key press before this assignment is dropped.
        presenter = StoragePinCodePresenter(MetricHelper.getKoin(), this, initialMode, isFromTransaction).apply {
            start()
        }
    }

    private fun setupListeners() {
        binding?.vgBack?.setOnClickListener(object : View.OnClickListener {
            // Ignores repeated clicks until DEFAULT_DELAY_MS has passed
            var notClicked = true
            override fun onClick(v: View) {
                if (!notClicked) return
                notClicked = false

                // Back walks one step back through the flow. From CREATE it returns to the change
                // state if the screen was opened for a change. From SUBMIT it returns to CREATE.
                // In every other state it leaves the screen.
                when (presenter?.currentState) {
                    PinCodeInputMode.CREATE ->
                        if (initialMode == PinCodeInputMode.CHANGE) presenter?.resetToChangeState() else onBackPressed()
                    PinCodeInputMode.SUBMIT -> presenter?.resetToCreateState()
                    else -> onBackPressed()
                }
                // Re-arms the click guard after DEFAULT_DELAY_MS. The callback is posted on the
                // clicked view.
                v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
            }
        })

        binding?.vPinCode?.setListener { item ->
            when (item) {
                KeyboardItem.ZERO, KeyboardItem.ONE, KeyboardItem.TWO, KeyboardItem.THREE,
                KeyboardItem.FOUR, KeyboardItem.FIVE, KeyboardItem.SIX, KeyboardItem.SEVEN,
                KeyboardItem.EIGHT, KeyboardItem.NINE -> presenter?.onNumberClick(item.ordinal.toString())
                KeyboardItem.BACKSPACE -> presenter?.onBackSpaceClick()
                KeyboardItem.FORGOT_PIN -> router?.openDropStoragePinCodeScreen()
                else -> Unit
            }
        }
    }

    /**
     * Locks the keypad and unlocks it 1000 ms later through a post on the view, not through the
     * handler field.
     */
    override fun pauseInput() {
        binding?.vPinCode?.isInputAvailable = false
        view?.postDelayed({
            binding?.vPinCode?.isInputAvailable = true
        }, 1000)
    }

    /**
     * Nothing in this class unlocks the keypad afterwards except the delayed callback in
     * pauseInput.
     */
    override fun switchToLoading() {
        binding?.apply {
            vPinCode.isInputAvailable = false
        }
    }

    /**
     * Pending handler posts are removed before the presenter stops. The references are then
     * nulled, so later callbacks that go through safe calls do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        presenter?.stop()
        presenter = null
        binding = null
    }

    /**
     * First resets the shared parts of the screen: the back control is shown, the message is
     * cleared, the dots are emptied and backspace is hidden because no digits are entered yet.
     * Then it sets the title and message for the given state, where CREATE and SUBMIT read
     * differently when initialMode is CHANGE.
     */
    private fun setupView(state: PinCodeInputMode) {
        binding?.apply {
            ivBack.visibility = View.VISIBLE
            vgBack.visibility = View.VISIBLE

            tvMessage.text = ""

            vPinCode.isForgotPinVisible = presenter?.isNeedToShowForgotPin() ?: false
            vPinCode.isBiometryVisible = false
            vPinCode.setBackspaceVisible(false)
            vPinLoad.resetLoad()

            when (state) {
                PinCodeInputMode.CREATE -> {
                    if (initialMode != PinCodeInputMode.CHANGE) {
                        tvTitle.text = getString(R.string.storage_menu_item)
                        tvMessage.text = getString(R.string.storage_pin_set_pin)
                    } else {
                        tvTitle.text = getString(R.string.storage_pin_enter_pin)
                        tvMessage.text = getString(R.string.storage_pin_enter_new_pin)
                    }
                }
                PinCodeInputMode.SUBMIT -> {
                    tvTitle.text = if (initialMode != PinCodeInputMode.CHANGE) getString(R.string.storage_pin_enter_pin) else getString(
                        R.string.storage_pin_enter_new_pin
                    )
                    tvMessage.text = getString(R.string.storage_pin_submit_pin)
                }
                PinCodeInputMode.APPLY -> {
                    tvTitle.text = getString(R.string.storage_menu_item)
                    tvMessage.text = getString(R.string.storage_pin_enter_pin)
                }
                PinCodeInputMode.CHANGE -> {
                    tvTitle.text = getString(R.string.storage_menu_item)
                    tvMessage.text = getString(R.string.storage_pin_enter_current_pin)
                }
                else -> Unit
            }
        }
    }

    /**
     * count is the number of digits entered. Backspace appears only when count is above zero, so 0
     * hides it and 1 shows it, and the same count fills the dots.
     */
    override fun onInputChanged(count: Int) {
        binding?.apply {
            vPinCode.setBackspaceVisible(count != 0)
            vPinLoad.setLoad(count)
        }
    }

    /**
     * With APPLY or CHANGE as the starting mode, the message says the entered pin is wrong. In the
     * other modes it says the two entries do not match.
     */
    override fun onWrongPin() {
        binding?.apply {
            vPinLoad.shake(500)
            tvMessage.text =
                if (initialMode == PinCodeInputMode.APPLY || initialMode == PinCodeInputMode.CHANGE)
                    getString(R.string.storage_pin_wrong_pin)
                else getString(R.string.storage_pin_pins_not_equals)
        }
    }

    /**
     * A positive delay postpones the redraw and leaves the current feedback on screen until then.
     * If the view has been destroyed by the time it fires, binding is null and the redraw is
     * skipped.
     */
    override fun updateState(state: PinCodeInputMode, delay: Long) {
        if (delay > 0) {
            view?.postDelayed({
                binding?.run {
                    setupView(state)
                }
            }, delay)
        } else {
            setupView(state)
        }
    }

    override fun closeScreen() {
        onBackPressed()
    }

    /**
     * Shows a success text only when the screen was opened for CREATE or CHANGE. Navigation
     * follows 500 ms later through the handler, so onDestroyView can cancel it.
     */
    override fun openMoneyStorage() {
        if (initialMode == PinCodeInputMode.CREATE) {
            binding?.tvMessage?.text = getString(R.string.storage_pin_create_success)
        } else if (initialMode == PinCodeInputMode.CHANGE) {
            binding?.tvMessage?.text = getString(R.string.storage_pin_changed_successfully)
        }

        handler.postDelayed({
            router?.openMoneyStorage()
        }, 500)
    }

    /**
     * Both the OK button and cancelling the dialog lead to the money storage screen. The dialog is
     * kept in the base class's dialogs list.
     */
    override fun showChangePinErrorNotification(time: String, errorStatus: Byte) {
        val errorBody = requireContext().getString(R.string.storage_change_pin_error, time, errorStatus.toString())

        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournament_change_avatar_error_dialog_title)
                .setMessage(errorBody)
                .setPositiveButton(R.string.tournament_change_avatar_error_dialog_ok) { _, _ ->
                    router?.openMoneyStorage()
                }
                .setOnCancelListener {
                    router?.openMoneyStorage()
                }
                .show()
        )
    }

    /**
     * Shakes the dots, then shows the error. Both the OK button and cancelling the dialog return
     * the presenter to the change state so a new attempt can start.
     */
    override fun showChangePinErrorNotification(errorStatus: Byte) {
        binding?.vPinLoad?.shake(500L)
        val errorBody = requireContext().getString(R.string.storage_change_pin_error_message, errorStatus.toString())

        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.storage_change_pin_error_title)
                .setMessage(errorBody)
                .setPositiveButton(R.string.storage_change_pin_error_btn_ok) { _, _ ->
                    presenter?.resetToChangeState()
                }
                .setOnCancelListener {
                    presenter?.resetToChangeState()
                }
                .show()
        )
    }

    /**
     * Leaves the screen the same way closeScreen does.
     */
    override fun exitWithSuccess() {
        onBackPressed()
    }
}
