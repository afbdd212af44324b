/*
 * Debounces clicks: the first click calls the activity's close() and blocks this listener until
 * delayMs later.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.view.View

class ChangeTeamPopupActivitySetupListenersInlinedOnClickDebounceDefaultClosure4(
    private val delayMs: Long,
    private val activity: ChangeTeamPopupActivity,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            activity.close()

            // Resets the flag through the view's message queue, so clicks within delayMs of the
            // first are dropped.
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
