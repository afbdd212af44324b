/*
 * Debounced handler that sends LineTypeAdapter.TOTAL_ITEM to the fragment's changeMarketType.
 * After an accepted tap, further taps are ignored until delayMs has passed.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x5(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  /**
   * Holds this listener's own gate. For example, with delayMs 500, taps at 0, 100 and 450 ms
   * trigger one change, and the tap at 0 ms is the one that counts.
   */
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        if (this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x5.notClicked) {
      this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x5.notClicked = false
      fragment.changeMarketType(LineTypeAdapter.TOTAL_ITEM)
      // Posting to the tapped view runs the reset on the UI thread that also handles clicks, so
      // the flag is never written from two threads.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x5.notClicked = true
        }
      }, this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x5.delayMs)
    }
  }
}
