/*
 * Click listener that asks the fragment's presenter to open identification and ignores further
 * clicks while notClicked is false.
 */
package biz.cylevik.winline.presentation.cash_back_up

import android.view.View

class CashBackUpFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x1(private val delayMs: Long, private val fragment: CashBackUpFragment) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        // Taps that arrive while the flag is cleared are dropped.
        if(!notClicked) return
        notClicked = false
        fragment.presenter.openIdentification()
        v.postDelayed({fragment.apply { notClicked = true }}, delayMs)
    }
}
