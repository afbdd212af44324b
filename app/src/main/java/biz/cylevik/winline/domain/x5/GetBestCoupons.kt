/*
 * Returns the best coupons of a tour, asking the repository only once the tour is completed.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.winline.data.x5.X5Repository
import io.reactivex.rxjava3.core.Single

class GetBestCoupons(private val x5Repository: X5Repository) {

    class Params(
        val tourId: Int,
        val tourState: X5Tour.State
    )

    /**
     * Any other state yields an empty list without a repository call.
     */
    fun execute(params: Params): Single<List<List<X5Tour.UserSelectedEvents>>> =
        if (params.tourState == X5Tour.State.COMPLETED)
            x5Repository.getBestCoupons(params.tourId)
        else
            Single.just(emptyList())
}
