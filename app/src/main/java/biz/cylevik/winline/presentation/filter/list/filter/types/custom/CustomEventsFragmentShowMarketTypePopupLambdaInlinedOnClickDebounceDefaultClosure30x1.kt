/*
 * A debounced click handler that dismisses the fragment's market-type popup and clears the
 * fragment's reference to it, then ignores clicks for delayMs.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View

class CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x1(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        if (this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x1.notClicked) {
      this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x1.notClicked = false
      // The safe call skips dismiss when no popup is held, so a click with the reference already
      // null changes nothing.
      fragment.marketTypePopup?.dismiss()
      // Clearing the field after dismiss means later code reading marketTypePopup sees that no
      // popup is shown.
      fragment.marketTypePopup = null
      // Reopens the gate delayMs later on the view's UI-thread queue.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x1.notClicked = true
        }
      }, this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x1.delayMs)
    }
  }
}
