/*
 * Handles clicks by calling fragment.exit() and then, through the router, opening the payment
 * screen with BalanceSourceScreen.NONE. The payment call is skipped when the router is null, and
 * repeat taps within delayMs are ignored.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

class DrumRollFreeBetFragmentSetupTitleSuccessAndImageFreebetLambdaInlinedOnClickDebounceDefaultClosure7x4(
  private val delayMs: Long,
  private val fragment: DrumRollFreeBetFragment,
) : View.OnClickListener {

  private var notClicked = true

  override fun onClick(view: View) {
    if (notClicked) {
      notClicked = false

      fragment.exit()
      fragment.router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)

      view.postDelayed({
        notClicked = true
      }, delayMs)
    }
  }
}
