/*
 * Debounced click listener for the coupon fragment that opens the koef-changes bottom sheet, or
 * defers it while the keyboard is open, then hides the keyboard and accepts clicks again after
 * delayMs.
 */
package biz.cylevik.winline.presentation.coupon

import android.view.View

import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class CouponFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: CouponFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.isKeyboardOpen) {
                // With the keyboard open, only the flag is set, so the sheet is not opened here.
                fragment.isNeedOpenBottomSheet = true
            } else {
                // If the activity is not a MainActivity, the cast yields null and no sheet opens,
                // but input focus is still cleared.
                val activity = fragment.act as? MainActivity
                activity?.openKoefChangesBottomSheet(fragment.presenter.isKoefChangesEnabled,
                    fragment.cyberStyleEnabled,
                    CouponFragmentKoefCallback(fragment))
                fragment.clearInputSumFocus()
            }
            view.hideKeyboard()

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
