/*
 * Debounced back action: the first click calls the fragment's onBackPressed, and a callback posted
 * on the view reopens the listener delayMs later.
 */
package biz.cylevik.winline.presentation.team_world_champ.choice_national_team

import android.view.View

class ChoiceNationalTeamFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(
    private val delayMs: Long,
    private val fragment: ChoiceNationalTeamFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
