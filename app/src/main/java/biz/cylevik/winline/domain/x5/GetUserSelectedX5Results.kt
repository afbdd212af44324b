/*
 * Loads the user-selected odds results for one tour from the X5 data source, looked up by the tour
 * id in Params.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class GetUserSelectedX5Results(
    private val x5DataSource: X5DataSource
) : SingleUseCase<List<X5Tour.OddsResult>, GetUserSelectedX5Results.Params>() {

    override fun execute(params: Params): Single<List<X5Tour.OddsResult>> {
        // The source's Single passes through unchanged, so results and errors come straight from
        // it.
        return x5DataSource.getUserSelectedResults(params.tourId)
    }

    class Params(
        val tourId: Int
    )
}
