/*
 * Click listener that calls the fragment's closeScreen and blocks repeat clicks for delayMs
 * afterwards.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament

import android.view.View

class TournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure9x2(
    private val delayMs: Long,
    private val fragment: TournamentFragment
) : View.OnClickListener {
    private var notClicked: Boolean = true
    override fun onClick(view: View) {
        if (notClicked) {
            // The flag stays false until the callback posted on the clicked view runs after
            // delayMs, so clicks in between do nothing.
            notClicked = false
            fragment.closeScreen()
            view.run {
                postDelayed({ notClicked = true }, delayMs)

            }
        }
    }

}
