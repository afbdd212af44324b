/*
 * Computes a cash-out (sale) amount for a bet from history, using a separate path for ordinar,
 * express and system bets, and 0.0 for fast games. A result of -1.0 marks a bet that cannot be
 * sold, and 0.0 means there is no amount to offer. Express and system paths pass every bet line
 * through setLineParam into one mutable LineParams accumulator, then getSaleAmount turns the
 * accumulated products into an amount. A system repeats this for each combination, splits the
 * stake evenly across them and sums the results. Coefficients or amounts that fall out of range
 * are logged to Crashlytics and yield 0.0.
 */
package biz.cylevik.winline.presentation.utils

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.utils.CalculateCombinations
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.presentation.coupon.ingame.BetHistoryViewModel
import biz.cylevik.winline.presentation.coupon.ingame.BetLineViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object InGameBetsController {

    const val TAG = "InGameBetsController"

    /**
     * Line types that make an ordinar with a missing or blocked line unsellable (-1.0), checked
     * before the event is looked at.
     */
    private val SPECIAL_TYPES = setOf(1111116666, 1111116667, 283)
    /**
     * Consulted when a line is missing: in the ordinar path against the market's type, and in
     * setLineParam against the line type and then the market's type.
     */
    private val SPECIAL_MARKET_TYPES = setOf(1, 2, 3, 4, 5, 6, 7, 8, 15)

    /**
     * Accumulator filled by setLineParam. winKoefs multiplies the bet koefs of won lines (state
     * 1), and countWin counts those lines. noWinKoefs and linesKoefs multiply the bet and current
     * koefs of state-0 lines. betsKoefs multiplies the koefs of every accepted line. flag = 1
     * marks the bet as unsellable.
     */
    class LineParams(
        var winKoefs: Double,
        var noWinKoefs: Double,
        var betsKoefs: Double,
        var linesKoefs: Double,
        var countWin: Int,
        var flag: Int
    )

    fun soldOutValue(
        item: BetHistoryViewModel,
        markets: Map<Int, MarketResponse>
    ): Double {
        return when (item.betType) {
            BetType.ORDINAR -> soldoutValueForOrdinar(item, markets)
            BetType.EXPRESS -> soldoutValueForExpress(item, markets)
            BetType.SYSTEM -> soldoutValueForSystem(item, markets)
            // No cash-out is computed for fast-game bets.
            BetType.FAST_GAMES -> 0.0
        }
    }

    private fun findLine(betLine: BetLineViewModel): Line? {

        return betLine.line
    }

    /**
     * Appears as 1.12 - 1/currentKoef; for example, a current koef of 2.0 gives a factor of 0.62.
     */
    private const val SOLD_OUT_VALUE = 1.12

    private fun soldoutValueForOrdinar(
        ordinar: BetHistoryViewModel,
        markets: Map<Int, MarketResponse>
    ): Double {

        // Assumes an ordinar has at least one line; an empty list throws.
        val betLine = ordinar.lines[0]
        val event = betLine.event
        val line: Line? = findLine(betLine)

        Timber.i("soldoutValueForOrdinar:: bet.id = ${ordinar.id}, line = $line")
        // With no usable line, the outcome depends on the line type, the event state and the
        // market type, not on the price.
        if (line == null || line.isBlocked) {

            if (SPECIAL_TYPES.contains(betLine.type)) {
                return -1.0
            }

            val market = markets.get(betLine.type)
            val marketType = market?.type

            if (event == null)
                return 0.0

            // Если Event существует
            if (event.isLive) {

                return 0.0
            } else {

                // A missing market gives a null type, which is not in the set, so the result is
                // -1.0.
                if (SPECIAL_MARKET_TYPES.contains(marketType)) {

                    return 0.0
                }

                return -1.0
            }
        } else {

            // xOfVx is a 1-based index into koefs; 0 or a value past the list's end throws.
            val i = betLine.xOfVx - 1
            val currentKoef = line.koefs[i].toDouble()

            // Also keeps 1.0 / currentKoef below finite and positive.
            if (currentKoef <= 1) {
                FirebaseCrashlytics.getInstance().log("6, InGameBetsController, currentKoef = $currentKoef")
                FirebaseCrashlytics.getInstance().recordException(Throwable("incorrect currentKoef!"))

                return 0.0
            }

            val betKoef = betLine.koef.toDouble()
            val betValue = ordinar.betValue
            // Example: a stake of 100 at betKoef 2.0 with currentKoef 2.0 gives moneyBackKoef
            // 1/0.62 ≈ 1.613 and possiblePrize 200. saleAmount is then 200 - 124 - 2.5 = 73.5.
            val moneyBackKoef = 1.0 / (SOLD_OUT_VALUE - 1.0 / currentKoef)
            val possiblePrize = betValue * betKoef
            val saleAmount = possiblePrize - possiblePrize / moneyBackKoef - 0.025 * betValue

            // When the price has not shortened, 12.5% of the stake is deducted; otherwise 12.5% of
            // the repriced value is. In the example, 200/2 - 12.5 = 87.5.
            val exceptionProofSaleAmount = if (currentKoef >= betKoef)
                (betValue * betKoef) / currentKoef - 0.125 * betValue
            else (betValue * betKoef) / currentKoef - (((betValue * betKoef) / currentKoef) * 0.125)

            // The net effect is the smaller of the two amounts, floored at 0. In the example, 73.5
            // is returned. A non-positive saleAmount below the cap is logged.
            return when {
                saleAmount >= exceptionProofSaleAmount -> {

                    // Максимальное вознаграждение.
                    if (exceptionProofSaleAmount < 0)
                        0.0
                    else
                        exceptionProofSaleAmount
                }
                saleAmount > 0 -> saleAmount
                else -> {

                    FirebaseCrashlytics.getInstance()
                        .log("6, InGameBetsController, saleAmount = $saleAmount  betValue = $betValue, betKoef = $betKoef, currentKoef = $currentKoef")
                    FirebaseCrashlytics.getInstance().recordException(Throwable("incorrect saleAmount!"))

                    0.0
                }

            }
        }
    }

    // || Case type EXPRESS ||
    private fun soldoutValueForExpress(
        express: BetHistoryViewModel,
        markets: Map<Int, MarketResponse>
    ): Double {

        // A single instance is mutated and returned by setLineParam for every line.
        var lineParams = LineParams(1.0, 1.0, 1.0, 1.0, 0, 0)

        for (i in 0 until express.lines.size) {

            val res = setLineParam(
                express.lines[i],
                lineParams,
                markets
            )

            val isReturn = res == null
            // A null result stops at once with 0.0, whatever earlier lines contributed.
            lineParams = res ?: return 0.0

            // Продолжаем исполнение
            if (!isReturn && (lineParams.flag == 0))
                // The first flagged line ends the loop with -1.0.
                continue

            // Избавляемся от учёта !!!
            return -1.0
        }

        return getSaleAmount(express.lines, lineParams, express.betValue)
    }

    /**
     * Returns null when a line is missing but its event is live, or is prematch with a market type
     * in the set. Returns the accumulator with flag = 1 to mark the bet unsellable. Otherwise it
     * folds the line into the accumulator and returns it.
     */
    private fun setLineParam(
        betLine: BetLineViewModel,
        lineParams: LineParams,
        markets: Map<Int, MarketResponse>
    ): LineParams? {

        // Won lines are valued at their settled koefWin; all others are valued at the current koef
        // of their line.
        val resultLineKoef = if (betLine.state == 1) {
            betLine.koefWin
        } else {

            val event = betLine.event
            val line = findLine(betLine)
            if (line == null) {

                // Here betLine.type itself is checked against the market-type set, unlike the ordinar
                // path, which checks the market's type.
                if (SPECIAL_MARKET_TYPES.contains(betLine.type)) {

                    lineParams.flag = 1
                    return lineParams
                } else {

                    val market = markets.get(betLine.type)
                    val marketType = market?.type

                    // Если Event существует
                    if (event != null && (event.isLive || (!event.isLive && SPECIAL_MARKET_TYPES.contains(
                            marketType
                        )))
                    ) {

                        return null
                    } else {
                        lineParams.flag = 1
                        return lineParams
                    }
                }
            }

            val i = betLine.xOfVx - 1

            line.koefs[i].toDouble()
        }


        // Flags the bet when the koef is 1 or below, including a settled koefWin.
        if (resultLineKoef <= 1) {

            lineParams.flag = 1
            return lineParams
        }


        // A koef that does not parse counts as 1.0 and leaves the products unchanged.
        val betsKoef: Double = betLine.koef.toDoubleOrNull() ?: 1.0
        lineParams.betsKoefs = lineParams.betsKoefs * betsKoef
        // Lines in any state other than 0 or 1 affect only betsKoefs.
        when (betLine.state) {
            0 -> {
                lineParams.linesKoefs = lineParams.linesKoefs * resultLineKoef
                lineParams.noWinKoefs = lineParams.noWinKoefs * betsKoef
            }
            1 -> {
                lineParams.winKoefs = lineParams.winKoefs * betsKoef
                lineParams.countWin = lineParams.countWin + 1
            }
        }

        return lineParams
    }

    /**
     * Works on the accumulated products: betTotal is the stake for these lines, winKoefs scales it
     * to the already-won value, noWinKoefs is the original price of the open lines and linesKoefs
     * is their current price.
     */
    private fun getSaleAmount(
        lines: List<BetLineViewModel>,
        lineParams: LineParams,
        betTotal: Double
    ): Double {

        // Products of 1000 or more give no sale.
        if (lineParams.betsKoefs >= 1000 || lineParams.linesKoefs >= 1000) {
            return 0.0
        }

        if (lineParams.countWin == lines.size) {
            // All lines won, for example winKoefs 3.0 with betTotal 100, gives 300 × 0.125 = 37.5.
            return (lineParams.winKoefs * betTotal) * 0.125
        }

        // With exactly one open line, this applies the ordinar formula to a stake of winKoefs ×
        // betTotal, with noWinKoefs as the bet koef and linesKoefs as the current koef.
        if ((lineParams.countWin + 1) == lines.size) {

            val winPrize = lineParams.winKoefs * betTotal

            val amountCumulative =
                winPrize * lineParams.noWinKoefs - lineParams.noWinKoefs * betTotal * lineParams.winKoefs / ((1.0 / (SOLD_OUT_VALUE - 1.0 / lineParams.linesKoefs)))
            val saleAmount = amountCumulative - 0.025 * betTotal * lineParams.winKoefs

            val exceptionProofSaleAmount = if (lineParams.linesKoefs >= lineParams.noWinKoefs) {
                (lineParams.winKoefs * betTotal * lineParams.noWinKoefs) / lineParams.linesKoefs - lineParams.winKoefs * betTotal * 0.125
            } else {
                (lineParams.winKoefs * betTotal * lineParams.noWinKoefs)/ lineParams.linesKoefs - (((lineParams.winKoefs * betTotal * lineParams.noWinKoefs)/ lineParams.linesKoefs) * 0.125)
            }

            when {
                // As in the ordinar case, the smaller amount floored at 0 is returned. A
                // non-positive saleAmount below the cap falls through to the estimate below.
                saleAmount >= exceptionProofSaleAmount -> {
                    // Максимальное вознаграждение.
                    return if (exceptionProofSaleAmount < 0)
                        0.0
                    else
                        exceptionProofSaleAmount
                }
                saleAmount > 0 -> return saleAmount
            }
        }

        // Otherwise fall back to the estimate based on the number of unsettled lines
        val amount = when (true) {
            ((lines.size - lineParams.countWin) > 3) -> {

                if (lineParams.linesKoefs >= lineParams.noWinKoefs) {
                    (lineParams.winKoefs * betTotal * lineParams.noWinKoefs) / lineParams.linesKoefs - lineParams.winKoefs * betTotal * 0.6
                } else {
                    (lineParams.winKoefs * betTotal * lineParams.noWinKoefs)/ lineParams.linesKoefs - lineParams.winKoefs * betTotal * lineParams.noWinKoefs/ lineParams.linesKoefs * 0.5
                }
            }
            else -> {

                if (lineParams.linesKoefs >= lineParams.noWinKoefs) {
                    ((lineParams.winKoefs * betTotal * lineParams.noWinKoefs)/ lineParams.linesKoefs) - lineParams.winKoefs * betTotal * 0.4
                } else {
                    ((lineParams.winKoefs * betTotal * lineParams.noWinKoefs)/ lineParams.linesKoefs) - (lineParams.winKoefs * betTotal * lineParams.noWinKoefs)/ lineParams.linesKoefs * 0.25
                }
            }

        }

        return if (amount < 0) 0.0 else amount
    }

    // || Case type SYSTEM ||
    private fun soldoutValueForSystem(
        system: BetHistoryViewModel,
        markets: Map<Int, MarketResponse>
    ): Double {

        val sizeOfSystem = system.eventsCountInSystem
        // Each combination is a list of bet lines, and sizeOfSystem is passed as the combination
        // size.
        val combinations = CalculateCombinations(system.lines.toMutableList(), sizeOfSystem.toInt())
            .execute()

        var exceptionalRes = false
        var doubleSum = 0.0
        val sizeCombine = combinations.size
        val betValue = system.betValue
        // The stake is split evenly over the combinations. With none, the loop does not run and
        // 0.0 is returned.
        val betTotal: Double = betValue / sizeCombine

        for (combination in combinations) {

            // Если хотябы одна комбинация не подходит под условия
            if (exceptionalRes)
                // Checked at the start of the next iteration, so any remaining combinations are
                // skipped once one fails.
                break

            // Подсчёт средств по каждой комбинации.
            var lineParams = LineParams(1.0, 1.0, 1.0, 1.0, 0, 0)
            for (i in 0 until combination.size) {

                val res = setLineParam(
                    combination[i],
                    lineParams,
                    markets
                )

                // Продолжаем исполнение
                if (res != null && res.flag == 0) {
                    lineParams = res
                    continue
                }

                // Избавляемся от учёта !!!
                exceptionalRes = true
                break
            }

            doubleSum += getSaleAmount(combination, lineParams, betTotal)
        }

        return if (exceptionalRes) {
            -1.0
        } else {
            doubleSum
        }
    }
}
