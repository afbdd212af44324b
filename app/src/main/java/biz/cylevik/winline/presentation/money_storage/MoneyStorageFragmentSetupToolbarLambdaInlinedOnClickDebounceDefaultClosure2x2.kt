/*
 * Debounced back click: after one click reaches onBackPressed, later clicks are dropped until a
 * task posted with delayMs resets notClicked.
 */
package biz.cylevik.winline.presentation.money_storage

import android.view.View

class MoneyStorageFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(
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
