/*
 * Masks a field as 123-456-789 01: three groups of three digits split by fixed hyphens, then a
 * fixed space and two digits.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.mask

import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

class SnilsMaskHelper(maskSymbol: Char, callback: BaseMaskHelper.Callback) :
    BaseMaskHelper(maskSymbol, callback) {
    /**
     * Eleven input slots and three hardcoded separators make fourteen characters when fully shown.
     * The separators are never typed, and each input slot accepts a digit or maskSymbol.
     */
    override val mask: Array<Slot> = arrayOf(
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),

        PredefinedSlots.hardcodedSlot('-'),

        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),

        PredefinedSlots.hardcodedSlot('-'),

        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol),

        PredefinedSlots.hardcodedSlot(' '),

        MaskableDigitValidator.newSlot(maskSymbol),
        MaskableDigitValidator.newSlot(maskSymbol)
    )
}
