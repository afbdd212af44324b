/*
 * Click listener that runs only the debounce cycle: a click clears notClicked and a post restores
 * it after delayMs, with no other action.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x4(
    private val delayMs: Long,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
