/*
 * Shows a ThirdPage item by writing its title and description into the text views of the inflated
 * layout.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.holders

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemThirdPageBattlePassTournamentOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.OnBoardingBattlePassTournamentAdapter

class BattlePassTournamentThirdPageHolder(val binding: ItemThirdPageBattlePassTournamentOnboardingBinding):
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Called from onBindViewHolder with the item already cast to ThirdPage; both texts are
     * overwritten on every bind, so recycling leaves no stale text.
     */
    fun bind(pageData: OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem.ThirdPage) {
        binding.tvTitle.text = pageData.title
        binding.tvDescription.text = pageData.description
    }
}
