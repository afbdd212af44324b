/*
 * Masks a field as four digits, a fixed space and six digits, e.g. 1234 567890.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.mask

import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

class InputPassportIdMaskHelper(maskSymbol: Char, callback: BaseMaskHelper.Callback) :
    BaseMaskHelper(maskSymbol, callback) {
    /**
     * Ten slots take input; the space slot is hardcoded and filled by the mask, never typed. Each
     * input slot also accepts maskSymbol.
     */
    override val mask: Array<Slot> = arrayOf(
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),

        PredefinedSlots.hardcodedSlot(' '),

        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol)
    )
}
