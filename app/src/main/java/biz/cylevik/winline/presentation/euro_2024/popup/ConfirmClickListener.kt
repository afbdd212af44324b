/*
 * Debounced click listener for the confirm button: the first click returns RESULT_OK and finishes
 * the popup, and later clicks are dropped until notClicked is reset after delayMs.
 */
package biz.cylevik.winline.presentation.euro_2024.popup

import android.app.Activity
import android.view.View

class ConfirmClickListener(
    private val delayMs: Long,
    private val activity: FirstChoiceNationalTeamPopupActivity,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            activity.run {
                // The result intent carries the OPEN_CHOICE_SCREEN action, so the caller's
                // needOpenChoiceNationalTeam check on it returns true.
                setResult(
                    Activity.RESULT_OK,
                    FirstChoiceNationalTeamPopupActivity.createIntentForOpenChoiceNationalTeam()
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
