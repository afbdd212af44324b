/*
 * Debounces calls to the fragment's closeScreen. The first click acts at once, and later clicks
 * are ignored for delayMs.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View

class CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x2(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  /**
   * Belongs to this listener alone, so only clicks routed through this instance share the waiting
   * window.
   */
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        if (this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x2.notClicked) {
      this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x2.notClicked = false
      fragment.closeScreen()
      // The flag is cleared before the action runs and restored here after delayMs. A click at 100
      // ms with delayMs 400 therefore blocks clicks until about 500 ms.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x2.notClicked = true
        }
      }, this@CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x2.delayMs)
    }
  }
}
