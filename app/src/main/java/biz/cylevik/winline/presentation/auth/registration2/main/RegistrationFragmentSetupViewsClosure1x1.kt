/*
 * Phone input callback that re-evaluates whether the register button is highlighted and passes
 * progress updates on to the fragment.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import biz.cylevik.winline.databinding.RegistrationFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.view.InputPhoneView

class RegistrationFragmentSetupViewsClosure1x1(
    private val binding: RegistrationFragmentBinding,
    private val fragment: RegistrationFragment
) : InputPhoneView.Callback {
    override fun onInputChanged(isFullPhoneNumber: Boolean) {
        // Orange only when the phone is full, the password is correct, and the promo code is null,
        // empty or valid; e.g. a full phone, good password and invalid code "X" give false.
        // isFullPhoneNumber is not read.
        binding.btnRegister.setBackgroundOrange(
            binding.inputPhone.isPhoneNumberFull && binding.inputPassword.isPasswordCorrect() &&
                    (binding.inputPromoCode.getPromoCode().isNullOrEmpty() || binding.inputPromoCode.isPromoCodeValid)
        )
    }

    override fun updateProgressBar() {
        fragment.updateRegProgressBar()
    }
}
