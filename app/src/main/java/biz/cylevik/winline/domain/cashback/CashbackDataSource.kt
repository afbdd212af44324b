/*
 * Declares the cashback data contract behind the cashback use cases: one-shot reads return Single,
 * writes and state changes return Completable, and the listening methods return Observable streams
 * of updates. Most methods are keyed by a login string, while the cashback status and banner flags
 * take none. Optional wraps accrual results that may be absent for a login.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.Optional
import biz.cylevik.winline.domain.cashback.up.UpIndicationStatus
import biz.cylevik.winline.domain.cashback.up.UpIndicationStatusUpdate
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

/**
 * Interface for getting Cashback data
 */
interface CashbackDataSource {
    fun clear(): Completable

    /**
     * isFirstPage tells the source whether to load the first page of history or a following one.
     */
    fun getHistory(login: String, isFirstPage: Boolean): Single<CashBackHistoryResult>

    fun getHistoryFromCache(): Single<List<CashBackHistory>>

    fun getHistoryNotVerifiedMessage(): Single<HistoryNotVerifiedMessage>

    fun getLastCashBackAccrual(login: String): Single<Optional<CashbackAccrual>>

    /**
     * Returns an empty Optional when no shown accrual is recorded for this login.
     */
    fun getLastShownCashbackAccrual(login: String): Single<Optional<CashbackAccrual>>

    fun getUpIndicationStatus(login: String): Single<UpIndicationStatus>

    /**
     * IsCashBackStatusOn passes its Params flag here, using false when Params is null.
     */
    fun isCashBackStatusOn(forceLocal: Boolean = false): Single<Boolean>

    fun isNeedShowCashBackBannerAgain(): Single<Boolean>

    fun isNeedShowCashBackToast(login: String): Single<Boolean>

    fun isNeedShowCashBackUpToast(login: String): Single<Boolean>

    fun isNeedShowNewPercentPopupForBeforeDate(login : String, beforeDate: LocalDateTime): Single<Boolean>

    fun listeningCashBackUpIndicationStatus(): Observable<UpIndicationStatusUpdate>

    fun listeningIsCashBackStatusOn(): Observable<Boolean>

    fun listeningLastShownCashbackAccrualDateChange(): Observable<LastShownAccrualDateChanged>

    fun setCashBackToastIsShown(login: String): Completable

    fun setCashBackUpToastIsShown(login: String): Completable

    fun setLastCashBackAccrual(login: String, cashBackAccrual: CashbackAccrual): Completable

    fun setNeedShowCashBackBannerAgain(isNeedShowAgain: Boolean): Completable

    fun setNewPercentPopupForBeforeDateShown(login: String, beforeDate: LocalDateTime): Completable

    fun updateNextTimeForUpIndication(
            login: String,
            firstConditionSuccess: Boolean,
            secondConditionSuccess: Boolean
    ): Completable
}
