/*
 * Returns the X5 tour list straight from X5DataSource as a Single; it takes no parameters.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class GetX5Tours (
    private val x5DataSource: X5DataSource
) : SingleUseCase<List<X5Tour>, Void?>() {

    override fun execute(params: Void?): Single<List<X5Tour>> {
        return x5DataSource.getX5Tours()
    }
}
