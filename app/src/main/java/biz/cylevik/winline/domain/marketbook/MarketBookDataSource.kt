/*
 * Market book source contract; load defaults needRefresh to false, so load() equals load(false).
 */
package biz.cylevik.winline.domain.marketbook

import io.reactivex.Completable
import io.reactivex.Single

interface MarketBookDataSource {

    fun load(needRefresh: Boolean = false): Single<List<MarketBook>>

    fun loadFromDataBaseToMemory(): Completable
}
