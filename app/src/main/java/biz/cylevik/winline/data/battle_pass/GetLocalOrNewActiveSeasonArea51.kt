/*
 * Returns the Area51 tournament structure from the battle-pass repository, but only when app
 * settings show both WinPass and Area51 enabled.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.AreaTournamentStructure
import io.reactivex.rxjava3.core.Single

class GetLocalOrNewActiveSeasonArea51(
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(): Single<AreaTournamentStructure> = appRepository
        .getAppSettings()
        .flatMap {
            // Either flag being off gives the same exception and message, so callers cannot tell
            // which flag blocked the request. Nothing is logged here.
            if (!it.isWinPassAvailable() || !it.isArea51Available()) {
                return@flatMap Single.error<AreaTournamentStructure>(WinPassDisabledException("WinPass disabled"))
            }

            return@flatMap battlePassRepository.getLocalOrNewArea51Structure()
        }

}
