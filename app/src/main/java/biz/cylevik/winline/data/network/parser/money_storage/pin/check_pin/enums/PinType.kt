/*
 * Sorts a pin string into one of three kinds by its leading symbol and its shape. Anything that
 * fails a check, including null or empty input, becomes EMPTY.
 */
package biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums

enum class PinType {
    EMPTY,
    ONLY_PIN,
    PIN_WITH_PROTECTION;

    companion object {
        fun getTypeOfPin(pinCode: String?): PinType {
            if (pinCode.isNullOrEmpty()) {
                return EMPTY
            }
            return when {
                // "#1234" gives ONLY_PIN and "#12a4" gives EMPTY. A leading "@" works the same way
                // for PIN_WITH_PROTECTION.
                pinCode.startsWith("#") -> if (pinCode.isPinCorrected("#")) {
                    ONLY_PIN
                } else {
                    EMPTY
                }
                pinCode.startsWith("@") -> if (pinCode.isPinCorrected("@")) {
                    PIN_WITH_PROTECTION
                } else {
                    EMPTY
                }
                else -> EMPTY
            }
        }

        private fun String.isPinCorrected(protectionSymbol: String): Boolean {
            // The length counts the leading symbol, so exactly four characters must remain after
            // it.
            if (length != 5) {
                return false
            }
            // Only the first occurrence is removed. Any later symbol stays in the string and fails
            // the digit check.
            val digitsString = replaceFirst(protectionSymbol, "")
            for (ch in digitsString) {
                if (!ch.isDigit()) {
                    return false
                }
            }
            return true
        }
    }
}
