/*
 * Loads the special bets for one championship. The Int parameter is the champId, passed unchanged
 * to SpecialDataSource.loadSpecialBets.
 */
package biz.cylevik.winline.domain.special.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.special.SpecialBets
import biz.cylevik.winline.domain.special.SpecialDataSource
import io.reactivex.Single

class LoadSpecialBets(private val specialDataSource: SpecialDataSource) :
    SingleUseCase<SpecialBets, Int>() {

    override fun execute(params: Int): Single<SpecialBets> {
        return specialDataSource.loadSpecialBets(params)
    }
}
