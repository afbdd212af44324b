/*
 * Clears X5 data through the data source, returning its Completable as is; no parameters are read.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class ClearX5Data(
    private val x5DataSource: X5DataSource
) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable {
        return x5DataSource.clear()
    }

    class Params(
        val page: Int
    )
}
