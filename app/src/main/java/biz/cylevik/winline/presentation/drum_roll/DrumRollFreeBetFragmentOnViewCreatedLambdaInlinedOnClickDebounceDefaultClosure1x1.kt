/*
 * Handles the main button's clicks and drops any further click until delayMs after one is
 * accepted. For an identified user it asks the presenter for the free-bet value if the roll has
 * not spun yet, or shows the main screen once a spin has finished. Otherwise it opens
 * identification.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.view.View
import biz.cylevik.winline.databinding.FragmentDrumRollFreebetBinding
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class DrumRollFreeBetFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure1x1(
  private val delayMs: Long,
  private val fragment: DrumRollFreeBetFragment,
  private val binding: FragmentDrumRollFreebetBinding
) : View.OnClickListener {

  private var notClicked = true

  override fun onClick(view: View) {
    if (notClicked) {
      notClicked = false

      when {
        fragment.isIdentify -> {
          // While the roll is still animating, neither check passes, but the click still locks the
          // button for delayMs.
          if (!binding.vDrumRoll.isScrollAnimating && !binding.vDrumRoll.wasScrolled) {
            fragment.presenter.loadFreeBetValue()
          }
          if (!binding.vDrumRoll.isScrollAnimating && binding.vDrumRoll.wasScrolled) {
            (fragment.activity as? MainActivity)?.showMainScreen()
          }
        }
        else -> {
          fragment.presenter.openIdentification()
        }
      }

      // For example, with delayMs 500 a second tap within 500 ms does nothing.
      view.postDelayed({
        notClicked = true
      }, delayMs)
    }
  }
}
