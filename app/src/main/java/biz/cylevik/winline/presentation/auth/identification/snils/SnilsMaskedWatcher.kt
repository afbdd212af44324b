/*
 * Wires an EditText to a decoro MaskFormatWatcher built from a SnilsMask pattern, strips
 * separators and placeholders from each formatted text, and checks the remaining 11 digits with
 * SnilsValidator, reporting to the listener and the input layout. The constructor sets a filter,
 * number input type, focus and clear handlers. The format watcher is installed at once only for
 * non-blank initialText, otherwise on a later focus gain after watch() was called. Delayed work
 * runs on a main-looper Handler.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import biz.cylevik.winline.R
import com.google.android.material.textfield.TextInputLayout
import ru.tinkoff.decoro.FormattedTextChangeListener
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

/**
 * Форматирует ввод СНИЛС по маске, проверяет введённый номер
 * и выставляет курсор после последней введённой цифры.
 */
class SnilsMaskedWatcher(
    mask: SnilsMask = SnilsMask.MASK_SIMPLE,
    private val maskSymbol: Char,
    private var editText: EditText,
    private var viewClearText: View,
    private val textInputLayout: TextInputLayout?,
    private val initialText: String,
    private val snilsMaskedWatcherListener: SnilsMaskedWatcherListener?,
    private val onError: (Boolean) -> Unit
) {

    /**
     * Handler delays: cursor placement after focus or clearing, and the deferred watcher
     * installation on focus.
     */
    private val DALEY_MILLS_CURSOR_SETUP: Long = 10
    private val DALEY_MILLS_WATCHER_INSTALL: Long = 300
    private val MASK_NUMERIC_INPUT: Regex = "\\d".toRegex()

    private val snilsValidator: SnilsValidator = SnilsValidator()

    private var watcherMayBeInstall = false
    private var isWatcherInstalled = false

    /**
     * Maps each mask character to a slot: '-' and ' ' become fixed separators, '_' a
     * digit-or-placeholder slot, and any other character throws IllegalArgumentException;
     * MASK_WITH_DIVIDERS gives 14 slots, 11 of them editable.
     */
    private fun getMaskFrom(snilsMask: SnilsMask, maskSymbol: Char): Array<Slot> {
        val mask = snilsMask.mask
        val slots = ArrayList<Slot>(mask.length)
        for (i in 0 until mask.length) {
            val slot = when (mask[i]) {
                '-' -> PredefinedSlots.hardcodedSlot('-')
                '_' -> MaskDigitValidator.newSlot(maskSymbol)
                ' ' -> PredefinedSlots.hardcodedSlot(' ')
                else -> throw IllegalArgumentException("Invalid snils mask input")
            }
            slots.add(slot)
        }
        return slots.toTypedArray()
    }

    /**
     * Only the inserted source is checked, so a single non-digit keystroke is dropped while longer
     * insertions pass on to the mask unchanged.
     */
    private val inputFilter = InputFilter { source, _, _, _, _, _ ->
        source.onlyNumberInputOrReplace()
    }

    /**
     * Одиночный введённый символ, не являющийся цифрой, заменяется пустой строкой.
     */
    private fun CharSequence.onlyNumberInputOrReplace() =
        if (length == 1 && !matches(MASK_NUMERIC_INPUT)) ""
        else this

    /**
     * Last formatted text with separators and placeholders removed; readable from outside, written
     * only by onEditTextChanged.
     */
    var input: String = ""
        get() {
            return field
        }
        private set

    private val watcher: FormatWatcher = MaskFormatWatcher(
        MaskImpl.createTerminated(getMaskFrom(mask, maskSymbol)).apply {
            // Empty slots show maskSymbol and leading separators stay visible, so the field shows
            // the whole template.
            setPlaceholder(maskSymbol)
            isShowingEmptySlots = true
            isHideHardcodedHead = false
        }
    ).apply {


        setCallback(object : FormattedTextChangeListener {
            override fun onTextFormatted(formatter: FormatWatcher, newFormattedText: String?) {
                if (newFormattedText == null) return
                val formatted = newFormattedText
                    .replace("[- $maskSymbol]".toRegex(), "") //убрать разделители и плейсхолдеры
                onEditTextChanged(formatted)
            }

            override fun beforeFormatting(oldValue: String?, newValue: String?): Boolean {
                return false
            }
        })
    }

    private fun onEditTextChanged(input: String) {
        this.input = input
        // Only a full 11-digit input is validated; shorter input reports invalid and clears any
        // error text.
        if (input.length == 11) {
            val isValid = snilsValidator.validate(input)
            snilsMaskedWatcherListener?.onValidationStatus(isValid)
            if (!isValid) {
                // The flag tells whether an error was already shown before this one is set, so the
                // callback can tell a first failure from a repeat.
                onError.invoke(textInputLayout?.error != null)
                textInputLayout?.apply {
                    error = context?.getString(R.string.registration_input_passport_error_snils_incorrect)
                }
            }
        } else {
            snilsMaskedWatcherListener?.onValidationStatus(false)
            textInputLayout?.error = null
        }
    }

    private val delayedHandler = Handler(Looper.getMainLooper())

    /**
     * Runs after the property initializers above, so watcher, inputFilter and delayedHandler exist
     * when the setup methods use them.
     */
    init {
        setupEditText()
        setupFocusChangeListener()
        setupClearTextAction()
    }

    private fun setupEditText() {
        editText.filters = arrayOf(inputFilter)
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        // Prefilled text is set after installing the watcher, so the initial value goes through
        // formatting and validation at once.
        if (initialText.isNotBlank() && !isWatcherInstalled) {
            watcher.installOn(editText)
            editText.setText(initialText)
            isWatcherInstalled = true
        }
    }

    private fun setupFocusChangeListener() {
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                viewClearText.visibility = View.VISIBLE
                val editable = editText.text
                // The index is taken from the text as it is at focus time, before the delayed
                // cursor move.
                val indexOfLast = findIndexOfLastSymbol(editable)
                // First focus after watch() installs the watcher 300 ms later and fills the field
                // with the mask; otherwise the cursor moves after the last digit 10 ms later.
                if (watcherMayBeInstall && !isWatcherInstalled) {
                    runPostDelayed(DALEY_MILLS_WATCHER_INSTALL) {
                        watcher.installOnAndFill(editText)
                        isWatcherInstalled = true
                    }
                } else runPostDelayed(DALEY_MILLS_CURSOR_SETUP) { setupCursorPosition(indexOfLast) }
            } else {
                viewClearText.visibility = View.GONE
            }
        }
    }

    /**
     * Scans from the end and keeps the first digit found, skipping the rest; "12-3__" gives 3,
     * text with no digit gives -1.
     */
    private fun findIndexOfLastSymbol(editable: Editable): Int {
        var indexOfLast = -1
        editable.indices
            .reversed()
            .forEach { atReversed ->
                if (indexOfLast != -1) return@forEach
                val char = editable[atReversed].toString()
                if (char.matches(MASK_NUMERIC_INPUT)) {
                    indexOfLast = atReversed
                }
            }
        return indexOfLast
    }

    private fun setupClearTextAction() {
        viewClearText.setOnClickListener {
            // The cursor is moved to 0 only after a 10 ms delay, once the text change has been
            // handled.
            editText.text.clear()
            runPostDelayed(DALEY_MILLS_CURSOR_SETUP) { editText.setSelection(0) }
        }
    }

    /**
     * Places the cursor just after the last digit, so index 3 gives position 4, or at 0 when there
     * is none.
     */
    private fun setupCursorPosition(indexOfLast: Int) {
        val position = when (indexOfLast) {
            -1 -> 0
            else -> indexOfLast + 1
        }
        editText.setSelection(position)
    }

    /**
     * Only arms the deferred install; the watcher is attached on the next focus gain.
     */
    fun watch() {
        watcherMayBeInstall = true
    }

    private fun runPostDelayed(daley: Long, unit: () -> Unit) {
        delayedHandler.postDelayed({ unit.invoke() }, daley)
    }

    interface SnilsMaskedWatcherListener {
        fun onValidationStatus(isValid: Boolean)
    }

    /**
     * Underscore marks a digit slot, dash and space are fixed separators; each mask holds 11 digit
     * slots, matching the length check in onEditTextChanged.
     */
    enum class SnilsMask(val mask: String) {
        MASK_SIMPLE("___________"),
        MASK_WITH_DIVIDERS("___-___-___-__"),
        MASK_WITH_DIVIDERS_ALONE_ENDING("___-___-___ __"),
    }
}
