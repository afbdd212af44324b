/*
 * Debounced click listener for a holder's view. An accepted tap either clears an active input
 * focus on the delegate or reports the holder's adapter position to delegate.callback. Further
 * taps are dropped until a posted reset runs after delayMs.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.hideKeyboard

class BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x1(
    private val delayMs: Long,
    private val delegate: BetWithSumDelegate,
    private val holder: BetWithSumDelegate.Holder
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Focus takes priority: while delegate.focusPosition is set, the tap only hides the
            // keyboard and clears the focus, and no event click is sent. The callback fires only
            // on a later tap with no focus and a valid position, so a holder that reports
            // NO_POSITION sends nothing.
            if (delegate.focusPosition != RecyclerView.NO_POSITION) {
                view.hideKeyboard()
                delegate.focusPosition = RecyclerView.NO_POSITION
            } else if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION)
                delegate.callback.onEventClick(holder.bindingAdapterPosition)

            // The reset is posted in either branch, so the lockout applies even when nothing was
            // sent.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
