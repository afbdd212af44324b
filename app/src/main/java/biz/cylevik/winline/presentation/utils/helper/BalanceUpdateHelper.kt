/*
 * Merges the balance figures carried by server results (bets placed or sold, payments, coupons,
 * notifications, cash-out cancellations, freebets, tournament rewards, money operations and promo
 * codes) into the balance stored in ProfileRepository. Most overloads load the stored balance and
 * do nothing further when it holds no data. They pass the incoming version to isOutdated and save
 * a copy with the incoming fields only when it returns true. Overloads returning Single or
 * Observable emit the caller's result object afterwards, so callers can keep chaining on it. The
 * bet-placing overload instead receives the current balance directly and always saves.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationBalance
import biz.cylevik.winline.data.network.responses.coupon.CouponResult
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import biz.cylevik.winline.data.network.responses.freebet.FreebetBalanceUpdate
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationCashOutCancelResult
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultBalance
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.PaymentResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class BalanceUpdateHelper {

    fun updateBalance(
        profileRepository: ProfileRepository,
        curBalance: Balance,
        makeBetResult: MakeBetResult,
        favoriteTeamContributionNew: Long
    ): Completable {
        // saveBalance is called on both branches, so the favourite-team contribution is stored
        // even when the bet result's balance fields are not newer; only the balance fields
        // themselves are guarded by the version check.
        return profileRepository.saveBalance(
            if (curBalance.isOutdated(makeBetResult.balanceVersion)) {
                curBalance.copy(
                    version = makeBetResult.balanceVersion,
                    inGameValue = makeBetResult.inGameValue,
                    totalValue = makeBetResult.balance,
                    bonuses = makeBetResult.bonuses,
                    favoriteTeamContribution = favoriteTeamContributionNew
                )
            } else {
                curBalance.copy(
                    favoriteTeamContribution = favoriteTeamContributionNew
                )
            }
        )
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        soldBetResult: SoldBetResult
    ): Single<SoldBetResult> {
        // When the stored balance has no data, the Completable finishes without saving. Either
        // way, toSingleDefault turns completion into an emission of the same soldBetResult, so the
        // caller always gets its result back.
        return profileRepository.loadBalance()
            .flatMapCompletable { balanceData ->
                val balance = balanceData.data ?: return@flatMapCompletable Completable.complete()
                if (balance.isOutdated(soldBetResult.balanceVersion)) {
                    profileRepository.saveBalance(
                        balance.copy(
                            version = soldBetResult.balanceVersion,
                            inGameValue = soldBetResult.inGameValue,
                            totalValue = soldBetResult.balanceSum,
                            bonuses = soldBetResult.bonuses
                        )
                    )
                } else Completable.complete()
            }
            .toSingleDefault(soldBetResult)
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        paymentResult: PaymentResult
    ): Single<PaymentResult> {
        return profileRepository.loadBalance()
            .flatMap {balanceData ->
                val balance = balanceData.data ?: return@flatMap Single.just(paymentResult)
                // Unlike the sold-bet and coupon paths, bonuses are left as stored here. The
                // integer inputsCount is converted to the Double that Balance holds.
                if (balance.isOutdated(paymentResult.balanceVersion)) {
                    profileRepository.saveBalance(
                        balance.copy(
                            version = paymentResult.balanceVersion,
                            inGameValue = paymentResult.inGameSum,
                            totalValue = paymentResult.balance,
                            inputsCount = paymentResult.inputsCount.toDouble()
                        )
                    ).toSingleDefault(paymentResult)
                } else Single.just(paymentResult)
            }
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        couponResult: CouponResult
    ): Observable<CouponResult> {
        // A coupon result without balance data is passed straight through, without reading the
        // stored balance at all.
        val balance = couponResult.balance ?: return Observable.just(couponResult)
        return profileRepository.loadBalance()
            .flatMapObservable { dataBalance ->
                val oldBalance = dataBalance.data ?: return@flatMapObservable Observable.just(couponResult)

                // andThen emits couponResult only after the save completes, so subscribers see the
                // result once the new balance is persisted; a save error replaces the emission.
                if (oldBalance.isOutdated(balance.balanceVersion)) {
                    profileRepository.saveBalance(
                        oldBalance.copy(
                            version = balance.balanceVersion,
                            inGameValue = balance.inGameSum,
                            totalValue = balance.sum,
                            bonuses = balance.bonuses
                        )
                    ).andThen(Observable.just(couponResult))
                } else {
                    Observable.just(couponResult)
                }
            }
    }
    fun updateBalance(
        profileRepository: ProfileRepository,
        response: NotificationChangeStatusResponse
    ): Observable<NotificationChangeStatusResponse> {
        // Branch order sets priority. A cash-in/cash-out update wins over a cash-out success
        // update, and lottery updates are looked at only when both are null.
        return when {
            response.cashInOrCashOutBalanceUpdate !=null -> {
                profileRepository.loadBalance()
                    .flatMapObservable(BalanceUpdateHelperUpdateBalanceClosure4(response, profileRepository))
            }
            response.cashOutSuccessUpdate !=null -> {
                profileRepository.loadBalance()
                    .flatMapObservable(BalanceUpdateHelperUpdateBalanceClosure5(response, profileRepository))
            }
            else -> {
                // Only the newest lottery balance is applied, not each update in turn. When
                // lotteryUpdates is empty, findLastBalance returns null and the response is
                // emitted unchanged.
                val lastBalance = findLastBalance(response.lotteryUpdates.map { it.balance })
                if (lastBalance != null) {
                    profileRepository.loadBalance()
                        .flatMapObservable(
                            BalanceUpdateHelperUpdateBalanceClosure6(response, lastBalance, profileRepository)
                        )
                } else Observable.just(response)
            }
        }
    }

    private fun findLastBalance(
        list: List<Balance.LotteryBalanceUpdate>
    ): Balance.LotteryBalanceUpdate? {
        // This early return keeps maxBy below from running on an empty list, where it would throw.
        // The filtered list is never empty either, because filtering happens only when a low
        // version exists.
        if (list.isEmpty()) return null

        // Low versions mixed with very high ones mean the counter wrapped, so the low ones are the newest
        val hasLow = list.any{ it.version < 100 }
        // The && skips the second scan when no version is below 100. For example, versions [64010,
        // 64020, 3, 5] give hasHigh true, so the list is filtered to [3, 5] and 5 is returned. For
        // [50, 60000], 60000 is not above 64000, so nothing is filtered and 60000 wins.
        val hasHigh = hasLow && list.any { it.version > 64000 }

        val filteredList =
            if (hasHigh) list.filter { it.version < 100 }
            else list

        return filteredList.maxBy { it.version }
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        response: OperationCashOutCancelResult
    ): Single<OperationCashOutCancelResult> {
        // Unlike the overloads below, this returns a Single, so the closure has to produce the
        // value that is emitted.
        return profileRepository.loadBalance()
            .flatMap(BalanceUpdateHelperUpdateBalanceClosure7(response, profileRepository))
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        response: FreebetBalanceUpdate
    ): Completable {
        // Completes without emitting a value; what gets saved is decided inside the closure.
        return profileRepository.loadBalance()
            .flatMapCompletable(BalanceUpdateHelperUpdateBalanceClosure8(response, profileRepository))
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        response: TournamentsTakeRewardResponse.BalanceResponse
    ): Completable {
        return profileRepository.loadBalance()
            .flatMapCompletable(BalanceUpdateHelperUpdateBalanceClosure9(response, profileRepository))
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        response: OperationBalance
    ): Completable {
        return profileRepository.loadBalance()
            .flatMapCompletable { storedBalance ->
                val oldBalance = storedBalance.data
                    ?: return@flatMapCompletable Completable.complete()
                // Missing fields fall back to zero. The copy is built first but saved only after
                // the version check, which also treats a null version as 0.
                val newBalance = oldBalance.copy(
                    version = response.version ?: 0,
                    inGameValue = response.inGameSum ?: 0.toDouble(),
                    totalValue = response.sum ?: 0.0,
                    bonuses = response.bonuses ?: 0
                )
                if (oldBalance.isOutdated(response.version ?: 0))
                    profileRepository.saveBalance(newBalance)
                else Completable.complete()
            }
    }

    fun updateBalance(
        profileRepository: ProfileRepository,
        response: PromoCodeResultBalance?
    ): Completable {
        return profileRepository.loadBalance()
            .flatMapCompletable { dataBalance ->
                val oldBalance = dataBalance.data ?: return@flatMapCompletable Completable.complete()
                // The whole response may be null. Then every copied field becomes 0 and isOutdated
                // is asked about version 0, so any save rests entirely on that check.
                val newBalance = oldBalance.copy(
                    version = response?.version ?: 0,
                    inGameValue = response?.inGameValue ?: 0.0,
                    totalValue = response?.totalValue ?: 0.0,
                    inputsCount = response?.inputsCount ?: 0.0,
                    bonuses = response?.bonuses ?: 0
                )
                if (oldBalance.isOutdated(response?.version ?: 0)) {
                    profileRepository.saveBalance(newBalance)
                } else Completable.complete()
            }
    }
}
