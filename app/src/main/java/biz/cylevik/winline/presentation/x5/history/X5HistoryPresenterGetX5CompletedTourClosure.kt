/*
 * Merges a tour, a history list and a market map into one ResultCompletedTour, keeping only
 * history entries whose tourId matches the id given at construction.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.X5History
import io.reactivex.functions.Function3

internal class X5HistoryPresenterGetX5CompletedTourClosure(private val tourId: Int) : Function3<X5Tour, List<X5History>, Map<Int, MarketResponse>, X5HistoryPresenter.ResultCompletedTour> {
    override fun apply(t: X5Tour, history: List<X5History>, markets: Map<Int, MarketResponse>): X5HistoryPresenter.ResultCompletedTour {
        // The filter builds a new list and does not check the tour itself; with tourId 7 and
        // entries for tours 5 and 9, the history is empty.
        return X5HistoryPresenter.ResultCompletedTour(t, history.filter { it.tourId == tourId }, markets)
    }
}
