/*
 * Completable use case with no parameters, where callers pass null, that only delegates to the
 * data source's loadFromDataBaseToMemory.
 */
package biz.cylevik.winline.domain.marketbook

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class SaveCachedMarketBookToMemory(private val marketBookDataSource: MarketBookDataSource) :
    CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable =
        marketBookDataSource.loadFromDataBaseToMemory()

}
