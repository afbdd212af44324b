/*
 * Turns bet history responses from the network into view models for the coupon screen.
 * BetHistory.toViewModel resolves each line's sport, country, market and event from lookup maps
 * and passes them to BetLine.toViewModel. That function picks the chosen outcome from the market
 * and builds display texts through processOutcomeTitle, processOutcomeDescription and
 * fixClearScore. It marks a line blocked when no matching live line is found. Text resources come
 * from the MainApp instance, so it must exist before any mapping.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetLine
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.LineTextReplacer
import biz.cylevik.winline.domain.replaceTeamsParams
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.CouponLineParamWithSignFormatter
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LineValueFormatter

/**
 * fixClearScore swaps this marker for the returned-bet string, and BetLineViewModel.isBetReturned
 * compares against that same string, so both must stay in step.
 */
const val COUPON_BET_RETURNED = "@K1@"

/**
 * Maps one bet line to its view model. The market is optional; without it the line's own player
 * names fill outcome and title.
 */
fun BetLine.toViewModel(sport: SportResponse,
                        country: CountryResponse,
                        market: MarketResponse?,
                        sum: Double,
                        returnValue: Double,
                        event: Event?,
                        betType: BetType
): BetLineViewModel {
    val m = if (market != null) {
        market.toModel(sport, koefAdditional, firstPlayer, secondPlayer)
    } else null
    var outcome = ""
    var outcomeTitle = ""
    if (m == null) {
        outcome = firstPlayer
        outcomeTitle = secondPlayer
    } else {
        // xOfVx is one-based, so a value of 2 picks lines[1].
        outcome = m.lines[xOfVx - 1]
        outcomeTitle = m.text
    }

    // A null result here later sets isBlocked to true.
    val beLine = BetInGameLineInEventFinder.find(this, event)
    // team1 and team2 keep the bet line's names. The locals below then shadow firstPlayer and
    // secondPlayer with the event's names, which are empty strings when there is no event.
    val team1 = firstPlayer
    val team2 = secondPlayer
    val firstPlayer = event?.firstPlayer ?: ""
    val secondPlayer = event?.secondPlayer ?: ""

    // The title uses the event's names, while the description uses the bet line's names through
    // the explicit this.
    val resultOutcomeTitle = processOutcomeTitle(outcomeTitle, this, sport, firstPlayer, secondPlayer)
    val resultOutcome = processOutcomeDescription(outcome, this.firstPlayer, this.secondPlayer, this)
    val resultKoef = LineValueFormatter.format(koef)!!

    return BetLineViewModel(id,
            betType,
            sport,
            country,
            market = m,
            event = event,
            line = beLine,
            firstTeam = team1,
            secondTeam = team2,
            outcome = resultOutcomeTitle,
            outcomeDescription = resultOutcome,
            koefAdditional = koefAdditional,
            koef = resultKoef,
            koefWin = koefWin,
            xOfVx = xOfVx.toInt(),
            state = state.toInt(),
            favorite = favorite,
            type = type,
            dateEvent = dateEvent.let(DateTimeController::parseLocal),
            championshipTitle = championshipTitle,
            score = score,
            originalClearScore = clearScore,
            clearScore = clearScore.fixClearScore(market, this.firstPlayer, this.secondPlayer),
            sum = sum,
            returnValue = returnValue,
            isBlocked = beLine == null,
            liveTime = event?.time ?: "",
            liveScore = event?.score ?: ""
    )
}

/**
 * Replaces placeholder tokens with display words, then swaps each pattern match for the market
 * line it points to.
 */
private fun String.fixClearScore(market: MarketResponse?, firstPlayer: String, secondPlayer: String): String {
    var replacedTemp = this.replace("@OT@", "от")
            .replace("@PEN@", "пен")
    var replaced = replacedTemp.replace(COUPON_BET_RETURNED, MainApp.instance.getString(R.string.coupon_history_bet_returned))
            .replace("@LOOSE@", "Проигрыш")
            .replace("@WIN@", "Выигрыш")
            .replace("@YES@", "Да")
            .replace("@NO@", "Нет")
            .replace("@NOGOAL@", "Нет гола")
            .replace("@CORN@", "угл.")
    // Matches come from the untouched receiver but are replaced in the rewritten text, so a match
    // is swapped only if the earlier replacements left it intact.
    BetInGamePresenter.FIX_CLEAR_SCORE_PATTERN.findAll(this).forEach { matchResult ->
        val value = matchResult.value.replace("@", "").replace("M", "")
        val index = value.toIntOrNull()
        // Skipped when there is no market or the index lies past the last line.
        if (market != null && index != null && market.lines.count() > index-1) {
            var resultTemplate = market.lines[index-1]
            if (resultTemplate.contains("@")) {
                resultTemplate = resultTemplate.replace("@1", firstPlayer).replace("@2", secondPlayer)
            }
            replaced = replaced.replace(matchResult.value, resultTemplate)
        }
    }

    return replaced
}

/**
 * Maps a whole bet and converts every line with the bet's stake, return value and parsed bet type.
 */
fun BetHistory.toViewModel(sports: Map<Int, SportResponse>,
                           countries: Map<Int, CountryResponse>,
                           markets: Map<Int, MarketResponse>,
                           events: Map<Int, Event>): BetHistoryViewModel {
    return BetHistoryViewModel(
            id = id,
            betType = type.let(BetType::parse),
            eventsCountInSystem = eventsCountInSystem.toInt(),
            sumOriginal = betValue,
            winValue = payoutValue,
            wasSoldOut = wasSoldOut != 0.toByte(),
            createdAt = createdAt.let(DateTimeController::parseLocal),
            lines = lines.map {
                it.toViewModel(
                        sport = sports[it.sportId]!!,
                        country = countries[it.countryId]!!,
                        market = markets[it.type],
                        sum = betValue,
                        returnValue = returnValue,
                        event = events[it.eventId],
                        betType = type.let(BetType::parse)
                )
            },
            inControl = inControl,
            type = BetHistoryViewModel.Type.parse(isCommon.toInt())
    )
}

/**
 * Builds the title by line type. Player-props lines are checked before plain totals, so a props
 * total takes a props branch.
 */
private fun processOutcomeTitle(outcomeDescription: String, line: BetLine, sportResponse: SportResponse, firstPlayer: String, secondPlayer: String): String {
    val replaced = LineTextReplacer.replace (outcomeDescription, sportResponse, line.koefAdditional, firstPlayer, secondPlayer)
    return when {
        Line.isHandicap(line.type) -> {
            // Handicap lines append a parameter that CouponLineParamWithSignFormatter builds from
            // koefAdditional, xOfVx and favorite.
            val param = CouponLineParamWithSignFormatter.format(line.koefAdditional, line.xOfVx.toInt(), line.favorite.toInt())
            MainApp.instance.getString(R.string.coupon_item_outcome_description_with_param, replaced, param)
        }
        Line.isEuropeanHandicap(line.type) ->
            MainApp.instance.getString(R.string.coupon_item_outcome_description_with_param, replaced, line.koefAdditional)
        Line.isPlayerProps(line.type) -> {
            if (Line.isPlayerPropsSpecial(line.type)) {
                val props = LineTextReplacer.replacePropsSpecialDescription(line.koefAdditional, firstPlayer, secondPlayer)
                MainApp.instance.getString(R.string.coupon_item_outcome_description_with_param, replaced, props)
            } else {
                if (Line.isTotal(line.type)) {
                    val props = LineTextReplacer.replacePropsDescription(line.koefAdditional, firstPlayer, secondPlayer)
                    MainApp.instance.getString(R.string.coupon_item_outcome_description_with_param, replaced, props)
                } else {
                    // Props lines that are neither special nor totals keep the title unreplaced.
                    outcomeDescription
                }
            }
        }
        Line.isTotal(line.type) -> {
            replaced
        }
        else -> {
            outcomeDescription
        }
    }
}

/**
 * Checks run in order, so a result-key match wins over team placeholders and totals.
 */
private fun processOutcomeDescription(outcome: String, firstPlayer: String, secondPlayer: String, line: BetLine): String {
    return when {
        outcome in BetInGamePresenter.resultLinesKeys -> {
            when (outcome) {
                "1" -> firstPlayer
                "2" -> secondPlayer
                else -> {
                    // Any other result key maps to the draw text.
                    MainApp.instance.getString(R.string.coupon_item_result_draw)
                }
            }
        }
        outcome.contains("@") -> {
            outcome.replaceTeamsParams(firstPlayer, secondPlayer)
        }
        Line.isTotal(line.type) -> {
            // A total joins outcome and koefAdditional with a space, so X and 2.5 give "X 2.5".
            return "$outcome ${line.koefAdditional}"
        }
        else -> {
            outcome
        }
    }
}
