/*
 * Forwards a tap to tab 5 of the navigation view, dropping repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.main

import android.view.View

class WinBottomNavigationViewInitLambdaInlinedOnClickDebounceDefaultClosure6x6(
        private val delayMs: Long,
        private val navigation: WinBottomNavigationView
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // The flag is cleared before this call and reset only by the delayed post below.
            navigation.onTabClick(5)
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
