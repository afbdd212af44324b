/*
 * Loads the Area51 tournament structure, but only when app settings have both the win pass and
 * Area51 enabled. If either is off, the Single fails with WinPassDisabledException, carrying the
 * same message GetActiveSeason uses.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.AreaTournamentStructure

import io.reactivex.rxjava3.core.Single

class GetActiveSeasonArea51(
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(): Single<AreaTournamentStructure> {
        val single = appRepository.getAppSettings()
            .flatMap {
                if (it.isWinPassAvailable() && it.isArea51Available()) {
                    battlePassRepository.getNewArea51Structure()
                } else {
                    Single.error(WinPassDisabledException("WinPass disabled"))
                }

            }
        return single
    }
}
