/*
 * Validates ordinary-bet coupon entries before placement, splitting them into bets that can still
 * be placed and a list of typed errors. validateBets first checks auth and identification and
 * stops early if either fails. It then runs filters in a fixed order, and each filter removes its
 * failing bets from a shared LinkedList, so later checks see only the bets that survived earlier
 * ones. The balance and per-line limit lookups happen inside that same callable, so every check
 * runs synchronously on the subscribing thread.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList

class OrdinarMakeBetValidator(
        private val authRepository: AuthRepository,
        private val getExtendedProfile: GetExtendedProfile,
        private val profileRepository: ProfileRepository) {


    /**
     * The repository Singles are resolved with blockingGet inside fromCallable, so the returned
     * Single blocks whichever scheduler subscribes to it.
     */
    fun validateBets(bets: List<BetInCouponViewModel>,
                     profile: Profile?,
                     betLimitsMap: Map<Int, BetLimits>): Single<Result> = Single.fromCallable {

        val isAuth = authRepository.isAuth().blockingGet()
        // An early exit returns no bets at all, so the caller gets only the single error.
        if (!isAuth) return@fromCallable Result(emptyList(), listOf(Error.NotAuth()))

        val extendedProfile = getExtendedProfile.validateForBets().blockingGet()
        if (!extendedProfile.isIdentified()) return@fromCallable Result(emptyList(),
                listOf(Error.NotIdentified(extendedProfile.state, extendedProfile.needRequestFio)))

        val betsLinkedList = LinkedList(bets)
        val betErrors: LinkedList<Error> = LinkedList()

        // The free-bet path applies only when the coupon holds exactly one bet with a non-null
        // freeBet. It skips the minimum-sum, balance and max-sum checks.
        val hasFreeBet = betsLinkedList.size == 1 && betsLinkedList.firstOrNull()?.freeBet != null
        if (hasFreeBet) {
            // сначала идет одна проверка на дурака линию
            val zeroSumBets = betsLinkedList.filter { it.isSumBlocked() }
            if (zeroSumBets.isNotEmpty()) {
                betErrors.add(Error.BetsBlocked(zeroSumBets))
                betsLinkedList.removeAll(zeroSumBets)
            }

            // потом проверка на невыгодность
            val noWinningBets = betsLinkedList.filter { (it.koef * it.sum).toInt() <= it.sum }
            if (noWinningBets.isNotEmpty()) {
                betErrors.add(Error.NoWinningError(noWinningBets))
                betsLinkedList.removeAll(noWinningBets)
            }

            return@fromCallable Result(betsLinkedList, betErrors)
        }


        // сначала идет одна проверка на дурака линию
        val zeroSumBets = betsLinkedList.filter { it.isSumBlocked() }
        if (zeroSumBets.isNotEmpty()) {
            betErrors.add(Error.BetsBlocked(zeroSumBets))
            betsLinkedList.removeAll(zeroSumBets)
        }

        // потом проверка на минимальную сумму для ставки
        val minSums = betsLinkedList.filter { it.sum < 50.0 }
        if (minSums.isNotEmpty()) {
            betErrors.add(Error.BetSumLessThanMin(minSums))
            betsLinkedList.removeAll(minSums)
        }

        // потом проверка на невыгодность
        val noWinningBets = betsLinkedList.filter { (it.koef * it.sum).toInt() <= it.sum }
        if (noWinningBets.isNotEmpty()) {
            betErrors.add(Error.NoWinningError(noWinningBets))
            betsLinkedList.removeAll(noWinningBets)
        }

        //проверка на привышение баланса
        val balance =
                profileRepository.loadBalance().blockingGet().data ?: return@fromCallable Result(emptyList(), listOf(Error.NotAuth()))

        val moreThanBalanceBets = betsLinkedList.filter { it.sum > balance.totalValue }
        if (moreThanBalanceBets.isNotEmpty()) {
            val linkedList = LinkedList(moreThanBalanceBets)
            betErrors.add(Error.SumMoreThanBalance(linkedList))
            betsLinkedList.removeAll(linkedList)
        }

        //проверка на сумму всех ставок
        val moreThanBalanceBetsTotal = removeLastBetIfTotalSumMoreThanBalance(betsLinkedList, balance)
        if (moreThanBalanceBetsTotal.isNotEmpty()) {

            // The trimmed bets are merged into any existing SumMoreThanBalance error, so at most
            // one such error is reported. This relies on that error holding a mutable LinkedList.
            var balanceError = betErrors.firstOrNull { it is Error.SumMoreThanBalance } as? Error.SumMoreThanBalance
            if (null == balanceError) {
                val linkedList = LinkedList(moreThanBalanceBetsTotal)
                betErrors.add(Error.SumMoreThanBalance(linkedList))
            } else {
                balanceError.bets.addAll(moreThanBalanceBetsTotal)
            }

            betsLinkedList.removeAll(moreThanBalanceBetsTotal)
        }

        //проверка на максимальную сумму ставок
        val sumMoreThanMaxBets: LinkedList<BetInCouponViewModel> = LinkedList()
        // This list runs parallel to sumMoreThanMaxBets: index i holds the limit that bet i
        // exceeded.
        val maxSums: LinkedList<Int> = LinkedList()


        betsLinkedList.forEach {

            val betLimits = betLimitsMap[it.betInCoupon.lineId]
            // Bets whose lineId has no entry in betLimitsMap are never checked against a maximum.
            if (null != betLimits) {
                val maxSum = CouponHelper.getOrdinarMaxBetSum(
                        it, betLimits, profile)

                if (it.sum > maxSum) {
                    sumMoreThanMaxBets.add(it)
                    maxSums.add(maxSum)
                }

            }
        }

        if (sumMoreThanMaxBets.isNotEmpty()) {
            betErrors.add(Error.SumMoreThanMax(sumMoreThanMaxBets, maxSums))
            betsLinkedList.removeAll(sumMoreThanMaxBets)
        }
        // Errors are reversed, so the check that ran last comes first. For example, with
        // BetsBlocked and SumMoreThanMax both present, SumMoreThanMax is listed first.
        Result(betsLinkedList, betErrors.reversed())

    }


    /**
     * This method recursively removes the last bet while the total still exceeds the balance. It
     * mutates the list passed in. Removed bets are returned in their original order because each
     * deeper result is inserted at the front. For example, with a balance of 100 and bets 60, 50
     * and 30 (total 140), it removes 30, leaving 110, then removes 50, leaving 60, and returns
     * [50, 30].
     */
    private fun removeLastBetIfTotalSumMoreThanBalance(bets: LinkedList<BetInCouponViewModel>,
                                               balance: Balance): List<BetInCouponViewModel> {

        val moreBets = LinkedList<BetInCouponViewModel>()
        val totalSum = bets.sumByDouble { it.sum }
        if (totalSum > balance.totalValue) {
            val betViewModel = bets.removeLastOrNull()
            if (betViewModel != null) {
                moreBets.add(betViewModel)
                moreBets.addAll(0, removeLastBetIfTotalSumMoreThanBalance(bets, balance))
            }
        }
        return moreBets

    }


    /**
     * The bets field holds only the bets that passed every check. Each rejected bet appears in
     * exactly one error.
     */
    class Result(
            val bets: List<BetInCouponViewModel>,
            val errors: List<Error>
    )

    /**
     * Errors subclass Throwable, but validateBets returns them inside Result rather than throwing
     * them.
     */
    sealed class Error : Throwable() {
        // не авторизован
        class NotAuth : Error()

        // не верифицирован
        class NotIdentified(
                val status: Int,
                val needRequestFio: Boolean) : Error()


        //минимальная сумма ставки
        class BetSumLessThanMin(
                val bets: List<BetInCouponViewModel>
        ) : Error()

        //бессмысленность ставки
        class NoWinningError(
                val bets: List<BetInCouponViewModel>
        ) : Error()

        //заблокированности ставки
        class BetsBlocked(
                val bets: List<BetInCouponViewModel>
        ) : Error()

        //для превышения баланса
        class SumMoreThanBalance(
                val bets: LinkedList<BetInCouponViewModel>
        ) : Error()


        //для превышения максимума
        class SumMoreThanMax(
                val bets: List<BetInCouponViewModel>,
                val maxSums: List<Int>
        ) : Error()
    }


}
