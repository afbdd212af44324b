/*
 * Writes a freshly fetched tournament detail and user info pair into the presenter's shared
 * AdditionalData and passes that same object on down an RxJava chain.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentArea51Info

import io.reactivex.rxjava3.functions.Function

internal class BattlePassTournamentPresenterListeningArea51VersionChangedClosure1x1(private val presenter: BattlePassTournamentPresenter) : Function<Pair<TournamentDetailedData, UserTournamentArea51Info>, BattlePassTournamentPresenter.AdditionalData> {
    override fun apply(it: Pair<TournamentDetailedData, UserTournamentArea51Info>): BattlePassTournamentPresenter.AdditionalData {
        presenter.additionalData?.tournamentDetailedData = it.first
        presenter.additionalData?.userTournamentInfo = it.second
        // If the presenter has no AdditionalData yet, both writes above are skipped and this throw
        // turns the step into a stream error.
        return presenter.additionalData
            ?: throw Throwable("Additional data is null")
    }
}
