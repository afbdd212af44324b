/*
 * Shows a row of single-character code cells with a title, a description and a highlighted phone
 * number, and reports the entered code through a Callback once the last cell is filled. bind fills
 * the texts through setupView, wires the cells through setupCells and then stores the callback.
 * The shared cells list drives every later step. Typing in a cell moves focus forward through
 * setNextCell, and emptying a cell or pressing delete in an empty one moves it back through
 * setPreviousCell; a full row is joined and sent. setError and the reset methods mark or empty the
 * cells, and clear releases the binding, cells and callback so later calls do nothing.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.InputSmsCodeViewBinding

import ru.tinkoff.decoro.Mask
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots

class InputSmsCodeView : FrameLayout {

    /** BINDINGS */
    private var binding: InputSmsCodeViewBinding? = null

    /**
     * Receives the joined code from setNextCell. It is null before bind or setCallback and after
     * clear, and in that case a completed code is not delivered.
     */
    private var callback: Callback? = null

    /** CELLS */
    private val cells = mutableListOf<EditText>()

    /** CONSTRUCTORS */

    constructor(context: Context) : super(context) {
        init(context)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflates the layout and attaches it to this view. Every constructor calls it, so the binding
     * exists however the view is created.
     */
    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = InputSmsCodeViewBinding.inflate(inflater, this, true)
    }

    /** LIFE CYCLE */

    fun bind(phoneNumber: String, screenType: Type, callback: Callback) {
        setupView(phoneNumber, screenType)
        // Passing true makes the first cell request keyboard focus once the posted request runs.
        setupCells(screenType, true)
        this.callback = callback
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** VIEW */

    fun setupView(phoneNumber: String, screenType: Type) {
        binding?.apply {
            // For TSUPIS the description is put on its own line before the phone number; the other
            // screen types show only the number.
            val textTSUPIS =
                if (screenType == Type.TSUPIS) context.getString(R.string.TSUPIS_sms_code_phone_description) + "\n" else ""
            tvPhoneNumber.text = setPhoneSpannableText(textTSUPIS, phoneNumber)
            tvTitle.text = context.getString(
                when (screenType) {
                    Type.REGISTRATION -> R.string.registration_title
                    Type.TSUPIS -> R.string.TSUPIS_sms_code
                    Type.PASSWORD_RECOVERY -> R.string.change_password
                    Type.STORAGE_PIN_CODE -> R.string.storage_pin_drop
                }
            )
            tvDescription.text = context.getString(
                when (screenType) {
                    Type.REGISTRATION, Type.PASSWORD_RECOVERY -> R.string.registration_sms_code
                    Type.TSUPIS -> R.string.TSUPIS_sms_code_description
                    Type.STORAGE_PIN_CODE -> R.string.storage_pin_drop_description
                }
            )
        }
    }

    private fun setPhoneNumberMask(phoneNumber: String): String {
        // The second argument marks the mask as terminated. insertFront fills the digits into the
        // predefined Russian phone-number slots, so toString returns the number with the mask's
        // formatting characters.
        val mask: Mask = MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true)
        mask.insertFront(phoneNumber)
        return mask.toString()
    }

    private fun setPhoneSpannableText(
        textTSUPIS: String,
        phoneNumber: String
    ): SpannableString {
        val phoneMask = setPhoneNumberMask(phoneNumber)
        val spannableString = SpannableString("$textTSUPIS$phoneMask")
        // indexOf finds the first occurrence of the formatted number. With an empty prefix it is
        // 0, so both spans run from 0 to the mask length.
        val index = "$textTSUPIS$phoneMask".indexOf(phoneMask)
        val bodyEndIndex = index + phoneMask.length
        // Both spans cover only the phone-number range, giving it the colour resource and the bold
        // font. With EXCLUSIVE_INCLUSIVE, text inserted at the end of the range would take on the
        // same styling.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.orange_ff6a13
                )
            ),
            index, bodyEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            CustomTypefaceSpan(
                "SFProDisplay-Bold",
                ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)
            ),
            index, bodyEndIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    fun setupCells(inputSmsScreenType: Type, isNeedFocus: Boolean) {
        binding?.apply {
            val cellArray = arrayOf(
                etCodeNumber1,
                etCodeNumber2,
                etCodeNumber3,
                etCodeNumber4,
                etCodeNumber5
            )

            // The list order sets both the order in which focus moves and the order in which
            // characters are joined into the code.
            cells.addAll(cellArray.toList())

            //TSUPIS status screen contains only 4 cells for sms code
            if (inputSmsScreenType == Type.TSUPIS) {
                // For TSUPIS the fifth cell is dropped. The code is then four characters long, and
                // the fourth cell becomes the last one, which triggers sending.
                cells.removeAt(cells.lastIndex)
            }

            //Then we need show only corresponding cells for current status code screen
            cells.forEach { editText ->
                editText.visibility = View.VISIBLE
            }

            // index is captured for each cell, so every listener refers to its own position in
            // cells.
            cells.forEachIndexed { index, edittext ->
                //on cell touch focus the first empty cell
                edittext.setOnTouchListener { view, motionEvent ->
                    cells.firstOrNull { cell -> cell.text.isEmpty() }
                        ?.let { DisplayUtils.requestKeyboardFocus(context, it) }
                    // Returning true consumes the touch, so the touched cell does not take focus
                    // itself. Focus goes to the first empty cell; if every cell is filled, this
                    // listener moves focus nowhere.
                    true
                }

                // Set listener for sms cells to move focus back on delete in an empty cell
                edittext.setOnKeyListener { view, keyCode, keyEvent ->
                    if (keyEvent.action == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DEL
                        && cells[index].text.isEmpty()
                    ) {
                        // Delete in an already empty cell changes no text, so the watcher never
                        // fires; this key listener is what lets the user step back. Returning true
                        // consumes the key.
                        setPreviousCell(index, cells)
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }

                // Set listener for sms cells to move focus to next cell, or back when cleared
                edittext.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        when {
                            // Any clear moves focus to the previous cell, including the clears
                            // done in code by setError and the reset methods. Non-empty text moves
                            // focus forward, and on the last cell it submits the code.
                            s == null || s.isEmpty() ->
                                setPreviousCell(index, cells)
                            else ->
                                setNextCell(index, cells)
                        }
                    }
                })
            }
            if (isNeedFocus) {
                // The request is posted to the root's queue, so focus is requested after the
                // current setup finishes rather than during it.
                root.post {
                    cells.firstOrNull()?.let {
                        DisplayUtils.requestKeyboardFocus(context, it)
                    }
                }
            }
        }
    }

    private fun setNextCell(position: Int, cellsList: List<EditText>) {
        // Every forward move first drops the error styling, so typing after setError brings back
        // the default look.
        setDefault()
        val nextPosition = position + 1

        //check is last cell
        if (nextPosition > cellsList.size - 1) {
            cellsList[position].clearFocus()
            var code = ""
            cellsList.forEach { c ->
                code += c.text
            }
            DisplayUtils.hideKeyboard(this)
            callback?.sendCode(code)
        } else {
            cellsList[nextPosition].requestFocus()
        }
    }

    private fun setPreviousCell(position: Int, cellsList: List<EditText>) {
        val prevIndex = position - 1
        // The first cell has nothing before it, so focus is cleared and the keyboard hidden
        // instead.
        if (prevIndex < 0) {
            cellsList[position].clearFocus()
            DisplayUtils.hideKeyboard(this)
        } else {
            cellsList[prevIndex].requestFocus()
        }
    }

    fun setError(error: VerificationError) {
        binding?.apply {
            // errorMessage is a string resource id, resolved here.
            tvWrongCode.text = context.getString(error.errorMessage)
            tvWrongCode.visibility = View.VISIBLE
            cells.forEach { editText ->
                editText.setBackgroundResource(R.drawable.bg_sms_code_cell_error)
                // Clearing fires this cell's watcher, which runs setPreviousCell for its index.
                // The error background set just before stays, because only setNextCell resets it
                // through setDefault.
                editText.text.clear()
                clearFocus()
            }
        }
    }

    /**
     * Restores the default backgrounds and hides the error text without touching what the cells
     * contain.
     */
    private fun setDefault() {
        binding?.apply {
            tvWrongCode.visibility = View.GONE
            cells.forEach { editText ->
                editText.setBackgroundResource(R.drawable.bg_sms_code_cell_default)
            }
        }
    }

    /**
     * Does the same reset as setDefault, but also empties every cell and calls clearFocus on this
     * view after each one.
     */
    fun setDefaultAndClear() {
        binding?.apply {
            tvWrongCode.visibility = View.GONE
            cells.forEach { editText ->
                editText.setBackgroundResource(R.drawable.bg_sms_code_cell_default)
                editText.text.clear()
                clearFocus()
            }
        }
    }

    fun setDefaultAndFocus() {
        binding?.apply {
            tvWrongCode.visibility = View.GONE
            cells.forEach { editText ->
                editText.setBackgroundResource(R.drawable.bg_sms_code_cell_default)
                editText.text.clear()
            }
            // The focus request is posted so it runs after the clears above. Their watchers move
            // focus backward and hide the keyboard when they reach the first cell.
            root.post {
                cells.firstOrNull()?.let {
                    DisplayUtils.requestKeyboardFocus(context, it)
                }
            }
        }
    }

    /**
     * Joins the current cell texts in list order without checking that the row is complete. A
     * partly filled row returns fewer characters, and an empty list returns an empty string.
     */
    fun getInputData(): String {
        var code = ""
        cells.forEach { cell ->
            code += cell.text
        }
        return code
    }

    fun clear() {
        // After this, binding-based methods do nothing and getInputData returns an empty string,
        // because setupCells can no longer add cells without a binding.
        cells.clear()
        callback = null
        binding = null
    }

    /**
     * Implemented by the owner to receive the joined code once the last cell is filled.
     */
    interface Callback {
        fun sendCode(code: String)
    }

    /**
     * Chooses the title and description texts. Only TSUPIS changes the number of cells.
     */
    enum class Type {
        REGISTRATION,
        TSUPIS,
        PASSWORD_RECOVERY,
        STORAGE_PIN_CODE
    }

    /**
     * Each value carries the string resource that setError shows in the error text.
     */
    enum class VerificationError(val errorMessage: Int) {
        WRONG_CODE(R.string.registration_wrong_sms_code),
        REQUEST_LIMIT_EXCEEDED(R.string.registration_request_limit_exceeded),
        OTHER(R.string.registration_try_later)
    }
}
