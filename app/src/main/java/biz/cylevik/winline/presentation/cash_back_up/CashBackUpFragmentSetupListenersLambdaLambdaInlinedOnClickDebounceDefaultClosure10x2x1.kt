/*
 * Click listener that calls the fragment's onBackPressed and drops repeat clicks while notClicked
 * is false.
 */
package biz.cylevik.winline.presentation.cash_back_up

import android.view.View

class CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x2x1(private val delayMs: Long, private val fragment: CashBackUpFragment): View.OnClickListener{
    private var notClicked = true
    override fun onClick(v: View) {
        if(!notClicked) return
        notClicked = false
        fragment.onBackPressed()
        // The reset is posted through the view, so it runs on the view's handler after delayMs
        // milliseconds.
        v.postDelayed({fragment.apply { notClicked = true }}, delayMs)
    }

}
