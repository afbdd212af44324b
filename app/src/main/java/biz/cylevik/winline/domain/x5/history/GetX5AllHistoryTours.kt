/*
 * Returns one page of all-history tours. It takes the repository's stored result and calls load
 * only when that page holds no tours.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.winline.data.x5.X5Repository
import io.reactivex.rxjava3.core.Single

class GetX5AllHistoryTours(private val x5Repository: X5Repository) {

    class Params(val page: Int)

    fun execute(params: Params): Single<AllHistoryToursResult> {
        return x5Repository.getX5AllHistoryTours(params.page)
            .flatMap { allHistoryToursResult ->
                if (allHistoryToursResult.tours.isEmpty()) {
                    // A page that really has no tours is loaded again on every call.
                    x5Repository.loadX5AllHistoryTours(params.page)
                } else Single.just(allHistoryToursResult)
            }
    }
}
