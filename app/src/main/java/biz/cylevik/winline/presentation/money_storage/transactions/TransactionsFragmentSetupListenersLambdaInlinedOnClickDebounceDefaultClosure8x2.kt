/*
 * Click listener that asks the fragment to show the keyboard. After each accepted click it sets
 * notClicked to false and posts the reset on the clicked view, so repeats within delayMillis are
 * dropped.
 */
package biz.cylevik.winline.presentation.money_storage.transactions

import android.view.View

class TransactionsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure8x2(
     private val delayMillis: Long,
     private val fragment: TransactionsFragment
) : View.OnClickListener {

     private var notClicked = true

     override fun onClick(v: View) {
          if (notClicked) {
               notClicked = false
               fragment.showKeyboard()
               v.postDelayed({ notClicked = true }, delayMillis)
          }
     }
}
