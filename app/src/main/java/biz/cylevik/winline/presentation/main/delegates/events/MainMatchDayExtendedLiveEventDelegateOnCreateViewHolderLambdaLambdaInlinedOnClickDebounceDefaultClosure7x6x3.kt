/*
 * Debounced listener that asks the delegate's callback to open facts for the holder's position.
 * Further clicks are ignored until delayMs after the accepted one.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View

class MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x3(
    private val delayMs: Long,
    private val delegate: MainMatchDayExtendedLiveEventDelegate,
    private val holder: MainMatchDayExtendedLiveEventDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked) return
        notClicked = false
        delegate.callback.openFact(holder.bindingAdapterPosition)
        // Re-arms the listener only after delayMs, whatever the callback did.
        view.postDelayed(
            { notClicked = true },
            delayMs
        )
    }
}
