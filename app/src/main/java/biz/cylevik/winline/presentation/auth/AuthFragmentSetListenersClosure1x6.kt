/*
 * Updates the email field on each text change. Its clear button and its gray or orange icon both
 * follow the same blank test on the text.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.AuthFragmentBinding

internal class AuthFragmentSetListenersClosure1x6(private val binding: AuthFragmentBinding, private val fragment: AuthFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space; whitespace-only
        // text counts as blank.
        binding.ivClearEmail.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
        val iconId = if (text.isBlank()) R.drawable.ic_auth_email_gray else R.drawable.ic_auth_email_orange
        binding.ivEmail.setImageDrawable(AppCompatResources.getDrawable(fragment.requireContext(), iconId))
    }
}
