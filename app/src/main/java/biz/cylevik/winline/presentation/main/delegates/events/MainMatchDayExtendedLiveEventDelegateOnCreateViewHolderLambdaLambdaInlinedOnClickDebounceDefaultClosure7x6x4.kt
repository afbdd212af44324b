/*
 * Click listener with only the debounce part: an accepted click sets notClicked to false and posts
 * its reset after delayMs, with no other action.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x4(private val delayMs: Long) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
