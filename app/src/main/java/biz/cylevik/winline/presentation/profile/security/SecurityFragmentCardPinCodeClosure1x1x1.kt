/*
 * Callback that forwards each invocation to the wrapped pin-code change handler.
 */
package biz.cylevik.winline.presentation.profile.security

class SecurityFragmentCardPinCodeClosure1x1x1(private val onClickChangePinCode: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickChangePinCode()
    }
}
