/*
 * Stores the loaded loot box content in the given AdditionalData, publishes that object as the
 * presenter's additionalData, and returns it so the start-data chain continues with the completed
 * object.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.network.responses.battle_pass.tournament.LootBoxContent

import io.reactivex.rxjava3.functions.Function

internal class BattlePassTournamentPresenterLoadStartDataClosure2x1(private val additionalData: BattlePassTournamentPresenter.AdditionalData, private val presenter: BattlePassTournamentPresenter) :
    Function<LootBoxContent, BattlePassTournamentPresenter.AdditionalData> {
    override fun apply(it: LootBoxContent): BattlePassTournamentPresenter.AdditionalData {
        additionalData.lootBoxContent = it
        presenter.additionalData = additionalData
        return additionalData
    }
}
