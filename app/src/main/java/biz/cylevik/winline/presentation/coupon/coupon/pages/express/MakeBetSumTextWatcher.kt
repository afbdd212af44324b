/*
 * Reacts to each change in the bet sum field. It shows the hint only while the field is blank,
 * recalculates the possible winnings and marks the sum as typed rather than preset. When the field
 * has focus, it also clears the saved sum.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import biz.cylevik.winline.databinding.LayoutCouponExpressMakeBetBinding

class MakeBetSumTextWatcher(private val binding: LayoutCouponExpressMakeBetBinding,
                            private val fragment: CouponExpressFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Reads the field through the binding rather than the callback argument.
        val inputtedSum = binding.etSum.text

        // The hint is shown only while no sum is entered
        val tvSumTextHint = binding.tvSumHint
        tvSumTextHint.visibility = if (inputtedSum != null && inputtedSum.isNotBlank()) View.GONE else View.VISIBLE

        fragment.calculatePossibleWinningSum()
        // Runs on every change, including text set from code, so code that fills in a preset sum
        // must set the flag to true after setting the text.
        fragment.isSumFromPreset = false

        // Only edits made while the field is focused clear the saved sum; text set from code while
        // unfocused keeps it.
        if (binding.etSum.isFocused) fragment.presenter.removeSavedBetSum()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
