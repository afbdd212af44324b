/*
 * SMS-code callback that passes the code, the entered phone and an optional birthday to the
 * presenter's checkSmsCode.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.winline.databinding.ChangePasswordInputDataFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import java.time.LocalDate

class ChangePasswordInputDataFragmentSetupViewsCallbackClosure1x3(
    private val binding: ChangePasswordInputDataFragmentBinding,
    private val fragment: ChangePasswordInputDataFragment
) : InputSmsCodeView.Callback {

    override fun sendCode(code: String) {
        // The birthday is null when the date view has no date; otherwise its text is parsed again
        // with LocalDate.parse, which expects ISO form such as 1990-05-21.
        val birthday = binding.inputDateView.getDate()?.toString()?.let {
            LocalDate.parse(binding.inputDateView.getDate().toString())
        }
        fragment.presenter.checkSmsCode(code, binding.inputPhone.getEnteredPhone(), birthday)
    }
}
