/*
 * Checks a SNILS checksum: after removing dashes, commas and spaces it needs at least 11 digits,
 * weights the first nine by 9 down to 1, reduces the sum modulo 101 with 100 mapped to 0, and
 * compares it with digits ten and eleven read as one number.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

class SnilsValidator {
    private val regexNumbersOnly: String = "[0-9]+"

    /*
     * Проверяет контрольное число СНИЛС после удаления символов {-, }
     */
    fun validate(text: String): Boolean {
        val dropper = "[-, ]".toRegex()
        val dropped = text.replace(dropper, "")
        // Longer input is not rejected here; only the first eleven digits are used below.
        if (dropped.length < 11) return false
        if (dropped == "00000000000") return false
        if (!dropped.matches(regexNumbersOnly.toRegex())) return false

        val digits = dropped.toCharArray().map { it.toString().toInt() }.toIntArray()

        var sum = 0
        // For 11223344502 the sum is 9+8+14+12+15+12+16+12+5 = 103, which reduces to 2 and matches
        // the check value 02, so it is valid.
        for (i in 0..8) sum += digits[i] * (9 - i)
        when {
            // Sums of 100 and 101 become 0; sums below 100 are compared unchanged.
            sum == 100 || sum == 101 -> sum = 0
            sum > 101 -> {
                sum %= 101
                if (sum == 100) sum = 0
            }
        }
        return (sum == digits.copyOfRange(9, 11).joinToString("").toInt())
    }
}
