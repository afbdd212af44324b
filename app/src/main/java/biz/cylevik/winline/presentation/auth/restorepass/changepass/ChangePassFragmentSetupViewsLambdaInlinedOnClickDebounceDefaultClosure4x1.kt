/*
 * Handles a click on the change-password submit control. Both password fields are checked through
 * the fragment, then the SMS code, phone, bdate and login are read from the fragment arguments. It
 * calls switchToLoad(false) and hands the typed password to the presenter.
 */
package biz.cylevik.winline.presentation.auth.restorepass.changepass

import android.view.View
import biz.cylevik.winline.databinding.FragmentChangePasswordBinding

class ChangePassFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val fragment: ChangePassFragment,
    private val binding: FragmentChangePasswordBinding,
) : View.OnClickListener {

    /**
     * Cleared on the first click and set back only after delayMs, so further taps inside that
     * window are ignored.
     */
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            val isPasswordCorrect = fragment.isPasswordCorrect()
            val isRepeatPasswordCorrect = fragment.isRepeatPasswordCorrect()
            if (isPasswordCorrect && isRepeatPasswordCorrect) {
                val args = fragment.arguments
                // Without arguments, or with a failed check, nothing is sent, but the lock is
                // still released after the delay.
                if (args != null) {
                    val smsCode = args.getInt("biz.cylevik.winline.SMS_CODE_KEY")
                    val phone = args.getLong("biz.cylevik.winline.PHONE_KEY")
                    val bdate = args.getDouble("biz.cylevik.winline.BDATE_KEY")
                    // A missing login becomes an empty string, while missing numeric keys give the
                    // Bundle defaults of zero.
                    val login = args.getString("biz.cylevik.winline.LOGIN_KEY") ?: ""
                    fragment.switchToLoad(false)
                    fragment.presenter.changePassword(
                        smsCode = smsCode,
                        password = binding.vgPasswordField.text.toString(),
                        phone = phone,
                        bdate = bdate,
                        login = login,
                    )
                }
            }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
