/*
 * Declares the contract for coupon and bet-history data as RxJava types: Single for one-shot loads
 * and server replies, Completable for operations that only signal completion, and Observable for
 * ongoing streams such as coupon results, send-bet loading and badge changes. The use cases in
 * this package call it directly, and each forwards one method. BetSoldOut is the only one that
 * adds logic, mapping the soldOutBet reply onto its own result type.
 */
package biz.cylevik.winline.domain.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.CouponResult
import biz.cylevik.winline.data.network.responses.coupon.CouponResultEvent
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import biz.cylevik.winline.domain.coupon.models.Bet
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDate
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDates
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDate

interface CouponDataSource {

    fun loadBetsByDate(date: LocalDate): Single<List<BetHistory>>

    /**
     * countOfExpressOfSystem defaults to 0 here, while makeBet has no default for it, so limit
     * requests may omit it but bet placement must always pass it.
     */
    fun loadBetLimits(
        bets: List<Bet>,
        betType: BetType,
        totalSum: Double,
        countOfExpressOfSystem: Int = 0
    ): Single<BetLimits>

    fun moveBetInCouponToLive(params: List<MoveBetToLiveParams>): Single<List<BetInCoupon>>
    fun makeBet(
        bets: List<Bet>,
        betType: BetType,
        totalSum: Double,
        countOfExpressOfSystem: Int
    ): Observable<MakeBetResult>

    fun clearHistoryBetsDates(): Completable

    fun moveBetFromInGameToHistory(
        betId: Int,
        wasSoldOut: Boolean,
        payoutValue: Double
    ): Completable

    fun loadHistoryBetsDates(nextMonth: HistoryBetsDate): Single<HistoryBetsDates>
    fun saveBet(bet: BetInCoupon): Completable
    fun saveBets(bets: List<BetInCoupon>): Completable
    fun removeBet(eventId: Int): Completable
    fun removeBets(eventIds: List<Int>): Completable
    fun updateBet(eventId: Int, isLineBlocked: Boolean, lineType: Int): Completable
    /**
     * offset defaults to 0, so a call without arguments loads from the start of the history.
     */
    fun loadHistoryBets(offset: Int = 0): Single<List<BetHistory>>
    fun loadHistoryBetsByIds(ids: List<Int>): Single<List<BetHistory>>
    /**
     * isNeedReload defaults to false. Unlike the other loads, this returns an Observable, so it
     * may emit more than one list.
     */
    fun loadBetsInGame(offset: Int, isNeedReload: Boolean = false): Observable<List<BetHistory>>

    fun loadBets(): Single<List<BetInCoupon>>

    fun listeningCouponResult(): Observable<CouponResultEvent>
    fun mainListeningCouponResult(): Observable<CouponResult>

    fun listeningSendBetLoadingEvent(): Observable<Int>
    fun listeningBadgeChangedEvent(): Observable<Int>

    /**
     * soldOutBet and requestSoldOutBetSum both answer with SoldBetResult; BetSoldOut reads its
     * result code, betId and value.
     */
    fun soldOutBet(id: Int, value: Double): Single<SoldBetResult>

    fun requestSoldOutBetSum(id: Int): Single<SoldBetResult>

    fun addBetToInGame(bets: List<BetHistory>): Completable

    fun loadBetsInGameCount(): Single<Int>
}
