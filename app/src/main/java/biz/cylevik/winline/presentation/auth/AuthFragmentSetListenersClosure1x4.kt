/*
 * Runs on each change of the phone field text: it shows the clear button and turns the phone icon
 * orange only while the field holds non-blank content, and otherwise hides the button and shows
 * the gray icon.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.AuthFragmentBinding
import biz.cylevik.winline.presentation.utils.helper.PhoneNumberHelper

internal class AuthFragmentSetListenersClosure1x4(private val binding: AuthFragmentBinding, private val fragment: AuthFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        // Both blank checks use the result of PhoneNumberHelper.clearPhoneMask, not the raw field
        // text as the other field handlers do.
        val phone = PhoneNumberHelper.clearPhoneMask(text)
        binding.ivClearPhone.visibility = if (phone.isNotBlank()) View.VISIBLE else View.GONE
        val iconId = if (phone.isBlank()) R.drawable.ic_reg_phone_gray else R.drawable.ic_reg_phone_orange
        binding.ivPhone.setImageDrawable(AppCompatResources.getDrawable(fragment.requireContext(), iconId))
    }
}
