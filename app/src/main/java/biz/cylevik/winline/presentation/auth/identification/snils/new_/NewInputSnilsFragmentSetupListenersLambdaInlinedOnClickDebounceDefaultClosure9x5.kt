/*
 * Click listener that calls the fragment's closeExample and then drops clicks until the reset
 * posted for delayMs later runs.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import android.view.View

class NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x5(
    private val delayMs: Long,
    private val fragment: NewInputSnilsFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeExample()
            // A tap arriving before this reset runs is ignored entirely.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
