/*
 * Called with the repeat-password text, it clears that field's error state and sets its lock icon:
 * gray when the text is empty or whitespace-only, orange otherwise.
 */
package biz.cylevik.winline.presentation.auth.restorepass.changepass

import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentChangePasswordBinding

internal class ChangePassFragmentSetupPasswordsViewsClosure1x4(
    private val binding: FragmentChangePasswordBinding,
    private val fragment: ChangePassFragment,
) : (String) -> Unit {

    override fun invoke(text: String) {
        val iconId =
            if (text.isBlank()) R.drawable.ic_reg_lock_gray else R.drawable.ic_reg_lock_orange
        // The error is turned off on every call, even when the new text is blank.
        binding.vgRepeatPasswordField.isErrorEnabled = false
        binding.ivRepeatPassword.setImageDrawable(
            AppCompatResources.getDrawable(
                fragment.requireContext(),
                iconId
            )
        )
    }
}
