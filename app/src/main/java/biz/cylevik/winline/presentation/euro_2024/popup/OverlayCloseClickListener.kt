package biz.cylevik.winline.presentation.euro_2024.popup

import android.view.View

class OverlayCloseClickListener(
    private val delayMs: Long,
    private val activity: FirstChoiceNationalTeamPopupActivity,
) : View.OnClickListener {

    /**
     * Cleared on the first click and reset after delayMs, so a quick double tap calls close() only
     * once.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            activity.close()

            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
