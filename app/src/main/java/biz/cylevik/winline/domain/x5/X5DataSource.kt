/*
 * Declares the X5 data contract that the domain use cases delegate to. One-shot reads and commands
 * return Single or Completable, while tour updates, completed tours and annulled tours arrive as
 * Observable streams. Selected results, completed tours, won bets and history are keyed by tour
 * id, login or page number.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.Optional
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.history.AllHistoryToursResult
import biz.cylevik.winline.domain.x5.history.MyHistoriesResult
import biz.cylevik.winline.domain.x5.history.X5History

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface X5DataSource {
    fun getX5Tours(): Single<List<X5Tour>>
    fun getHistoryTours(): Single<List<X5Tour>>
    fun getUserSelectedResults(tourId: Int): Single<List<X5Tour.OddsResult>>
    fun getMaxMenuX5ToursCount(): Single<Int>
    /**
     * Stores the picks for one tourId, which getUserSelectedResults reads back;
     * clearUserSelectedResults takes no tour id.
     */
    fun cacheUserSelectedResults(tourId: Int, results: List<X5Tour.OddsResult>): Completable
    fun clearUserSelectedResults(): Completable
    fun listeningX5Update(): Observable<List<X5Tour>>
    fun listeningCompletedTour(): Observable<X5Tour>
    fun listeningAnnulledTour(): Observable<X5Tour>
    fun getX5MyFullHistory(): Single<List<X5History>>
    fun getX5MyHistory(page: Int): Single<MyHistoriesResult>
    fun loadX5MyHistory(page: Int): Single<MyHistoriesResult>
    fun getX5AllHistoryTours(page: Int): Single<AllHistoryToursResult>
    fun loadX5AllHistoryTours(page: Int): Single<AllHistoryToursResult>
    fun getWonBet(login: String): Single<GetWonX5Bet.Result>
    fun clear(): Completable
    fun getX5CompletedTour(tourId: Int): Single<Optional<X5Tour>>
    fun loadX5CompletedTour(tourId: Int): Single<X5Tour>
    /**
     * With getWonBet and removeWonBet, this keeps bets per login for the won popup; removal takes
     * a list of tour ids.
     */
    fun saveBetForWonPopup(login: String, bet: X5Bet): Completable
    fun removeWonBet(login: String, wonTourIds: List<Int>): Completable
    fun isNeedShowX5TvOverlay(): Single<Boolean>
    fun setNeedShowX5TvOverlay(isNeedShow: Boolean): Completable
    fun makeX5Bet(x5FreebetId: Int, tourId: Int, type: FreeBet.Type, oddsResult: List<X5Tour.OddsResult>): Single<MakeX5BetResult>
}
