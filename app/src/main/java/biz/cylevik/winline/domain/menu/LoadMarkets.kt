/*
 * Use case returning markets as a map keyed by Int, fetched unchanged from the menu data source;
 * callers pass null as params.
 */
package biz.cylevik.winline.domain.menu

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import io.reactivex.Single

class LoadMarkets(private val menuDataSource: MenuDataSource) :
    SingleUseCase<Map<Int, MarketResponse>, Void?>() {

    public override fun execute(params: Void?): Single<Map<Int, MarketResponse>> =
        menuDataSource.loadMarkets()
}
