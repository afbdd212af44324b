/*
 * Debounced click listener that passes the row's adapter position to the callback's openFact.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedLiveCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x3(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedLiveCsEventDelegate,
    private val holder: MainMatchDayExtendedLiveCsEventDelegate.Holder,
) : View.OnClickListener {
    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // The position is read when the click happens, so a recycled holder reports the row it
            // is bound to now.
            delegate.callback.openFact(holder.bindingAdapterPosition)
            // Re-enabling is scheduled only for the accepted click, so taps inside the window
            // queue no extra timers.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
