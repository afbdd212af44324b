/*
 * Same shape as LoadSpecialBets, but the Int parameter is an event id and the result comes from
 * SpecialDataSource.loadSpecialBetsForEvent, still as SpecialBets.
 */
package biz.cylevik.winline.domain.special.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.special.SpecialBets
import biz.cylevik.winline.domain.special.SpecialDataSource
import io.reactivex.Single

class LoadSpecialBetsForEvent(private val specialDataSource: SpecialDataSource) :
    SingleUseCase<SpecialBets, Int>() {

    override fun execute(params: Int): Single<SpecialBets> {
        return specialDataSource.loadSpecialBetsForEvent(params)
    }
}
