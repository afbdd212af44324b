/*
 * Turns a history event into the list of finished bets that have at least one line. Bets with a
 * linesCount of zero are excluded from both lists. On the first network load, the in-game bets are
 * also seeded into their storage.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetHistoryEvents
import io.reactivex.rxjava3.functions.Function

internal class CouponRepositoryLoadHistoryBetsClosure1x1(private val repository: CouponRepository) : Function<BetHistoryEvents, List<BetHistory>> {
    override fun apply(t: BetHistoryEvents): List<BetHistory> {
        return if (t is BetHistoryEvents.DataReceived) {
            // On the first load, remBet is replaced by the list that saveBetsInStorage returns.
            var remBet = t.items.filter { !it.isInGame && it.linesCount > 0 }
            val inBets = t.items.filter { it.isInGame && it.linesCount > 0 }
            // On the first network load, split the bets between the in-game and history storages
            if (!repository.betHistoryStorage.isLoadedFromNetwork()) {
                with(repository) { betInGameStorage.saveBetsInStorage(inBets) }
                remBet = with(repository) { betHistoryStorage.saveBetsInStorage(remBet) }
            }
            // The flag is set after the split, so the split only runs while no network load has
            // been recorded.
            repository.betHistoryStorage.setLoadedFromNetwork(true)
            // Every item, including in-game and zero-line bets, is then saved to history storage.
            with(repository) { betHistoryStorage.saveBetsInStorage(t.items) }
            remBet
        } else {
            repository.betHistoryStorage.setLoadedFromNetwork(true)
            emptyList()
        }
    }
}
