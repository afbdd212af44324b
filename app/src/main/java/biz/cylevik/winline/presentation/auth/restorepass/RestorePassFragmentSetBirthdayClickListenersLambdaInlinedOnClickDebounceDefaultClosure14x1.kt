/*
 * Click listener for the birthday field that passes the click to the presenter's
 * processBirthdayClick, ignoring further clicks until delayMs after an accepted one.
 */
package biz.cylevik.winline.presentation.auth.restorepass

import android.view.View
import biz.cylevik.winline.databinding.FragmentRestorePassBinding

class RestorePassFragmentSetBirthdayClickListenersLambdaInlinedOnClickDebounceDefaultClosure14x1(
    private val delayMs: Long,
    private val binding: FragmentRestorePassBinding,
    private val fragment: RestorePassFragment
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            binding.vgPhoneNumberField.clearFocus()
            fragment.presenter.processBirthdayClick()
            // The flag is reset through the view's message queue, so clicks are accepted again
            // once delayMs has passed.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
