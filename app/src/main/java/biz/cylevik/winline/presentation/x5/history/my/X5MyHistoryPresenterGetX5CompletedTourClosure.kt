package biz.cylevik.winline.presentation.x5.history.my

import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.X5History

import io.reactivex.functions.BiFunction

/**
 * Класс-аккумулятор для двух reactive потоков
 *
 * Из react потоков ожидается получить два результата: тур и список ставок на тур
 */
internal class X5MyHistoryPresenterGetX5CompletedTourClosure(
    private val tourId: Int
): BiFunction<X5Tour, List<X5History>, X5MyHistoryPresenter.ResultCompletedTour> {
    /**
     * Объединяем результаты выполнения двух запросов в один и фильтруем ставки по идентификатору тура
     *
     * @param tour тур
     * @param historyList список ставок пользователя
     * @return тур + ставки этого тура
     */
    override fun apply(tour: X5Tour, historyList: List<X5History>): X5MyHistoryPresenter.ResultCompletedTour {
        // A new list is built, so the incoming list is never changed; if no bet matches tourId,
        // the result carries an empty list.
        val filteredHistoryList = mutableListOf<X5History>()

        // Input order is kept: for tourId 7 and bets on tours 7, 3, 7, both tour 7 bets come out
        // in the order they arrived.
        for (history in historyList) {
            if (history.tourId == tourId) {
                filteredHistoryList.add(history)
            }
        }

        return X5MyHistoryPresenter.ResultCompletedTour(tour, filteredHistoryList)
    }
}
