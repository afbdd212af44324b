/*
 * Debounced click listener that opens registration through the fragment's router and ignores
 * repeat taps.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.view.View

/**
 * Нажатие на "Регистрация"
 */
class ChangePasswordInputDataFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(

    private val delayMs: Long,
    private val fragment: ChangePasswordInputDataFragment

) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openRegistration()
            // The flag is re-armed by a task posted to the view, so with a delayMs of 500 any tap
            // within 500 ms is dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
