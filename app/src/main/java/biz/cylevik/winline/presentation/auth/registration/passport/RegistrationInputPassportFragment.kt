/*
 * Collects passport details and the SNILS number during registration, or only SNILS when the
 * profile state is 15 or 32 or a restored snapshot asks for that. The presenter is created in
 * onCreate, and onViewCreated asks it to restore state under the TAG + ".Data" key; its
 * restoreState callback builds the field validators and refills any saved input. Each validator
 * reports back through CorrectStatusCallback, and the fragment re-runs all validators plus the
 * presenter's issue-date check to enable or disable the Next button. On onStop the current input
 * is packed into RegistrationInputPassportScreenData and saved under the same key.
 */
package biz.cylevik.winline.presentation.auth.registration.passport

import android.app.AlertDialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.setTextWithSelection
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.RegistrationInputPassportScreenData
import biz.cylevik.winline.databinding.DialogSnilsInfoBinding
import biz.cylevik.winline.databinding.FragmentRegistrationInputPassportBinding
import biz.cylevik.winline.presentation.auth.registration.passport.validators.BaseValidator
import biz.cylevik.winline.presentation.auth.registration.passport.validators.CorrectStatusCallback
import biz.cylevik.winline.presentation.auth.registration.passport.validators.DivisionCodeValidator
import biz.cylevik.winline.presentation.auth.registration.passport.validators.PassportIdValidator
import biz.cylevik.winline.presentation.auth.registration.passport.validators.SnilsValidator
import biz.cylevik.winline.presentation.auth.registration.passport.validators.TextValidator
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

class RegistrationInputPassportFragment : BaseFragment(), ScreenState,
    RegistrationInputPassportPresenter.View,
    CorrectStatusCallback {
    companion object {
        const val TAG = "RegistrationInputPassportFragment"
        private const val ARG_IS_RESTORE = "biz.cylevik.winline.args.IS_RESTORE"
        private const val ARG_PROFILE_STATE = "biz.cylevik.winline.args.PROFILE_STATE"
        /**
         * Mask character handed to the passport id, division code and SNILS validators; the text
         * validators take none.
         */
        private const val MASK_SYMBOL = 'X'

        /**
         * The profile state is written only when non-null, so a missing state makes profileState
         * read back -1.
         */
        fun newInstance(
            isRestore: Boolean = false,
            state: Int? = null
        ): RegistrationInputPassportFragment = RegistrationInputPassportFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_RESTORE, isRestore)
                if (state != null) putInt(ARG_PROFILE_STATE, state)
            }
        }
    }

    /**
     * Read once; -1 when the argument was never set, and null only when the fragment has no
     * arguments at all.
     */
    private val profileState by lazy {
        arguments?.getInt(ARG_PROFILE_STATE, -1)
    }

    override val needHideBottomNavigation = true
    override val mainView
        get() = binding.vgMainContainer

    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation: Boolean = false
    override val needCloseAfterDeAuth: Boolean = true
    override val navigationColorResId = R.color.orange_FF9500_op57

    /**
     * Must be set in onCreate, because onViewCreated calls it and it calls back into this
     * fragment.
     */
    internal lateinit var presenter: RegistrationInputPassportPresenter

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private var _binding: FragmentRegistrationInputPassportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; callbacks that may arrive later check
     * view for null first.
     */
    private val binding
        get() = _binding!!

    /**
     * Taken from a restored snapshot, so the SNILS-only layout can come back even when the current
     * profile state would show the full form.
     */
    private var isNeedShowOnlySneelsRestored: Boolean = false

    private var screenRestoringData: RegistrationInputPassportScreenData? = null

    /**
     * Rebuilt on every setupViews call: only the SNILS validator in SNILS-only mode, six
     * validators otherwise.
     */
    private val validators = mutableListOf<BaseValidator>()
    internal var snilsInfoDialog: AlertDialog? = null

    /**
     * The five passport validators are initialised only in full mode, so code that reads them must
     * stay behind the same mode check.
     */
    internal lateinit var passportIdValidator: PassportIdValidator
    internal lateinit var divisionCodeValidator: DivisionCodeValidator
    internal lateinit var issuedByValidator: TextValidator
    internal lateinit var birthPlaceValidator: TextValidator
    internal lateinit var residencePlaceValidator: TextValidator
    internal lateinit var snilsValidator: SnilsValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter =
            RegistrationInputPassportPresenter(
                getKoin(),
                view = this
            )

        setHasOptionsMenu(true)

        act?.let { it.hideKeyboard() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegistrationInputPassportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.incToolbar.toolbar.setNavigationOnClickListener { act?.onBackPressed() }

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        // Uses the key that onStop saves under; the restore flag is null when the fragment has no
        // arguments.
        presenter.restoreStateIfNeed(
            TAG + ".Data",
            arguments?.getBoolean(ARG_IS_RESTORE)
        )

        AnalyticsUtils.sendMyTrackerEvent("Identy_needpasport_open")
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    override fun onStop() {
        // Saved before super.onStop, while the binding and validators are still readable.
        presenter.saveState(saveFields(), TAG + ".Data")
        super.onStop()
    }

    /**
     * The restored flag must be set before setupViews, so the layout and the validator list match
     * the snapshot. Fields are filled only afterwards, because loadDataToFields runs the
     * validators that setupViews creates.
     */
    override fun restoreState(screenData: RegistrationInputPassportScreenData?, isRestore: Boolean?) {
        if (isRestore == true && screenData != null) {
            isNeedShowOnlySneelsRestored = screenData.isNeedShowOnlySneels
        }

        setupViews()
        switchToMain(false)

        if (isRestore == true && screenData != null)
            loadDataToFields(screenData)
    }

    override fun reloadAction() {

    }

    internal fun isNeedShowOnlySnils(): Boolean {
        // Only profile states 15 and 32 give true; the default -1 and a null state give false.
        return profileState in setOf(15, 32)
    }

    /**
     * The snapshot is built again on every call, so each onStop saves the current input.
     */
    fun saveFields(): RegistrationInputPassportScreenData? {
        // The snapshot is built again on every call, so each onStop saves the current input.
        screenRestoringData = prepareScreenRestoringData()

        return screenRestoringData
    }

    private fun prepareScreenRestoringData(): RegistrationInputPassportScreenData? {
        // The branch order matters: an invisible fragment yields null first, then SNILS-only mode
        // reads only the SNILS validator.
        return when {
            // When the fragment is not visible, nothing is captured and its onStop saves nothing.
            !isVisible -> null
            // The six passport values are null here, and the uninitialised passport validators are
            // never touched.
            isNeedShowOnlySnils() || isNeedShowOnlySneelsRestored -> RegistrationInputPassportScreenData(
                null, null, null, null, null, null,
                snilsValidator.getInputText(), isNeedShowOnlySnils()
            )
            else -> RegistrationInputPassportScreenData(
                passportIdValidator.getInputText(),
                presenter.getPassportIssuedDate(),
                divisionCodeValidator.getInputText(),
                issuedByValidator.getInputText(),
                birthPlaceValidator.getInputText(),
                residencePlaceValidator.getInputText(),
                snilsValidator.getInputText(),
                isNeedShowOnlySnils()
            )
        }
    }

    /**
     * The issue date goes through the presenter, not a text field, and comes back through
     * showPassportIssuedDate.
     */
    private fun loadDataToFields(screenData: RegistrationInputPassportScreenData) {
        with(binding) {
            etPassportId.setTextWithSelection(screenData.passportId)
            presenter.updatePassportIssuedDate(screenData.passportIssuedDate)
            etDivisionCode.setTextWithSelection(screenData.divisionCode)
            etPassportIssuedBy.setTextWithSelection(screenData.issuedBy)
            etBirthPlace.setTextWithSelection(screenData.birthPlace)
            etResidencePlace.setTextWithSelection(screenData.residencePlace)
            etSnils.setTextWithSelection(screenData.snils)

            // Passing true makes each failing field show its error right after the restore.
            btnNext.isEnabled = isAllValidatorsCorrect(true)
        }
    }

    private fun setupViews() {
        // Clearing first keeps repeated restoreState calls from stacking duplicate validators.
        validators.clear()
        if (isNeedShowOnlySnils() || isNeedShowOnlySneelsRestored) {
            binding.vgPassport.isVisible = false

            // Profile state 15 gets a plain hint with no clickable link; every other case gets the
            // linked title.
            binding.tvSnilsHint.text = if (profileState == 15) {
                getString(R.string.registration_input_passport_snils_incorrect_hint) +
                        " " + getString(R.string.registration_input_passport_snils_title_15)
            } else {
                getSnilsTitle()
            }
        } else {
            binding.vgPassport.isVisible = true
            binding.tvSnilsHint.text = getSnilsTitle()

            passportIdValidator = PassportIdValidator(
                binding.tilPassportId, binding.etPassportId, binding.ivClearPassportId.root,
                MASK_SYMBOL, this
            )
                .apply { init() }

            setupBirthdayViews()

            divisionCodeValidator = DivisionCodeValidator(
                binding.tilDivisionCode, binding.etDivisionCode, binding.ivClearDivisionCode.root,
                MASK_SYMBOL, this
            )
                .apply { init() }

            issuedByValidator = TextValidator(
                binding.tilPassportIssuedBy, binding.etPassportIssuedBy, binding.ivClearPassportIssuedBy.root,
                this
            )
                .apply { init() }

            birthPlaceValidator = TextValidator(
                binding.tilBirthPlace, binding.etBirthPlace, binding.ivClearBirthPlace.root,
                this
            )
                .apply { init() }

            residencePlaceValidator = TextValidator(
                binding.tilResidencePlace, binding.etResidencePlace, binding.ivClearResidencePlace.root,
                this
            )
                .apply { init() }

            validators.add(passportIdValidator)
            validators.add(divisionCodeValidator)
            validators.add(issuedByValidator)
            validators.add(birthPlaceValidator)
            validators.add(residencePlaceValidator)
        }

        // The SNILS validator is created in both modes, so its getInputText is always safe to call
        // after setupViews.
        snilsValidator = SnilsValidator(
            binding.tilSnils, binding.etSnils, binding.ivClearSnils,
            MASK_SYMBOL, this
        )
            .apply { init() }
        validators.add(snilsValidator)

        with(binding) {
            // The Next click goes through a debounce wrapper keyed on DEFAULT_DELAY_MS.
            btnNext.setOnClickListener(
                RegistrationInputPassportFragmentSetupViewsInlinedOnClickDebounceDefaultClosure(
                    DEFAULT_DELAY_MS, this@RegistrationInputPassportFragment
                )
            )
        }
    }

    /**
     * Also sets LinkMovementMethod on the hint view as a side effect, without which the
     * ClickableSpan would not receive taps.
     */
    private fun getSnilsTitle(): Spannable = with(binding.tvSnilsHint) {
        movementMethod = LinkMovementMethod.getInstance()

        val snilsTitlePart1 = getString(R.string.registration_input_passport_snils_title_1)
        val snilsTitlePart2 = getString(R.string.registration_input_passport_snils_title_2)
        val snilsTitlePart3 = getString(R.string.registration_input_passport_snils_title_3)

        val snilsLinkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showSnilsInfoDialog()
            }

            // The base implementation is not called, so the link keeps only this colour and gets
            // no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.orange_FF9500)
            }
        }

        // Only one space is inserted, between parts 1 and 2. If part 1 is 10 characters long, part
        // 2 starts at index 11 and the span covers 11 to 11 + part 2 length.
        val snilsCompleteTitle = "$snilsTitlePart1 $snilsTitlePart2$snilsTitlePart3"
        val sb = SpannableString(snilsCompleteTitle)

        // indexOf returns the first match, so the span sits on the first place part 2's text
        // appears in the joined string.
        val clickPos = sb.indexOf(snilsTitlePart2)
        sb.setSpan(
            snilsLinkSpan,
            clickPos,
            clickPos + snilsTitlePart2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sb
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter is stopped before the binding is dropped, and it runs while the views
        // still exist.
        presenter.stop()

        act?.let { it.hideKeyboard() }
        _binding = null
    }

    /**
     * Back closes the whole activity rather than popping this screen, and returning true marks the
     * event as handled.
     */
    override fun onBackClick(): Boolean {
        activity?.finish()
        return true
    }

    /**
     * Swaps the empty hint for the filled date row, then re-checks the button without showing
     * field errors.
     */
    override fun showPassportIssuedDate(date: String?) = with(binding) {
        vgPassportIssuedDateFilled.isVisible = true
        tvPassportIssuedDateHint.isVisible = false
        tvPassportIssuedDate.text = date

        btnNext.isEnabled = isAllValidatorsCorrect()
    }

    // CorrectStatusCallback
    override fun correctStatusChanged() {
        // Validator callbacks can arrive after onDestroyView, when reading the binding would
        // throw.
        if (view == null) return

        binding.btnNext.apply {
            isEnabled = isAllValidatorsCorrect(this.isEnabled)
        }
    }

    /**
     * Only an enabled button is re-checked, with errors shown. A disabled button stays disabled
     * until correctStatusChanged or a date update enables it.
     */
    override fun dataIncorrect() {
        if (view == null) return

        binding.btnNext.apply {
            if (isEnabled) isEnabled = isAllValidatorsCorrect(true)
        }
    }

    private fun setupBirthdayViews() {
        binding.vgPassportIssuedDate.setOnClickListener(
            RegistrationInputPassportFragmentSetupBirthdayViewsInlinedOnClickDebounceDefaultClosure(
                DEFAULT_DELAY_MS, this
            )
        )
    }

    private fun showSnilsInfoDialog() {
        // The dialog is kept in a field and also added to the base fragment's dialogs list.
        snilsInfoDialog = AlertDialog.Builder(context)
            .run {
                DialogSnilsInfoBinding.inflate(
                    LayoutInflater.from(this@RegistrationInputPassportFragment.context), null, false
                ).let { dialogBinding ->
                    dialogBinding.btnOk.setOnClickListener(
                        RegistrationInputPassportFragmentShowSnilsInfoDialogLambdaInlinedOnClickDebounceDefaultClosure13x1(
                            DEFAULT_DELAY_MS, this@RegistrationInputPassportFragment
                        )
                    )
                    setView(dialogBinding.root)
                }
            }
            .show()

        // show() returns the dialog, so the null check passes at this point.
        dialogs.add(checkNotNull(snilsInfoDialog))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears any items the host or super added, leaving this screen's toolbar with no menu.
        menu.clear()
    }

    override fun navigateToCallScreen() {
        // Does nothing when router is null.
        router?.openRequestCallScreen(true, true)
    }

    override fun showPassportFilledError(errorResId: Int) {
        // Switches back to the main content before the error dialog is shown.
        switchToMain()
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(errorResId)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    /**
     * Every validator runs, because map evaluates them all before all() is applied; if the first
     * of six fails, the other five still run and can show their errors. The result is true only
     * when every validator passes and the presenter also holds an issue date.
     */
    private fun isAllValidatorsCorrect(needShowError: Boolean = false): Boolean {
        Timber.d("isAllValidatorsCorrect:: size = ${validators.size}")
        return validators.map {
            it.isInputDataCorrect(needShowError).also { isCorrect ->
                Timber.i("isAllValidatorsCorrect:: it = $it, isCorrect = $isCorrect")
            }
        }.all { it }
                .also { isValidatorsCorrect ->
                    Timber.v("isAllValidatorsCorrect = $isValidatorsCorrect")
                }
                .let { isValidatorsCorrect ->
                    isValidatorsCorrect && isPassportDateCorrect() }
    }

    /**
     * True once the presenter has any non-null issue date; the date string itself is not checked
     * here.
     */
    private fun isPassportDateCorrect() = presenter.getPassportIssuedDate() != null
}
