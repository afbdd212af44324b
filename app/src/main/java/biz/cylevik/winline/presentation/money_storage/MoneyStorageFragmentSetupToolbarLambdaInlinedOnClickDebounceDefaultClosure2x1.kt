/*
 * Calls the fragment's onBackPressed on the first click, then ignores clicks until a task posted
 * to the view re-arms it after delayMs.
 */
package biz.cylevik.winline.presentation.money_storage

import android.view.View

class MoneyStorageFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val fragment: MoneyStorageFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed({notClicked = true}, delayMs)
        }
    }
}
