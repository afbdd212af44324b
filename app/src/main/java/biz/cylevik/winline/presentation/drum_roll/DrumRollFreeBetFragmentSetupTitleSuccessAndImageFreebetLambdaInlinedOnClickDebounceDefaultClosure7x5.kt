/*
 * Handles clicks by calling fragment.exit() and then asking the host activity to open the lending
 * screen with the DRUM_ROLL source. Nothing opens when the activity is not a MainActivity. Repeat
 * taps are ignored for delayMs.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.view.View
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x5(
  private val delayMs: Long,
  private val fragment: DrumRollFreeBetFragment
) : View.OnClickListener {

  private var notClicked = true

  override fun onClick(view: View) {
    if (notClicked) {
      notClicked = false
      fragment.exit()

      (fragment.activity as? MainActivity)?.openLendingScreen(212, LendingFragment.Source.DRUM_ROLL)

      view.postDelayed({
        notClicked = true
      }, delayMs)
    }
  }
}
