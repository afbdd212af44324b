/*
 * Slot validator for the decoro mask that accepts a digit or the given placeholder symbol, so a
 * slot still showing the placeholder passes validation; equality and hash depend only on
 * maskSymbol, so validators with the same symbol compare equal.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.slots.SlotValidators

class MaskDigitValidator(private val maskSymbol: Char) : SlotValidators.DigitValidator() {

    companion object {
        fun newSlot(maskSymbol: Char): Slot = Slot(null, MaskDigitValidator(maskSymbol))
    }

    override fun validate(c: Char): Boolean = super.validate(c) || c == maskSymbol

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || javaClass != other.javaClass -> false
            else -> {
                val validator = other as? MaskDigitValidator
                validator != null && validator.maskSymbol == maskSymbol
            }
        }
    }

    override fun hashCode(): Int {
        return maskSymbol.code
    }
}
