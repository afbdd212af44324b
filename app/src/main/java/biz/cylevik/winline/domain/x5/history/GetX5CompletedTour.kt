/*
 * Returns one completed tour by id from the repository's stored result. When its data is null, it
 * loads the tour for the same id instead.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.X5Tour
import io.reactivex.rxjava3.core.Single

class GetX5CompletedTour(private val x5Repository: X5Repository) {

    class Params(val tourId: Int)

    fun execute(params: Params): Single<X5Tour> {
        return x5Repository.getX5CompletedTour(params.tourId)
            .flatMap {
                if (it.data == null) {
                    x5Repository.loadX5CompletedTour(params.tourId)
                } else Single.just(it.data)
            }
    }
}
