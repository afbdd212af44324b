/*
 * A registration phone field that keeps its edit text in the "+7(" format with a mask and shows
 * the unfilled rest of that mask in a second text view behind it. Focus, selection, text and click
 * listeners move the cursor past the prefix, recolor the border and icon, toggle the clear button
 * and error text, and send analytics events. isPhoneNumberFull is recomputed on every text change
 * and read by the focus handlers and showInputRequirements. The host is told about changes through
 * Callback, and clear() drops the binding and callback, so methods that go through binding stop
 * doing anything.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.InputPhoneViewBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.SelectableEditText
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class InputPhoneView : LinearLayout {
    private var binding: InputPhoneViewBinding? = null
    var callback: Callback? = null

    private var grayColor = 0
    private var orangeColor = 0
    private var whiteColor = 0
    private var redColor = 0

    /**
     * True only when the text is exactly as long as fullMask, 16 characters, that is every digit
     * slot filled.
     */
    var isPhoneNumberFull = false
        private set

    private val maskPrefix = "+7("
    /**
     * Has the same 16 positions as buildMaskSlots. The terminated mask keeps the text within those
     * slots, which the substring in afterTextChanged relies on.
     */
    private val fullMask = "$maskPrefix${"•••)•••-••-••"}"
    private val mask = MaskImpl.createTerminated(buildMaskSlots())
    private val maskWatcher = MaskFormatWatcher(mask)

    /**
     * Sent with the finish event: "keyboard_complete" until changed, "manual" after an edit made
     * while focused, and "cash" after setEnteredPhone.
     */
    private var sourceAnalytics = "keyboard_complete"

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    private fun inflate() {
        binding = InputPhoneViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Colors are resolved before the listeners are installed because every listener below uses
        // them.
        grayColor = DrawableUtils.getColor(R.color.gray_656877, context)
        orangeColor = DrawableUtils.getColor(R.color.orange_ff6a13, context)
        whiteColor = DrawableUtils.getColor(R.color.white, context)
        redColor = DrawableUtils.getColor(R.color.registration_danger, context)

        binding?.apply {
            maskWatcher.installOn(etPhone)

            etPhone.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && etPhone.text.isNullOrBlank()) {
                    etPhone.setText(maskPrefix)
                }

                if (hasFocus) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_phone_input_tap")

                    vBorder.setBackgroundColor(orangeColor)

                    moveCursorPositionToLeft()

                    tvError.visibility = View.GONE
                } else {
                    vBorder.setBackgroundColor(whiteColor)

                    // Leaving with a partial number shows the error. Length above 3 means at least
                    // one digit, e.g. "+7(91", while a bare "+7(" stays quiet.
                    if (!isPhoneNumberFull) {
                        val length = etPhone.text?.length ?: maskPrefix.length

                        if (length > maskPrefix.length) {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_phone_input_error")
                            needShowErrorValidation()
                        }
                    }
                }
            }

            // Keeps the cursor out of the fixed "+7(" prefix
            etPhone.addSelectionListener(
                object : SelectableEditText.SelectionListener {
                    // Only a collapsed cursor inside the prefix is moved, e.g. from 1 to 3. The
                    // length check keeps setSelection within the text, and ranged selections are
                    // left alone.
                    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                        val length = maskPrefix.length

                        if (selStart == selEnd) {
                            if (selStart < length) {
                                if (etPhone.text?.length?:0 >= length) {
                                    etPhone.setSelection(length)
                                }
                            }
                        }
                    }
                }
            )

            etPhone.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        val value = s?.toString() ?: ""

                        // For "+7(912", of length 6, substring(6) gives ")•••-••-••", so the mask
                        // view shows "+7(912)•••-••-••" as a hint of the remaining slots.
                        val mask = fullMask.substring(value.length)
                        val text = value + mask

                        etPhoneMask.setText(text)

                        if (value.length > maskPrefix.length) {
                            ivPhone.setColorFilter(orangeColor, PorterDuff.Mode.SRC_IN)

                            vgClear.visibility = View.VISIBLE
                        } else {
                            ivPhone.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN)

                            vgClear.visibility = View.GONE
                        }

                        isPhoneNumberFull = value.length == fullMask.length

                        // An unfocused change, such as setEnteredPhone with a partial number,
                        // shows the error when the length is from 4 to 15.
                        if (!etPhone.isFocused) {
                            val maskLen = maskPrefix.length + 1

                            if (maskLen <= value.length && value.length < fullMask.length) {
                                needShowErrorValidation()
                            }
                        }

                        callback?.onInputChanged(isPhoneNumberFull)

                        // Only focused edits count as "manual", so text set while unfocused keeps
                        // its earlier source.
                        if (etPhone.isFocused) {
                            sourceAnalytics = "manual"
                        }
                    }
                }
            )

            etPhone.addFocusChangedListener { _, hasFocus ->
                if (!hasFocus) {
                    if (isPhoneNumberFull) {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_phone_input_success")
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "registr_v2_phone_input_finish",
                            mapOf("source" to sourceAnalytics)
                        )
                    }

                    callback?.updateProgressBar()
                }
            }

            etPhone.setOnClickListener(
                object : OnClickListener {
                    private val delayMs = ViewCompatUtils.getDEFAULT_DELAY_MS()
                    // Debounce: after a click, further clicks are ignored until delayMs has
                    // passed.
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            moveCursorPositionToLeft()
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                }
            )

            vgClear.setOnClickListener(
                object : OnClickListener {
                    private val delayMs = ViewCompatUtils.getDEFAULT_DELAY_MS()
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_phone_input_clear")
                            phoneNumberClear()
                            requestFocus()

                            // Posted so the callback runs after this click handler returns, once
                            // clearing and the focus request have been applied.
                            root.post(UpdateProgressBarRunnable(this@InputPhoneView))
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                }
            )
        }
    }

    private fun needShowErrorValidation() {
        binding?.apply {
            // The icon turns gray even if digits are present, overriding the orange set by the
            // text watcher.
            ivPhone.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN)

            tvError.visibility = View.VISIBLE
        }
    }

    private fun buildMaskSlots() =
        arrayOf(
            PredefinedSlots.hardcodedSlot('+'),
            PredefinedSlots.hardcodedSlot('7'),
            PredefinedSlots.hardcodedSlot('(').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot(')').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit()
        )

    /**
     * Puts the cursor at the end of the entered text unless the number is full. It is posted so it
     * lands after the edit text finishes handling the current focus or click event.
     */
    internal fun moveCursorPositionToLeft() {
        binding?.apply {
            val value = etPhone.text?.toString() ?: ""

            if (value.length < fullMask.length) {
                etPhone.post { etPhone.setSelection(value.length) }
            }
        }
    }

    /**
     * Reads from the mask installed on etPhone rather than from the displayed text.
     */
    fun getEnteredPhone() = maskWatcher.mask.toUnformattedString()

    fun setEnteredPhone(value: CharSequence) {
        // Stays "cash" only if etPhone is unfocused when the text changes; a focused change is
        // relabeled "manual" by the text watcher.
        sourceAnalytics = "cash"
        binding?.etPhone?.let {
            EditViewUtils.setTextWithSelection(it, value)
        }
    }

    fun phoneNumberClear() {
        // Resetting to the prefix also fires afterTextChanged, which hides the clear button and
        // sets isPhoneNumberFull to false.
        binding?.etPhone?.setText(maskPrefix)
    }

    fun clear() {
        // The listeners installed in inflate still hold the binding they captured.
        binding = null
        callback = null
    }

    fun showInputRequirements() {
        // The red border appears only for an incomplete number, and it is replaced by orange or
        // white on the next focus change.
        if (!isPhoneNumberFull) {
            binding?.apply {
                vBorder.setBackgroundColor(redColor)
            }
        }
    }

    interface Callback {
        fun updateProgressBar()

        fun onInputChanged(isFullPhoneNumber: Boolean)
    }
}
