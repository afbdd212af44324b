/*
 * Passes the optional sport id straight to the live data source and returns its championship
 * stream unchanged; null is forwarded as is.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.live.LiveDataSource
import io.reactivex.Observable

class LoadLiveChampionships(
    private val liveDataSource: LiveDataSource
) : ObservableUseCase<List<Championship>, Int?>() {

    override fun execute(params: Int?): Observable<List<Championship>> {
        return liveDataSource.loadChampionships(params)
    }
}
