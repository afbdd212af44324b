/*
 * Puts the given sum into an edit text with its selection after stripping every non-digit
 * character, so "1 500.00" becomes "150000"; a null sum is written as an empty string.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.widget.EditText
import biz.cylevik.base.extension.setTextWithSelection
import kotlin.text.Regex

internal class CouponSystemBottomActionsDelegateHolderShowSumClosure(
    private val sum: String?
) : (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        val formatSum = sum?.let { Regex("\\D").replace(it,"") }.orEmpty()
        editText.setTextWithSelection(formatSum)
    }
}
