/*
 * Writes a sum into an EditText after stripping every non-digit character.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.widget.EditText
import biz.cylevik.base.extension.setTextWithSelection

internal class CouponExpressBottomDelegateHolderShowSumClosure(val sum: String?) : (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        // A null sum becomes empty text, and "1 000" becomes "1000".
        val newVal = (sum ?: "").replace("\\D".toRegex(), "")
        editText.setTextWithSelection(newVal)
    }
}
