/*
 * Runs the screen where the user types a SNILS number and sends it. The fragment inflates its
 * binding, creates an InputSnilsPresenter with itself as the view, and wires the buttons and a
 * masked text watcher. Typed text goes through SnilsMaskedWatcher, whose validation callback
 * enables or disables the send button; on send, the text goes to presenter.onSendClick. The
 * presenter calls back setScreenData, showSuccessResult or showSendSnilsError. Input is saved
 * under the key "InputSnilsFragment.SNILS" in onStop, looked up again after presenter.start, and
 * cleared on back press.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.InputSnilsScreenData
import biz.cylevik.winline.databinding.FragmentIdentificationInputSnilsBinding
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

/**
 * The ScreenState members viewCrossFadeAnimator, tvErrorMessage and mainView are supplied here.
 * mainView resolves through binding, so it may only be read while the view exists.
 */
class InputSnilsFragment : BaseFragment(),
    ScreenState,
    InputSnilsPresenter.View {
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val mainView: View
        get() = binding.vgMainContainer

    /**
     * Assigned in onViewCreated; onStop, onDestroyView and clearRestoreData use it, so reaching
     * them before onViewCreated would throw UninitializedPropertyAccessException.
     */
    lateinit var presenter: InputSnilsPresenter

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter throws between those
     * points, which is why delayed callbacks below check view for null first.
     */
    private var _binding: FragmentIdentificationInputSnilsBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Starts from the ARG_IS_ACCEPTED argument and becomes true in showSuccessResult;
     * onBackPressed reads it to decide on the analytics event.
     */
    private var isAccepted: Boolean = false
    /**
     * Null when the fragment has no arguments; only an explicit true selects the restoring branch
     * in setScreenData.
     */
    private val isRestore: Boolean? by lazy {
        arguments?.getBoolean(ARG_IS_RESTORE)
    }
    /**
     * Replaced on each setScreenData call; prepareScreenRestoringData reads its input to build the
     * saved snapshot.
     */
    private var snilsMaskedWatcher: SnilsMaskedWatcher? = null
    private var screenData: InputSnilsScreenData? = null
    private var screenRestoringData: InputSnilsScreenData? = null
    var bottomSheetIdentificationFragment: BottomSheetIdentificationFragment? = null

    override val isNeedOnResumeAction: Boolean = true

    override var enableBackNavigation: Boolean = false

    override fun reloadAction() = Unit

    override val needCloseAfterAuth: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true

    override val navigationColorResId: Int = R.color.orange_FF9500_op57
    override val needHideBottomNavigation: Boolean = true

    companion object {
        const val TAG = "InputSnilsFragment"

        private const val ARG_IS_ACCEPTED = "biz.cylevik.winline.args.IS_ACCEPTED"
        private const val ARG_IS_RESTORE = "biz.cylevik.winline.args.IS_RESTORE"

        /**
         * Placeholder character of the mask passed to SnilsMaskedWatcher.
         */
        private const val MASK_SYMBOL = 'X'

        /**
         * Both flags default to false and travel in the arguments Bundle, so they are read back
         * after the framework recreates the fragment.
         */
        fun newInstance(isAccepted: Boolean = false, isRestore: Boolean = false): InputSnilsFragment {
            return InputSnilsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_ACCEPTED, isAccepted)
                    putBoolean(ARG_IS_RESTORE, isRestore)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is invoked, where the menu is cleared.
        setHasOptionsMenu(true)
        act?.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentIdentificationInputSnilsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.sendFirebaseEvent("SNILS_FILL_REG_FORM_SCREEN_VIEW")
        GestureBusinessStatisticsHelper.updateProperty("identification")

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        // The presenter is created only here, from the Koin container, with this fragment as its
        // view.
        presenter = InputSnilsPresenter(getKoin(), view = this)

        val screenBinding = binding

        switchToMain(false)
        // A missing argument counts as false; when true, the success popup is shown at once,
        // before any input.
        isAccepted = arguments?.getBoolean(ARG_IS_ACCEPTED, false) ?: false
        if (isAccepted) {
            showSuccessResult()
        }
        // Example: a tap at time 0 sends the text and sets notClicked to false, further taps are
        // ignored until the delayed post, DEFAULT_DELAY_MS later, sets it back. The text is sent
        // as it appears in the field, mask formatting included.
        screenBinding.btnSend.setOnClickListener(object : View.OnClickListener {
            private val delayMs = DEFAULT_DELAY_MS

            // Повторные нажатия игнорируются до истечения задержки
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    presenter.onSendClick(screenBinding.etSnils.text.toString())
                    act?.hideKeyboard()
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        // These listeners are built from the same delay and this fragment.
        screenBinding.btnSnilsExample.setOnClickListener(
            InputSnilsFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x2(DEFAULT_DELAY_MS, this)
        )

        screenBinding.ivCloseSuccessPopup.setOnClickListener(
            InputSnilsFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x3(DEFAULT_DELAY_MS, this)
        )

        screenBinding.tvCloseSuccessPopup.setOnClickListener(
            InputSnilsFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x4(DEFAULT_DELAY_MS, this)
        )

        if (isAccepted) {
            AnalyticsUtils.sendMyTrackerEvent("Identie_SNILS_OK")
        } else {
            AnalyticsUtils.sendMyTrackerEvent("Identi_SNILS_open")
        }

        // The key passed to restoreStateIfNeed must match the one used by saveState and
        // clearRestoreField; restoring is requested only after presenter.start.
        setListener()
        presenter.start()
        presenter.restoreStateIfNeed("InputSnilsFragment.SNILS")
    }

    override fun onStop() {
        // Saved before super.onStop; savedFields may return null, when the screen is not visible
        // or no watcher exists yet.
        presenter.saveState(savedFields(), "InputSnilsFragment.SNILS")
        super.onStop()
    }


    private fun setListener() {
        // Any touch on the root hides the keyboard and returns true, consuming the event.
        binding.vgRootView.setOnTouchListener { v, event ->
            v.hideKeyboard()
            true
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super so this value is the one that stays.
        isLightStatusBar = false
    }

    /**
     * With isRestore true, the watcher starts with the saved text, or with an empty string when
     * data or its text is null; otherwise it always starts empty, even if data holds text.
     */
    override fun setScreenData(data: InputSnilsScreenData?) {
        screenData = data
        if (isRestore == true) {
            val snilsText: String = data?.inputSnilsText ?: ""
            setupSnilsValidator(snilsText)
        } else {
            setupSnilsValidator()
        }
    }

    /**
     * Установка валидатора
     */
    private fun setupSnilsValidator(snilsText: String = "") {
        with(binding) {
            // A new watcher is attached to etSnils on each call, and watch() is invoked right
            // after construction to start it.
            snilsMaskedWatcher = SnilsMaskedWatcher(
                mask = SnilsMaskedWatcher.SnilsMask.MASK_WITH_DIVIDERS_ALONE_ENDING,
                maskSymbol = MASK_SYMBOL,
                editText = etSnils,
                viewClearText = ivClearSnils,
                textInputLayout = tilSnils,
                initialText = snilsText,
                snilsMaskedWatcherListener = snilsMaskedWatcherListener,
                onError = InputSnilsFragmentSetupSnilsValidatorClosure1x1
            ).apply { watch() }
        }
    }

    private val snilsMaskedWatcherListener = object : SnilsMaskedWatcher.SnilsMaskedWatcherListener {
        override fun onValidationStatus(status: Boolean) {
            // The callback can come after onDestroyView, when binding would throw.
            if (view == null) return
            binding.btnSend.isEnabled = status
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before the binding is released.
        presenter.stop()
        act?.hideKeyboard()
        _binding = null
    }

    override fun onBackClick(): Boolean {
        // Closes the whole hosting activity, and returns true to mark the click as handled.
        activity?.finish()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever the base or host added, so this screen shows no menu items.
        menu.clear()
    }

    /**
     * Анимация показа результата отправки СНИЛС
     */
    override fun showSuccessResult() {
        with(binding) {
            // The input views are hidden and the result group shown before any animation runs.
            vgSuccessResult.isVisible = true
            tvFillSnilsInfo.isVisible = false
            etSnils.isVisible = false
            btnSend.isVisible = false

            isAccepted = true
            AnalyticsUtils.sendFirebaseEvent("SNILS_READY_REG_FORM_SCREEN_VIEW")
            AnalyticsUtils.sendMyTrackerEvent("Identi_success_popup")

            val animatorSet = AnimatorSet().apply {
                val animator1 = ObjectAnimator.ofFloat(vgOverlay, View.ALPHA, 0f, 1f)
                val animator2 = ObjectAnimator.ofFloat(vgSuccessPopup, View.ALPHA, 0f, 1f)
                // The popup slides from 411dp below its final position up to zero while it and the
                // overlay fade in, over 500ms with deceleration.
                val animator3 = ObjectAnimator.ofFloat(vgSuccessPopup, View.TRANSLATION_Y, 411f.dp.toFloat(), 0f)
                duration = 500
                interpolator = DecelerateInterpolator()
                playTogether(animator1, animator2, animator3)
            }

            // This 0-to-1 animator drives nothing and serves only as a 500ms pause: when it ends,
            // the popup and overlay become visible and animatorSet starts, so the popup settles
            // about 1000ms after the call. The view check skips this if the view was destroyed in
            // the meantime.
            val successAnimation = ValueAnimator.ofFloat(0f, 1f)
            successAnimation.duration = 500
            val successAnimationListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (view != null) {
                        vgSuccessPopup.isVisible = true
                        vgOverlay.isVisible = true
                        animatorSet.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }
            successAnimation.addListener(successAnimationListener)
            successAnimation.start()
        }
    }

    override fun showSendSnilsError(errorResId: Int) {
        // The dialog is added to the base dialogs list; the OK button has no listener, so it only
        // closes the dialog.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(errorResId)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun onBackPressed() {
        // The ready-screen back event is logged only after the SNILS was accepted.
        if (isAccepted) {
            AnalyticsUtils.sendFirebaseEvent("SNILS_READY_REG_FORM_BACK_BUTTON_TAP")
        }

        act?.hideKeyboard()
        // The saved entry under the shared key is cleared before leaving.
        clearRestoreData()
        super.onBackPressed()
    }

    override fun clearRestoreData() {
        presenter.clearRestoreField("InputSnilsFragment.SNILS")
    }

    /**
     * Подготовка введенных данных для сохранения
     */
    private fun savedFields(): InputSnilsScreenData? {
        // The snapshot is built again on every call, so each onStop saves the current input.
        screenRestoringData = prepareScreenRestoringData()

        return screenRestoringData
    }

    private fun prepareScreenRestoringData(): InputSnilsScreenData? {
        // Returns null when the fragment is not visible, so nothing is captured from a hidden
        // screen and its onStop saves nothing.
        if (isVisible().not()) return null

        // Null when no watcher exists yet or its input is null; otherwise the current text is
        // wrapped in the screen data.
        return snilsMaskedWatcher?.input?.let { text ->
            InputSnilsScreenData(inputSnilsText = text)
        }
    }

}
