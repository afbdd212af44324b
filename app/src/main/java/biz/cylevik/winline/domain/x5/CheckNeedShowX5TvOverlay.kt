/*
 * Asks the X5 data source whether the X5 TV overlay should be shown.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class CheckNeedShowX5TvOverlay(
    private val x5DataSource: X5DataSource
): SingleUseCase<Boolean?, Void?>() {
    override fun execute(params: Void?): Single<Boolean?> {
        // Identity map that only re-types emitted values as nullable Boolean to fit the declared
        // result.
        return x5DataSource.isNeedShowX5TvOverlay().map<Boolean?> { it }
    }
}
