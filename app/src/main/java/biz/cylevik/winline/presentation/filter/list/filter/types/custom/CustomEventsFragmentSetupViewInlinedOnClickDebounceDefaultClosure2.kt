/*
 * A click listener that calls the fragment's hideMarketTypePopup, then drops further clicks until
 * delayMs has elapsed.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View

class CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure2(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  /**
   * Starts true, so the very first click always goes through.
   */
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        if (this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure2.notClicked) {
      this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure2.notClicked = false
      fragment.hideMarketTypePopup()
      // With delayMs 300, a click at 0 ms hides the popup, a click at 250 ms is ignored, and a
      // click at 350 ms acts again.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure2.notClicked = true
        }
      }, this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure2.delayMs)
    }
  }
}
