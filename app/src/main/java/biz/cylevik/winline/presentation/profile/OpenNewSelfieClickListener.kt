/*
 * Calls the controller callback's openNewSelfie on click and blocks repeat clicks until a runnable
 * posted delayMs later resets notClicked.
 */
package biz.cylevik.winline.presentation.profile

import android.view.View

class OpenNewSelfieClickListener(
    private val delayMs: Long,
    private val controller: MenuProfileViewController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.callback.openNewSelfie()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
