/*
 * Slot validator that accepts any digit and also the configured mask symbol, so placeholder
 * characters count as valid slot content.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.mask

import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.slots.SlotValidators

class MaskableDigitValidator(private val maskSymbol: Char) : SlotValidators.DigitValidator() {
    override fun validate(value: Char): Boolean {
        return super.validate(value) || value == maskSymbol
    }

    /**
     * Equal exactly when both are this class with the same mask symbol; hashCode uses that
     * symbol's code, which matches equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MaskableDigitValidator

        if (maskSymbol != other.maskSymbol) return false

        return true
    }

    override fun hashCode(): Int {
        return maskSymbol.code
    }

    companion object {
        /**
         * Builds an empty input slot guarded by this validator.
         */
        fun newSlot(maskSymbol: Char) = Slot(null, MaskableDigitValidator(maskSymbol))
    }
}
