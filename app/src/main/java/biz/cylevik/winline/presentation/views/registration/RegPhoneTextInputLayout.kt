/*
 * A phone-number version of the registration field that inflates its layout into itself and takes
 * etRegMask and tvReg from the binding. Every constructor runs init. init reads the hint, the
 * allowed digits and the two font attributes, and assigns the views before any setup.
 * initListeners is called last because it needs both views.
 */
package biz.cylevik.winline.presentation.views.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutRegPhoneTextInputLayoutBinding
import biz.cylevik.winline.presentation.views.SelectableEditText

class RegPhoneTextInputLayout : AbsRegTextInputLayout<SelectableEditText> {

    private lateinit var binding: LayoutRegPhoneTextInputLayoutBinding
    /**
     * Assigned in init; reading it earlier throws.
     */
    override lateinit var etReg: SelectableEditText
    override lateinit var tvReg: AppCompatTextView

    constructor(context: Context) : super(context) {
        // With null attrs, the styled attributes return defaults: null hint and digits, and NO_RES
        // fonts.
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = LayoutRegPhoneTextInputLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RegPhoneTextInputLayout)
        val hint = ta.getString(R.styleable.RegPhoneTextInputLayout_reg_phone_hint)
        val digits = ta.getString(R.styleable.RegPhoneTextInputLayout_reg_phone_digits)
        @FontRes val tvFontFamily =
            ta.getResourceId(R.styleable.RegPhoneTextInputLayout_reg_hint_font_family, NO_RES)
        @FontRes val etFontFamily =
            ta.getResourceId(R.styleable.RegPhoneTextInputLayout_reg_text_font_family, NO_RES)
        // Recycled right after reading, since values are copied into locals first.
        ta.recycle()

        // Must precede font setup, the hint and initListeners, which all use these views.
        etReg = binding.etRegMask
        tvReg = binding.tvReg

        if (etFontFamily != NO_RES) {
            setupFontFamily(etReg, context, etFontFamily)
        }
        if (tvFontFamily != NO_RES) {
            setupFontFamily(tvReg, context, tvFontFamily)
        }

        // A missing hint attribute leaves the label empty.
        tvReg.text = hint
        // Without the attribute, the edit text keeps its default key listener.
        if (digits != null) {
            setDigits(etReg, digits)
        }

        initListeners()
    }
}
