/*
 * Register button of the login error dialog. It dismisses the dialog, opens registration with
 * LOGIN as the source and logs a register-click event tagged with the error popup page, all under
 * a delayMs debounce.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource

class AuthFragmentShowAuthErrorDialogLambdaInlinedOnClickDebounceDefaultClosure26x1(
    private val delayMs: Long,
    private val fragment: AuthFragment,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // loginErrorDialog may be null; in that case dismissal is skipped and the rest still
            // runs.
            fragment.loginErrorDialog?.dismiss()
            // Unlike the auth screen's register button, isFromAuth is left at its default and the
            // fragment's click gate is not checked.
            fragment.router?.openRegistration(registrationSource = RegistrationSource.LOGIN)
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "Click to register",
                mapOf(Pair("Page", "Auth screen login error popup"))
            )
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
