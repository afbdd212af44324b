/*
 * Click listener with the same debounce as its toolbar counterpart: the first click calls
 * onBackPressed, and notClicked blocks further clicks until the delayed post on the view resets
 * it.
 */
package biz.cylevik.winline.presentation.money_storage.transactions

import android.view.View

 class TransactionsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(
     private val delayMillis: Long,
     private val fragment: TransactionsFragment,
) : View.OnClickListener {

     private var notClicked = true

     override fun onClick(v: View) {
          if (notClicked) {
               notClicked = false
               fragment.onBackPressed()
               v.postDelayed({ notClicked = true }, delayMillis)
          }
     }
}
