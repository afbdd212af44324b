/*
 * Handles clicks by calling fragment.exit() and then, if the router is not null, opening the new
 * loyalty screen. Clicks within delayMs after an accepted one are ignored.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.view.View

class DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x1(
  private val delayMs: Long,
  private val fragment: DrumRollFreeBetFragment,
) : View.OnClickListener {

  private var notClicked = true

  override fun onClick(view: View) {
    if (notClicked) {
      notClicked = false

      fragment.exit()
      fragment.router?.openNewLoyaltyScreen()

      view.postDelayed({
        notClicked = true
      }, delayMs)
    }
  }
}
