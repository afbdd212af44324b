/*
 * Runs an identity step in which the user enters either a SNILS (eleven digits shown as
 * XXX-XXX-XXX XX) or a twelve-digit INN, switching between the two with a pair of tabs. Each
 * EditText is formatted by a terminated decoro mask. A text watcher copies the typed characters
 * plus the rest of the placeholder template into a companion mask view, recolors the action button
 * and reruns SnilsValidator. Views, masks and listeners are set up first, then
 * InputSnilsV3Presenter is created and started; results come back through the show* callbacks.
 * isSnilsMethodSelected and isAnimInProgress are shared by the listeners, and binding is null
 * after onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.InputSnilsV3FragmentBinding
import biz.cylevik.winline.presentation.auth.identification.snils.SnilsValidator
import biz.cylevik.winline.presentation.mainscreen.MainActivity

import org.koin.android.ext.android.getKoin

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

/**
 * Implements InputSnilsV3Presenter.View, so the presenter calls the show* methods below. Instances
 * should come from newInstance so both arguments are present.
 */
class InputSnilsV3Fragment : BaseFragment(), ScreenState, InputSnilsV3Presenter.View {

    companion object {
        /**
         * Packs the starting method and the source tag into arguments. snilsMethod true opens the
         * SNILS tab; false opens the INN tab with the profile INN prefilled.
         */
        fun newInstance(snilsMethod: Boolean, source: String): InputSnilsV3Fragment {
            return InputSnilsV3Fragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SNILS_METHOD, snilsMethod)
                    putString(ARG_SOURCE, source)
                }
            }
        }

        const val ARG_SNILS_METHOD = "InputSnilsV3Fragment.ARG_SNILS_METHOD"
        const val ARG_SOURCE = "InputSnilsV3Fragment.ARG_SOURCE"
        const val TAG = "InputSnilsV3Fragment"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use except mainView goes through ?.,
     * so calls that arrive after the view is gone do nothing.
     */
    internal var binding: InputSnilsV3FragmentBinding? = null

    override val isNeedOnResumeAction: Boolean = true
    override val needHideBottomNavigation: Boolean = true
    override val enableBackNavigation: Boolean
        get() = enableBackNavigationFlag

    /**
     * Throws if read while binding is null, that is before onCreateView or after onDestroyView.
     */
    override val mainView: View
        get() {
            return binding!!.vgContent
        }

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val needCloseAfterDeAuth: Boolean = true

    internal lateinit var presenter: InputSnilsV3Presenter

    private var enableBackNavigationFlag = false

    /**
     * Falls back to true (SNILS) when the fragment has no arguments.
     */
    private val snilsMethodFlag by lazy { arguments?.getBoolean(ARG_SNILS_METHOD) ?: true }
    /**
     * Used only for its length and as the placeholder tail shown in etSnilsMask. The length is 14:
     * three groups of three, two hyphens, one space and two digits.
     */
    private val fullMaskSnils = "ХХХ-ХХХ-ХХХ\u00a0ХХ"
    /**
     * Twelve placeholder characters, matching the twelve digit slots of getMaskInn.
     */
    private val fullMaskInn = "XXXXXXXXXXXX"
    /**
     * Built at construction, before any view exists. A terminated mask stops input at its slot
     * count, and the substring calls in the text watchers depend on that limit.
     */
    private val maskSnils: MaskImpl = MaskImpl.createTerminated(getMaskSnils())
    private val maskWatcherSnils: MaskFormatWatcher = MaskFormatWatcher(maskSnils)
    private val maskInn: MaskImpl = MaskImpl.createTerminated(getMaskInn())
    private val maskWatcherInn: MaskFormatWatcher = MaskFormatWatcher(maskInn)
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    private val orangeColor by lazy { DrawableUtils.getColor(R.color.orange_ff6a13, requireContext()) }
    private val whiteColor by lazy { DrawableUtils.getColor(R.color.white, requireContext()) }
    private val dangerColor by lazy { DrawableUtils.getColor(R.color.registration_danger, requireContext()) }
    private val grayColor by lazy { DrawableUtils.getColor(R.color.gray_656877, requireContext()) }
    private val snilsValidator = SnilsValidator()
    /**
     * Tracks which tab is currently shown, and checkDataIsCorrect branches on it. It is separate
     * from isSnilsMethod, which is the starting choice read from arguments.
     */
    internal var isSnilsMethodSelected = false
    /**
     * Set true when an example animation starts; while it is true, openExample and closeExample
     * return at once.
     */
    internal var isAnimInProgress = false

    internal val isSnilsMethod: Boolean
        get() = snilsMethodFlag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InputSnilsV3FragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupListeners()
        setupViews()

        // The presenter is created last, so every view, mask and listener already exists when
        // start() may call back into the View methods.
        presenter = InputSnilsV3Presenter(getKoin(), view = this)
        presenter.start()
    }

    private fun setupToolbar() {
        binding?.incRegToolbar?.apply {
            tvAuth.visibility = View.GONE
            vgBack.setOnClickListener(InputSnilsV3FragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure1x1(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupViews() {
        binding?.apply {
            btnAction.setText(getString(R.string.registration_fast_continue))
            // The mask watchers are installed before setInn, so the prefilled INN passes through
            // the mask and fires the INN text watcher.
            maskWatcherInn.installOn(etInn)
            maskWatcherSnils.installOn(etSnils)
        }
        if (!isSnilsMethod) {
            binding?.tvInnHint?.visibility = View.GONE
            binding?.etInnMask?.visibility = View.VISIBLE
            // The INN is empty when the host is not MainActivity or has no extended profile;
            // setInn then leaves the field blank.
            val inn = (activity as? MainActivity)?.presenter?.extendedProfile?.inn.orEmpty()
            setInn(inn)
        }
        // selectMethod ends with checkDataIsCorrect, so the button color matches any prefilled INN
        // on first display.
        selectMethod(isSnilsMethod)
    }

    private fun setupListeners() {
        binding?.apply {
            tvSnilsMethod.setOnClickListener(
                InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
            tvInnMethod.setOnClickListener(
                InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
            // Returning true consumes touches on the background, so they only dismiss the
            // keyboard.
            root.setOnTouchListener { view, event ->
                DisplayUtils.hideKeyboard(view, true)
                true
            }
            llContent.setOnTouchListener { view, event ->
                DisplayUtils.hideKeyboard(view, true)
                true
            }
            btnAction.setOnClickListener(InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x3(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))

            // When focus is lost, the underline turns white only for a full 12-character INN;
            // partial input keeps it orange.
            etInn.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tvInnHint.visibility = View.GONE
                    etInnMask.visibility = View.VISIBLE
                    vgBackgroundActiveInn.setBackgroundColor(orangeColor)
                } else {
                    if (etInn.text?.length == fullMaskInn.length) {
                        vgBackgroundActiveInn.setBackgroundColor(whiteColor)
                    } else {
                        vgBackgroundActiveInn.setBackgroundColor(orangeColor)
                    }
                }
            }

            etSnils.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tvSnilsHint.visibility = View.GONE
                    etSnilsMask.visibility = View.VISIBLE
                    vgBackgroundActive.setBackgroundColor(orangeColor)
                    // Moves the caret to the end of the typed digits when the SNILS field gains
                    // focus.
                    moveCursorPositionToLeft()
                } else {
                    if (etSnils.text?.length == fullMaskSnils.length) {
                        vgBackgroundActive.setBackgroundColor(whiteColor)
                    } else {
                        vgBackgroundActive.setBackgroundColor(orangeColor)
                    }
                }
            }

            etSnils.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(input: Editable?) {
                    val snils = input?.toString() ?: ""
                    // For example, after "123-4" (5 chars) is typed, the mask view shows "123-4"
                    // followed by the remaining 9 template characters. Input longer than 14 would
                    // make substring throw, and the terminated mask keeps input from reaching that
                    // length.
                    val mask = fullMaskSnils.substring(snils.length)
                    etSnilsMask.setText(snils + mask)
                    btnAction.setBackgroundOrange(snils.length == fullMaskSnils.length)
                    // Removes hyphens, commas and ordinary spaces, so "123-456-789 01" becomes
                    // "12345678901" before validation.
                    val unrevealedSnils = snils.replace("[-, ]".toRegex(), "")
                    validateSnils(unrevealedSnils)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            etInn.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(input: Editable?) {
                    val inn = input?.toString() ?: ""
                    val mask = fullMaskInn.substring(inn.length)
                    etInnMask.setText(inn + mask)
                    btnAction.setBackgroundOrange(inn.length == fullMaskInn.length)
                    // validateSnils runs the validator only when the INN text is exactly 11
                    // characters; at any other length it clears the error state.
                    validateSnils(inn)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            etSnils.setOnClickListener(InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x4(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
            btnWhatIs.setOnClickListener(InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x5(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
            vProgressOverlay.setOnClickListener(InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x6(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
            incSnilsExample.tvExampleOk.setOnClickListener(
                InputSnilsV3FragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure18x17x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
            incSnilsExample.ivExampleClose.setOnClickListener(
                InputSnilsV3FragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure18x17x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@InputSnilsV3Fragment))
        }
    }

    /**
     * Shows one input group and restyles the tabs. The chosen method's tab gets the grey tab
     * background and white text; the other tab loses its background and turns gray. It then
     * rechecks completeness, so the button color follows the switch.
     */
    internal fun selectMethod(isSnilsMethodSelected: Boolean) {
        binding?.apply {
            // Stored before checkDataIsCorrect runs at the end, because that method branches on
            // this field.
            this@InputSnilsV3Fragment.isSnilsMethodSelected = isSnilsMethodSelected
            tvTitle.text = getString(R.string.non_mainline_scenario_v3_title)
            tvDesc.text = getString(R.string.non_mainline_scenario_v3_description)
            val active: TextView
            val inactive: TextView
            if (isSnilsMethodSelected) {
                active = tvInnMethod
                inactive = tvSnilsMethod
                btnWhatIs.text = getString(R.string.identification_snils_example)
                vgInputSnils.visibility = View.VISIBLE
                vgInputInn.visibility = View.GONE
                tvSnilsMethod.requestFocus()
                tvInnHint.text = getString(R.string.input_inn_hint)
            } else {
                active = tvSnilsMethod
                inactive = tvInnMethod
                btnWhatIs.text = getString(R.string.identification_inn_example)
                vgInputSnils.visibility = View.GONE
                vgInputInn.visibility = View.VISIBLE
                tvInnMethod.requestFocus()
            }
            DisplayUtils.hideKeyboard(inactive)
            active.apply {
                background = null
                setTextColor(grayColor)
            }
            inactive.apply {
                background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_auth_tab_grey)
                setTextColor(whiteColor)
            }
        }
        checkDataIsCorrect()
    }

    /**
     * Returns whether the visible field is complete and paints the button to match; for SNILS, a
     * shown error also counts as incomplete. For example, "123-456-789 01" (14 chars) with tvError
     * gone gives true, and 13 chars gives false. The INN branch only checks for 12 characters.
     */
    internal fun checkDataIsCorrect(): Boolean {
        var result = false
        binding?.apply {
            if (isSnilsMethodSelected) {
                result = etSnils.text?.length == fullMaskSnils.length && tvError.visibility != View.VISIBLE
                btnAction.setBackgroundOrange(result)
            } else {
                result = etInn.text?.length == fullMaskInn.length
                btnAction.setBackgroundOrange(result)
            }
        }
        return result
    }

    private fun setInn(value: CharSequence) {
        binding?.etInn?.let { EditViewUtils.setTextWithSelection(it, value) }
    }

    /**
     * Slides the example panel up from below its own height to 0 while the overlay fades from 0 to
     * 1, over 250 ms with deceleration.
     */
    internal fun openExample() {
        binding?.incSnilsExample?.apply {
            if (isAnimInProgress) {
                return
            }
            isAnimInProgress = true

            // INVISIBLE rather than GONE keeps the panel in layout, so the posted block can read
            // its measured height as the start offset.
            vgExample.visibility = View.INVISIBLE
            binding?.vProgressOverlay?.visibility = View.INVISIBLE
            vgExample.post {
                // The view may be destroyed before the posted block runs; in that case nothing is
                // shown or animated.
                if (binding == null) {
                    return@post
                }
                vgExample.visibility = View.VISIBLE
                binding?.vProgressOverlay?.visibility = View.VISIBLE
                val translateAnimator = ObjectAnimator.ofFloat(vgExample, View.TRANSLATION_Y, vgExample.height.toFloat(), 0f)
                val alphaAnimator = ObjectAnimator.ofFloat(binding?.vProgressOverlay, View.ALPHA, 0f, 1f)
                AnimatorSet().apply {
                    duration = 250
                    interpolator = decelerateInterpolator
                    addListener(InputSnilsV3FragmentOpenExampleLambdaLambdaInlinedDoOnEndClosure23x22x1(
                        this@InputSnilsV3Fragment))
                    playTogether(translateAnimator, alphaAnimator)
                    start()
                }
            }
        }
    }

    /**
     * Reverses openExample: the panel moves from 0 down to its height and the overlay fades from 1
     * to 0, accelerating over 250 ms.
     */
    internal fun closeExample() {
        binding?.incSnilsExample?.apply example@{
            if (isAnimInProgress) {
                return
            }
            isAnimInProgress = true

            val translateAnimator = ObjectAnimator.ofFloat(vgExample, View.TRANSLATION_Y, 0f, vgExample.height.toFloat())
            val alphaAnimator = ObjectAnimator.ofFloat(binding?.vProgressOverlay, View.ALPHA, 1f, 0f)
            AnimatorSet().apply {
                duration = 250
                interpolator = accelerateInterpolator
                addListener(InputSnilsV3FragmentCloseExampleLambdaInlinedDoOnEndClosure25x1(
                    this@example, this@InputSnilsV3Fragment))
                playTogether(translateAnimator, alphaAnimator)
                start()
            }
        }
    }

    /**
     * Only an 11-character string reaches the validator; any other length, including empty, clears
     * the error. Stripped SNILS input has 11 digits only when the field is full.
     */
    private fun validateSnils(input: String) {
        if (input.length == 11) {
            val isInvalid = !snilsValidator.validate(input)
            setupErrorState(isError = isInvalid)
        } else {
            setupErrorState(isError = false)
        }
    }

    /**
     * Both fields use this method. It always recolors vgBackgroundActive (the SNILS underline) and
     * toggles tvError, which checkDataIsCorrect reads.
     */
    private fun setupErrorState(isError: Boolean) {
        binding?.apply {
            if (isError) {
                tvError.visibility = View.VISIBLE
                vgBackgroundActive.setBackgroundColor(dangerColor)
            } else {
                tvError.visibility = View.GONE
                vgBackgroundActive.setBackgroundColor(orangeColor)
            }
        }
    }

    /**
     * Three groups of three digits separated by hyphens, then a space and two digits. That is 14
     * slots, matching fullMaskSnils.length; the hardcoded separator slots are inserted as digits
     * are typed.
     */
    private fun getMaskSnils(): Array<Slot> {
        return arrayOf(
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot(' ').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit())
    }

    /**
     * Twelve digit slots with no separators, so the formatted and unformatted INN are the same.
     */
    private fun getMaskInn(): Array<Slot> {
        return arrayOf(
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
        )
    }

    /**
     * Skipped when the SNILS is already complete. Otherwise the selection is posted, so it is
     * applied after the work already queued on the view.
     */
    internal fun moveCursorPositionToLeft() {
        binding?.apply {
            val snils = etSnils.text?.toString() ?: ""
            if (snils.length < fullMaskSnils.length) {
                etSnils.post {
                    etSnils.setSelection(snils.length)
                }
            }
        }
    }

    /**
     * Reads from the mask rather than the EditText, so the separators are left out of the returned
     * value.
     */
    internal fun getEnteredSnils(): String {
        return maskWatcherSnils.mask.toUnformattedString()
    }

    internal fun getEnteredInn(): String {
        return maskWatcherInn.mask.toUnformattedString()
    }

    /**
     * switchToMain runs first; the MainActivity calls do nothing when the host is a different
     * activity.
     */
    override fun showSuccessResult() {
        switchToMain()
        (activity as? MainActivity)?.showMainScreen()
        (activity as? MainActivity)?.presenter?.showVerificationCheckDataSnilsBottomSheet()
    }

    /**
     * errorResId is used as the dialog message, so it must be a string resource.
     */
    override fun showSendSnilsError(errorResId: Int) {
        switchToMain()
        dialogs.add(AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(errorResId)
            .setPositiveButton(android.R.string.ok, null)
            .show())
    }

    /**
     * Swaps the mask view back for the hint and shows the rejected INN in both the hint and the
     * error description. It then clears the field, which fires the INN watcher to reset the mask
     * view and the button.
     */
    override fun showSendInnError(inn: String) {
        switchToMain()
        binding?.apply {
            binding?.tvInnHint?.visibility = View.VISIBLE
            binding?.etInnMask?.visibility = View.GONE
            tvTitle.text = getString(R.string.error_inn_v3_title)
            tvDesc.text = getString(R.string.error_inn_v3_description, inn)
            tvInnHint.text = inn
            setInn("")
        }
    }

    override fun showError(state: Int) {
        switchToMain()
        (activity as? MainActivity)?.showStepError(state)
    }

    override fun reloadAction() = Unit
    /**
     * Returns "other" when the arguments or ARG_SOURCE are missing.
     */
    override fun getSource(): String {
        return arguments?.getString(ARG_SOURCE) ?: "other"
    }

    /**
     * The presenter is stopped first. closeExample and the keyboard call still need binding and
     * the activity, so binding is cleared last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        closeExample()
        act?.let { DisplayUtils.hideKeyboard(it) }
        binding = null
    }
}
