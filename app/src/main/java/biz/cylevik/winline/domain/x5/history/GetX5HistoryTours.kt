/*
 * Use case that ignores its nullable Void parameter and returns the data source's history tours as
 * one Single result.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.x5.X5DataSource
import biz.cylevik.winline.domain.x5.X5Tour

import io.reactivex.Single

class GetX5HistoryTours(
        private val x5DataSource: X5DataSource
) : SingleUseCase<List<X5Tour>, Void?>() {
    override fun execute(params: Void?): Single<List<X5Tour>> = x5DataSource.getHistoryTours()
}
