/*
 * Editor-action listener for the phone input. It lets the keyboard's Done key trigger the same
 * SMS-code request as the button.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import biz.cylevik.winline.databinding.FragmentRegistrationFastStepOneBinding

internal class RegistrationFastStepOneFragmentSetupPhoneViewsClosure1x1(
        private val binding: FragmentRegistrationFastStepOneBinding,
        private val fragment: RegistrationFastStepOneFragment
) : (TextView, Int, KeyEvent?) -> Boolean {

    override fun invoke(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done only acts while the button itself is enabled, so the keyboard cannot bypass the
            // button's enabled state.
            if (binding.btnGetSmsCode.isEnabled) {
                fragment.proceedGetSmsCodeClick()
                // Returning true consumes the action. The false path below leaves Done to the
                // default editor handling.
                return true
            }
        }
        return false
    }
}
