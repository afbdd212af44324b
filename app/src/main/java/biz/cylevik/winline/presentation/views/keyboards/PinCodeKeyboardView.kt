/*
 * PIN keyboard that inflates its own layout, maps each button to a KeyboardItem through the base
 * class's debounced click handler, and keeps backspace hidden while the forgot-PIN button is
 * shown. Forgot-PIN visibility comes from the pin_forgot_visible attribute at construction and can
 * be changed later through the property.
 */
package biz.cylevik.winline.presentation.views.keyboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewPinCodeKeyboardBinding

class PinCodeKeyboardView(
    context: Context,
    attr: AttributeSet
) : BaseKeyboardView(context, attr) {

    /**
     * Declared before the init block so the binding already exists when the forgot-PIN setter runs
     * there.
     */
    private val binding = ViewPinCodeKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

    var isForgotPinVisible = false
        set(value) {
            binding.tvForgotPin.isVisible = value
            // Setting false leaves backspace as it was, so it only reappears through
            // setBackspaceVisible.
            if (value) binding.ivBackspace.isVisible = !value
            field = value
        }

    var isBiometryVisible = false
        set(value) {
            binding.ivBiometry.isVisible = value
            field = value
        }

    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.PinCodeKeyboardView, 0, 0)
        isForgotPinVisible =
            array.getBoolean(R.styleable.PinCodeKeyboardView_pin_forgot_visible, false)
        setupListeners()
        array.recycle()
    }

    fun setBackspaceVisible(isVisible: Boolean) {
        binding.ivBackspace.isVisible = isVisible && isForgotPinVisible.not()
    }

    private fun setupListeners() {
        with(binding) {
            // Digits and backspace use the 50ms default debounce.
            tvZero.onKeyboardClick(KeyboardItem.ZERO)
            tvOne.onKeyboardClick(KeyboardItem.ONE)
            tvTwo.onKeyboardClick(KeyboardItem.TWO)
            tvThree.onKeyboardClick(KeyboardItem.THREE)
            tvFour.onKeyboardClick(KeyboardItem.FOUR)
            tvFive.onKeyboardClick(KeyboardItem.FIVE)
            tvSix.onKeyboardClick(KeyboardItem.SIX)
            tvSeven.onKeyboardClick(KeyboardItem.SEVEN)
            tvEight.onKeyboardClick(KeyboardItem.EIGHT)
            tvNine.onKeyboardClick(KeyboardItem.NINE)
            ivBackspace.onKeyboardClick(KeyboardItem.BACKSPACE)

            // debounce for 800ms
            ivBiometry.onKeyboardClick(KeyboardItem.BIOMETRY, 800L)
            tvForgotPin.onKeyboardClick(KeyboardItem.FORGOT_PIN, 800L)
        }
    }
}
