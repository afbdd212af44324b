/*
 * Use case that loads the market book list, passing the Params refresh flag straight through to
 * the data source's load call.
 */
package biz.cylevik.winline.domain.marketbook

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class LoadMarketBook(private val marketBookDataSource: MarketBookDataSource) :
    SingleUseCase<List<MarketBook>, LoadMarketBook.Params>() {

    override fun execute(params: Params): Single<List<MarketBook>> =
        marketBookDataSource.load(params.needRefresh)


    /**
     * The private constructor means Params come only from the two factories: needRefresh() sets
     * the flag to true, and loadLocalData() sets it to false.
     */
    class Params private constructor(val needRefresh: Boolean) {

        companion object {
            fun needRefresh(): Params {
                return Params(true)
            }

            fun loadLocalData(): Params {
                return Params(false)
            }
        }
    }
}
