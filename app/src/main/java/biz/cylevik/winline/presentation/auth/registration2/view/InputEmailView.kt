/*
 * Builds an email input field whose icon tint, clear button, border and warning label follow the
 * typed text and the focus. A text watcher checks the text against the platform email pattern on
 * every change, stores the result in isEmail and passes it to the registered Callback. The focus
 * listener later reads that stored flag to decide whether to show the error state. The colors are
 * resolved once during inflation and shared by the watcher and setupErrorState. Hosts read the
 * result through isInputCorrect and getEnteredText, and clear drops the binding and callback
 * references.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.InputEmailViewBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class InputEmailView : LinearLayout {
    private var binding: InputEmailViewBinding? = null
    private var callback: Callback? = null
    /**
     * Result of the last pattern match; it stays false until the first text change, so an
     * untouched field reports incorrect input.
     */
    private var isEmail: Boolean = false
    private var grayColor: Int = 0
    private var orangeColor: Int = 0
    private var dangerColor: Int = 0
    private var whiteColor: Int = 0

    constructor(context: Context) : super(context) {
        inflate(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(attrs)
    }

    /**
     * attrs is accepted but never read; the layout is attached to this view and the colors are
     * cached before any listener can use them.
     */
    private fun inflate(attrs: AttributeSet?) {
        binding = InputEmailViewBinding.inflate(LayoutInflater.from(context), this, true)
        grayColor = DrawableUtils.getColor(R.color.gray_656877, context)
        orangeColor = DrawableUtils.getColor(R.color.orange_ff6a13, context)
        whiteColor = DrawableUtils.getColor(R.color.white, context)
        dangerColor = DrawableUtils.getColor(R.color.registration_danger, context)

        binding?.run {
            // The border starts hidden and appears only once the field gains focus.
            vBorder.visibility = View.GONE

            etEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val email = s?.toString() ?: ""
                    // Empty text tints the icon gray and hides the clear button; any character
                    // tints it orange and shows the button.
                    if (email.isEmpty()) {
                        ivPhone.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN)
                        ivClear.visibility = View.GONE
                    } else {
                        ivPhone.setColorFilter(orangeColor, PorterDuff.Mode.SRC_IN)
                        ivClear.visibility = View.VISIBLE
                    }

                    isEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                    // Completion analytics are sent only for changes made while the field lacks
                    // focus, such as text set through setEnteredEmail; typing while focused sends
                    // none of them.
                    if (!etEmail.isFocused) {
                        if (isEmail) {
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_emaill_input_finish",
                                mapOf("source" to "manual")
                            )
                            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_email_input_success")
                        } else {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_email_input_error")
                        }
                    }
                    // The callback gets the flag on every change, whether or not it differs from
                    // the previous value.
                    callback?.onInputChanged(isEmail)
                }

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

            })

            ivClear.setOnClickListener(object : View.OnClickListener {
                // Later taps are ignored until the default delay has passed after a clear, so a
                // burst of taps sends one clear event.
                val delay = ViewCompatUtils.getDEFAULT_DELAY_MS()
                private var notClicked: Boolean = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        vBorder.visibility = View.GONE
                        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_email_input_clear")
                        // Setting empty text runs the watcher, which grays the icon, hides this
                        // button and sets isEmail to false.
                        etEmail.setText("")
                        v.postDelayed({ notClicked = true }, delay)
                    }
                }
            })

            // Gaining focus shows the border and clears any error. Losing focus with empty text
            // hides the border and restores the hint label; otherwise the error state shows only
            // when the last check failed.
            etEmail.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    vBorder.visibility = View.VISIBLE
                    AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_email_input_tap")
                    setupErrorState(false)
                } else {
                    val editable = etEmail.text
                    if (editable.isEmpty()) {
                        vBorder.visibility = View.GONE
                        tvDangerLabel.text = context.getString(R.string.input_email_filed_hint)
                    } else {
                        tvDangerLabel.text =
                            context.getString(R.string.input_email_filed_error_label)
                        setupErrorState(!isEmail)
                    }
                }
            }
        }
    }

    /**
     * The error state shows the danger label, grays the icon, paints the border in the danger
     * color and hides the clear button. The normal state only repaints the border orange and hides
     * the label, so the icon and button keep what the watcher last set.
     */
    private fun setupErrorState(isError: Boolean) {
        binding?.run {
            if (isError) {
                tvDangerLabel.visibility = View.VISIBLE
                ivPhone.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN)
                vBorder.setBackgroundColor(dangerColor)
                ivClear.visibility = View.GONE
            } else {
                vBorder.setBackgroundColor(orangeColor)
                tvDangerLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Reflects the last text change, not the current focus state.
     */
    fun isInputCorrect(): Boolean {
        return isEmail
    }

    fun getEnteredText(): String {
        val text = binding!!.etEmail.text
        return text?.toString() ?: ""
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * The label text is replaced before the error state is shown, so the same label shows the
     * retry message instead of the format error.
     */
    fun showTryLater() {
        binding?.run {
            tvDangerLabel.text =
                context.getString(R.string.input_email_filed_error_label_try_later)
            setupErrorState(true)
        }
    }

    /**
     * Text set here passes through the watcher, so it updates isEmail and, while the field is
     * unfocused, sends the completion events.
     */
    fun setEnteredEmail(value: CharSequence?) {
        binding?.etEmail?.let { EditViewUtils.setTextWithSelection(it, value) }
    }

    fun interface Callback {
        fun onInputChanged(isEmail: Boolean)
    }

    /**
     * After this call, members guarded by binding?. do nothing and the watcher no longer notifies
     * any callback.
     */
    fun clear() {
        binding = null
        callback = null
    }
}
