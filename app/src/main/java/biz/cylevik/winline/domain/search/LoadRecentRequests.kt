/*
 * Fetches recent search requests from the data source; the Void? parameter is ignored, so null can
 * be passed.
 */
package biz.cylevik.winline.domain.search

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class LoadRecentRequests(private val searchDataSource: SearchDataSource) : SingleUseCase<List<String>, Void?>() {
    override fun execute(params: Void?): Single<List<String>> {
        return searchDataSource.loadRecentRequests()
    }
}
