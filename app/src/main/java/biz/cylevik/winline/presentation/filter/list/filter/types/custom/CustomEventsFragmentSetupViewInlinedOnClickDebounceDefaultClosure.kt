/*
 * A click listener that opens the fragment's market-type popup through showMarketTypePopup, at
 * most once per delayMs window.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View

class CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        // Rapid repeat taps fail this check, so showMarketTypePopup is not called again while the
        // gate is closed.
        if (this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure.notClicked) {
      this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure.notClicked = false
      fragment.showMarketTypePopup()
      // Reopens the gate after delayMs on the view's UI-thread queue, the same thread that handles
      // clicks.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure.notClicked = true
        }
      }, this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure.delayMs)
    }
  }
}
