/*
 * A label-over-field input built on FrameLayout, where subclasses supply the edit text etReg and
 * the label tvReg. Text, input, enabled and focus calls are forwarded to the edit text. The label
 * shows either the hint or an error, and isErrorEnabled only changes its color. Subclasses must
 * assign both views and then call initListeners once. Focus changes and the first typed text then
 * run animateFocusChange, which moves the label up and the field down by 8dp, or moves both back
 * when the field loses focus while empty.
 */
package biz.cylevik.winline.presentation.views.registration

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.winline.R

@Suppress("unused")
abstract class AbsRegTextInputLayout<T : AppCompatEditText> : FrameLayout {

    companion object {
        /**
         * Sentinel default passed to getResourceId for absent font attributes; setupFontFamily
         * skips it.
         */
        const val NO_RES = -1
        /**
         * Duration in milliseconds of each translation; both play together, so one focus animation
         * lasts 100ms.
         */
        private const val ANIMATION_DURATION = 100L
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Subclasses must assign these before any member here is used, including the isErrorEnabled
     * setter, or a lateinit override will throw.
     */
    abstract var etReg: T
    abstract var tvReg: AppCompatTextView

    /**
     * Stays null until setupErrorColor runs, in which case errors fall back to R.color.red.
     */
    protected var errorColor: Int? = null

    /**
     * Only recolors the label; turning it off leaves the error text shown until setHint replaces
     * it.
     */
    var isErrorEnabled = false
        set(value) {
            field = value
            if (value) {
                if (errorColor != null) {
                    tvReg.setTextColor(errorColor!!)
                } else {
                    tvReg.setTextColor(ContextCompat.getColor(context, R.color.red))
                }
            } else {
                tvReg.setTextColor(ContextCompat.getColor(context, R.color.gray_6d7278))
            }
        }

    /**
     * Notified only after initListeners has installed the edit text's focus listener.
     */
    protected var onFocusChangeListeners: ArrayList<OnFocusChangeListener> = ArrayList()

    protected fun setupFontFamily(view: TextView, context: Context, @FontRes fontFamily: Int) {
        if (fontFamily != NO_RES) {
            val typeface = ResourcesCompat.getFont(context, fontFamily)
            view.typeface = typeface
        }
    }

    protected fun setupErrorColor(@ColorInt errorColor: Int) {
        this.errorColor = errorColor
    }

    /**
     * Restricts accepted characters to those in value, for example "0123456789+" allows only
     * digits and plus.
     */
    protected fun setDigits(view: AppCompatEditText, value: String) {
        view.keyListener = DigitsKeyListener.getInstance(value)
    }

    protected fun setInputType(view: AppCompatEditText, value: Int) {
        // Unlike the inputType setter, setRawInputType leaves the key listener alone, so a
        // setDigits restriction survives.
        view.setRawInputType(value)
    }

    var text: CharSequence?
        get() = etReg.text
        set(value) {
            etReg.setText(value)
        }

    var textWithSelection: CharSequence?
        get() = etReg.text
        set(value) {
            EditViewUtils.setTextWithSelection(etReg, value)
        }

    /**
     * setInputType rebuilds the key listener, which drops any earlier setDigits restriction.
     */
    var inputType: Int
        get() = etReg.inputType
        set(value) {
            etReg.setInputType(value)
        }

    var filters: Array<InputFilter>
        get() = etReg.filters
        set(value) {
            etReg.filters = value
        }

    var transformationMethod: TransformationMethod
        get() = etReg.transformationMethod
        set(value) {
            etReg.transformationMethod = value
        }

    var imeOptions: Int
        get() = etReg.imeOptions
        set(value) {
            etReg.imeOptions = value
        }

    /**
     * Only the edit text's state changes; the layout's own enabled flag is never touched.
     */
    override fun setEnabled(enabled: Boolean) = etReg.setEnabled(enabled)

    override fun isEnabled() = etReg.isEnabled

    override fun clearFocus() = etReg.clearFocus()

    fun getLength() = etReg.length()

    /**
     * Shares the label with the hint, so the hint text is overwritten.
     */
    fun setError(error: CharSequence) {
        tvReg.text = error
        isErrorEnabled = true
    }

    fun setHint(hint: CharSequence) {
        tvReg.text = hint
    }

    fun setSelection(index: Int) {
        etReg.setSelection(index)
    }

    fun setTextColor(@ColorInt color: Int) {
        etReg.setTextColor(color)
    }

    /**
     * Called after each change with the full text, with "" for a null Editable.
     */
    fun addTextChangedListener(callback: ((text: String) -> Unit)) {
        etReg.addTextChangedListener(afterTextChanged = { text: Editable? ->
            callback.invoke(text?.toString() ?: "")
        })
    }

    fun isFocusedField() = etReg.isFocused

    fun addOnFocusChangeListener(listener: OnFocusChangeListener) {
        onFocusChangeListeners.add(listener)
    }

    fun setOnEditorActionListener(callback: (v: TextView, actionId: Int, event: KeyEvent?) -> Boolean) {
        // Forces the view non-null because the callback expects a non-null TextView.
        etReg.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            callback.invoke(v!!, actionId, event)
        }
    }

    /**
     * A second call would add another text watcher and replace the focus listener.
     */
    protected fun initListeners() {
        // Raise the hint as soon as text appears in a previously empty field
        var textBefore: String? = null
        // textBefore carries the old text into onTextChanged: "" to "7" raises the label, while
        // "7" to "79" does nothing; programmatic setText on an empty field raises it too, even
        // without focus.
        etReg.addTextChangedListener(beforeTextChanged = { text, start, count, after ->
            textBefore = text.toString()
        }, onTextChanged = { text: CharSequence?, start: Int, before: Int, count: Int ->
            if (textBefore.isNullOrBlank() && !text.isNullOrBlank()) {
                animateFocusChange(true)
            }
        })
        // Replaces any focus listener on etReg, so outside listeners must use
        // addOnFocusChangeListener.
        etReg.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onFocusChangeListeners.forEach {
                it.onFocusChange(v, hasFocus)
            }

            // Runs after the external listeners have been notified.
            animateFocusChange(hasFocus)
        }
    }

    protected fun animateFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            // Field goes to +8dp and label to -8dp; the label shrinks to 11sp when the animation
            // starts.
            animateFocus(
                DimensionUtils.getDp(8f).toFloat(),
                -DimensionUtils.getDp(8f).toFloat(),
                {
                    tvReg.setTextSize(11f)
                },
                {

                }
            )
        } else {
            // A field that still holds text keeps its label raised on blur.
            if (etReg.text.isNullOrBlank()) {
                animateFocus(
                    0f,
                    0f,
                    {

                    },
                    {
                        tvReg.setTextSize(13f)
                    }
                )
            }
        }
    }

    /**
     * Lowers the label and restores 13sp even when the field holds text.
     */
    fun resetFocusState() {
        animateFocus(
            0f,
            0f,
            {

            },
            {
                tvReg.setTextSize(13f)
            }
        )
    }

    fun requestEtFocus() {
        DisplayUtils.requestKeyboardFocus(context, etReg)
    }

    /**
     * Each animator runs from the view's current translation to the target, so an interrupted
     * animation resumes from where the view is. onStart and onEnd fire once for the whole set.
     */
    private fun animateFocus(
        etValue: Float,
        tvValue: Float,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        val tvTranslationAnimator =
            ObjectAnimator.ofFloat(tvReg, View.TRANSLATION_Y, tvValue)
        tvTranslationAnimator.duration =
            ANIMATION_DURATION
        val etTranslationAnimator =
            ObjectAnimator.ofFloat(etReg, View.TRANSLATION_Y, etValue)
        etTranslationAnimator.duration =
            ANIMATION_DURATION
        val animatorSet = AnimatorSet()
        animatorSet.doOnStart { onStart.invoke() }
        animatorSet.doOnEnd { onEnd.invoke() }
        animatorSet.playTogether(tvTranslationAnimator, etTranslationAnimator)
        animatorSet.start()
    }
}
