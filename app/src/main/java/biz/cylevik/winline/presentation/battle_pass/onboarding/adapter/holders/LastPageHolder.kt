/*
 * Binds the closing onboarding page in the same way as DefaultPageHolder, but through its own
 * layout binding. The title and description go into the text views, and the background drawable id
 * goes through loadDrawable.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.holders

import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.databinding.ItemLastPageBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.item.OnboardingBattlePassItem

class LastPageHolder(
    val binding: ItemLastPageBattlePassOnboardingBinding
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept apart from DefaultPage so the adapter can give the last page its own layout, even
     * though the fields bound are the same.
     */
    fun bind(pageData: OnboardingBattlePassItem.LastPage) = with(binding) {
        tvTitle.setText(pageData.title)
        tvDescription.setText(pageData.description)
        ivBackground.loadDrawable(pageData.backgroundImage)
    }
}
