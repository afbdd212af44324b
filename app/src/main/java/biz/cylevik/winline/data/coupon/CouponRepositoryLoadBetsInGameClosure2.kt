/*
 * Chooses where in-game bets come from. The server is used when the incoming flag is false or when
 * isNeedReload was set at construction. Otherwise the bets are read from local in-game storage.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.domain.coupon.models.BadgeCountChangedEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class CouponRepositoryLoadBetsInGameClosure2(private val isNeedReload: Boolean, private val repository: CouponRepository) : Function<Boolean, ObservableSource<out List<BetHistory>>> {
    override fun apply(t: Boolean): ObservableSource<out List<BetHistory>> {
        return if (!t || isNeedReload) {
            repository.loadBetsFromServer()
        } else {
            // Only the storage path sends the badge-count event, and it sends it before the stored
            // list is read.
            repository.localBus.send(BadgeCountChangedEvent())
            Observable.just(with(repository) { betInGameStorage.loadBetsFromStorage(0, betInGameStorage.count()) })
        }
    }
}
