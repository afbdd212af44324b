/*
 * Asks the user for a birth date and hands it to OneStepFromGamePresenter, which calls back
 * through the View methods here. Those callbacks switch between loading and content, show an error
 * bottom sheet or an inline error, or leave for the main screen or an identification screen.
 * onViewCreated prepares the load and error views, creates the presenter, wires the toolbar and
 * listeners, chooses the error or the normal layout from the arguments, and then starts the
 * presenter. onDestroyView stops the presenter and releases the binding, which holds a value only
 * between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.registration2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.OneStepFromGameFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import org.koin.android.ext.android.getKoin

class OneStepFromGameFragment : BaseFragment(), OneStepFromGamePresenter.View, ScreenState {

    companion object {
        const val TAG = "OneStepFromGameFragmentTag"
        private const val ARG_SHOW_ERROR = "$TAG.ARG_SHOW_ERROR"
        private const val NAVIGATE_FROM = "$TAG.NAVIGATE_FROM"

        /**
         * Both values travel in the arguments Bundle. navigateFrom is read in onViewCreated for
         * the open event and falls back to "other" when it is missing.
         */
        fun newInstance(isShowError: Boolean, navigateFrom: String) = OneStepFromGameFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_ERROR, isShowError)
                putString(NAVIGATE_FROM, navigateFrom)
            }
        }
    }

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * The binding!! here throws if this is read after onDestroyView has set binding to null.
     */
    override val mainView: View
        get() = binding!!.vgContent

    override var tvErrorMessage: TextView? = null

    override val isNeedOnResumeAction = true

    override val needHideBottomNavigation = true

    override val needCloseAfterDeAuth = true

    /**
     * Assigned in onViewCreated, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: OneStepFromGamePresenter
    private var binding: OneStepFromGameFragmentBinding? = null

    /**
     * Read once on first use; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val isShowError: Boolean by lazy { requireArguments().getBoolean(ARG_SHOW_ERROR) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OneStepFromGameFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done before the presenter is created and started, because showLoading and showContent go
        // to switchToLoad and switchToMain.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        presenter = OneStepFromGamePresenter(getKoin(), view = this)
        setupToolbar()
        setupListeners()
        // setupListeners has already run, so the date callback is attached in both branches. A
        // true argument shows the bottom sheet and the red input instead of the default state.
        if (isShowError) showError() else setupViews()
        presenter.start()
        val navigateFrom = requireArguments().getString(NAVIGATE_FROM) ?: "other"

        presenter.sendAnalyticsEvent("ident_v4_open", mapOf("show_source" to navigateFrom))
    }

    private fun setupToolbar() {
        binding?.run {
            incRegToolbar.tvAuth.isVisible = false
            incRegToolbar.vgBack.setOnClickListener(object : View.OnClickListener {

                /**
                 * Защита от повторного быстрого нажатия: проверяем, нажата ли уже кнопка
                 */
                private var notClicked = true
                // Debounce: the first click pops the back stack, and later clicks are ignored
                // until the posted runnable resets the flag after delay ms.
                val delay = ViewCompatUtils.DEFAULT_DELAY_MS

                override fun onClick(v: View?) {
                    if (notClicked) {
                        notClicked = false
                        router?.popBackStack()
                        v?.postDelayed({
                            notClicked = true
                        }, delay)
                    }
                }
            })
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super so this value replaces whatever the base class set.
        isLightStatusBar = true
    }

    private fun setupViews() {
        binding?.run {
            btnContinue.setText(getString(R.string.registration_btn_continue_label))
            tvErrorDate.isVisible = false
            btnContinue.setBackgroundOrange(false)
            inputDateView.colorStatus(statusDanger = false)
            inputDateView.setDateHint(getString(R.string.registration_date_hint))
            inputDateView.setClearView()
        }
    }

    private fun setupListeners() {
        binding?.run {
            // Every edit hides the inline error and recolours the button from the current
            // validity, so correcting a bad date clears the error at once.
            inputDateView.callback {
                tvErrorDate.isVisible = false
                btnContinue.setBackgroundOrange(inputDateView.isCorrectDate())
            }

            btnContinue.setOnClickListener(object : View.OnClickListener {

                /**
                 * Защита от повторного быстрого нажатия: проверяем, нажата ли уже кнопка
                 */
                private var notClicked = true
                val delay = ViewCompatUtils.DEFAULT_DELAY_MS

                override fun onClick(v: View?) {
                    if (notClicked) {
                        notClicked = false
                        // The date is sent only when it is valid and non-null. Otherwise the click
                        // does nothing but still starts the debounce window.
                        if (inputDateView.isCorrectDate() && inputDateView.getDate() != null) {
                            presenter.sendAnalyticsEvent("ident_v4_continue", null)
                            presenter.sendDate(inputDateView.getDate()!!)
                        }
                        v?.postDelayed({
                            notClicked = true
                        }, delay)
                    }
                }
            })
        }
    }

    private fun showError() {
        // A sheet already registered under the tag "ErrorBottomSheetDialog" is dismissed before a
        // new one is built.
        val bt = childFragmentManager.findFragmentByTag("ErrorBottomSheetDialog")
        if (bt is ErrorBottomSheetDialog) bt.dismiss()

        val dialog = ErrorBottomSheetDialog.newInstance(ErrorStyle.IncorrectPhoneData())
        // The sheet dismisses itself when its view is destroyed or when button 1 is pressed;
        // button 2 has no action.
        dialog.setDestroyListener(object : TransparentBottomSheetDialogFragment.DestroyListener {
            override fun onDestroyView() {
                dialog.dismiss()
            }
        })
        dialog.setClickListener(object : ErrorBottomSheetDialog.ClickListener {

            override fun actionForButton1() {
                dialog.dismiss()
            }

            override fun actionForButton2() {
            }
        })

        runAction {
            dialog.show(childFragmentManager, TAG)
        }

        // Same reset as setupViews, but with the danger colouring and tvErrorDate visible. Its
        // text is not set here, so it keeps its current text.
        binding?.run {
            btnContinue.setText(getString(R.string.registration_btn_continue_label))
            inputDateView.setDateHint(getString(R.string.registration_date_hint))
            inputDateView.colorStatus(statusDanger = true)
            inputDateView.setClearView()
            btnContinue.setBackgroundOrange(false)
            tvErrorDate.isVisible = true
        }

        presenter.sendAnalyticsEvent("ident_v4_show_alert", null)
    }

    /**
     * Inline variant with no bottom sheet and no analytics event: it replaces the tvErrorDate text
     * with the response error and leaves the button label as it is.
     */
    private fun showErrorResponse() {
        binding?.run {
            inputDateView.setDateHint(getString(R.string.registration_date_hint))
            inputDateView.colorStatus(statusDanger = true)
            inputDateView.setClearView()
            btnContinue.setBackgroundOrange(false)
            tvErrorDate.text = getString(R.string.registration_scenario_v4_text_error_response)
            tvErrorDate.isVisible = true
        }
    }

    /**
     * If the host is not MainActivity, both calls are skipped.
     */
    override fun showNextScreen() {
        (activity as? MainActivity)?.showMainScreen()
        (activity as? MainActivity)?.presenter?.loadExtendedProfile(false)
    }

    override fun showSuccessResponse(state: Int) {
        (activity as? MainActivity)?.showMainScreen()
        (activity as? MainActivity)?.needShowVerificationBottomSheet(state = state)
    }

    /**
     * This screen is popped before the identification screen for state is opened, with AUTO as the
     * source.
     */
    override fun showNextScreen2(state: Int) {
        router?.popBackStack()
        router?.openIdentificationByState(state, false, navigateFrom = IdentSourceScreen.AUTO)
    }

    override fun showErrorResponses() {
        showErrorResponse()
    }

    override fun showTryLater(errorCode: Int) {
        (activity as MainActivity?)?.showStepError(errorCode)
    }

    override fun showErrorBirthday() {
        showError()
    }

    override fun reloadAction() {
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Dismisses every ErrorBottomSheetDialog child, whatever tag it was shown under.
     */
    private fun clearErrorBottomSheet() {
        childFragmentManager.fragments.forEach { fr ->
            if (fr is ErrorBottomSheetDialog) {
                fr.dismiss()
            }
        }
    }

    /**
     * The presenter is stopped and the views are cleared while binding still holds them, so
     * setting binding to null has to stay last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        binding?.inputDateView?.clear()
        binding?.btnContinue?.clear()
        clearErrorBottomSheet()
        binding = null
    }
}
