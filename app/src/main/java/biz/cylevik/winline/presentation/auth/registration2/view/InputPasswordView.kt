/*
 * A password input for registration that masks or reveals its text, checks it against a 6 to 20
 * character letters-and-digits rule, and colours an error background. Text edits go through one
 * TextWatcher that updates the hint, eye button and lock icon, flags errors while focused, and
 * then notifies the callback. Focus changes switch the mask style, and losing focus validates the
 * text and sends analytics events. The binding, icons and callback are shared by every method, and
 * after clear() the binding-based calls do nothing.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import biz.cylevik.base.edittext.PasswordLastSymbolTransformationMethod
import biz.cylevik.base.edittext.PasswordSymbolTransformationMethod
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.setTextWithSelection
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutInputPasswordBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class InputPasswordView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate()
    }

    /**
     * Nullable so that clear() can drop it; each method reaches the views through binding?.run or
     * safe calls.
     */
    private var binding: LayoutInputPasswordBinding? = null
    /**
     * Mask character that hides every symbol while the field is unfocused.
     */
    private val dotSymbol = '\u2022'
    private var icPasswordLock: Drawable? = null
    private var icPasswordUnlock: Drawable? = null
    private var callback: Callback? = null

    /**
     * Called by every constructor. The icons load before setupPasswordViews, because the watcher
     * and setupErrorState read them. The active background starts invisible and appears on focus
     * or error.
     */
    private fun inflate() {
        binding = LayoutInputPasswordBinding.inflate(LayoutInflater.from(context), this, true)
        icPasswordLock = AppCompatResources.getDrawable(context, R.drawable.ic_password_lock)
        icPasswordUnlock = AppCompatResources.getDrawable(context, R.drawable.ic_password_unlock)
        binding?.run {
            vgBackgroundActive.isInvisible = true
            setupPasswordViews()
        }
    }

    private fun setupPasswordViews() {
        binding?.run {
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Reads the field's own text, not postedText. Blank text shows the hint and lock
                // icon and hides the eye button; any other text hides the hint and shows the
                // unlock icon.
                override fun afterTextChanged(postedText: Editable?) {
                    val text = etPassword.text.toString()
                    tvPasswordHint.isVisible = text.isBlank()
                    btnVisibilityPassword.isVisible = text.isBlank().not()
                    val drawable = if (text.isBlank()) icPasswordLock else icPasswordUnlock
                    ivPasswordLock.setImageDrawable(drawable)
                    if (etPassword.isFocused) {
                        // While typing, the error is shown only once the input is longer than the minimum length
                        val isCorrect = isPasswordCorrect()
                        // Example: "abc!@#" has six characters and fails the rule but shows no
                        // error; typing a seventh character shows it.
                        val textIsLong = getPassword().length > 6
                        setupErrorState(isCorrect.not() && textIsLong)
                    }
                    // Runs on every change, focused or not, including text set through
                    // setPassword.
                    callback?.onInputChanged()
                }
            })
            // Starts masked, so the first eye click finds the password input type.
            hidePassword()
            etPassword.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_pass_input_tap")
                    // On focus every symbol but the last is masked, and any error from the last
                    // blur is cleared.
                    etPassword.transformationMethod = PasswordLastSymbolTransformationMethod()
                    setupErrorState(false)
                    vgBackgroundActive.isVisible = true
                } else {
                    // The field has just lost focus, so hidePassword picks the full dot mask.
                    hidePassword()
                    callback?.updateProgressBar()
                    vgBackgroundActive.isInvisible = true
                    val passwordValue = etPassword.text
                    // Blank text on blur is not treated as an error.
                    if (passwordValue.isBlank()) {
                        setupErrorState(false)
                    } else {
                        // Valid text on blur sends both success and finish events; invalid text
                        // sends only the error event.
                        setupErrorState(isPasswordCorrect().not())
                        if (isPasswordCorrect()) {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_pass_input_success")
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "registr_v2_pass_input_finish",
                                mapOf("souce" to "manual")
                            )
                        } else {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_pass_input_error")
                        }
                    }
                }
            }
            etPassword.imeOptions = EditorInfo.IME_ACTION_DONE

            btnVisibilityPassword.setOnClickListener {
                // The current input type tells which way to toggle. hidePassword and showPassword
                // set these exact values, and any other value falls to hiding.
                onVisibilityPasswordClick(etPassword.inputType)
                if (etPassword.isFocused) {
                    // Keeps the cursor after the last character once the mask changes.
                    etPassword.setSelection(etPassword.length())
                }
            }
        }
    }

    private fun onVisibilityPasswordClick(etPasswordInputType: Int) {
        when (etPasswordInputType) {
            InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
                showPassword()
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_pass_input_show")
            }
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> {
                hidePassword()
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_pass_input_hide")
            }
            else -> {
                hidePassword()
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_pass_input_hide")
            }
        }
    }

    private fun hidePassword() {
        binding?.run {
            // A focused field keeps the last typed symbol visible, an unfocused one shows only dots
            etPassword.transformationMethod = if (etPassword.isFocused) {
                PasswordLastSymbolTransformationMethod()
            } else {
                PasswordSymbolTransformationMethod(dotSymbol)
            }
            // The input type doubles as the masked/revealed marker that onVisibilityPasswordClick
            // reads.
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            btnVisibilityPassword.setImageDrawable(
                getDrawable(R.drawable.ic_eye_password_hide, context)
            )
        }
    }

    private fun showPassword() {
        binding?.run {
            // Shows the typed characters as plain text.
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            btnVisibilityPassword.setImageDrawable(
                getDrawable(R.drawable.ic_eye_password_show, context)
            )
        }
    }

    /**
     * True shows the danger background, the error text, a black hint and the lock icon. False
     * hides the error text and resets the background colour but leaves its visibility alone; the
     * focus listener sets that itself.
     */
    fun setupErrorState(isError: Boolean) {
        binding?.run {
            if (isError) {
                tvPasswordHint.setTextColor(getColor(R.color.black, root.context))
                vgBackgroundActive.isVisible = true
                tvError.isVisible = true
                vgBackgroundActive.setBackgroundColor(
                    getColor(R.color.registration_danger, root.context)
                )
                ivPasswordLock.setImageDrawable(icPasswordLock)
            } else {
                tvPasswordHint.setTextColor(getColor(R.color.grey, root.context))
                tvError.isGone = true
                vgBackgroundActive.setBackgroundColor(
                    getColor(R.color.orange_ff6a13, root.context)
                )
                ivPasswordLock.setImageDrawable(icPasswordUnlock)
            }
        }
    }

    fun getPassword(): String {
        return binding?.etPassword?.text.toString()
    }

    fun setPassword(value: CharSequence?) {
        binding?.etPassword?.setTextWithSelection(value)
    }

    fun isPasswordCorrect(): Boolean {
        // The class matches one ASCII letter or digit, so the count equals the length only if
        // every character matches. Example: "abc12!" gives 5 matches for 6 characters and fails;
        // "abc123" gives 6 of 6 and passes. Empty text gives 0 of 0 but fails the minimum of 6.
        val passwordMatchesRegex = "[A-Za-z0-9]".toRegex().findAll(getPassword()).count()
        return getPassword().length == passwordMatchesRegex &&
                getPassword().length >= 6 && getPassword().length <= 20
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Later calls that go through the binding do nothing, and no callback is invoked after this.
     */
    fun clear() {
        binding = null
        callback = null
    }

    fun setHint(hint: String) {
        binding?.tvPasswordHint?.text = hint
    }

    /**
     * Marks only the background red, without the error text, and only when the current text fails
     * the rule.
     */
    fun showInputRequirements() {
        if (!isPasswordCorrect()) {
            binding?.run {
                vgBackgroundActive.isVisible = true
                vgBackgroundActive.setBackgroundColor(
                    getColor(R.color.registration_danger, root.context)
                )
            }
        }
    }

    /**
     * onInputChanged fires after each text change; updateProgressBar fires each time the field
     * loses focus.
     */
    interface Callback {
        fun onInputChanged()
        fun updateProgressBar()
    }
}
