/*
 * Phone-input callback that makes the continue button orange only while the entered phone number
 * is full; progress updates do nothing.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.winline.databinding.ChangePasswordInputDataFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView

class ChangePasswordInputDataFragmentSetupViewsCallbackClosure1x1(private val binding: ChangePasswordInputDataFragmentBinding) :
    InputPhoneView.Callback {


    override fun updateProgressBar() {
    }

    override fun onInputChanged(isFullPhoneNumber: Boolean) {
        // This reads isPhoneNumberFull from the view instead of the isFullPhoneNumber argument.
        binding.btnContinue.setBackgroundOrange(binding.inputPhone.isPhoneNumberFull)
    }
}
