/*
 * Overlay listener: the first tap cancels the popup through close(), which sets RESULT_CANCELED
 * and finishes without animation, and further taps are ignored until delayMs later.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.view.View

class MakeBetPopupOverlayClickListener(
    private val delayMs: Long,
    private val activity: MakeBetPopupActivity,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            activity.close()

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
