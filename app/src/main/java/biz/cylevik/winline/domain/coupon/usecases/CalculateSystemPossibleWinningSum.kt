/*
 * Estimates the possible payout of a system bet. It builds the express combinations of the chosen
 * bets, splits the stake evenly across them and adds up each combination's capped winnings. It
 * returns the combination count together with the total.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.coupon.utils.CalculateCombinations
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import io.reactivex.Single
import timber.log.Timber

class CalculateSystemPossibleWinningSum : SingleUseCase<CalculateSystemPossibleWinningSum.Result, CalculateSystemPossibleWinningSum.Params>() {
    override fun execute(params: Params): Single<Result> =
        Single.fromCallable {
            CalculateCombinations(
                params.items,
                params.countExpresses
            ).execute()
        }
            .flatMap { calculateSum(it, params.betSum) }


    private fun calculateSum(
        combinations: List<List<BetInCouponViewModel>>,
        betSum: Double
    ): Single<Result> =
        Single.fromCallable {
            Timber.tag("calculateSum")
            // An empty combination list leaves summary at 0.0, so the result is (0, 0.0).
            val cost = betSum / combinations.size
            var summary = 0.0
            combinations.forEach { express ->
                Timber.i("express = ${printExpress(express)}")
                var expressWin = 1.0
                express.forEach { bet -> expressWin *= bet.koef }
                // Example: betSum 300 over 3 combinations costs 100 each. Products of 2.0, 3.0 and
                // 6000 (capped to 5000) give 200 + 300 + 500000 = 500500.
                expressWin = if (expressWin > 5000) 5000.0 else expressWin
                summary += expressWin * cost
            }
            Result(combinations.size, summary)
        }

    /**
     * Used only for the log line above; it lists the koefs, each followed by a comma, including
     * the last.
     */
    private fun printExpress(express: List<BetInCouponViewModel>): String {
        val builder = StringBuilder()
        express.forEach { builder.append("${it.koef}").append(",") }
        return builder.toString()
    }

    class Params(
        val items: List<BetInCouponViewModel>,
        val countExpresses: Int,
        val betSum: Double
    )

    class Result(
        val countCombinations: Int,
        val sum: Double
    )
}
