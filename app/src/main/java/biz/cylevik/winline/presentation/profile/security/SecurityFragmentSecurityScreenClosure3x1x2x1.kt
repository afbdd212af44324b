/*
 * No-argument callback that sends OnChangePinCode through sendAction each time it is invoked.
 */
package biz.cylevik.winline.presentation.profile.security

class SecurityFragmentSecurityScreenClosure3x1x2x1(private val sendAction: (SecurityContract.UiAction) -> Unit) : () -> Unit {
    override fun invoke() {
        sendAction(SecurityContract.UiAction.OnChangePinCode)
    }
}
