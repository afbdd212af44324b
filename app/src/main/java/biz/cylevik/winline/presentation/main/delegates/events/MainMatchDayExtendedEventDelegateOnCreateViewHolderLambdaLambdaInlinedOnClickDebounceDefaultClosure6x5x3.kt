/*
 * Debounced click listener that asks the delegate's callback to open facts for the row's current
 * position, ignoring repeat clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x3(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedEventDelegate,
    private val holder: MainMatchDayExtendedEventDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.openFact(holder.bindingAdapterPosition)
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
