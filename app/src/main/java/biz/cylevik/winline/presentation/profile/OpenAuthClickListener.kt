/*
 * Calls the controller callback's openAuth on click, then ignores further clicks until a runnable
 * posted on the view clears the lock delayMs later.
 */
package biz.cylevik.winline.presentation.profile

import android.view.View

class OpenAuthClickListener(
    private val delayMs: Long,
    private val controller: MenuProfileViewController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.callback.openAuth()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
