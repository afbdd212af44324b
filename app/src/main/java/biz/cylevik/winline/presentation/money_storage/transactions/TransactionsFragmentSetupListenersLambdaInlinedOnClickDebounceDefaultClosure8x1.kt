/*
 * Click listener that runs the cash action for the header's current transition type and hides the
 * keyboard, but only when the sum field is not empty. It ignores further clicks until delayMillis
 * has passed.
 */
package biz.cylevik.winline.presentation.money_storage.transactions

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.databinding.FragmentTransactionsBinding

 class TransactionsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure8x1(
     private val delayMillis: Long,
     private val binding: FragmentTransactionsBinding,
     private val fragment: TransactionsFragment
) : View.OnClickListener {

     private var notClicked = true

     override fun onClick(v: View) {
          if (notClicked) {
               // The flag is cleared before the sum check, so even a click with an empty field
               // blocks new clicks for delayMillis.
               notClicked = false
               if (binding.etTransitionSum.text.isNotEmpty()){
                    fragment.onCashActionClick(binding.vTransitionHeader.currentTransitionType)
                    fragment.act?.hideKeyboard()
               }
               // The reset is posted on the clicked view, so it runs through that view's message
               // queue once the delay passes.
               v.postDelayed({ notClicked = true }, delayMillis)
          }
     }
}
