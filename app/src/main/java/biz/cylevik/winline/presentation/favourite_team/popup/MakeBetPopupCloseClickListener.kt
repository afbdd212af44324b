/*
 * Close-icon listener for the bet popup: the first click calls close(), which sets RESULT_CANCELED
 * and finishes, and repeat clicks are dropped until delayMs later.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.view.View

class MakeBetPopupCloseClickListener(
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
