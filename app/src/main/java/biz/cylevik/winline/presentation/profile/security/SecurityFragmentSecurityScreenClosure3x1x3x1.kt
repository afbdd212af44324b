/*
 * Boolean callback wrapping each biometry switch change, true or false, in OnCheckedBiometryChange
 * and sending it.
 */
package biz.cylevik.winline.presentation.profile.security

class SecurityFragmentSecurityScreenClosure3x1x3x1(private val sendAction: (SecurityContract.UiAction) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        sendAction(SecurityContract.UiAction.OnCheckedBiometryChange(checked))
    }
}
