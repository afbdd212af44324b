/*
 * Calls the controller callback's openPromo on click and blocks repeat clicks until a runnable
 * posted delayMs later resets notClicked.
 */
package biz.cylevik.winline.presentation.profile

import android.view.View

class OpenPromoClickListener(
    private val delayMs: Long,
    private val controller: MenuProfileViewController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.callback.openPromo()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
