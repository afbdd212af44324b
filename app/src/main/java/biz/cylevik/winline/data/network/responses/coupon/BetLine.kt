/*
 * Holds one bet line's raw fields as mutable values and turns them into a BetLineViewModel for the
 * coupon screen. toViewModel strips escapes from the player names and looks up the matching line
 * in the event. It then builds the market and outcome texts from the market response, or from the
 * player names when there is none. Both texts then go through InGameAndHistoryModelHelper. When
 * there is no event, the result falls back to defaults: the line counts as blocked, and the time
 * and score are empty.
 */
package biz.cylevik.winline.data.network.responses.coupon

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.HandicapSignHelper
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market
import biz.cylevik.winline.domain.events.OutrightData
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameLineInEventFinder
import biz.cylevik.winline.presentation.coupon.ingame.BetInGamePresenter
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel
import biz.cylevik.winline.presentation.coupon.models.InGameAndHistoryModelHelper
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.removeEsc
import java.time.LocalDateTime

class BetLine {
    var id: UInt = 0u
    var state = 0.toByte()
    var sportId = 0
    var firstPlayer = ""
    var secondPlayer = ""
    var logoFirstPlayer = 0
    var logoSecondPlayer = 0
    var inLive = 0.toByte()
    var dateEvent = 0.0
    var championshipTitle = ""
    var score = ""
    var clearScore = ""
    var koef = 0.0
    var koefWin = 0.0
    var koefAdditional = ""
    var xOfVx = 0.toByte()
    var type = 0
    var favorite = 0.toByte()
    var eventId = 0
    var eventRadar = 0
    var countryId = 0
    var lotValue = ""
    var r1 = ""

    override fun toString(): String {
        return "id = $id first = $firstPlayer second = $secondPlayer state = $state type = $type inLive = $inLive koef = $koef koefAdditional = $koefAdditional koefWin = $koefWin score = $score clearScore = $clearScore"
    }

    fun toViewModel(
        sport: SportResponse,
        country: CountryResponse,
        market: MarketResponse?,
        sum: Double,
        event: Event?,
        betType: BetType,
        hasSpecialInCache: Boolean
    ): BetLineViewModel {
        // These locals shadow the fields, so the market parsing, the helper calls and the view
        // model below all get the escape-free names.
        val firstPlayer = firstPlayer.removeEsc()
        val secondPlayer = secondPlayer.removeEsc()
        // xOfVx is read as one-based. For example, 1 becomes index 0, which both indexes
        // parsedMarket.lines and picks the first yes/no label for market 283.
        val outcome = xOfVx - 1
        val lines = event?.lines ?: listOf()
        // With no event the finder gets an empty list, so line may be null. A null line later
        // marks the bet as blocked through line?.isBlocked ?: true.
        val line = BetInGameLineInEventFinder.find(this, lines)
        // The signed handicap parameter comes from koefAdditional, favorite, xOfVx and type, and
        // is passed to toModel to fill in the market texts.
        val paramWithSign =
            HandicapSignHelper.paramWithSignForOutcomeNew(koefAdditional, favorite, xOfVx,
                type)
        val parsedMarket = market?.toModel(sport, paramWithSign, firstPlayer, secondPlayer)
        val (parsedMarketDescription, parsedOutcome) = if (parsedMarket != null) {
            // Market 283 takes its title from the event's outright data
            if (parsedMarket.id == 283) {
                // The !! accesses below depend on this check, which is true only when the event,
                // its outright data and the yes/no flag are all present.
                val isYesNoVerifyOutcome = event?.outrightData?.isYesNoType ?: false
                if (isYesNoVerifyOutcome) {
                    val market = event!!.outrightData!!.title
                    // The first player is joined with the first label when outcome is 0, and with
                    // the second label for any other value.
                    val outcome = "$firstPlayer: ${if (outcome == 0) "Да" else "Нет"}"

                    market to outcome
                } else {
                    // For market 283 without the yes/no flag, the title comes from outright data
                    // (empty if absent) and the outcome is just the first player.
                    val market = event?.outrightData?.title ?: ""

                    market to firstPlayer
                }
            } else {
                // This expects xOfVx - 1 to be a valid index into the parsed market's lines.
                val outcome = parsedMarket.lines[outcome]
                val market = parsedMarket.text

                market to outcome
            }
        } else {
            // With no market response, the second player text stands in as the market title and
            // the first player text as the outcome.
            val market = secondPlayer
            val outcome = firstPlayer

            market to outcome
        }
        return BetLineViewModel(
            id,
            betType,
            sport,
            country,
            parsedMarket,
            event,
            line,
            firstPlayer,
            secondPlayer,
            logoFirstPlayer,
            logoSecondPlayer,
            InGameAndHistoryModelHelper.processOutcomeTitle(
                parsedMarketDescription,
                this,
                sport,
                firstPlayer,
                secondPlayer
            ),
            InGameAndHistoryModelHelper.processOutcomeDescription(
                parsedOutcome,
                firstPlayer,
                secondPlayer,
                this
            ),
            koefAdditional,
            koef,
            koefWin,
            xOfVx.toInt(),
            state.toInt(),
            favorite,
            type,
            DateTimeController.parseLocal(dateEvent),
            championshipTitle,
            score,
            clearScore,
            InGameAndHistoryModelHelper.fixClearScore(
                clearScore,
                market,
                firstPlayer,
                secondPlayer
            ),
            sum,
            line?.isBlocked ?: true,
            event?.time ?: "",
            if (BetInGamePresenter.extraLiveScoreSportIds.contains(event?.sportId)) {
                // Sports listed in extraLiveScoreSportIds show the set score rather than the plain
                // score; without an event both cases give an empty string.
                event?.setScore ?: ""
            } else {
                event?.score ?: ""
            },
            eventId,
            hasSpecialInCache,
            eventRadar
        )
    }
}
