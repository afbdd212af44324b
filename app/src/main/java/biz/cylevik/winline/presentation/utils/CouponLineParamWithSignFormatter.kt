/*
 * Prefixes a numeric line parameter with a plus or minus chosen by favorite and outcome number;
 * zero is returned unsigned, and non-numeric text still gets a sign.
 */
package biz.cylevik.winline.presentation.utils

object CouponLineParamWithSignFormatter {

    fun format(param: String, numberOutcome: Int, favorite: Int): String {

        return if (param.toDoubleOrNull() != 0.0) {
            if (favorite == 1) {
                if (numberOutcome == 1) "-$param" else "+$param"
            } else {
                if (numberOutcome == 1) "+$param" else "-$param"
            }
        } else
            param
    }
}
