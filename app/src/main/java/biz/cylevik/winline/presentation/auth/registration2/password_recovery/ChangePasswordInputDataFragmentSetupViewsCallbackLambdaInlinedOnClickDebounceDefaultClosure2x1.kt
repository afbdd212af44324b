/*
 * Debounced continue button for the recovery form: on the phone step it sends a full phone number
 * to the presenter, and on the date step a valid date moves the fragment to the SMS screen.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.databinding.ChangePasswordInputDataFragmentBinding

class ChangePasswordInputDataFragmentSetupViewsCallbackLambdaInlinedOnClickDebounceDefaultClosure2x1(

    private val delayMs: Long,
    private val fragment: ChangePasswordInputDataFragment,
    private val binding: ChangePasswordInputDataFragmentBinding

) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            if (fragment.screenType == ChangePasswordInputDataFragment.ScreenType.PHONE) {
                // An incomplete number is ignored without feedback, but the debounce window still
                // starts.
                if (binding.inputPhone.isPhoneNumberFull) {
                    fragment.presenter.sendPhone(binding.inputPhone.getEnteredPhone())
                    fragment.act?.hideKeyboard()
                }
            } else if (fragment.screenType == ChangePasswordInputDataFragment.ScreenType.DATE && binding.inputDateView.isCorrectDate()) {
                // The screen advances only when getDate is non-null and isCorrectDate is true; it
                // passes on the phone number already entered.
                binding.inputDateView.getDate()?.let {
                    fragment.setupSmsScreenAfterDate(binding.inputPhone.getEnteredPhone())
                }
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
