/*
 * Error fallback: any Throwable is swallowed and replaced by an empty score result for the
 * captured eventId and tourId, so the Single succeeds instead of failing.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.domain.x5.GetScoreFromBetRadar
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class X5RepositoryGetScoreFromRadarClosure2(
    private val eventId: Int,
    private val tourId: Int
) : Function<Throwable, SingleSource<out GetScoreFromBetRadar.Result>> {

    override fun apply(error: Throwable): SingleSource<out GetScoreFromBetRadar.Result> {
        return Single.just(GetScoreFromBetRadar.Result.ofEmpty(eventId, tourId))
    }
}
