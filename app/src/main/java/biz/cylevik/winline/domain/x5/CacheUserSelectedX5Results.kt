/*
 * Use case that passes one tour's user-selected odds results to the X5 data source to cache,
 * returning the source's Completable unchanged.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class CacheUserSelectedX5Results(
    private val x5DataSource: X5DataSource
): CompletableUseCase<CacheUserSelectedX5Results.Params>() {
    override fun execute(params: Params): Completable {
        return x5DataSource.cacheUserSelectedResults(
            tourId = params.tourId,
            results = params.results
        )
    }

    /**
     * Groups the tour id with the results so both reach the data source together.
     */
    class Params(
        val tourId: Int,
        val results: List<X5Tour.OddsResult>
    )
}
