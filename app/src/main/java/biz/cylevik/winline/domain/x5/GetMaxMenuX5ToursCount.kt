/*
 * Fetches the maximum X5 tour count for the menu from the data source, adding no logic.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class GetMaxMenuX5ToursCount(
    private val x5DataSource: X5DataSource
): SingleUseCase<Int, Void?>() {
    override fun execute(params: Void?): Single<Int> {
        return x5DataSource.getMaxMenuX5ToursCount()
    }
}
