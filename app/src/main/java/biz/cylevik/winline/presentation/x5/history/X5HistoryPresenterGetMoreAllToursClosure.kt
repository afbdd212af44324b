/*
 * Packs an AllHistoryToursResult and a market map keyed by Int into one ResultAllToursMore for an
 * RxJava operator that pairs two sources.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.domain.x5.history.AllHistoryToursResult
import io.reactivex.functions.BiFunction

internal object X5HistoryPresenterGetMoreAllToursClosure : BiFunction<AllHistoryToursResult, Map<Int, MarketResponse>, X5HistoryPresenter.ResultAllToursMore> {
    /**
     * The constructor takes the markets first, so the arguments are passed in the reverse of the
     * order apply receives them.
     */
    override fun apply(pair: AllHistoryToursResult, markets: Map<Int, MarketResponse>): X5HistoryPresenter.ResultAllToursMore = X5HistoryPresenter.ResultAllToursMore(markets, pair)
}
