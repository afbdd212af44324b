/*
 * Debounced click listener: the first click makes the activity return RESULT_OK with the intent
 * from ChangeNationalTeamPopupActivity.createIntentForOpenChoiceNationalTeam() and then finish.
 */
package biz.cylevik.winline.presentation.euro_2024.popup

import android.app.Activity
import android.view.View

class ChangeNationalTeamPopupActivitySetupViewsLambdaInlinedOnClickDebounceDefaultClosure8x5(
    private val delayMs: Long,
    private val activity: ChangeNationalTeamPopupActivity,
) : View.OnClickListener {

    /**
     * Cleared by a handled click and set again only by the runnable posted delayMs later, so taps
     * in between do nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            activity.run {
                setResult(
                    Activity.RESULT_OK,
                    ChangeNationalTeamPopupActivity.createIntentForOpenChoiceNationalTeam()
                )
                finish()
            }

            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
