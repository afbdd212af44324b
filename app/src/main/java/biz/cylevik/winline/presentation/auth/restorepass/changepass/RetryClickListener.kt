/*
 * Closes the popup with RESULT_OK, ignoring further clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.auth.restorepass.changepass

import android.app.Activity
import android.view.View

class RetryClickListener(
    private val delayMs: Long,
    private val popup: ChangePassSuccessPopup,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            popup.setResult(Activity.RESULT_OK)
            popup.finish()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
