/*
 * Click listener that calls the fragment's onBackPressed at most once per delayMillis window, so
 * quick repeated taps cause a single back action. The flag that gates clicks is re-enabled by a
 * delayed post on the clicked view.
 */
package biz.cylevik.winline.presentation.money_storage.transactions

import android.view.View

 class TransactionsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(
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
