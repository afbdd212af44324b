/*
 * Swaps the password lock icon on every text change: gray while the text is blank (empty or
 * whitespace only), orange otherwise. No clear button is toggled here.
 */
package biz.cylevik.winline.presentation.auth

import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.AuthFragmentBinding

internal class AuthFragmentSetListenersClosure1x5(private val binding: AuthFragmentBinding, private val fragment: AuthFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val iconId = if (text.isBlank()) R.drawable.ic_reg_lock_gray else R.drawable.ic_reg_lock_orange
        // requireContext throws if the fragment is detached, so this must run only while it is
        // attached.
        binding.ivPassword.setImageDrawable(AppCompatResources.getDrawable(fragment.requireContext(), iconId))
    }
}
