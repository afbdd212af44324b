/*
 * Puts a plus or minus sign on a handicap parameter string for the given outcome. It returns the
 * string unchanged for zero, for lines that Line.isHandicap rejects, or for a favorite other than
 * 1 or 2. A split value such as "-3/3" keeps its first half as it is and gets only its second half
 * re-signed.
 */
package biz.cylevik.winline.domain.events

object HandicapSignHelper {

    fun paramWithSignForOutcomeNew(param: String, favorite: Byte, numberOutcome: Byte, type: Int): String {
        val paramDouble: Double? = param.toDoubleOrNull()

        // A zero value carries no sign. A string that is not a number parses to null and passes
        // this check.
        if (paramDouble == 0.0) return param
        if (!Line.isHandicap(type, favorite)) {
            return param
        }

        // The second half is cut down to digits and dots, so any sign it had is replaced. For
        // example, favorite 1 with outcome 1 turns "-3/3" into "-3/-3".
        if (param.contains("/")) {
            // Param could be "-3/3"
            val split = param.split("/")
            val firstParam = split.getOrNull(0) ?: return param
            val sec = split.getOrNull(1) ?: return param
            val secondParam = sec.filter { it.isDigit() || it == '.' }

            if (secondParam == "0") return param

            return if (favorite == 1.toByte()) {
                if (numberOutcome == 1.toByte())
                    "$firstParam/-$secondParam"
                else
                    "$firstParam/+$secondParam"
            } else {
                if (numberOutcome == 1.toByte())
                    "$firstParam/+$secondParam"
                else
                    "$firstParam/-$secondParam"
            }
        }

        // With favorite 1, outcome 1 turns "1.5" into "-1.5" and outcome 2 turns it into "+1.5".
        // Favorite 2 gives the opposite signs.
        return when (favorite) {
            1.toByte() -> {
                // team1
                if (numberOutcome == 1.toByte())
                    "-$param" else
                    "+$param"
            }
            2.toByte() -> {
                if (numberOutcome == 1.toByte())
                    "+$param" else
                    "-$param"
            }
            else -> return param
        }
    }
}
