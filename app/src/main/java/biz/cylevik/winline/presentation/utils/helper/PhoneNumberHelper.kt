/*
 * Turns a SelectableEditText into a masked Russian phone field shaped "+7 (XXX) XXX-XX-XX" with
 * decoro, showing empty digit slots as 'X'. enable installs the mask watcher and registers this
 * object for focus and selection events. Those handlers keep the caret out of the "+7 " prefix and
 * fill in the prefix when a blank field gains focus. isEmpty compares the current unformatted text
 * with the text of the untouched mask. clearPhoneMask turns displayed text back into bare digits.
 */
package biz.cylevik.winline.presentation.utils.helper

import android.text.InputType
import android.view.View
import android.view.View.OnFocusChangeListener
import biz.cylevik.winline.presentation.views.SelectableEditText
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.slots.SlotValidators
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class PhoneNumberHelper(
    private val etPhone: SelectableEditText,
    phoneMask: Array<Slot> = RUS_PHONE_NUMBER
) : SelectableEditText.SelectionListener, OnFocusChangeListener {

    companion object {
        const val RUS_PHONE_PREFIX = "+7 "
        private const val DELAY_MOVE_CURSOR = 10L
        private const val DASH_SYMBOL = '-'
        private fun maskedDigitSlot(): Slot {
            return Slot(null, SlotValidators.MaskedDigitValidator('X'))
        }

        /**
         * Ten digit slots sit between hardcoded characters; the spaces, brackets and dashes carry
         * TAG_DECORATION, while '+' and '7' do not.
         */
        val RUS_PHONE_NUMBER = arrayOf<Slot>(
            PredefinedSlots.hardcodedSlot('+'),
            PredefinedSlots.hardcodedSlot('7'),
            PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
            PredefinedSlots.hardcodedSlot('(').withTags(Slot.TAG_DECORATION),
            maskedDigitSlot(),
            maskedDigitSlot(),
            maskedDigitSlot(),
            PredefinedSlots.hardcodedSlot(')').withTags(Slot.TAG_DECORATION),
            PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
            maskedDigitSlot(),
            maskedDigitSlot(),
            maskedDigitSlot(),
            PredefinedSlots.hardcodedSlot(DASH_SYMBOL).withTags(Slot.TAG_DECORATION),
            maskedDigitSlot(),
            maskedDigitSlot(),
            PredefinedSlots.hardcodedSlot(DASH_SYMBOL).withTags(Slot.TAG_DECORATION),
            maskedDigitSlot(),
            maskedDigitSlot()
        )

        const val MASK_SYMBOL = 'X'
        const val RUS_MASK = "+7 (XXX) XXX-XX-XX"


        /**
         * Example: "+7 (912) 345-67-89" gives "9123456789", and "+7 (91X) XXX-XX-XX" gives "91";
         * only the exact "+7 " prefix with its space is removed.
         */
        fun clearPhoneMask(text: String): String{
            return text
                .replace(RUS_PHONE_PREFIX, "")
                .replace(MASK_SYMBOL.toString(), "")
                .replace(")","")
                .replace("(","")
                .replace(" ","")
                .replace(DASH_SYMBOL.toString(),"")
        }
    }


    /**
     * Captured during construction from the mask before any input, as the baseline that isEmpty
     * compares against.
     */
    val unformattedMask: String
    val enteredPhone: String
        get() = mPhoneWatcher.mask.toUnformattedString()

    var isEnabled = false
        private set

    /**
     * A terminated mask accepts nothing past its last slot; the 'X' placeholder is what
     * clearPhoneMask and setPhoneCursorPositionToLeft search for.
     */
    private val mask: MaskImpl = MaskImpl.createTerminated(phoneMask).apply {
        isShowingEmptySlots = true
        placeholder = MASK_SYMBOL
        isHideHardcodedHead = true
    }

    private val mPhoneWatcher: FormatWatcher = MaskFormatWatcher(mask).apply {
        unformattedMask = mask.toUnformattedString()
    }


    /**
     * Removing each listener before adding it keeps repeated enable calls from registering this
     * object twice.
     */
    fun enable() {
        isEnabled = true
        etPhone.setRawInputType(InputType.TYPE_CLASS_PHONE)

        mPhoneWatcher.installOn(etPhone)
        etPhone.apply {
            removeFocusChangedListener(this@PhoneNumberHelper)
            addFocusChangedListener(this@PhoneNumberHelper)

            removeSelectionListener(this@PhoneNumberHelper)
            addSelectionListener(this@PhoneNumberHelper)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // A bare caret at index 0 to 2 sits inside "+7 " and is moved to 3 once the text holds at
        // least three characters; ranged selections are left alone.
        if (selStart == selEnd && selStart < 3 && etPhone.text!!.length >= 3) {
            etPhone.setSelection(3)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // A blank field gets the prefix, and the caret is moved past it 100 ms later, after
            // the text change has settled.
            if (etPhone.text.isNullOrBlank()) {
                etPhone.setText(RUS_PHONE_PREFIX)
                etPhone.handler.postDelayed({
                    etPhone.setSelection(RUS_PHONE_PREFIX.length)
                }, 100)

            }
        }
    }

    /**
     * Puts the caret on the first unfilled slot, e.g. "+7 (91X) XXX-XX-XX" gives index 6; with no
     * 'X' left, nothing moves.
     */
    fun setPhoneCursorPositionToLeft() {
        var cursorPos = -1
        etPhone.text.toString().forEachIndexed { indexOf, char ->
            if (char == MASK_SYMBOL && cursorPos == -1) cursorPos = indexOf
        }

        if (cursorPos != -1) {
            etPhone.postDelayed( { etPhone.setSelection(cursorPos) },   DELAY_MOVE_CURSOR )
        }
    }

    /**
     * Only the format watcher is removed; the focus and selection listeners from enable stay on
     * etPhone.
     */
    fun disable() {
        isEnabled = false
        mPhoneWatcher.removeFromTextView()
    }

    fun clear() {
        etPhone.setText(null)
    }

    val isEmpty: Boolean
        get() {
            return unformattedMask == mPhoneWatcher.mask.toUnformattedString()
        }

    val isNotEmpty: Boolean
        get() = !isEmpty



}
