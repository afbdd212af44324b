/*
 * Shows a DefaultPage item by setting its title and description text and passing its background
 * drawable id to the loadDrawable extension on the image view.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.holders

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.databinding.ItemDefaultPageBattlePassTournamentOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.OnBoardingBattlePassTournamentAdapter

class BattlePassTournamentDefaultPageHolder(val binding: ItemDefaultPageBattlePassTournamentOnboardingBinding):
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Called from the adapter's onBindViewHolder; every bind overwrites all three views, so a
     * recycled holder keeps no stale content.
     */
    fun bind(pageData: OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem.DefaultPage) {
        binding.tvTitle.text = pageData.title
        binding.tvDescription.text = pageData.description
        binding.ivBackground.loadDrawable(pageData.backgroundImage)
    }
}
