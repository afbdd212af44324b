/*
 * Click listener that calls the fragment's onBackPressed and rejects clicks while isNotClicked is
 * false.
 */
package biz.cylevik.winline.presentation.cash_back_up

import android.view.View

class CashBackUpFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure10x2x2(
    private val delayMs: Long,
    private val fragment: CashBackUpFragment
) : View.OnClickListener{
    private var isNotClicked = true
    override fun onClick(v: View) {
        if(!isNotClicked) return
        // The flag is cleared before onBackPressed runs, so a click made during that call is
        // already rejected.
        isNotClicked = false
        fragment.onBackPressed()
        v.postDelayed({ fragment.apply { isNotClicked = true } }, delayMs)
    }

}
