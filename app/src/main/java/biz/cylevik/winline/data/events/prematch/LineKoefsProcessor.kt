/*
 * Converts raw line coefficients into displayed and full-precision prices by scaling each price's
 * excess over 1.0 with the site margin, and supplies small Double rounding helpers. processKoefs
 * overwrites the receiver's vx and fullKoefs in place and returns the same object. Margins of
 * exactly 1.0 and 0.0 short-circuit. Types in marketIds combine the first three outcomes pairwise.
 * All other types adjust each price on its own.
 */
package biz.cylevik.winline.data.events.prematch

import biz.cylevik.winline.data.network.responses.prematch.LineResponse
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.floor

/**
 * Line types that take the pairwise three-outcome branch in processKoefs.
 */
private val marketIds = setOf<Short>(114, 115, 116, 117, 181)
/**
 * Three significant digits with half-up rounding, used by roundTo2Digits when it rounds through
 * BigDecimal.
 */
private val mathContext = MathContext(3, RoundingMode.HALF_UP)

fun LineResponse.processKoefs(): LineResponse {
    val vx = mutableListOf<Double>()
    val fullKoefs = mutableListOf<Double>()

    // Raw values are in hundredths, so 250 becomes 2.5.
    val koefs = this.vx.map { koef -> koef.toDouble() / 100 }

    // The margin is stored in ten-thousandths, so 9500 becomes 0.95.
    val marginSite: Double = marginSite / 10000.0

    if (marginSite == 1.0) {
        this.vx = koefs.toMutableList()
        this.fullKoefs = koefs.toMutableList()
        return this
    }

    if (marginSite == 0.0) {
        // Every price becomes 1.0. fullKoefs is built from the already-replaced vx, so it gets the
        // same count of ones.
        this.vx = this.vx.map { 1.0 }.toMutableList()
        this.fullKoefs = this.vx.map { 1.0 }.toMutableList()
        return this
    }

    if (type in marketIds) {
        // Needs at least three coefficients. A price at or below 1.0 becomes 0.0, and 1/0.0 is
        // Infinity, so any pair that includes it yields 0.0.
        val pr0 = (if (koefs[0] > 1.0) (koefs[0] - 1.0) * marginSite + 1.0 else 0.0).roundTo2Digits(false)
        val pr1 = (if (koefs[1] > 1.0) (koefs[1] - 1.0) * marginSite + 1.0 else 0.0).roundTo2Digits(false)
        val pr2 = (if (koefs[2] > 1.0) (koefs[2] - 1.0) * marginSite + 1.0 else 0.0).roundTo2Digits(false)

        koefs.also { it
            .forEachIndexed { koefPosition, _ ->
                val outcomeProb: Double = when (koefPosition) {
                    0 -> {
                        // Combines two adjusted prices as 1/(1/a+1/b). For pr0=2.0 and pr1=4.0
                        // that is 1/(0.5+0.25)=1.333…, which is left unrounded. Positions past 2
                        // get 1.0.
                        1 / (1 / pr0 + 1 / pr1)
                    }
                    1 -> {
                        1 / (1 / pr0 + 1 / pr2)
                    }
                    2 -> {
                        1 / (1 / pr1 + 1 / pr2)
                    }
                    else -> 1.0
                }

                vx.add(outcomeProb)
                fullKoefs.add(outcomeProb)
            }
        }
    } else {
        for (i in koefs.indices) {
            val koef = koefs[i]
            // For koef 2.5 and margin 0.95, (1.5*0.95)+1 gives 1.425, which rounds to 1.43 for vx.
            // The unrounded 1.425 is kept in fullKoefs.
            var final = (koef - 1.0) * marginSite + 1.0
            val fullKoef = final

            final = final.roundTo2Digits(false)

            // Results under 1.01 show as 1.0. Results above 10 drop their fraction, so 12.37
            // becomes 12.0.
            if (final < 1.01) {
                final = 1.0
            } else if (final > 10.0) {
                final = floor(final)
            }

            vx.add(final)
            fullKoefs.add(fullKoef)
        }
    }

    this.vx = vx
    this.fullKoefs = fullKoefs
    return this
}

/**
 * By default this rounds to three significant digits, so 12.345 becomes 12.3. With false it rounds
 * to two decimals via Math.round, so 1.425 becomes 1.43.
 */
fun Double.roundTo2Digits(isNeedRoundAsBigDecimal: Boolean = true): Double {
    return if (isNeedRoundAsBigDecimal) {
        this.toBigDecimal().round(mathContext).toDouble()
    } else {
        (Math.round(this * 100) / 100.0)
    }
}

fun Double.cutTo2Digits(mode: RoundingMode): Double {
    // Going through toString avoids the binary expansion of the double, so 1.005 with HALF_UP
    // gives 1.01.
    return BigDecimal(this.toString()).setScale(2, mode).toDouble()
}

fun Double.isInt(): Boolean {
    return this.toInt().toDouble() == this
}

fun Double.roundTo1Digits(): Double {
    // Truncates toward zero, so 1.29 becomes 1.2 and -1.29 becomes -1.2.
    return (this * 10).toInt() / 10.0
}
