/*
 * Decides whether a bet from the history can be sold and for what whole amount, and also how many
 * seconds of the offer's timeout remain. calculateSoldOutData walks every bet line and checks it
 * against its sold-line entry and sample. It calls findLine to locate the current line, and folds
 * coefficients into running products that a sample band and multipliers then turn into the amount.
 * findLine resolves lines from the live event, or from a special bet mapped into an Event, and for
 * totals it matches a shifted line against the current score. All methods share the repository
 * maps and settings read when the helper is built.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import biz.cylevik.winline.data.coupon.models.SoldBetSettings
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.OutrightData
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDateTime

import kotlin.math.pow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Gets its repositories through Koin, so a Koin context must be started before an instance is
 * created.
 */
class BetSoldOutHelper : KoinComponent {

    private val couponRepository: CouponRepository by inject()

    private val specialRepository: SpecialRepository by inject()

    /**
     * The initializers for this field and the three below run during construction and read each
     * repository getter once. They therefore resolve the lazy injections above at that point.
     */
    private val soldBetLines = couponRepository.soldBetLines

    /**
     * Samples keyed by id. Each gives maxKoef, timeout, the kmin/kmax bands with aval/cval, and
     * multRaise/multFail.
     */
    private val samples = couponRepository.samples

    private val settings = couponRepository.settings

    /**
     * Special bets searched by eventId when a bet line carries no event of its own.
     */
    private val specials = specialRepository.getAllSpecialBets()

    /**
     * @return Pair<SoldBetOption, String>
     * First: Sold out option
     * Second: Debug info
     */
    fun calculateSoldOutData(
        betHistoryViewModel: BetHistoryViewModel
    ): Pair<SoldBetOption, String> {
        // State 1, SYSTEM and FREEBET bets are never offered, so the check runs before any
        // per-line work.
        if (
            betHistoryViewModel.state == 1 ||
            betHistoryViewModel.betType == BetType.SYSTEM ||
            betHistoryViewModel.type == BetHistoryViewModel.Type.FREEBET
        ) {
            return (SoldBetOption.NotAvailable() to "")
        }

        // EXPRESS uses sample 2, and everything else starts at 0. For ORDINAR the id is replaced
        // inside the loop by the line's own idSample.
        var sampleId = if (betHistoryViewModel.betType == BetType.EXPRESS) 2 else 0
        // The four running products start at 1.0 and are multiplied once per line. toRoundedBD
        // returns its receiver unchanged, so all arithmetic here is plain Double.
        var ratio = 1.0.toRoundedBD()
        var koefBet = 1.0.toRoundedBD()
        var koefLive = 1.0.toRoundedBD()
        var vp05 = 1.0.toRoundedBD()
        var liveExist = false
        var noEvents = 0

        // Any line that fails a check makes the whole bet NotAvailable with an empty debug string,
        // so one bad line blocks the sale.
        for (betLine in betHistoryViewModel.lines) {
            
            // The Timber.e calls write the running values at error level under numbered Log tags
            // and do not change the result.
            Timber.e("Log::1::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
            if(betLine.line == null && betLine.event?.isBlocked == true) {
                return Pair(SoldBetOption.NotAvailable(), "")
            }
            //if won event has no win coefficient - return
            if (betLine.state == 1 && betLine.koefWin == 0.0) {
                return Pair(SoldBetOption.NotAvailable(), "")
            }

            //if event haven't sold info - return
            val soldBetLineParam = soldBetLines[betLine.id]
            // Missing sold info stops only lines in state 0. Other states go on with a null entry,
            // which makes findLine report code 0.
            if (soldBetLineParam == null && betLine.state == 0) {
                return Pair(SoldBetOption.NotAvailable(), "")
            }

            //if max coefficient was exceeded - return
            val sample = soldBetLineParam?.run { samples[idSample] }

            val maxKoef = sample?.maxKoef

            // Only lines in state 0 or 1 are checked against the sample's maxKoef. With no sample
            // there is no limit.
            if (
                maxKoef != null &&
                betLine.koef > maxKoef &&
                betLine.state in setOf(0, 1)
            ) {
                return Pair(SoldBetOption.NotAvailable(), "")
            }

            //sold out coefficient of line
            val koef = (soldBetLineParam?.koef ?: 1.0).toRoundedBD()

            val rtSet = setOf(1, 2, 3, 5)
            // A null entry defaults rt to 1, which passes. Any rt outside 1, 2, 3 and 5 stops a
            // state-0 line.
            if ((soldBetLineParam?.rt ?: 1) !in rtSet && betLine.state == 0) {
                return Pair(SoldBetOption.NotAvailable(), "")
            }

            //if event is blocked
            if (betLine.event?.isBlocked == true) {
                return Pair(SoldBetOption.NotAvailable(), "")
            }

            // find line choice

            val findResult = findLine(betLine, soldBetLineParam, settings)
            val lineToSearch = findResult.line
            // Maps findLine's search code to a mask. Codes 1 and 2 give mask 1, where the bet's
            // own market was found. Code 3 gives mask 2, where a shifted total line was found.
            // Anything else gives 0.
            val containsSoldOutMask = when (findResult.howFind) {
                1, 2 -> 1
                3 -> 2
                else -> 0
            }
            var soldOutMask = containsSoldOutMask

            val liveDefault = 1.0.toRoundedBD()

            // With a found line, the value is the current coefficient of the chosen outcome (index
            // xOfVx - 1). If that is exactly 1.0 and the mask is 1, getKoefLiveK1 may substitute
            // settings.koef. With no line, the value is 1.0 when rt is not 5 and the event is not
            // known to be prematch. Otherwise the mask becomes 1 and the stored koef is used.
            var finalKoef: Double =
                lineToSearch?.let {
                    // A found line in state 2 ends the calculation.
                    if (lineToSearch.state == 2) {
                        return Pair(SoldBetOption.NotAvailable(), "")
                    }

                    val koefs = lineToSearch.koefs

                    getKoefLive(betLine, koefs).also {
                        Timber.e("Log::2::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")

                        if (it == 1.0.toRoundedBD() && containsSoldOutMask == 1) {
                            val koefLiveK1 = getKoefLiveK1(lineToSearch, betLine, koefs, settings)
                            if (koefLiveK1 != null) {
                                Timber.e("Log::3::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                                return@let koefLiveK1
                            }
                        }
                    }
                } ?: if (soldBetLineParam?.rt != 5 && betLine.event?.isLive != false) {
                    liveDefault
                } else {
                    soldOutMask = 1
                    koef
                }

            if (
                betLine.state == 0 && (
                    soldOutMask == 0 || finalKoef <= 1.0.toRoundedBD()
                )
            ) {
                return Pair(SoldBetOption.NotAvailable(), "")
            }

            //is live
            val isLive = lineToSearch?.isLive == true || betLine.event?.isLive == true

            //check that sold line is allowed for prematch or live
            if (soldBetLineParam != null) {
                // Prematch lines need prematch == 1 and live lines need live == 1. Only lines in
                // state 0 are checked.
                if (!isLive && soldBetLineParam.prematch != 1 && betLine.state == 0)
                    return Pair(SoldBetOption.NotAvailable(), "")
                if (isLive && soldBetLineParam.live != 1 && betLine.state == 0)
                    return Pair(SoldBetOption.NotAvailable(), "")
            }

            //set sample for select mult
            if (betHistoryViewModel.betType == BetType.ORDINAR) {
                // For ORDINAR each pass overwrites sampleId, so the last line's idSample, or 0
                // without an entry, picks the sample.
                sampleId = soldBetLineParam?.idSample ?: 0
            }

            //set vars
            if (betLine.state == 1) {
                koefBet *= betLine.koefWin.toRoundedBD()
                ratio *= betLine.koefWin.toRoundedBD()
                Timber.e("Log::5::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=true, noEvents=$noEvents")
                liveExist = true
            } else if (soldOutMask == 1) {
                koefLive *= finalKoef
                koefBet *= betLine.koef.toRoundedBD()
                ratio *= (betLine.koef.toRoundedBD() / finalKoef)
                if (isLive) {
                    liveExist = true
                }
                vp05 = 0.0.toRoundedBD()
                Timber.e("Log::6::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                noEvents += 1
            } else if (soldOutMask == 2) {
                val sum: Double = findResult.sum.toDouble()
                val koef = betLine.koef.toRoundedBD()
                if (betLine.total - .25 == sum) {
                    if (betLine.xOfVx == 1) {
                        // Example: total 2.25 and sum 2, koef 1.9, finalKoef 1.5 give a factor of
                        // 0.5 + 1.4/1.5 ≈ 1.433. vp05 is halved.
                        ratio *= (.5.toRoundedBD() + (koef - .5.toRoundedBD()) / finalKoef)
                        koefLive *= finalKoef
                        vp05 *= .5.toRoundedBD()
                        Timber.e("Log::7::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                    } else {
                        ratio *= (.5.toRoundedBD() * (koef + 1.0.toRoundedBD()) / finalKoef)
                        koefLive *= finalKoef
                        vp05 = 0.0.toRoundedBD()
                        Timber.e("Log::8::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                    }
                } else if (betLine.total == sum) {
                    if (betLine.xOfVx == 1) {
                        // Whole total equal to the score with xOfVx 1: koef 1.9 and finalKoef 1.5
                        // give a factor of 1 + 0.9/1.5 = 1.6.
                        ratio *= (1.0.toRoundedBD() + (koef - 1.0.toRoundedBD()) / finalKoef)
                        koefLive *= finalKoef
                        Timber.e("Log::9::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                    } else {
                        ratio *= (1.0.toRoundedBD() / finalKoef)
                        koefLive *= finalKoef
                        vp05 = 0.0.toRoundedBD()
                        Timber.e("Log::10::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                    }
                } else if (betLine.total + .25 == sum) {
                    if (betLine.xOfVx == 1) {
                        // Example: total 2.75 and sum 3, koef 1.9, finalKoef 1.5 give 0.5·2.9 +
                        // 0.5·0.9/1.5 = 1.45 + 0.3 = 1.75. vp05 is multiplied by 2.9/2 = 1.45.
                        ratio *= (.5.toRoundedBD() * (koef + 1.0.toRoundedBD()) + .5.toRoundedBD() * (koef - 1.0.toRoundedBD()) / finalKoef)
                        koefLive *= finalKoef
                        vp05 *= (koef + 1.0.toRoundedBD()) / 2.0.toRoundedBD()
                        Timber.e("Log::11::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                    } else {
                        ratio *= (.5.toRoundedBD() / finalKoef)
                        koefLive *= finalKoef
                        vp05 = 0.0.toRoundedBD()
                        Timber.e("Log::12::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents")
                    }
                }
                // Mask-2 lines always count as live and each one adds to noEvents.
                liveExist = true
                noEvents += 1
            } else {
                return Pair(SoldBetOption.NotAvailable(), "")
            }
        }

        // The chosen sample must exist, or the bet is NotAvailable.
        val sampleSelected: SoldBetSample = samples[sampleId] ?: return Pair(SoldBetOption.NotAvailable(), "")

        val sampleElement =
            sampleSelected.sampleKoefs.firstOrNull { it.kmin < koefLive && it.kmax >= koefLive }
        sampleElement ?: return Pair(SoldBetOption.NotAvailable(), "")

        var betResult = 0.0.toRoundedBD()
        val symbolsSeparator = DecimalFormatSymbols().apply {
            decimalSeparator = '.'
        }
        val decimalFormatter = DecimalFormat("#.####", symbolsSeparator)
        val roundedKoefBet = decimalFormatter.format(koefBet).toDouble()
        val roundedKoefLive = decimalFormatter.format(koefLive).toDouble()

        Timber.e("Log::13::ratio=$ratio, koefBet=$koefBet, koefLive=$koefLive, vp05=$vp05, liveExist=$liveExist, noEvents=$noEvents , roundedKoefBet = $roundedKoefBet, roundedKoefLive = $roundedKoefLive")

        // Without any live or state-1 line, the amount is betValue × ratio × a multiplier.
        // multRaise applies when the rounded placed product is not above the rounded current
        // product, and multFail applies otherwise. Example: koefBet 2.0 and koefLive 1.6 use
        // multFail.
        if (!liveExist) {
            val mult =
                (if (roundedKoefBet <= roundedKoefLive) sampleSelected.multRaise.toRoundedBD() else sampleSelected.multFail.toRoundedBD()).toRoundedBD()
            betResult = betHistoryViewModel.betValue.toRoundedBD() * ratio * mult
        } else {
            val aval = sampleElement.aval.toRoundedBD()
            val cval = sampleElement.cval.toRoundedBD()
            // With live lines, the amount is (aval·koefLive)^cval × 0.99^noEvents × betValue ×
            // ratio. Example: aval 0.9, koefLive 1.6, cval 1, one event, betValue 100 and ratio
            // 1.25 give 1.44·0.99·125 ≈ 178.2.
            val mult = aval * koefLive
            val pow = mult.pow(cval)
            val pow2 = 0.99.pow(noEvents.toDouble())
            betResult = pow.toRoundedBD() * pow2.toRoundedBD()
            betResult *= betHistoryViewModel.betValue.toRoundedBD()
            betResult *= ratio
            // While vp05 is still non-zero, the amount is at least vp05 × koefBet × betValue. If
            // every line is in state 1, vp05 stays 1.0 and that floor is koefBet × betValue.
            if (vp05 != 0.0.toRoundedBD()) {
                var change = vp05 * koefBet
                if ((pow.toRoundedBD() * pow2.toRoundedBD()) * ratio < change) {
                    betResult =
                        change * betHistoryViewModel.betValue.toRoundedBD()
                }
            }
        }

        // toInt truncates, so any raw amount below 1.0 becomes 0 and is reported as NotAvailable.
        // The debug text is returned only with Available.
        val result = betResult.toInt()

        val debug = StringBuilder()
            .appendLine("coef bet = $koefBet")
            .appendLine("coef live = $koefLive")
            .appendLine("no events = $noEvents")
            .appendLine("aval = ${sampleElement.aval}")
            .appendLine("cval = ${sampleElement.cval}")
            .appendLine("ratio = $ratio")
            .appendLine("raw result = $betResult")
            .append("result = $result")

        return if (result < 1) {
            Pair(SoldBetOption.NotAvailable(), "")
        } else {
            Pair(SoldBetOption.Available(result), debug.toString())
        }
    }

    /**
     * @param betLine line for search
     * @param soldBetLineParam sold out data for line
     * @return found line, sum of scores and search code
     */
    private fun findLine(
        betLine: BetLineViewModel,
        soldBetLineParam: SoldBetLine?,
        settings: SoldBetSettings
    ): FindLineResult {
        // Returns the line, the matched score sum and a code. Code 0 means nothing was found. Code
        // 1 means found by lineId, or a special with rt 5 was not found. Code 2 means found by
        // type, param and favorite. Code 3 means found as a shifted total.
        if (soldBetLineParam == null) {
            return FindLineResult(null, 0, 0)
        }

        // Without an event on the bet line, a special bet with the same eventId is mapped into an
        // Event. If there is none, rt 5 still gets code 1 with no line, and other rt values get
        // code 0.
        val event = betLine.event ?: run {
            val specialEvent =
                specials.firstOrNull { specialEvent -> specialEvent.eventId == betLine.eventId }
                    ?: if (soldBetLineParam.rt == 5) {
                        return FindLineResult(null, 0, 1)
                    } else {
                        return FindLineResult(null, 0, 0)
                    }
            mapSpecialEventToEvent(specialEvent, betLine)
        }

        // Blocked and disabled lines are never candidates.
        val lines = event.lines.filterNot { it.isBlocked || it.isDisabled }

        // For rt 1 or 5 with a non-zero lineId, the search tries the exact id first and then the
        // first line with the same type, param and favorite. Either hit gets code 1.
        if (
            setOf(1, 5).contains(soldBetLineParam.rt) &&
            soldBetLineParam.lineId > 0u
        ) {
            return ((
                lines.firstOrNull { it.id.toUInt() == soldBetLineParam.lineId } ?:
                lines.firstOrNull {
                    it.type == betLine.type &&
                    it.param == betLine.koefAdditional && it.favorite == betLine.favorite
                }
            )?.let { FindLineResult(it, 0, 1) } ?: FindLineResult(null, 0, 0))
        } else if (setOf(1, 2, 3).contains(soldBetLineParam.rt) && soldBetLineParam.lineId == 0u) {
            return lines.firstOrNull {
                it.type == betLine.type &&
                        it.param == betLine.koefAdditional && it.favorite == betLine.favorite
            }?.let { FindLineResult(it, 0, 2) } ?: run {
                val gametype05 = settings.markets05.firstOrNull { it.id == betLine.type }
                val search = gametype05?.let {
                    getMarkets05Fts(
                        betLine,
                        it
                    )
                }

                search?.let { (ftsParam, sumAgainst) ->
                    lines.firstOrNull {
                        it.type == betLine.type && it.param == ftsParam
                    }?.let { FindLineResult(it, sumAgainst, 3) }
                } ?: FindLineResult(null, 0, 0)
            }
        } else {
            return FindLineResult(null, 0, 0)
        }
    }


    /**
     * @param betLine Bet line info
     * @return Result of search
     */
    private fun getMarkets05Fts(
        betLine: BetLineViewModel,
        market05: SoldBetSettings.Market05
    ): Pair<String?, Int> {
        // Gives up unless the total is whole or a quarter. It also gives up when no total string
        // can be built, or when the relevant score does not equal the total rounded down to a
        // whole number or a half.
        val checkTotal = checkTotal(betLine.total)
        if (!checkTotal) {
            return Pair(null, 0)
        }
        val fts = getFts(betLine)
        if (fts.isEmpty()) {
            return Pair(null, 0)
        }
        val scoresSum =
            getScoresSum(betLine, market05) ?: return Pair(null, 0)
        return (fts to scoresSum)
    }

    /**
     * Builds the param text of the next half total, prefixed by the period when the period is
     * positive. Totals 2.0 and 2.25 both give "2.5", and 2.75 gives "3.5". With period 2 and total
     * 2.0 the text is "22.5".
     */
    private fun getFts(betLine: BetLineViewModel) = buildString {
        if (betLine.period > 0) {
            append(betLine.period)
        }

        val floor = betLine.total.toInt().toDouble()

        if (betLine.total == floor) {
            append(betLine.total + 0.5)
        } else if (betLine.total - 0.25 == floor) {
            append(floor + 0.5)
        } else if (betLine.total + 0.25 == floor + 1) {
            append(floor + 1.5)
        }
    }

    private fun getScoresSum(
        betLine: BetLineViewModel,
        market05: SoldBetSettings.Market05
    ): Int? {
        // Score text is split on ":" and set scores on " - ". Missing parts default to "0:0" and
        // non-numeric pieces count as 0.
        val event = betLine.event ?: return null
        val currentScore = event.score.split(":")
        val partsScores = event.setScore.split(" - ")
        val defaultScore = "0:0"
        // Types 1–3 take the current score's sum, first side or second side. Types 4–10 take fixed
        // set parts. Types 11–13 use the part at period − 1, so period 0 falls back to "0:0".
        // Unknown types give 0.
        val sumAgainst = when (market05.type) {
            1 -> currentScore.sumOf { it.toIntOrNull() ?: 0 }
            2 -> currentScore.getOrNull(0)?.toIntOrNull() ?: 0
            3 -> currentScore.getOrNull(1)?.toIntOrNull() ?: 0
            4 -> (partsScores.getOrNull(0) ?: defaultScore).split(":").sumOf { it.toIntOrNull() ?: 0 }
            5 -> (partsScores.getOrNull(0) ?: defaultScore).split(":").getOrNull(0)?.toIntOrNull() ?: 0
            6 -> (partsScores.getOrNull(0) ?: defaultScore).split(":").getOrNull(1)?.toIntOrNull() ?: 0
            7 -> (partsScores.getOrNull(1) ?: defaultScore).split(":").sumOf { it.toIntOrNull() ?: 0 }
            8 -> (partsScores.getOrNull(1) ?: defaultScore).split(":").getOrNull(0)?.toIntOrNull() ?: 0
            9 -> (partsScores.getOrNull(1) ?: defaultScore).split(":").getOrNull(1)?.toIntOrNull() ?: 0
            10 -> (partsScores.getOrNull(2) ?: defaultScore).split(":").sumOf { it.toIntOrNull() ?: 0 }
            11 -> (partsScores.getOrNull(betLine.period - 1) ?: defaultScore).split(":").sumOf { it.toIntOrNull() ?: 0 }
            12 -> (partsScores.getOrNull(betLine.period - 1) ?: defaultScore).split(":").getOrNull(0)?.toIntOrNull() ?: 0
            13 -> (partsScores.getOrNull(betLine.period - 1) ?: defaultScore).split(":").getOrNull(1)?.toIntOrNull() ?: 0
            else -> 0
        }

        val floor = betLine.total.toInt().toDouble()
        // The comparison target is the whole total, total − 0.25 for .25 values, or total + 0.25
        // for .75 values. Example: 2.75 gives 3.0, so only a score sum of 3 is returned.
        val sum = when {
            betLine.total == floor -> betLine.total
            betLine.total - .25 == floor -> betLine.total - .25
            betLine.total + .25 == floor + 1 -> betLine.total + .25
            else -> 0.0
        }

        return sumAgainst.takeIf { it.toDouble() == sum }
    }

    private fun getKoefLive(betLine: BetLineViewModel, koefs: List<Double>): Double {
        return (koefs.getOrNull(betLine.xOfVx - 1) ?: 0.0).toRoundedBD()
    }

    private fun getKoefLiveK1(
        line: Line,
        betLine: BetLineViewModel,
        koefs: List<Double>,
        soldBetSettings: SoldBetSettings,
    ): Double? {
        // Returns settings.koef only when the current coefficient is exactly 1.0, the sport is in
        // sports1 and the line type is in markets01. In a two-way line the other outcome must also
        // be at least koefB. In a three-way line, outcome 1 needs koefs[1] ≥ koefA and koefs[2] ≥
        // koefC, and outcome 3 needs koefs[1] ≥ koefA and koefs[0] ≥ koefC. Outcome 2 of a
        // three-way line always gives null.
        val liveC = getKoefLive(betLine, koefs)
        if (liveC != 1.0.toRoundedBD()) {
            return null
        }

        val sportId = betLine.event?.sportId ?: return null

        if (
            !soldBetSettings.sports1.any { it.id == sportId }
        ) {
            return null
        }

        if (
            soldBetSettings.markets01.none { it.id == line.type }
        ) {
            return null
        }

        val koefsRoundedBd: List<Double?> = koefs.map { koef ->
            koef.toRoundedBD()
        }

        return if (line.koefs.size == 2) {
            val koefB = soldBetSettings.koefB.toRoundedBD()

            if (
                (
                    betLine.xOfVx == 1 &&
                    (koefsRoundedBd.getOrNull(1) ?: 0.0.toRoundedBD()) >= koefB
                ) || (
                    betLine.xOfVx == 2 &&
                    (koefsRoundedBd.getOrNull(0) ?: 0.0.toRoundedBD()) >= koefB
                )
            ) {
                soldBetSettings.koef.toRoundedBD()
            } else {
                null
            }
        } else if (line.koefs.size == 3) {
            val koefA = soldBetSettings.koefA.toRoundedBD()
            val koefC = soldBetSettings.koefC.toRoundedBD()

            if (
                (
                    betLine.xOfVx == 1 &&
                    (koefsRoundedBd.getOrNull(1) ?: 0.0.toRoundedBD()) >= koefA &&
                    (koefsRoundedBd.getOrNull(2) ?: 0.0.toRoundedBD()) >= koefC
                ) || (
                    betLine.xOfVx == 3 &&
                    (koefsRoundedBd.getOrNull(1) ?: 0.0.toRoundedBD()) >= koefA &&
                    (koefsRoundedBd.getOrNull(0) ?: 0.0.toRoundedBD()) >= koefC
                )
            ) {
                soldBetSettings.koef.toRoundedBD()
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun mapSpecialEventToEvent(
        specialEvent: SpecialBetEvent,
        betLine: BetLineViewModel
    ): Event {
        // Builds an Event positionally from the special event's id, champId, date and line count
        // and the bet line's championshipTitle, with zeros, empty strings, false or null
        // elsewhere. Each special line becomes a Line holding its idLine and eventId, a
        // one-element coefficient list of vx, and the bet line's type and koefAdditional.
        return Event(
            specialEvent.eventId,
            0,
            0,
            0,
            0,
            specialEvent.champId,
            0,
            specialEvent.date,
            "",
            "",
            "",
            "",
            "",
            specialEvent.lines.map { specialBetLine ->
                Line(
                    specialBetLine.idLine,
                    false,
                    false,
                    0,
                    specialBetLine.eventId,
                    betLine.type,
                    false,
                    listOf(specialBetLine.vx),
                    null,
                    null,
                    betLine.koefAdditional,
                    0,
                    null,
                    false,
                    false,
                )
            },
            0,
            betLine.championshipTitle,
            0,
            0,
            false,
            specialEvent.lines.size,
            null,
            Event.NoExpress.NO_FILTER,
            false,
            0,
            OutrightData(
                false,
                false,
                "",
                emptyList(),
                0,
            ),
            0,
            0,
            "",
            "",
        )
    }

    fun checkTimeout(betHistoryViewModel: BetHistoryViewModel): Int {
        // For an express containing a live line, the sample comes from the line whose sample has
        // the largest timeout. A strict comparison keeps the first line on ties, and lines without
        // an entry count as 0. An express with no live line uses sample 2, and other bet types use
        // the first line's sample.
        val sample: SoldBetSample = when (betHistoryViewModel.betType) {
            BetType.EXPRESS -> {
                val lines = betHistoryViewModel.lines

                if (lines.any { it.event?.isLive == true }) {
                    // line with the longest timeout
                    val line = lines.iterator().run {
                        var maxLine: BetLineViewModel? = null

                        if (hasNext()) {
                            var x = next()
                            maxLine = x

                            if (hasNext()) {
                                var timeX =
                                    samples[soldBetLines[x.id]?.idSample]?.timeout ?: 0
                                var timeY: Int

                                do {
                                    x = next()
                                    timeY = samples[soldBetLines[x.id]?.idSample]?.timeout ?: 0

                                    if (timeX < timeY) {
                                        maxLine = x
                                        timeX = samples[soldBetLines[x.id]?.idSample]?.timeout ?: 0
                                    }
                                } while (hasNext())
                            }
                        }

                        maxLine
                    } ?: return 0

                    soldBetLines[line.id]?.let { samples[it.idSample] } ?: return 0
                } else {
                    samples[2]
                }
            }

            else -> {
                val line = betHistoryViewModel.lines.firstOrNull() ?: return 0

                soldBetLines[line.id]?.let { samples[it.idSample] }
            }
        } ?: return 0

        val now = LocalDateTime.now()

        // Returns the full timeout while createdAt plus the timeout has not passed and 0 after
        // that. The same 0 comes back when no sample is found.
        return if (
            betHistoryViewModel.createdAt.plusSeconds(sample.timeout.toLong()) >= now
        ) {
            sample.timeout
        } else 0
    }

    private fun checkTotal(total: Double): Boolean {
        val floor = total.toInt().toDouble()

        // Accepts whole totals and totals ending in .25 or .75, which are the only cases getFts
        // and getScoresSum handle. Example: 2.5 fails, because 2.25 ≠ 2 and 2.75 ≠ 3.
        return total == floor || total - .25 == floor || total + .25 == floor + 1
    }

    private class FindLineResult(
        val line: Line?,
        val sum: Int,
        val howFind: Int
    )

    private fun Double.toRoundedBD(): Double = this
}
