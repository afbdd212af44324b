/*
 * Debounced toolbar back action: on the phone step it pops the back stack, and on any other screen
 * type it hides the keyboard and returns to the phone step.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.view.View
import biz.cylevik.base.extension.hideKeyboard

class ChangePasswordInputDataFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x2(

    private val delayMs: Long,
    private val fragment: ChangePasswordInputDataFragment

) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {

        if (notClicked) {
            notClicked = false

            if (fragment.screenType == ChangePasswordInputDataFragment.ScreenType.PHONE) {
                fragment.router?.popBackStack()
            } else {
                fragment.act?.hideKeyboard()
                fragment.setupViewsPhone()
            }

            // The flag is re-armed only after delayMs, so a quick second tap cannot run the back
            // action twice.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
