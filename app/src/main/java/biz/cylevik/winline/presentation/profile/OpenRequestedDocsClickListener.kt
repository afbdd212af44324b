/*
 * Calls the controller callback's openRequestedDocs on click and blocks repeat clicks until a
 * runnable posted delayMs later resets notClicked.
 */
package biz.cylevik.winline.presentation.profile

import android.view.View

class OpenRequestedDocsClickListener(
    private val delayMs: Long,
    private val controller: MenuProfileViewController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.callback.openRequestedDocs()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
