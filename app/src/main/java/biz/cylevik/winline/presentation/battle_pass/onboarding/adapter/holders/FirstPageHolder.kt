/*
 * Binds the opening onboarding page, whose layout has no title view. Only the description text and
 * the background drawable resource id from a FirstPage item are applied, and the drawable goes
 * through loadDrawable.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.holders

import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.databinding.ItemFirstPageBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.item.OnboardingBattlePassItem

class FirstPageHolder(
    val binding: ItemFirstPageBattlePassOnboardingBinding
): RecyclerView.ViewHolder(binding.root) {

    /**
     * FirstPage never receives a title from its caller, so nothing here reads pageData.title. A
     * recycled holder only has its description and background replaced.
     */
    fun bind(pageData: OnboardingBattlePassItem.FirstPage) = with(binding) {
        tvDescription.setText(pageData.description)
        ivBackground.loadDrawable(pageData.backgroundImage)
    }
}
