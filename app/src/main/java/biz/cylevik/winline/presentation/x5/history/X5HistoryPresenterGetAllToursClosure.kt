/*
 * Joins a tour list and a market map keyed by Int into one ResultAllTours, as the combiner for an
 * RxJava operator that pairs two sources.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.domain.x5.X5Tour
import io.reactivex.functions.BiFunction

internal object X5HistoryPresenterGetAllToursClosure : BiFunction<List<X5Tour>, Map<Int, MarketResponse>, X5HistoryPresenter.ResultAllTours> {
    override fun apply(tours: List<X5Tour>, markets: Map<Int, MarketResponse>): X5HistoryPresenter.ResultAllTours = X5HistoryPresenter.ResultAllTours(tours, markets)
}
