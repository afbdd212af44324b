/*
 * Runs the password-recovery step where the user enters a birth date for the phone number passed
 * in at creation. The date view's callback turns the Continue button orange only while the date is
 * valid. A valid tap hands the phone number and date to the presenter. The presenter then calls
 * back through the View methods to show loading, move on to the SMS step, show the
 * incorrect-birthday sheet, or pass an error code to the activity. The presenter is created at the
 * end of onViewCreated and stopped in onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ChangePasswordInputDateFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.koin.android.ext.android.getKoin

class ChangePasswordInputDateFragment : BaseFragment(),
        ChangePasswordInputDatePresenter.View,
        ScreenState {

    /**
     * Non-null only between onCreateView and onDestroyView; mainView dereferences it with !!, so
     * reading mainView outside that window throws.
     */
    private var binding: ChangePasswordInputDateFragmentBinding? = null
    /**
     * Assigned only at the end of onViewCreated. The click listeners read it only when tapped, so
     * installing them before this assignment works.
     */
    lateinit var presenter: ChangePasswordInputDatePresenter
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val isNeedOnResumeAction: Boolean = true
    override val needHideBottomNavigation: Boolean = true
    private var incorrectDataBottomSheet: ErrorBottomSheetDialog? = null

    override val mainView: View get() {
        return binding!!.vgContent
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ChangePasswordInputDateFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupViews()
        setupListeners()
        // Created after the listeners are installed, with this fragment as its view, so presenter
        // callbacks land on the already-built UI.
        presenter = ChangePasswordInputDatePresenter(getKoin(), view = this)
    }

    private fun setupToolbar() {
        binding?.incRegToolbar?.apply {
            tvAuth.text = getString(R.string.new_auth_toolbar_registration)

            // Debounced clicks: ignore repeated taps until the delay has passed
            val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            var titleNotClicked = true
            tvAuth.setOnClickListener {
                if (titleNotClicked) {
                    titleNotClicked = false
                    this@ChangePasswordInputDateFragment.router?.openRegistration()
                    it.postDelayed({
                        titleNotClicked = true
                    }, delayMs)
                }
            }
            // Separate guard from the title's, so a back tap is not blocked by a recent title tap.
            var backNotClicked = true
            vgBack.setOnClickListener {
                if (backNotClicked) {
                    backNotClicked = false
                    this@ChangePasswordInputDateFragment.router?.popBackStack()
                    it.postDelayed({
                        backNotClicked = true
                    }, delayMs)
                }
            }
        }
    }

    private fun setupViews() {
        binding?.apply {
            tvErrorDate.isVisible = false
            btnContinue.setText(getString(R.string.registration_btn_continue_label))
            btnContinue.setBackgroundOrange(false)
            inputDateView.colorStatus(false)
            inputDateView.setDateHint(getString(R.string.change_password_date_hint))
            // Runs on every change to the date; it hides any earlier error text and re-derives the
            // button colour from the current validity.
            inputDateView.callback {
                tvErrorDate.isVisible = false
                btnContinue.setBackgroundOrange(inputDateView.isCorrectDate())
            }

            // One dialog per view lifetime; onDestroyView dismisses, clears and nulls it, and a
            // new one is made on the next onViewCreated.
            incorrectDataBottomSheet =
                    ErrorBottomSheetDialog.newInstance(ErrorStyle.IncorrectBirthdayData())
        }
    }

    private fun setupListeners() {
        binding?.apply {
            val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            // Captured by the lambda below, so the guard lives as long as this listener; a second
            // tap within delayMs is ignored.
            var notClicked = true
            btnContinue.setOnClickListener {
                if (notClicked) {
                    notClicked = false
                    // An invalid or null date makes the tap do nothing, but the guard is still
                    // reset after the delay.
                    if (inputDateView.isCorrectDate() && inputDateView.getDate() != null) {
                        presenter.sendDate(phoneNumber, inputDateView.getDate())
                    }
                    it.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
            // Both buttons dismiss the sheet first: button 1 leads to registration and button 2 to
            // the support screen.
            incorrectDataBottomSheet?.setClickListener(object : ErrorBottomSheetDialog.ClickListener {
                override fun actionForButton1() {
                    incorrectDataBottomSheet?.dismiss()
                    router?.openRegistration()
                }

                override fun actionForButton2() {
                    incorrectDataBottomSheet?.dismiss()
                    router?.openSupportScreen()
                }
            })

        }
    }

    override fun reloadAction() {
    }

    /**
     * Pops this screen before opening the SMS step. The SMS step gets the phone number, 60L and
     * the entered date, which is read from the view before binding is cleared.
     */
    override fun showNextScreen() {
        binding?.apply {
            router?.popBackStack()
            router?.openChangePasswordInputSms(
                phoneNumber,
                60L,
                inputDateView.getDate()
            )
        }

    }

    /**
     * Besides showing the sheet, resets the form: it clears the entered date, switches to the
     * registration hint, sets the error colour status, disables the orange button and shows the
     * error text.
     */
    override fun showErrorBirthday() {
        incorrectDataBottomSheet?.show(childFragmentManager, "OneStepFromGameFragmentTag")

        binding?.apply {
            btnContinue.setText(getString(R.string.registration_btn_continue_label))
            inputDateView.setDateHint(getString(R.string.registration_date_hint))
            inputDateView.colorStatus(true)
            inputDateView.setClearView()
            btnContinue.setBackgroundOrange(false)
            tvErrorDate.isVisible = true
        }
    }

    override fun showTryLater(errorCode: Int) {
        (activity as? MainActivity)?.showStepError(errorCode)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Binding is nulled last because the clear calls above go through it. The presenter is stopped
     * so it has no live view to call back into.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        incorrectDataBottomSheet?.dismiss()
        incorrectDataBottomSheet?.clear()
        incorrectDataBottomSheet = null
        binding?.inputDateView?.clear()
        binding?.btnContinue?.clear()
        presenter.stop()
        binding = null
    }

    /**
     * Read once on first use, from the bundle written by newInstance; it falls back to an empty
     * string if the argument is missing.
     */
    private val phoneNumber: String by lazy {
        arguments?.getString(PHONE_NUMBER).orEmpty()
    }

    companion object {
        const val TAG = "ChangePasswordInputDateFragmentTag"
        /**
         * Prefixed with TAG so the bundle key is specific to this fragment.
         */
        private const val PHONE_NUMBER = "$TAG.PHONE_NUMBER"
        fun newInstance(phoneNumber: String): ChangePasswordInputDateFragment {
            val f = ChangePasswordInputDateFragment()
            f.arguments = bundleOf(PHONE_NUMBER to phoneNumber)
            return f
        }
    }
}
