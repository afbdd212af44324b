/*
 * Calls openIdentification on the controller callback, the same call as
 * OpenIdentificationClickListener, and ignores repeat clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.profile

import android.view.View

class OpenIdentificationAltClickListener(
    private val delayMs: Long,
    private val controller: MenuProfileViewController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.callback.openIdentification()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
