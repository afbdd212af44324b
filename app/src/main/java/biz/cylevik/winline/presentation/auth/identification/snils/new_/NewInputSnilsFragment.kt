/*
 * Runs the screen where the user types a SNILS number into a masked field, confirms it and can
 * open a sliding example panel. onViewCreated creates the presenter, wires the listeners, starts
 * the presenter and asks it to restore state saved under the key "NewInputSnilsFragment.SNILS".
 * The presenter answers through setScreenData, which rebuilds the mask watcher. onStop saves the
 * current input under that same key, and back navigation clears it. The watcher's validation
 * result enables or disables the confirm button, and isAnimInProgress stops the panel's open and
 * close animations from overlapping.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.InputSnilsScreenData
import biz.cylevik.winline.databinding.FragmentInputSnilsBinding
import biz.cylevik.winline.presentation.auth.identification.snils.InputSnilsPresenter
import biz.cylevik.winline.presentation.auth.identification.snils.SnilsMaskedWatcher
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

import org.koin.android.ext.android.getKoin

class NewInputSnilsFragment : BaseFragment(), ScreenState, InputSnilsPresenter.View {

    companion object {
        const val TAG = "NewInputSnilsFragment"

        private const val ARG_IS_ACCEPTED = "biz.cylevik.winline.args.IS_ACCEPTED"
        private const val ARG_IS_RESTORE = "biz.cylevik.winline.args.IS_RESTORE"

        private const val MASK_SYMBOL = 'X'

        /**
         * Both flags go into the arguments bundle: isAccepted is read in setupView and isRestore
         * is read lazily, so a fragment built here never sees them as missing.
         */
        fun newInstance(isAccepted: Boolean = false, isRestore: Boolean = false) =
                NewInputSnilsFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putBoolean(ARG_IS_ACCEPTED, isAccepted)
                        bundle.putBoolean(ARG_IS_RESTORE, isRestore)
                    }
                }
    }

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override var tvErrorMessage: TextView? = null

    /**
     * Non-null only between onCreateView and onDestroyView; any use outside that window throws,
     * which is why the listeners and posted blocks check view or _binding first.
     */
    private val binding get() = _binding!!

    override val enableBackNavigation: Boolean = false
    override val needCloseAfterAuth: Boolean = false

    private var isAccepted: Boolean = false
    /**
     * True from the start of an open or close animation; while it is true, openExample and
     * closeExample return at once, so a repeated tap starts no second animation.
     */
    internal var isAnimInProgress: Boolean = false

    internal lateinit var presenter: InputSnilsPresenter

    private var screenData: InputSnilsScreenData? = null
    private var _binding: FragmentInputSnilsBinding? = null
    /**
     * Holds the most recent snapshot built by savedFields, which the presenter saves on stop.
     */
    private var screenRestoringData: InputSnilsScreenData? = null

    private var snilsMaskedWatcher: SnilsMaskedWatcher? = null

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Evaluated once, on first access; it is null only when the fragment has no arguments bundle,
     * and setupView treats null like false.
     */
    private val isRestore: Boolean? by lazy {
        arguments?.getBoolean(ARG_IS_RESTORE)
    }

    /*----------------------------------------------------------------------------------------------

                                    ЖИЗНЕННЫЙ ЦИКЛ ФРАГМЕНТА

    ----------------------------------------------------------------------------------------------*/

    /**
     * Создается фрагмент
     * @param savedInstanceState сохраненное состояние
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called at all; that method then empties the menu.
        setHasOptionsMenu(true)
        act?.hideKeyboard()
    }

    /**
     * Создает View фрагмента
     * @param inflater инфлейтер, не может быть равен null
     * @param container контейнер, в котором находится фрагмент
     * @param savedInstanceState сохраненное состояние
     * @return View элементов фрагмента
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInputSnilsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Настраивает созданную View фрагмента
     * @param view View фрагмента
     * @param savedInstanceState сохраненное состояние
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new presenter is made for each view and stopped in onDestroyView, so it never outlives
        // the binding it drives.
        presenter = InputSnilsPresenter(
            koin = getKoin(),
            view = this)

        GestureBusinessStatisticsHelper.updateProperty("identification")

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        setupListeners()
        presenter.start()
        // The key must match the one used in onStop and clearRestoreData, or restore, save and
        // clear would act on different entries; it is called after start so the presenter is
        // running when it restores.
        presenter.restoreStateIfNeed("NewInputSnilsFragment.SNILS")
    }

    override val isNeedOnResumeAction: Boolean
        get() = true

    override val needCloseAfterDeAuth: Boolean
        get() = true

    override val needHideBottomNavigation: Boolean = true


    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before _binding is cleared, so no presenter callback is handled
        // after the views are released.
        presenter.stop()

        // Прячем клавиатуру
        act?.hideKeyboard()
        _binding = null
    }

    /*----------------------------------------------------------------------------------------------

                                    STATUS/NAVIGATION BAR

    ----------------------------------------------------------------------------------------------*/

    override val navigationColorResId: Int? = R.color.gray_454647

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }


    override fun onDrawerOpened() {
        if(canChangeStatusBarColor) {
            isLightStatusBar = false
        }
    }

    override fun onDrawerClosed() {
        if(canChangeStatusBarColor) {
            isLightStatusBar = true
        }
    }

    override fun onDrawerSlide(slideOffset: Float) {
        if(canChangeStatusBarColor) {
            // The status bar turns dark once the drawer is more than a fifth open: an offset of
            // 0.1 keeps it light, and 0.5 makes it dark.
            isLightStatusBar = slideOffset <= 0.2
        }
    }
    /*----------------------------------------------------------------------------------------------

                                    ACTION BAR

    ----------------------------------------------------------------------------------------------*/

    override fun onBackClick(): Boolean {
        // Clears the router's back stack, then finds the last root BaseFragment still in the
        // fragment manager and re-binds its status bar, so the bar's look matches the screen that
        // is left showing; it returns true in every case.
        router?.let {
            it.clearBackStack {
                router?.let { router ->
                    router.fragmentManager?.let { fm ->
                        fm.fragments?.lastOrNull { fragment ->
                            fragment is BaseFragment && fragment.isRootFragment
                        }?.let { fragment ->
                            (fragment as BaseFragment).bindStatusBar()
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Создает меню фрагмента
     * @param menu меню
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes any items added by super or by the host, so this screen shows no menu actions.
        menu.clear()
    }

    /**
     * Событие нажатия "назад"
     */
    override fun onBackPressed() {
        act?.hideKeyboard()

        // Clearing before super.onBackPressed means that leaving with back does not leave a saved
        // SNILS to be restored next time.
        clearRestoreData()

        super.onBackPressed()
    }

    /*----------------------------------------------------------------------------------------------

                                    МЕТОДЫ InputSnilsPresenter.View

    ----------------------------------------------------------------------------------------------*/

    override fun setScreenData(data: InputSnilsScreenData?) {
        screenData = data
        // Every call rebuilds the mask watcher and resets the screen from the new data.
        setupView()
    }

    //---------------------------------------------------------------------------------------------
    // КОД, ОТНОСЯЩИЙСЯ ДО ПРЕЗЕНТЕРА
    //---------------------------------------------------------------------------------------------

    override fun onStop() {
        // Saved before super.onStop; savedFields returns null when the fragment is not visible, so
        // the presenter may receive null here.
        presenter.saveState(savedFields(), "NewInputSnilsFragment.SNILS")
        super.onStop()
    }

    override fun clearRestoreData() {
        presenter.clearRestoreField("NewInputSnilsFragment.SNILS")
    }

    fun savedFields(): InputSnilsScreenData? {
        // The snapshot is built again on every call, so each onStop saves the current input.
        screenRestoringData = prepareScreenRestoringData()
        return screenRestoringData
    }

    /**
     * Собираем данные экрана
     * @return данные экрана или null
     */
    private fun prepareScreenRestoringData(): InputSnilsScreenData? {
        // A fragment that is hidden or detached yields no snapshot.
        if (!isVisible) return null

        // Null when no watcher has been built yet or when the watcher's input is null; otherwise
        // the masked input is wrapped as screen data.
        return snilsMaskedWatcher?.input?.let { InputSnilsScreenData(it) }
    }

    private fun setupView() {
        // Настраиваем маску для СНИЛС
        if (isRestore == true) {
            // Only a restore pre-fills the field, using the presenter's text, or an empty string
            // when it sent none; a fresh screen always starts empty.
            setupSnilsValidator(snilsText = screenData?.inputSnilsText ?: "")
        } else {
            setupSnilsValidator()
        }
        switchToMain(false)

        // When the flag is true, showSuccessResult hides the confirm button and sends the user to
        // the identification wait screen straight away.
        isAccepted = arguments?.getBoolean(ARG_IS_ACCEPTED, false)?:false

        if(isAccepted) showSuccessResult()

        binding.vgInputSnilsField.imeOptions = EditorInfo.IME_ACTION_DONE
    }


    private fun setupListeners() = with(binding) {
        // A touch anywhere on the main container hides the keyboard if an EditText has focus, and
        // returning true consumes the touch.
        vgMainContainer.setOnTouchListener { _, _ ->
            activity?.currentFocus?.let { view ->
                if (view is EditText) {
                    view.hideKeyboard()
                }
            }

            true
        }

        // Each of these click handlers receives DEFAULT_DELAY_MS and this fragment; the confirm
        // handler also receives the binding.
        btnConfirm.setOnClickListener(
                NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x1(
                        DEFAULT_DELAY_MS,
                        this@NewInputSnilsFragment,
                        this))

        ivCloseSuccessPopup.setOnClickListener(
                NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x2(
                        DEFAULT_DELAY_MS,
                        this@NewInputSnilsFragment))

        tvCloseSuccessPopup.setOnClickListener(
                NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x3(
                        DEFAULT_DELAY_MS,
                        this@NewInputSnilsFragment
                )
        )

        // Any edit clears the field's error state and restores the normal hint; the view check
        // skips edits that arrive after the view is destroyed.
        vgInputSnilsField.addTextChangedListener {
            view ?: return@addTextChangedListener

            vgInputSnilsField.isErrorEnabled = false
            vgInputSnilsField.setHint(getString(R.string.identification_snils_screen_number_hint))
        }

        tvSeeExample.setOnClickListener {
            act?.hideKeyboard()
            openExample()
        }

        vProgressOverlay.setOnClickListener(
                NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x4(
                        DEFAULT_DELAY_MS,
                        this@NewInputSnilsFragment))

        tvExampleOk.setOnClickListener(
                NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x5(
                        DEFAULT_DELAY_MS,
                        this@NewInputSnilsFragment))

        ivExampleClose.setOnClickListener(
                NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x6(
                        DEFAULT_DELAY_MS,
                        this@NewInputSnilsFragment))
    }

    private fun openExample(): Unit = with(binding) {
        if (isAnimInProgress) return

        isAnimInProgress = true

        // The panel is made INVISIBLE rather than GONE so it is still laid out; the posted block
        // runs after layout, when vgExample.height is real.
        vgExample.visibility = View.INVISIBLE
        vProgressOverlay.visibility = View.INVISIBLE

        vgExample.post {
            // The view may be destroyed before the posted block runs, so it stops here instead of
            // touching released views.
            if (_binding == null) return@post

            vgExample.visibility = View.VISIBLE
            vProgressOverlay.visibility = View.VISIBLE

            // The panel slides up from one full height below its place: with a height of 600 px,
            // translationY goes from 600 to 0 over 250 ms while the overlay fades in.
            val exampleAnimator = ObjectAnimator.ofFloat(
                    vgExample,
                    View.TRANSLATION_Y,
                    vgExample.height.toFloat(), 0f)
            val progressOverlayAnimator = ObjectAnimator.ofFloat(
                    vProgressOverlay,
                    View.ALPHA, 0f, 1f)
            val animatorSet = AnimatorSet().apply {
                duration = 250
                interpolator = decelerateInterpolator
                addListener(NewInputSnilsFragmentOpenExampleLambdaLambdaInlinedDoOnEndClosure12x11x1(this@NewInputSnilsFragment))
                playTogether(exampleAnimator, progressOverlayAnimator)
            }
            animatorSet.start()
        }
    }

    internal fun closeExample(): Unit = with(binding) {
        if (isAnimInProgress) return

        isAnimInProgress = true

        // This reverses openExample: the panel slides down by its own height and the overlay fades
        // out, with an accelerating curve instead of a decelerating one.
        val exampleAnimator = ObjectAnimator.ofFloat(
                vgExample,
                View.TRANSLATION_Y,
                0f, vgExample.height.toFloat())
        val progressOverlayAnimator = ObjectAnimator.ofFloat(
                vProgressOverlay,
                View.ALPHA, 1f, 0f)
        val animatorSet = AnimatorSet().apply {
            duration = 250
            interpolator = accelerateInterpolator
            addListener(NewInputSnilsFragmentCloseExampleLambdaInlinedDoOnEndClosure14x1(binding, this@NewInputSnilsFragment))
            playTogether(exampleAnimator, progressOverlayAnimator)
        }
        animatorSet.start()
    }

    private fun setupSnilsValidator(snilsText : String = "") {
        with(binding) {
            val mask = SnilsMaskedWatcher.SnilsMask.MASK_WITH_DIVIDERS_ALONE_ENDING
            // The watcher is given the 'X' placeholder for the mask's digit slots, the inner
            // EditText, the clear icon, any restored text and the validity listener; watch()
            // starts tracking input right away.
            snilsMaskedWatcher = SnilsMaskedWatcher(
                    mask,
                    MASK_SYMBOL,
                    vgInputSnilsField.etReg as EditText,
                    ivClearInputSnils,
                    null,
                    snilsText,
                    snilsMaskedWatcherListener,
                    NewInputSnilsFragmentSetupSnilsValidatorClosure1x1(binding, this@NewInputSnilsFragment)
            ).apply {
                watch()
            }
        }
    }

    override val mainView: View get() {
        return binding.vgMainContainer
    }

    /**
     * The confirm button is enabled only while the watcher reports a valid number; the view check
     * ignores reports that arrive after the view is gone.
     */
    private val snilsMaskedWatcherListener = object :SnilsMaskedWatcher.SnilsMaskedWatcherListener{
        override fun onValidationStatus(isValid: Boolean) {
            view ?: return
            binding.btnConfirm.isEnabled = isValid
        }
    }

    override fun reloadAction() {
        switchToMain()
    }

    override fun showSuccessResult() {
        binding.btnConfirm.visibility = View.GONE
        // The flag is set before navigating, and the confirm button stays hidden if the user comes
        // back to this view.
        isAccepted = true

        router?.openIdentificationWait()
    }

    override fun showSendSnilsError(errorResId: Int) {
        // The dialog is added to dialogs as soon as it is shown, and its OK button does nothing
        // more than close it.
        dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(errorResId)
                .setPositiveButton(android.R.string.ok, null)
                .show())
    }
}
