/*
 * Watches the system-bet sum field. After each edit it shows the hint only while the field is
 * blank, asks the fragment to recompute the possible winnings, and drops the presenter's saved sum
 * only when the user is typing into the focused field.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import biz.cylevik.winline.databinding.LayoutCouponSystemMakeBetBinding

class CouponSystemFragmentSetupMakeBetPanelLambdaInlinedDoAfterTextChangedClosure9x1(private val binding: LayoutCouponSystemMakeBetBinding,
                                                                                     private val fragment: CouponSystemFragment) :
    TextWatcher {

    override fun onTextChanged(text: CharSequence, start: Int,
                               before: Int, count: Int) {
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                   after: Int) {
    }
    override fun afterTextChanged(editable: Editable) {

        // Проверка поля суммы на пустоту
        if(binding.etSum.text.isNullOrBlank()) {
            binding.tvSumHint.visibility = View.VISIBLE
        } else {
            binding.tvSumHint.visibility = View.GONE
        }

        // Runs on every change, including when the field is cleared.
        fragment.calculatePossibleWinningSum()

        // A setText while the field has no focus leaves the saved sum in place.
        if (binding.etSum.isFocused) {
            fragment.presenter.removeSavedBetSum()
        }
    }
}
