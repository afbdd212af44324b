/*
 * Toolbar click listener that closes the tournament fragment's screen on a tap and ignores further
 * taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.rpl

import android.view.View

class RplTournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure8x1(
    private val delayMs: Long,
    private val fragment: RplTournamentFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
