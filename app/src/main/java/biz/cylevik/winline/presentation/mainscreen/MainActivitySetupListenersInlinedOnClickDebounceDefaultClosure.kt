/*
 * Debounced click listener that closes the events filter on the fragment tagged "MainFragment",
 * then ignores further clicks until the delay has passed.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.View

import biz.cylevik.winline.presentation.main.MainFragment

class MainActivitySetupListenersInlinedOnClickDebounceDefaultClosure(
    private val delay: Long,
    private val activity: MainActivity,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            activity.supportFragmentManager.findFragmentByTag("MainFragment")
                .let { it as? MainFragment }
                ?.closeEventsFilter()
            v.postDelayed({ notClicked = true }, delay)
        }
    }
}
