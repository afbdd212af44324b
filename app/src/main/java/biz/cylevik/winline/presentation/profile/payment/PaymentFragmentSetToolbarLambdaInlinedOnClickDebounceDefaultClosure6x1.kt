/*
 * A click listener that calls closeScreenByHidingKeyboard on the fragment, then ignores further
 * clicks until a callback posted on the view re-enables it after delayMs.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.view.View

class PaymentFragmentSetToolbarLambdaInlinedOnClickDebounceDefaultClosure6x1(
    private val delayMs: Long,
    private val paymentFragment: PaymentFragment,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked.not()) {
            return
        }

        notClicked = false
        paymentFragment.closeScreenByHidingKeyboard()
        // With delayMs 500, for example, a second tap at 200 ms is dropped.
        v.postDelayed({
            notClicked = true
        }, delayMs)
    }
}
