/*
 * Debounces clicks: the first click asks the fragment's activity, when it is a MainActivity, to
 * inflate the onboarding slider with the clicked view and 17.
 */
package biz.cylevik.winline.presentation.team_world_champ.choice_national_team

import android.view.View
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class ChoiceNationalTeamFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure8x1(
    private val delayMs: Long,
    private val fragment: ChoiceNationalTeamFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            when (val activity = fragment.act) {
                is MainActivity -> activity.inflateSliderOnBoardingForChoiceNationalTeam(v, 17)
            }
            // Further clicks are ignored until this posted callback runs delayMs later.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
