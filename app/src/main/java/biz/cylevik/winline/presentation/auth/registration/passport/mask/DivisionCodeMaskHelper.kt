/*
 * Masks a field as three digits, a fixed hyphen and three digits, e.g. 123-456; the hyphen is
 * hardcoded, so the user types only the six digits.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.mask

import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

class DivisionCodeMaskHelper(maskSymbol: Char, callback: BaseMaskHelper.Callback) :
    BaseMaskHelper(maskSymbol, callback) {
    override val mask: Array<Slot> = arrayOf(
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        PredefinedSlots.hardcodedSlot('-'),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol)
    )
}
