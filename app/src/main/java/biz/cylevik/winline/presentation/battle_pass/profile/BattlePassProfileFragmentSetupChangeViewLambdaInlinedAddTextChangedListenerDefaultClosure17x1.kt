/*
 * Runs after each edit of the trade-link field. It updates the clear icon, then the fragment's
 * isTradeLinkChanged and isTradeLinkValid flags, and last asks the fragment to re-evaluate the
 * accept button.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import biz.cylevik.winline.databinding.FragmentBattlePassProfileBinding

class BattlePassProfileFragmentSetupChangeViewLambdaInlinedAddTextChangedListenerDefaultClosure17x1(
    private val binding: FragmentBattlePassProfileBinding,
    private val fragment: BattlePassProfileFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is treated as empty text.
        val text = s?.toString().orEmpty()
        // The clear icon shows only while the text is non-blank and the field has focus.
        binding.ivClearChangeUrl.visibility =
            if (text.isBlank() || !binding.etChangeUrl.hasFocus()) View.GONE else View.VISIBLE
        fragment.isTradeLinkChanged = text != fragment.prevTradeLink
        // Only changed, non-blank text goes through checkIsTradeLinkValid. Unchanged or blank text
        // counts as valid, so clearing the field never marks it invalid.
        fragment.isTradeLinkValid = if (fragment.isTradeLinkChanged && text.isNotBlank()) {
            fragment.checkIsTradeLinkValid(text)
        } else {
            true
        }
        // Called after both flags are set, so it sees their new values.
        fragment.checkVisibilityAcceptBtn()
    }
}
