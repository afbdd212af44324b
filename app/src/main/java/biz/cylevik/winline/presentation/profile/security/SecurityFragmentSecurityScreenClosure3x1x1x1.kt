/*
 * Boolean callback wrapping each pin-code switch change, true or false, in OnCheckedPinCodeChange
 * and sending it.
 */
package biz.cylevik.winline.presentation.profile.security

class SecurityFragmentSecurityScreenClosure3x1x1x1(private val sendAction: (SecurityContract.UiAction) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        sendAction(SecurityContract.UiAction.OnCheckedPinCodeChange(checked))
    }
}
