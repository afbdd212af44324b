/*
 * Handles clicks by calling fragment.exit() and nothing more. The notClicked flag drops repeat
 * taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.view.View

class DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x3(
  private val delayMs: Long,
  private val fragment: DrumRollFreeBetFragment
) : View.OnClickListener {

  private var notClicked = true

  override fun onClick(view: View) {
    if (notClicked) {
      notClicked = false

      fragment.exit()

      view.postDelayed({
        notClicked = true
      }, delayMs)
    }
  }
}
