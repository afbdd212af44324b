/*
 * Password input callback that, on each edit, recomputes the register button's orange state from
 * the phone, password and promo inputs, and forwards progress updates to the fragment.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import biz.cylevik.winline.databinding.RegistrationFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.view.InputPasswordView

class RegistrationFragmentSetupViewsClosure1x2(
    private val binding: RegistrationFragmentBinding,
    private val fragment: RegistrationFragment
) : InputPasswordView.Callback {
    override fun onInputChanged() {
        // A null or empty promo code counts as acceptable, so a blank promo field never blocks the
        // highlight by itself.
        binding.btnRegister.setBackgroundOrange(
            binding.inputPhone.isPhoneNumberFull && binding.inputPassword.isPasswordCorrect()
                    && (binding.inputPromoCode.getPromoCode().isNullOrEmpty() || binding.inputPromoCode.isPromoCodeValid)
        )
    }

    override fun updateProgressBar() {
        fragment.updateRegProgressBar()
    }
}
