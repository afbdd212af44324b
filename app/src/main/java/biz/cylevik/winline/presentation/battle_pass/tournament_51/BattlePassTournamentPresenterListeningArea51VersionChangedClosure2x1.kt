/*
 * Attaches loaded loot box content to a given AdditionalData, makes that object the presenter's
 * current one, and returns it to the next step of the RxJava chain.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.network.responses.battle_pass.tournament.LootBoxContent

import io.reactivex.rxjava3.functions.Function

internal class BattlePassTournamentPresenterListeningArea51VersionChangedClosure2x1(private val additionalData: BattlePassTournamentPresenter.AdditionalData, private val presenter: BattlePassTournamentPresenter) :
    Function<LootBoxContent, BattlePassTournamentPresenter.AdditionalData> {
    override fun apply(it: LootBoxContent): BattlePassTournamentPresenter.AdditionalData {
        additionalData.lootBoxContent = it
        // Later reads of presenter.additionalData now see the object holding this loot box
        // content.
        presenter.additionalData = additionalData

        return additionalData
    }
}
