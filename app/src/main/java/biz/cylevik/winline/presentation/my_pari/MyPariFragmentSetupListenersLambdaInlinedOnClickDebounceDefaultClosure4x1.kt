/*
 * Click listener that forwards a click to the fragment's onBackPressed, then ignores repeat clicks
 * until delayMs has passed.
 */
package biz.cylevik.winline.presentation.my_pari

import android.view.View

class MyPariFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val fragment: MyPariFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked){
            notClicked = false
            fragment.onBackPressed()
            // The flag is re-armed only after the delay.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
