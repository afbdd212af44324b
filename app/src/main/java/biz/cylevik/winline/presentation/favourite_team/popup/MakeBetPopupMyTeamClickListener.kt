/*
 * Make-bet button listener: the first click returns RESULT_OK with the open-my-team-tab action to
 * the caller and finishes without animation. Further clicks are ignored for delayMs.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.app.Activity
import android.view.View

class MakeBetPopupMyTeamClickListener(
    private val delayMs: Long,
    private val activity: MakeBetPopupActivity,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // The result is set before finish() so that the caller receives it.
            activity.setResult(Activity.RESULT_OK, MakeBetPopupActivity.createIntentForOpenMyTeamTab())
            activity.finish()

            view.postDelayed(
                object : Runnable {
                    override fun run() {
                        notClicked = true
                    }
                },
                delayMs
            )
        }
    }

}
