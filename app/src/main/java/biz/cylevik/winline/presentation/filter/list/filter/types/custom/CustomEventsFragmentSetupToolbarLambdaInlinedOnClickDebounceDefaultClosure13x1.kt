/*
 * A click listener that calls the fragment's closeScreen, then ignores further clicks until
 * delayMs has passed and a posted runnable reopens the gate.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View

class CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x1(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  /**
   * True while clicks are accepted. With delayMs 500, a click at 0 ms acts, and a click at 300 ms
   * is dropped.
   */
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        if (this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x1.notClicked) {
      this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x1.notClicked = false
      fragment.closeScreen()
      // The reset is posted to the clicked view's queue on the UI thread, the thread onClick runs
      // on, so the flag needs no locking.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x1.notClicked = true
        }
      }, this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x1.delayMs)
    }
  }
}
