/*
 * Dismisses the fragment's loginErrorDialog if one exists, then opens registration with
 * RegistrationSource.LOGIN as its source. Each null-safe call is skipped when its receiver is
 * null, and notClicked blocks repeat clicks until delayMs after the first has passed.
 */
package biz.cylevik.winline.presentation.auth.registration2.auth

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource

class AuthFragment2ShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure21x1(
    private val delayMs: Long,
    private val fragment: AuthFragment2
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.loginErrorDialog?.dismiss()
            fragment.router?.openRegistration(registrationSource = RegistrationSource.LOGIN)
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
