/*
 * Returns the repository's local active season; any error is replaced by a BattlePassActiveSeason
 * with all three fields null, so callers never receive an error.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import io.reactivex.rxjava3.core.Single

class GetLocalActiveSeason(private val battlePassRepository: BattlePassRepository) {

    fun execute(): Single<BattlePassActiveSeason> =
        battlePassRepository.getLocalActiveSeason()
            .onErrorReturn { BattlePassActiveSeason(null, null, null) }
}
