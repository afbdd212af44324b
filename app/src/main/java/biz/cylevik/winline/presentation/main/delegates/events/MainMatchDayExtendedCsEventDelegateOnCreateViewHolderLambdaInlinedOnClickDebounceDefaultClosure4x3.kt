/*
 * Passes the holder's adapter position to openFact on the delegate callback and drops further taps
 * until delayMs has passed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x3(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedCsEventDelegate,
    private val holder: MainMatchDayExtendedCsEventDelegate.Holder,
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            // For example, with delayMs 300 a second tap 100 ms later is dropped, while one at 350
            // ms reaches openFact again.
            notClicked = false
            delegate.callback.openFact(holder.bindingAdapterPosition)
            (view.postDelayed({ notClicked = true }, delayMs))
        }
    }
}
