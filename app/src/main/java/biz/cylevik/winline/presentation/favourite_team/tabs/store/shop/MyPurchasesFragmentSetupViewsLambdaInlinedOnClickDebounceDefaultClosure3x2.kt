/*
 * Goes back from the purchases screen on click and ignores further clicks until delayMs has
 * passed.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop

import android.view.View

//возврат назад с защитой от повторного нажатия
class MyPurchasesFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val fragment: MyPurchasesFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()

            // Re-enables clicks after delayMs; e.g. with 500, a second tap at 300 ms is dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
