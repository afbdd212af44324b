/*
 * Use case returning sports as a map keyed by Int, fetched unchanged from the menu data source;
 * callers pass null as params.
 */
package biz.cylevik.winline.domain.menu

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import io.reactivex.Single

class LoadSports(private val menuDataSource: MenuDataSource) :
    SingleUseCase<Map<Int, SportResponse>, Nothing?>() {

    public override fun execute(params: Nothing?): Single<Map<Int, SportResponse>> =
        menuDataSource.loadSports()
}
