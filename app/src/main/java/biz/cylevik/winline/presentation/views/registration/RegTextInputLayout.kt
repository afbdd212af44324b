/*
 * Compound registration input that inflates a label and an edit field, then configures them from
 * XML attributes. Each constructor calls initView, which reads hint, digits, input type, fonts and
 * error color from the RegTextInputLayout styleable. It then assigns the etReg and tvReg overrides
 * from the binding and passes the read values to setup methods inherited from
 * AbsRegTextInputLayout, and initListeners runs last. An attribute that is not set leaves its part
 * of the view unchanged.
 */
package biz.cylevik.winline.presentation.views.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutRegTextInputLayoutBinding

@Suppress("unused")
class RegTextInputLayout : AbsRegTextInputLayout<AppCompatEditText> {

    override lateinit var etReg: AppCompatEditText
    override lateinit var tvReg: AppCompatTextView

    private lateinit var binding: LayoutRegTextInputLayoutBinding


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // With attachToParent set to true, the inflated views become children of this view; the
        // binding must exist before etReg and tvReg are read from it.
        binding =
            LayoutRegTextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // default value.
        val typedArray = context
            .obtainStyledAttributes(
                attrs,
                R.styleable.RegTextInputLayout
            )

        // HINT
        val hint = typedArray.getString(R.styleable.RegTextInputLayout_reg_text_5_hint)
        // DIGIT
        val digits = typedArray.getString(R.styleable.RegTextInputLayout_reg_text_1_digits)
        // INPUT TYPE
        val inputType = typedArray.getInt(R.styleable.RegTextInputLayout_reg_text_0_input_type, -1)
        // FONT HINT
        val fontHint =
            typedArray.getResourceId(R.styleable.RegTextInputLayout_reg_text_3_hint_font, -1)
        // FONT VALUE
        val fontValue =
            typedArray.getResourceId(R.styleable.RegTextInputLayout_reg_text_4_value_font, -1)
        // ERROR COLOR
        val errorColor =
            typedArray.getColor(R.styleable.RegTextInputLayout_reg_text_2_error_color, -1)

        // All values are read before recycle, because the TypedArray must not be used once it is
        // returned.
        typedArray.recycle()

        // INIT
        etReg = binding.etReg
        // Both lateinit fields are set before any setup call uses them; reading them earlier would
        // throw.
        tvReg = binding.tvReg

        // FONTS
        if (fontHint != -1) {
            // A value of -1 is the default passed above, meaning the attribute was not set.
            setupFontFamily(tvReg, context, fontHint)
        }
        if (fontValue != -1) {
            setupFontFamily(etReg, context, fontValue)
        }

        // ERROR COLOR
        if (errorColor != -1) {
            setupErrorColor(errorColor)
        }

        // SET TITLE AND FIELDS
        tvReg.text = hint
        // A null hint shows an empty label, while digits are applied only when present.
        digits?.let { setDigits(etReg, it) }
        if (inputType != -1) setInputType(etReg, inputType)

        initListeners()
    }
}
