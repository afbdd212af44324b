/*
 * Combines six separately loaded results into one new AdditionalData. The tournament pair is split
 * into its detail and its user info, and the other five values are passed through in parameter
 * order. As a Function6, it fits RxJava operators that merge six sources and call it once with one
 * value from each.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentArea51Info
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.AreaTournamentStructure
import biz.cylevik.winline.domain.profile.ExtendedProfile

import io.reactivex.rxjava3.functions.Function6

internal object BattlePassTournamentPresenterLoadStartDataClosure : Function6<Pair<TournamentDetailedData, UserTournamentArea51Info>, AreaTournamentStructure, BattlePassUserProfileResponse, BattlePassMyActiveSeason, BattlePassActiveSeason, ExtendedProfile, BattlePassTournamentPresenter.AdditionalData> {
    override fun apply(
        userTournament: Pair<TournamentDetailedData, UserTournamentArea51Info>,
        area51Season: AreaTournamentStructure,
        battlePassUserProfile: BattlePassUserProfileResponse,
        myActiveSeason: BattlePassMyActiveSeason,
        battlePassActiveSeason: BattlePassActiveSeason,
        extendedProfile: ExtendedProfile
    ): BattlePassTournamentPresenter.AdditionalData {
        // The constructor arguments are positional, so their order must match AdditionalData's
        // parameters. The sixth slot is null here rather than taken from any input, so a later
        // step has to fill it if it is needed.
        return BattlePassTournamentPresenter.AdditionalData(
            userTournament.first,
            userTournament.second,
            area51Season,
            battlePassUserProfile,
            myActiveSeason,
            null,
            battlePassActiveSeason,
            extendedProfile
        )
    }
}
