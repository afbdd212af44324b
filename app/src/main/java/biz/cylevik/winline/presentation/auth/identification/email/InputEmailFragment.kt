/*
 * Screen for typing an email during identification. It wires a back button and a continue button,
 * each ignoring repeat taps for a short delay, and passes a valid email to InputEmailPresenter.
 * The presenter reports back through the View methods to show loading, content, errors or the next
 * identification step. The typed text is cached on pause, written to shared preferences on stop,
 * and put back into the field when the view is next created.
 */
package biz.cylevik.winline.presentation.auth.identification.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.InputEmailFragmentBinding
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import org.koin.android.ext.android.getKoin

class InputEmailFragment : BaseFragment(), InputEmailPresenter.View, ScreenState {

    companion object {
        /**
         * Shared-preferences key under which the typed email is kept across stops and later view
         * creations.
         */
        const val INPUT_EMAIL_KEY = "InputEmailFragment.INPUT_EMAIL_KEY"

        const val TAG = "InputEmailFragmentTag"

        private const val NAVIGATE_FROM = "InputEmailFragment.NAVIGATE_FROM"

        /**
         * The navigateFrom value travels in the arguments and is read in onViewCreated as the
         * analytics show_source, falling back to "other" when absent.
         */
        fun newInstance(navigateFrom: String): InputEmailFragment {
            return InputEmailFragment().apply {
                arguments = bundleOf(
                    NAVIGATE_FROM to navigateFrom
                )
            }
        }
    }

    override val isNeedOnResumeAction = true
    override val needHideBottomNavigation = true
    override val needCloseAfterDeAuth = true

    /**
     * Text captured in onPause; saveInputEmail reads the field again only while this is still
     * null.
     */
    private var inputEmail: String? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override var tvErrorMessage: TextView? = null

    /**
     * Uses binding!!, so it may only be read between onCreateView and onDestroyView.
     */
    override val mainView: View
        get() = binding!!.vgContent

    override fun reloadAction() {}

    private var binding: InputEmailFragmentBinding? = null

    /**
     * Assigned in onViewCreated; the continue click and onDestroyView both depend on it being
     * initialised by then.
     */
    internal lateinit var presenter: InputEmailPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputEmailFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        setupToolbar()
        setupView()
        setupListeners()

        // Runs after setupView, so the validity callback and the default button look are already
        // in place when a saved email is filled in.
        restoreInputEmail()

        presenter = InputEmailPresenter(getKoin(), view = this)

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "ident_v3_email_open",
            mapOf(
                "show_source" to (requireArguments().getString(NAVIGATE_FROM) ?: "other")
            )
        )
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupToolbar() {
        binding?.incRegToolbar?.apply {
            tvAuth.visibility = View.GONE
            vgBack.setOnClickListener(object : View.OnClickListener {

                private val delayMs = DEFAULT_DELAY_MS

                private var notClicked = true

                // After the first tap, further taps are ignored until delayMs passes, so a quick
                // double tap pops the back stack only once.
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        router?.popBackStack()
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })

        }
    }

    private fun setupView() {
        binding?.apply {
            btnContinue.setBackgroundOrange(false)
            btnContinue.setText(getString(R.string.input_email_continue))
            vInputEmail.setCallback { isValid ->
                btnContinue.setBackgroundOrange(isValid)
            }
        }
    }

    private fun setupListeners() {
        binding?.apply {

            btnContinue.setOnClickListener(object : View.OnClickListener {

                private val delayMs = DEFAULT_DELAY_MS

                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Only a correct input is sent, but the guard below resets either way, so
                        // a tap on invalid input does not lock the button.
                        if (vInputEmail.isInputCorrect()) {
                            root.hideKeyboard()
                            presenter.sendEmail(vInputEmail.getEnteredText())
                            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_email_input_proceed")
                        }
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })

            // Returning true consumes the touch, so tapping the content area just dismisses the
            // keyboard.
            llContent.setOnTouchListener { view, _ ->
                view.hideKeyboard(true)
                true
            }
        }
    }

    /**
     * Removes this screen first, then opens the identification step chosen by the state from the
     * presenter.
     */
    override fun showNextScreen(state: Int) {
        router?.popBackStack()
        router?.openIdentificationByState(state, false, navigateFrom = IdentSourceScreen.AUTO)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun showErrorState() {
        binding?.apply {
            vInputEmail.showTryLater()
        }
    }

    /**
     * Delegates to the hosting activity; if no activity is attached, the safe call skips it.
     */
    override fun showTryLaterAlert() {
        (activity as MainActivity?)?.showStepError(-1)
    }

    private fun getInputEmail(): String? = binding?.vInputEmail?.getEnteredText()

    /**
     * Prefers the value cached in onPause and reads the field only if none was cached. If both are
     * null nothing is written, so any previously saved email stays.
     */
    private fun saveInputEmail() {
        if (inputEmail == null) {
            inputEmail = getInputEmail()
        }
        if (inputEmail != null) {
            SharedPreferencesManager.getPreferences(requireContext())
                .edit()
                .putString(INPUT_EMAIL_KEY, inputEmail)
                .apply()
        }
    }

    override fun onPause() {
        // Captured here while the binding still exists, before onStop persists it.
        inputEmail = getInputEmail()
        super.onPause()
    }

    override fun onStop() {
        saveInputEmail()
        act?.hideKeyboard()
        super.onStop()
    }

    private fun restoreInputEmail() {
        // The empty default plus the emptiness check mean a missing or blank saved value leaves
        // the field untouched.
        val emailText = SharedPreferencesManager.getPreferences(requireContext()).getString(INPUT_EMAIL_KEY, "")
        if (!emailText.isNullOrEmpty()) {
            binding?.apply {
                vInputEmail.setEnteredEmail(emailText)
            }
        }
    }

    /**
     * The presenter is stopped and the custom views are cleared before the binding is dropped.
     * After this, mainView and the click handlers must not touch the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        binding?.apply {
            btnContinue.clear()
            vInputEmail.clear()
        }
        binding = null
    }
}
