/*
 * Formats phone strings for display and returns the input unchanged when no rule fits or
 * formatting throws.
 */
package biz.cylevik.winline.presentation.utils

import android.telephony.PhoneNumberUtils

object PhoneNumberFormatter {
    fun format(phone: String): String = try {
        when {
            phone.startsWith("8") -> PhoneNumberUtils.formatNumber(phone, "RU")
            phone.startsWith("7") -> PhoneNumberUtils.formatNumber("+$phone", "RU")
            else -> phone
        }
    } catch (th: Throwable) {
        phone
    }

    /**
     * Example: "71234567890" becomes "7 123 456-78-90"; only the first run of eleven digits is
     * changed.
     */
    fun formatForBattleBass(phone: String): String =
        phone.replaceFirst("(\\d)(\\d{3})(\\d{3})(\\d{2})(\\d{2})".toRegex(), "$1 $2 $3-$4-$5")
}
