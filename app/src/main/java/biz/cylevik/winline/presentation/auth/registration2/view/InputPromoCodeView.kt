/*
 * A promo-code input field that inflates its own layout, checks the text after every edit, and
 * colours its background, icon and labels to show a valid or an error state. setupDefaultState
 * must run first, because it attaches the text, focus and editor listeners; until then edits are
 * not checked and isPromoCodeValid stays false. Each edit goes through processInput, which sets
 * isPromoCodeValid, and the registered Callback then receives that flag. Gaining or losing focus
 * sends analytics events and shows or hides the background.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.InputPromocodeViewBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class InputPromoCodeView : LinearLayout {

    /**
     * Nullable so that clear can release it; every access uses safe calls, so after clear those
     * calls do nothing.
     */
    private var binding: InputPromocodeViewBinding? = null
    private var callback: Callback? = null
    /**
     * Written only by processInput. An empty field counts as valid.
     */
    var isPromoCodeValid: Boolean = false
        private set

    constructor(context: Context) : super(context) {
        init(context = context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context = context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context = context)
    }

    private fun init(context: Context) {
        binding = InputPromocodeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The background stays hidden until the field gains focus.
     */
    fun setupDefaultState() {
        binding?.vgBackground?.visibility = View.INVISIBLE
        setupInputPromoCode()
    }

    /**
     * The text is cleared first because clearing fires afterTextChanged, which marks the empty
     * field valid. The error shown next then overrides that state. The Callback has already
     * received true from that clear.
     */
    fun setPromoCodeNotFoundError() {
        binding?.etPromoCode?.text?.clear()
        processInput(false, context.getString(R.string.registration_promo_error_not_found))
    }

    /**
     * The valid branch leaves the background's visibility unchanged. The error branch forces the
     * background visible even when the field has no focus.
     */
    internal fun processInput(containsAllowedSymbols: Boolean, errorText: String) {
        binding?.apply {
            if (containsAllowedSymbols) {
                isPromoCodeValid = true
                tvDangerLabel.visibility = View.GONE
                vgBackground.setBackgroundColor(DrawableUtils.getColor(R.color.orange_ff6a13, context))
                image.setColorFilter(ContextCompat.getColor(context, R.color.orange_ff6a13), PorterDuff.Mode.SRC_IN)
                tvPromoCodeHint.text = context.getString(R.string.registration_promo_hint)
            } else {
                isPromoCodeValid = false
                vgBackground.visibility = View.VISIBLE
                tvDangerLabel.text = errorText
                tvDangerLabel.visibility = View.VISIBLE
                vgBackground.setBackgroundColor(DrawableUtils.getColor(R.color.registration_danger, context))
                image.setColorFilter(ContextCompat.getColor(context, R.color.gray_656877), PorterDuff.Mode.SRC_IN)
                tvPromoCodeHint.text = context.getString(R.string.registration_promo_hint_danger)
            }
        }
    }

    private fun setupInputPromoCode() {
        binding?.apply {
            etPromoCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Reads the field directly rather than the Editable argument.
                    val input = etPromoCode.text?.toString().orEmpty()
                    if (input.isEmpty()) {
                        processInput(true, "")
                    } else {
                        // Valid only when every character is a Latin letter or a digit
                        val regex = Regex("[A-Za-z0-9]")
                        val symbolMatches = regex.findAll(input)
                        // Each match is one allowed character, so the counts agree only when
                        // nothing else is present. For example, "AB1" gives 3 matches for length 3
                        // and is valid. "AB-1" gives 3 matches for length 4 and is invalid.
                        val containsAllowedSymbols = symbolMatches.count() == input.length
                        val errorText = context.getString(R.string.registration_promo_error_validation)
                        processInput(containsAllowedSymbols, errorText)
                    }
                    // The hint text was just set by processInput, but it is only visible while the
                    // field is empty.
                    tvPromoCodeHint.isVisible = input.isEmpty()
                    // Runs after processInput, so the listener sees the updated flag.
                    this@InputPromoCodeView.callback?.onInputChanged(this@InputPromoCodeView.isPromoCodeValid)
                }
            })
            etPromoCode.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_input_tap")
                    vgBackground.visibility = View.VISIBLE
                } else {
                    // getPromoCode returns null for blank text, so leaving an empty or
                    // whitespace-only field sends no event. The whitespace-only case sends none
                    // even though it was marked invalid.
                    val promoCode = this@InputPromoCodeView.getPromoCode()
                    if (promoCode != null) {
                        if (this@InputPromoCodeView.isPromoCodeValid) {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_input_finish")
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_input_success")
                        } else {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_input_error")
                        }
                    }
                    vgBackground.visibility = View.INVISIBLE
                }
            }
            // Only an actual Enter key event is consumed. IME actions arrive with a null event and
            // return false, so they get the default handling.
            etPromoCode.setOnEditorActionListener { _, _, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    DisplayUtils.hideKeyboard(etPromoCode, true)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    fun callback(callback: Callback?) {
        this.callback = callback
    }

    fun getPromoCode(): String? {
        // Whitespace-only text also yields null. Any other text is returned untrimmed.
        if (binding?.etPromoCode?.text.isNullOrBlank()) {
            return null
        }
        return binding?.etPromoCode?.text?.toString() ?: ""
    }

    fun setPromoCode(value: CharSequence?) {
        binding?.etPromoCode?.let { EditViewUtils.setTextWithSelection(it, value) }
    }

    fun clear() {
        // After this, listeners already attached still act on the views, but processInput and the
        // public methods no longer do.
        binding = null
        callback = null
    }

    fun interface Callback {
        fun onInputChanged(isPromoCodeValid: Boolean)
    }
}
