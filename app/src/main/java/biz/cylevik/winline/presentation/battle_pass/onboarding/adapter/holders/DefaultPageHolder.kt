/*
 * Binds a DefaultPage onboarding item to its page view: the title and description strings go into
 * the two text views, and the background drawable resource id is passed to loadDrawable on the
 * image view.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.holders

import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.databinding.ItemBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.item.OnboardingBattlePassItem

class DefaultPageHolder(
    val binding: ItemBattlePassOnboardingBinding
): RecyclerView.ViewHolder(binding.root) {

    /**
     * The with(binding) block makes bind return the result of the last call. Each call overwrites
     * whatever a recycled holder showed for an earlier page.
     */
    fun bind(pageData: OnboardingBattlePassItem.DefaultPage) = with(binding) {
        tvTitle.setText(pageData.title)
        tvDescription.setText(pageData.description)
        ivBackground.loadDrawable(pageData.backgroundImage)
    }
}
