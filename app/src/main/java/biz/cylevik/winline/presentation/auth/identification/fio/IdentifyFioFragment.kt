/*
 * Collects a user's last name, first name and patronymic for identification, checks them locally
 * and hands them to IdentifyFioPresenter. The presenter is built once in onCreate and started at
 * the end of onViewCreated, after listeners and load/error views exist. It is stopped in
 * onDestroyView. The View callbacks swap between loading, content and error states or show
 * dialogs. Field text goes to the presenter in onStop and comes back through setScreenData, but it
 * is written into the fields only when the fragment was created with isRestore set. The binding is
 * usable only between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.identification.fio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.IdentifyFioScreenData
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentIdentifyFioBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.registration.AbsRegTextInputLayout
import org.koin.android.ext.android.getKoin

class IdentifyFioFragment : BaseFragment(), IdentifyFioPresenter.View, ScreenState {

    companion object {
        const val TAG = "IdentifyFioFragment"

        /**
         * Bundle key for the restore flag read lazily by isRestore.
         */
        private const val ARG_IS_RESTORE = "biz.cylevik.winline.args.IS_RESTORE"
        fun newInstance(isRestore: Boolean) = IdentifyFioFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_RESTORE, isRestore)
            }
        }
    }

    private var _binding: FragmentIdentifyFioBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    override val mainView get() = binding.vgContent
    override val enableBackNavigation = false
    private lateinit var presenter: IdentifyFioPresenter

    private var screenData: IdentifyFioScreenData? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val isNeedOnResumeAction = true
    override val needCloseAfterDeAuth = true
    override val navigationColorResId = R.color.gray_454647
    override val needHideBottomNavigation = true

    /**
     * Nullable: it is null when no arguments were set, and restore then treats it like false
     * because it compares with true.
     */
    private val isRestore by lazy { arguments?.getBoolean(ARG_IS_RESTORE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, so one presenter lives for the whole fragment instance, while start
        // and stop follow each view creation and destruction.
        presenter = IdentifyFioPresenter(view = this, koin = getKoin())
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentIdentifyFioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.sendFirebaseEvent("FIO_REG_FORM_SCREEN_VIEW")
        GestureBusinessStatisticsHelper.updateProperty("identification")
        // The animator and the load/error views are set up before presenter.start, so a state
        // switch during start has views to act on.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupViews()
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent("identy_fio_open")
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onStop() {
        activity?.hideKeyboard()
        // Runs before super.onStop while the binding is still valid, and stores the current text
        // of all three fields under a fixed key.
        presenter.saveState(savedFields(), "IdentifyFioFragment.DataKey")
        super.onStop()
    }

    override fun setScreenData(data: IdentifyFioScreenData?) {
        screenData = data
        restore()
    }

    private fun closeAuthScreens() {
        (act as? MainActivity)?.closeUnloggedInTopFragments(true)
    }

    private fun restore() = binding.run {
        // Without restore mode the data is kept in screenData but the fields stay untouched.
        if (isRestore == true) {
            vgLastNameField.text = screenData?.lastName
            vgFirstNameField.text = screenData?.firstName
            vgPatronymicField.text = screenData?.patronymic
        }
    }

    /**
     * Only last and first names are required, and the patronymic may be empty. On failure both the
     * blocking dialog and the inline field errors are shown, and the presenter is not called.
     */
    internal fun proceedContinueClick() {
        if (isFIOCorrect().not()) {
            showNotAllFieldsFilledError()
            showError()
            return
        }

        AnalyticsUtils.sendMyTrackerEvent("identy_fio_enter")
        activity?.hideKeyboard()
        // The raw field text is sent; the space and hyphen stripping is used only for validation.
        presenter.continueIdentify(
            lastName = binding.vgLastNameField.text.toString(),
            firstName = binding.vgFirstNameField.text.toString(),
            patronymic = binding.vgPatronymicField.text.toString()
        )
    }

    /**
     * A name made only of separators counts as empty, for example " - " becomes "" after
     * removeSpecSymbols and fails.
     */
    private fun isFIOCorrect(): Boolean {
        val lastName = binding.vgLastNameField.text?.toString()?.removeSpecSymbols()
        val firstName = binding.vgFirstNameField.text?.toString()?.removeSpecSymbols()
        return lastName.isNullOrBlank().not() && firstName.isNullOrBlank().not()
    }

    private fun showError() {
        binding.run {
            val firstName = vgFirstNameField.text?.toString()?.removeSpecSymbols()
            if (firstName.isNullOrBlank()) {
                vgFirstNameField.isErrorEnabled = true
                vgFirstNameField.setError(getString(R.string.fio_identify_error_hint_name))
            }
            val lastName = vgLastNameField.text?.toString()?.removeSpecSymbols()
            if (lastName.isNullOrBlank()) {
                vgLastNameField.isErrorEnabled = true
                vgLastNameField.setError(getString(R.string.fio_identify_error_hint_surname))
            }
        }
    }

    /**
     * Removes every space and hyphen, for example "Anna-Maria " becomes "AnnaMaria"; letters and
     * other symbols are kept.
     */
    private fun String.removeSpecSymbols() = replace("[ -]".toRegex(), "")

    private fun setupViews() {
        // Each field gets its own watcher object; the first and last name watchers also receive
        // the fragment, and the patronymic watcher receives only the binding.
        binding.vgFirstNameField.addTextChangedListener(IdentifyFioFragmentSetupViewsClosure1x1(binding, this))
        binding.vgLastNameField.addTextChangedListener(IdentifyFioFragmentSetupViewsClosure1x2(binding, this))
        binding.vgPatronymicField.addTextChangedListener(IdentifyFioFragmentSetupViewsClosure1x3(binding))
        // The Done action on the last field behaves like the Continue button; returning true
        // consumes the action, and other actions fall through as false.
        binding.vgPatronymicField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                proceedContinueClick()
                return@setOnEditorActionListener true
            }
            false
        }
        // Shows the same inline error as showError as soon as the field loses focus while
        // effectively empty, without waiting for Continue.
        binding.vgFirstNameField.addOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val firstName = binding.vgFirstNameField.text?.toString()?.removeSpecSymbols()
                if (firstName.isNullOrBlank()) {
                    binding.vgFirstNameField.run {
                        isErrorEnabled = true
                        setError(getString(R.string.fio_identify_error_hint_name))
                    }
                }
            }
        }
        binding.vgLastNameField.addOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val lastName = binding.vgLastNameField.text?.toString()?.removeSpecSymbols()
                if (lastName.isNullOrBlank()) {
                    binding.vgLastNameField.run {
                        isErrorEnabled = true
                        setError(getString(R.string.fio_identify_error_hint_surname))
                    }
                }
            }
        }
        // Any touch on the scroll container hides the keyboard, and returning true reports the
        // touch as handled.
        binding.vgInnerScrollContainer.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            return@setOnTouchListener true
        }
        // Debounced with DEFAULT_DELAY_MS so rapid repeated taps are collapsed.
        binding.btnContinue.setOnClickListener(
            IdentifyFioFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure6x1(DEFAULT_DELAY_MS, this)
        )
        setupClearViews()
    }

    private fun setupClearViews() {
        setupClearView(binding.vgFirstNameField, binding.ivClearFirstName)
        setupClearView(binding.vgLastNameField, binding.ivClearLastName)
        setupClearView(binding.vgPatronymicField, binding.ivClearPatronymic)
    }

    private fun setupClearView(editText: AbsRegTextInputLayout<out AppCompatEditText>, clearView: View) {
        // Each clear icon gets its own debounced listener bound to its field.
        clearView.setOnClickListener(IdentifyFioFragmentSetupClearViewInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, editText))
    }

    /**
     * Dialogs are added to the base class's dialogs collection so that they are tracked along with
     * the fragment's other dialogs.
     */
    override fun showError(textResId: Int) {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(textResId)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )

    }

    /**
     * Not cancelable, so the dialog closes only through its button, which also sends the
     * acknowledgement event.
     */
    override fun showNotAllFieldsFilledError() {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_FIELDS_FILL_RISE")

        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.fio_identify_error_not_all_fields_filled_title)
                .setMessage(R.string.fio_identify_error_not_all_fields_filled_message)
                .setPositiveButton(R.string.fio_identify_error_not_all_fields_filled_fill) { _, _ ->
                    AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_FIELDS_FILL_OK")
                }
                .setCancelable(false)
                .show()
        )

    }

    override fun showClientExistError() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.fio_identify_error_title_client_exist)
                .setMessage(R.string.fio_identify_error_message_try_relogin)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    override fun showDefaultError(e: DefaultError) {
        // The error details in e are ignored; a generic request error message is shown in the
        // error view.
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    /**
     * Returns to the content view by calling switchToMain without the true argument that
     * showContent passes.
     */
    override fun reloadAction() {
        switchToMain()
    }

    override fun showContent() {
        switchToMain(true)
    }

    /**
     * Back finishes the whole activity rather than popping this fragment, and returning true marks
     * the press as handled.
     */
    override fun onBackClick(): Boolean {
        activity?.finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped while the binding still exists, and the binding is cleared
        // afterwards.
        presenter.stop()
        _binding = null
    }

    /**
     * Snapshot of the three fields in the shape that setScreenData receives back.
     */
    private fun savedFields() = binding.run {
        IdentifyFioScreenData(
            firstName = vgFirstNameField.text.toString(),
            lastName = vgLastNameField.text.toString(),
            patronymic = vgPatronymicField.text.toString()
        )
    }

    override fun showFreeBetDialog() {
        presenter.onShowFreeBetDialog()
        (act as? MainActivity)?.showIsGameAvailableWithoutFreeBetDialog()
        // Unlike the registration variant, this path also closes the unlogged-in screens after
        // showing the dialog.
        closeAuthScreens()
    }

    /**
     * Passes the bonus sum through to the activity dialog and leaves the auth screens open.
     */
    override fun showRegistrationFreeBetDialog(sum: Int) {
        presenter.onShowRegistrationFreeBetDialog()
        (act as? MainActivity)?.showRegistrationFreeBetDialog(sum)
    }

}
