/*
 * Debounces the fragment's hideMarketTypePopup. The first click acts, and taps within the
 * following delayMs are dropped.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View

class CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure3(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        // Closing the gate before the action runs means any click that arrives during the action
        // is already refused.
        if (this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure3.notClicked) {
      this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure3.notClicked = false
      fragment.hideMarketTypePopup()
      // The gate reopens only when this posted runnable runs, delayMs after the accepted click.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure3.notClicked = true
        }
      }, this@CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure3.delayMs)
    }
  }
}
