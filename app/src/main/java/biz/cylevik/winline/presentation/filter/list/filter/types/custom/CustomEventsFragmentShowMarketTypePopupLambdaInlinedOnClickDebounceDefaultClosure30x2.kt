/*
 * A click listener that passes LineTypeAdapter.MAIN_ITEM to the fragment's changeMarketType,
 * debounced so that rapid taps within delayMs call it only once.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x2(
  private val delayMs: Long,
  private val fragment: CustomEventsFragment,
) : View.OnClickListener {
  /**
   * Shared by this listener's clicks alone. For example, with delayMs 500, taps at 0 and 200 ms
   * call changeMarketType once, and a tap at 600 ms calls it again.
   */
  private var notClicked: Boolean = true

  override fun onClick(v: View) {
        if (this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x2.notClicked) {
      this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x2.notClicked = false
      fragment.changeMarketType(LineTypeAdapter.MAIN_ITEM)
      // Posted to the tapped view, so the reset runs on the UI thread that also runs onClick, and
      // the flag needs no synchronization.
      v.postDelayed(object : Runnable {
        override fun run() {
          this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x2.notClicked = true
        }
      }, this@CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x2.delayMs)
    }
  }
}
