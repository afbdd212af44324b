/*
 * Continue-button listener for password restore. Once an SMS code has been requested, it submits
 * the typed code; before that, it submits the phone for checking only when both the birthday and
 * the phone are valid.
 */
package biz.cylevik.winline.presentation.auth.restorepass

import android.view.View

class RestorePassFragmentSetupViewInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: RestorePassFragment
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // If neither branch matches, the click does nothing except start the debounce delay.
            when {
                fragment.isSmsCodeRequested -> {
                    fragment.switchToLoad(false)
                    fragment.presenter.checkSmsCode(fragment.binding.vgSmsCodeField.etReg.text.toString())
                }
                fragment.isBdateCorrect() && fragment.isPhoneCorrect() -> {
                    fragment.switchToLoad(false)
                    fragment.presenter.checkUserData(fragment.enteredPhone)
                }
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
