/*
 * Click listener that calls the fragment's closeExample and then drops clicks until the reset
 * posted for delayMs later runs.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import android.view.View

class NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x4(
    private val delayMs: Long,
    private val fragment: NewInputSnilsFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeExample()
            // With delayMs 300, a double tap 100 ms apart calls closeExample once.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
