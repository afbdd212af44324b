/*
 * Turns bets held in the coupon into the view models the coupon screen shows, and builds the data
 * needed to place and record those bets. The two mapBetInCoupon overloads find the current line
 * and coefficient for a regular or a special bet, then build its texts through
 * processOutcomeTitle, processOutcomeDescription and getChampTitle. mapBets and getEventType
 * prepare what is sent when betting, and getBetHistory turns a MakeBetResult plus the coupon's
 * view models into a BetHistory record. The rest work out stake limits for ordinar, express and
 * system bets, combined coefficients, and capped system winnings. All of it lives in one
 * singleton, whose today and tomorrow dates are fixed when the object is first initialized.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import android.content.Context

import biz.cylevik.winline.R
import biz.cylevik.winline.data.events.prematch.roundTo2Digits
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.BetLine
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.domain.LineTextReplacer
import biz.cylevik.winline.domain.replaceTeamsParams
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.Bet
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.utils.CalculateCombinations
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LineValueFormatter

import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Stateless helpers apart from the date fields below, so any call order is fine.
 */
object CouponHelper {

    const val HELP_PHONE_NUMBER = "88000000000"

    /**
     * Captured once at initialization, not per call, so the today/tomorrow labels in formatDate
     * compare against this fixed date for the life of the process.
     */
    private val nowDay = LocalDate.now()
    private val tomorrow = nowDay.plusDays(1)
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM HH:mm")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    private const val OUTCOME_1 = "1"
    private const val OUTCOME_2 = "2"
    private const val OUTCOME_X = "X"

    /**
     * Keys of the plain result market; processOutcomeDescription swaps them for team names or the
     * draw text.
     */
    private val resultLinesKeys = setOf(OUTCOME_1, OUTCOME_X, OUTCOME_2)

    /**
     * Builds the view model for a regular event bet; returns Data(null) when no line can be
     * resolved, so callers must handle an empty result.
     */
    fun mapBetInCoupon(
        bet: BetInCoupon,
        event: Event,
        market: MarketResponse,
        sports: Map<Int, SportResponse>,
        countries: Map<Int, CountryResponse>,
        profile: Profile?,
        lineWithMarket: LineWithMarket? = null
    ): CouponPresenter.Data {
        // Line lookup order: an explicit lineWithMarket wins, then a live outright is matched by
        // line id, then a player props line is taken from the bet itself, and otherwise the
        // event's equal line is used, falling back to the bet's stored line.
        var line: Line? = null
        if (lineWithMarket != null) line = lineWithMarket.line
        else if (event.outrightData.isLiveOutright) {
            line = event.lines.firstOrNull { it.id == bet.lineId }
        } else {
            line = if (bet.line?.isPlayerProps == true)
                bet.line
            else event.lines.firstOrNull { it == bet.line } ?: bet.line?.apply { isBlocked = !isExtended }
        }
        line ?: return CouponPresenter.Data(null)
        // numberOutcome is zero-based in the bet, while the line expects a one-based outcome
        // number, hence the +1: outcome 0 asks for parameter 1.
        val param = line.paramWithSignForOutcome((bet.numberOutcome + 1).toByte())
        val lineGroup = market.toModel(sports[event.sportId], param, event.firstPlayer, event.secondPlayer)
        // The same zero-based index picks the outcome text and the coefficient below, so it must
        // be within both lists.
        val outcomeStr = lineGroup.lines[bet.numberOutcome.toInt()]
        val koef = line.koefs[bet.numberOutcome.toInt()].toDouble().roundTo2Digits(false)
        // This darling coefficient, not koef, is the one compared against 1.01 for the blocked
        // flag below.
        val darlingKoef = DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(profile, event, line.koefs, bet.numberOutcome.toInt(), line.isDarlingMarketType())
        val oldKoef = line.fullKoefs?.get(bet.numberOutcome.toInt())?.toDouble()
        val title = event.outrightData.let {
            if (it.isLiveOutright) event.champTitle ?: ""
            else {
                if (event.isFake) bet.couponItem.teamTitles
                else event.title
            }
        }
        // Mutates the shared Event: for fake events with a stored start date, time is replaced by
        // the today/tomorrow/date label from formatDate.
        event.time = if (event.isFake && bet.startDate != null) {
            formatDate(DateTimeController.parseLocal(bet.startDate!!.toInt()))
        } else event.time
        // Fake events carry their outcome and team texts in the coupon item, since their market
        // text is not used.
        val outcomeTitle = if (event.isFake) bet.couponItem.outcomeTitle.orEmpty() else lineGroup.text
        val outcomeDescription = processOutcomeTitle(
                outcomeTitle,
                line,
                sports[event.sportId],
                event.outrightData.isLiveOutright,
                event.outrightData.title,
                event.firstPlayer,
                event.secondPlayer
            )
        val description = processOutcomeDescription(event, line, outcomeStr, bet.numberOutcome.toInt(), bet)
        val champTitle = getChampTitle(event.sportId, event.countryId, event.champTitle, sports, countries)

        return CouponPresenter.Data(
            BetInCouponViewModel(
                bet,
                event,
                null,
                title,
                outcomeDescription,
                description,
                darlingKoef,
                koef,
                bet.koef,
                event.isBlocked || line.isBlocked || line.isDisabled || darlingKoef < 1.01,
                champTitle,
                null
            )
        )
    }

    /**
     * Today gives the today resource with the time only, tomorrow the tomorrow resource, anything
     * else "dd.MM HH:mm", e.g. 05.03 18:30.
     */
    private fun formatDate(date: LocalDateTime): String {
        val dateWithoutTime = date.toLocalDate()
        return when (dateWithoutTime) {
            nowDay -> MainApp.instance.getString(R.string.events_date_today, timeFormatter.format(date))
            tomorrow -> MainApp.instance.getString(R.string.events_date_tomorrow, timeFormatter.format(date))
            else -> dateTimeFormatter.format(date)
        }
    }

    /**
     * Picks the outcome title by line kind in this order: live outright uses the outright title,
     * Asian handicap keeps the text, European handicap appends line.param, and player props run
     * the text through LineTextReplacer and add the player's name.
     */
    fun processOutcomeTitle(
        outcomeDescription: String,
        line: Line,
        sportResponse: SportResponse?,
        isLiveOutright: Boolean,
        outrightDataTitle: String,
        firstPlayer: String,
        secondPlayer: String
    ): String {
        val context = MainApp.instance.applicationContext
        return when {
            isLiveOutright -> outrightDataTitle
            line.isHandicap -> outcomeDescription
            line.isEuropeanHandicap -> context.getString(
                R.string.coupon_item_outcome_description_with_param,
                outcomeDescription,
                line.param
            )
            line.isPlayerProps -> {
                // A player props line that is not actually a PropsLine yields an empty title
                // instead of failing the cast.
                val propsLine = line as? PropsLine ?: return ""
                context.getString(
                    R.string.coupon_item_outcome_description_with_param,
                    LineTextReplacer.replace(
                        outcomeDescription,
                        sportResponse,
                        propsLine.propsParam,
                        firstPlayer,
                        secondPlayer,
                        isPlayerProps = false,
                        needHideKoefStr = false
                    ), propsLine.playerName
                )
            }
            else -> outcomeDescription
        }
    }

    /**
     * Rewrites a raw outcome key into readable text; anything not matched by a branch comes back
     * unchanged.
     */
    fun processOutcomeDescription(
        event: Event,
        line: Line,
        outcome: String,
        numberOutcome: Int,
        bet: BetInCoupon?
    ): String {
        var description: String = outcome
        if (event.outrightData.isLiveOutright) description = processOutcomeOutrightDescription(event, line, numberOutcome)
        else if (outcome in resultLinesKeys) {
            if (outcome == OUTCOME_1) {
                description = if (event.firstPlayer.isEmpty()) {
                    bet?.darlingItem?.firstTeam.orEmpty()
                } else {
                    event.firstPlayer
                }
            } else if (outcome == OUTCOME_2) {
                description = if (event.secondPlayer.isEmpty()) {
                    bet?.darlingItem?.secondTeam.orEmpty()
                } else {
                    event.secondPlayer
                }
            } else description = MainApp.instance.getString(R.string.coupon_item_result_draw)
        } else if (Line.isPlayerPropsTotal(line.type)){
            // Only these two words, matched ignoring case, get the line parameter appended, e.g.
            // "Больше" with param 2.5 becomes "Больше 2.5".
            if (outcome.equals("Меньше", true) || outcome.equals("Больше", true)) {
                description = "$outcome ${line.param}"
            }
        } else if (!line.isTotal && outcome.contains("@")) {
            description = replaceTeamsParams(outcome, event.firstPlayer, event.secondPlayer)
        }
        return description
    }

    /**
     * Joins sport, country and championship with ", ", skipping a missing country; e.g. sport
     * "Football", no country, champ "Cup" gives "Football, Cup".
     */
    private fun getChampTitle(
        sportId: Int,
        countryId: Int,
        champTitle: String?,
        sports: Map<Int, SportResponse>,
        countries: Map<Int, CountryResponse>
    ): String {
        return buildString {
            append(sports[sportId]?.title.orEmpty())
            countries[countryId]?.name.orEmpty().run {
                if (isNotEmpty()) append(", $this")
            }
            champTitle?.let {
                // isEmpty here checks the StringBuilder, so the championship gets no leading comma
                // when nothing has been appended yet.
                if (isEmpty()) append(it)
                else append(", $it")
            }
        }
    }

    /**
     * Outcome index 0 is the first choice: "yes" for yes/no outrights, description1 otherwise; any
     * other index gives "no" or description2.
     */
    private fun processOutcomeOutrightDescription(event: Event, line: Line, numberOutcome: Int): String {
        val context = MainApp.instance.applicationContext
        val outcomeDescription = if (event.outrightData.isYesNoType) {
            val description = line.outrightData?.description.orEmpty()
            if (numberOutcome == 0) "$description: ${context.getString(R.string.live_outright_yes)}" else "$description: ${context.getString(R.string.live_outright_no)}"
        } else {
            line.outrightData?.let {
                if (numberOutcome == 0) it.description1 else it.description2
            }.orEmpty()
        }

        return outcomeDescription
    }

    /**
     * Builds the view model for a special bet; it always comes out unblocked, and the special
     * event takes the slot the regular event uses in the other overload.
     */
    fun mapBetInCoupon(
        betInCoupon: BetInCoupon,
        special: BetInCoupon.Special,
        specialMainData: SpecialMainData?,
        sports: Map<Int, SportResponse>,
        countries: Map<Int, CountryResponse>
    ): CouponPresenter.Data {
        val event = special.event
        val line = special.line
        // Looks for the fresh copy of the line in the latest special data by id, so the displayed
        // coefficient follows updates.
        val newLine = specialMainData?.lines?.firstOrNull { it.id == special.line.idLine }
        val koef = if (newLine != null) {
            // With a fresh line present but no coefficient at this outcome index, 1.0 is used;
            // without a fresh line the stored vx value is kept.
            newLine.koefs.getOrNull(betInCoupon.numberOutcome.toInt())?.toDouble() ?: 1.0
        } else line.vx
        val champTitle = getChampTitle(betInCoupon.sport.id, betInCoupon.country.id, special.champTitle, sports, countries)

        return CouponPresenter.Data(
            BetInCouponViewModel(
                betInCoupon,
                null,
                event,
                special.champTitle,
                event.name,
                line.playerName,
                koef,
                koef,
                null,
                false,
                champTitle,
                null
            )
        )

    }

    /**
     * Joins the per-product texts with ", ", deciding the separator by whether the builder already
     * holds text; e.g. ids [1, 6] give the web text, ", " and the mobile text inside the outer
     * message.
     */
    fun createFreeBetUnavailableMessageForProduct(context: Context, availableProductIds: List<Int>): String {
        // Empty product messages don't add a separator
        val productStr = buildString {
            availableProductIds.map { messageAndForProduct(context, it) }.forEach {
                if (isNotEmpty()) append(", ")
                append(it)
            }
        }
        return context.getString(R.string.freebet_anavailable_dialog_for_product_message_product, productStr)
    }

    /**
     * Ids 1, 3 and 6 pick the web, iOS and mobile resources; any other id gives an empty string.
     */
    private fun messageAndForProduct(context: Context, productId: Int): String {
        return when (productId) {
            1 -> context.getString(R.string.freebet_anavailable_dialog_for_product_message_web)
            3 -> context.getString(R.string.freebet_anavailable_dialog_for_product_message_ios)
            6 -> context.getString(R.string.freebet_anavailable_dialog_for_product_message_mobile)
            else -> ""
        }
    }

    /**
     * Converts view models into request bets, turning the zero-based outcome into a one-based
     * number.
     */
    fun mapBets(bets: List<BetInCouponViewModel>, betType: BetType): List<Bet> {
        return bets.map {
            Bet(
                lineId = it.betInCoupon.lineId,
                eventId = it.betInCoupon.eventId,
                lineType = it.betInCoupon.lineType,
                eventType = it.betInCoupon.eventType,
                numberOutcome = (it.betInCoupon.numberOutcome + 1).toByte(),
                koef = it.koef,
                sum = if (betType == BetType.ORDINAR) it.freeBet?.sum ?: it.sum else 0.0
            )
        }
    }

    /**
     * Checks run in order, so a special event wins over live outright, which wins over live; e.g.
     * live with source 0 gives 2, with null or 50 gives 3, with 120 gives 2, and a non-live event
     * gives 1.
     */
    fun getEventType(isLive: Boolean?, sourceType: Byte?, specialEvent: SpecialBetEvent?, isLiveOutright: Boolean?): Byte {
        return when {
            specialEvent != null -> 5
            isLiveOutright == true -> 7
            isLive == true -> {
                val isZeroSource = sourceType == 0.toByte()
                if (!isZeroSource && (sourceType == null || sourceType < 100)) 3 else 2
            }
            else -> 1
        }
    }

    /**
     * Produces "Country, champ", or just the championship title when the country is unknown or has
     * an empty name.
     */
    fun getTourTitle(event: Event, countries: Map<Int, CountryResponse>): String {
        val name = countries[event.countryId]?.name ?: ""
        val prefix = if (name != "") "$name, " else name
        return prefix + event.champTitle
    }

    /**
     * Builds a short outcome title for an event list filtered by line type; returns an empty
     * string when the line is null or the chosen type's id set is empty or contains this line's
     * type.
     */
    fun getOutcomeTitleForLine(line: LineWithMarket?, item: SportEvent, selectedLineType: LineTypeAdapter.Type): String {
        val sportId = line?.sportId ?: -1
        line ?: return ""
        val prohibitedIds = when (selectedLineType) {
            LineTypeAdapter.Type.MAIN -> LineTypeAdapter.MAIN_ITEM.getProhibitedForVisibleMarketIds(selectedLineType, sportId)
            LineTypeAdapter.Type.RESULT -> LineTypeAdapter.RESULT_ITEM.getProhibitedForVisibleMarketIds(selectedLineType, sportId)
            LineTypeAdapter.Type.HANDICAP -> LineTypeAdapter.HANDICAP_ITEM.getProhibitedForVisibleMarketIds(selectedLineType, sportId)
            LineTypeAdapter.Type.TOTAL -> LineTypeAdapter.TOTAL_ITEM.getProhibitedForVisibleMarketIds(selectedLineType, sportId)
        }
        if (prohibitedIds.isEmpty()) return ""
        if (line.type in prohibitedIds) return ""
        // The coefficient parameter stays in the text only for main and result filters, and only
        // when the item allows it for this sport and line type.
        val isNeedShowKoef =
            (selectedLineType == LineTypeAdapter.Type.MAIN || selectedLineType == LineTypeAdapter.Type.RESULT) &&
                    LineTypeAdapter.Item.isNeedShowKoefStr(sportId, line.type)
        var text = LineTextReplacer.replace(
            sourceText = line.market.responseText,
            sport = item.sport,
            koefStr = line.lineParam,
            firstTeam = item.firstPlayer,
            secondTeam = item.secondPlayer,
            isPlayerProps = false,
            needHideKoefStr = !isNeedShowKoef
        )
        text = processOutcomeTitle(
            text,
            line.line,
            item.sport,
            item.outrightData.isLiveOutright,
            item.outrightData.title,
            item.firstPlayer,
            item.secondPlayer
        )

        // Some market types get their own title format
        return when (line.type) {
            // Example: text "Team A исход" gives "Исход 12 (Team A)"; without the marker,
            // substringBefore keeps the whole text.
            931 -> "Исход 12 (${text.substringBefore(" исход").trim()})"
            // Example: "A Выиграет B" gives "Исход 12 (B, A)", swapping the parts around the word.
            952 -> "Исход 12 (${text.substringAfter("Выиграет").trim()}, ${text.substringBefore("Выиграет").trim()})"
            // Example: lineParam 2 and text "2-й Team" give "Следующий гол, 2 гол Team".
            1102 -> "Следующий гол, ${line.lineParam} гол ${text.substringAfter("-й").trim()}"
            1368 -> "Победитель (${text.substringBefore("победитель")})"
            else -> text
        }
    }


    /**
     * Parses as a double and truncates, so "2.7" gives 2; unparsable text gives 0.
     */
    fun getScoreToInt(score: String): Int = score.toDoubleOrNull()?.toInt() ?: 0

    /**
     * Builds the local history record from the server's bet result, matching each result item to a
     * coupon bet by line id; items with no matching bet are skipped.
     */
    fun getBetHistory(
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        betType: BetType,
        sum: Int,
        isBonusEnabled: Boolean,
        expressBonusLevels: List<ExpressBonusLevel>,
        expressBonusMinKoef: Double,
        countExpressOfSystem: Int,
        freeBetForExpress: FreeBet?
    ): BetHistory {

        val betHistory = BetHistory()
        betHistory.id = result.betId
        betHistory.eventsCountInSystem = countExpressOfSystem.toByte()
        betHistory.type = betType.value
        betHistory.state = 0
        betHistory.inControl = if (result.isControl()) 1 else 0
        betHistory.createdAt = result.createdAt.toDouble()

        result.items.forEach { betResultItem ->
            bets.firstOrNull { it.betInCoupon.lineId == betResultItem.lineId }?.let {
                // Falls back from the regular event id to the special event id, then 0, and writes
                // it back into the result item.
                val eventId = it.event?.id ?: it.specialEvent?.eventId ?: 0
                betResultItem.eventId = eventId
                // Set per matched item, so the last matched bet decides the free bet marker unless
                // the express rule at the end overrides it.
                betHistory.isCommon = if (it.freeBet != null) 4 else 0
                // Ordinar bets record their own stake, truncated to an integer; express and system
                // bets use the common sum passed in.
                val betSum = if (betType == BetType.ORDINAR) it.sum.toInt() else sum
                if (it.event != null) processDefaultBetItem(betHistory, betResultItem, it, betSum)
                else processSpecialBet(betHistory, betResultItem, it, betSum)
            }
            // Recomputed after every item, so it ends equal to the number of lines added.
            betHistory.linesCount = betHistory.lines.size.toByte()

            if (isBonusEnabled) {
                // Counts coupon bets at or above the minimum coefficient and picks the first bonus
                // level whose range contains that count.
                val eventsWithErightKoef = bets.count { it.koef >= expressBonusMinKoef }
                expressBonusLevels.firstOrNull { eventsWithErightKoef in it.eventsCount }?.let {
                    // Turns a percent into a multiplier: a bonusPercent of 5 gives (5 + 100) / 100
                    // = 1.05.
                    betHistory.bonusExpress = BigDecimal.valueOf(it.bonusPercent.toLong()).add(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(100)).toDouble()
                }
            }
        }
        // An express placed with a free bet is marked with 4 regardless of the per-item values set
        // above.
        if (betType == BetType.EXPRESS && freeBetForExpress != null) betHistory.isCommon = 4
        return betHistory
    }

    /**
     * Called only for view models with a regular event, which the non-null assertion relies on;
     * betValue is overwritten with the same sum for every item.
     */
    private fun processDefaultBetItem(betHistory: BetHistory, betResultItem: MakeBetResult.Item, betViewModel: BetInCouponViewModel, sum: Int) {
        val event = betViewModel.event!!
        // A player props line is cast so the props parameter can be recorded below instead of the
        // plain param.
        val line = if (betViewModel.betInCoupon.line?.isPlayerProps == true)
            betViewModel.betInCoupon.line as PropsLine else betViewModel.betInCoupon.line
        betHistory.betValue = sum.toDouble()
        line?.let {
            val betLine = BetLine()
            betLine.id = betResultItem.id
            betLine.type = betViewModel.betInCoupon.lineType.toInt()
            betLine.eventId = betViewModel.betInCoupon.eventId
            betLine.koef = betResultItem.koef

            // Live outright lines record the two outright descriptions in place of player names.
            if (line.isLiveOutright) {
                betLine.firstPlayer = it.outrightData?.description1.orEmpty()
                betLine.secondPlayer = it.outrightData?.description2.orEmpty()
            } else {
                betLine.firstPlayer = event.firstPlayer
                betLine.secondPlayer = event.secondPlayer
            }

            betLine.score = betResultItem.score
            betLine.favorite = it.favorite
            betLine.clearScore = event.setScore
            betLine.koefAdditional = if (line is PropsLine) line.propsParam else line.param
            // Stored one-based, like the outcome number sent in mapBets.
            betLine.xOfVx = (betViewModel.betInCoupon.numberOutcome + 1).toByte()
            betLine.sportId = event.sportId
            betLine.countryId = betViewModel.betInCoupon.country.id
            betLine.dateEvent = event.startDate.toDouble()
            betLine.championshipTitle = event.champTitle.orEmpty()
            betHistory.lines.add(betLine)
        }
    }

    /**
     * Called when the view model has no regular event, and relies on both the special event and
     * the bet's special data being present.
     */
    private fun processSpecialBet(betHistory: BetHistory, betResultItem: MakeBetResult.Item, betViewModel: BetInCouponViewModel, sum: Int) {
        betHistory.betValue = sum.toDouble()
        val specialEvent = betViewModel.specialEvent!!
        val special = betViewModel.betInCoupon.special!!
        val line = special.line

        val betLine = BetLine()
        betLine.id = betResultItem.id
        // line type used for special bets
        betLine.type = 1111116666
        betLine.eventId = specialEvent.eventId
        betLine.koef = betResultItem.koef
        betLine.firstPlayer = line.playerName
        betLine.championshipTitle = betViewModel.title
        betLine.secondPlayer = specialEvent.name
        // Special lines record no additional coefficient text.
        betLine.koefAdditional = ""
        betLine.score = betResultItem.score
        betLine.sportId = betViewModel.betInCoupon.sport.id
        betLine.xOfVx = (betViewModel.betInCoupon.numberOutcome + 1).toByte()
        betHistory.lines.add(betLine)
    }

    /**
     * Returns the first restriction that is broken by the other bets, checking bets in the
     * comparator's order, or null when the express is allowed.
     */
    fun checkNoExpressError(bets: List<BetInCouponViewModel>): Event.NoExpress? {
        bets.sortedWith(CouponHelperCheckNoExpressErrorInlinedSortedByClosure()).forEach { bet ->
            bet.event?.let { event ->
                val noExpress = event.noExpress ?: return@forEach
                when (noExpress) {
                    // ALL forbids combining the event with anything, so it is returned without
                    // looking at the other bets.
                    Event.NoExpress.ALL -> return noExpress
                    Event.NoExpress.SPORT -> {
                        // SPORT, COUNTRY and CHAMPIONSHIP only fire when another regular event
                        // with a different id shares that sport, country or championship.
                        if (bets.any { it.event != null && it.event.id != event.id && it.event.sportId == event.sportId }) {
                            return noExpress
                        }
                    }
                    Event.NoExpress.COUNTRY -> {
                        if (bets.any { it.event != null && it.event.id != event.id && it.event.countryId == event.countryId }) {
                            return noExpress
                        }
                    }
                    Event.NoExpress.CHAMPIONSHIP -> {
                        if (bets.any { it.event != null && it.event.id != event.id && it.event.championshipId == event.championshipId }) {
                            return noExpress
                        }
                    }
                    else -> {}
                }
            }
        }
        return null
    }

    /**
     * Per bet, the lowest of the line's max bet, its max payout over (koef - 1) and the profile
     * limit over (koef - 1); bets without a limit entry give 0.0, which then becomes the minimum
     * for the whole coupon.
     */
    private fun setMaxBetSum(
        bets: List<BetInCouponViewModel>,
        limits: List<BetLimit>,
        profileMaxBettingValue: Double
    ): List<Double> {
        return bets.map {
            val betLimit = limits.firstOrNull { limit -> limit.lineId == it.betInCoupon.lineId }
            betLimit?.let { limit ->
                return@map minOf(
                    minOf(limit.maxBet, limit.maxPayout / (it.koef - 1)),
                    profileMaxBettingValue / (it.koef - 1)
                )
            }
            return@map 0.0
        }
    }

    /**
     * Example: maxBet 10000, maxPayout 50000, profile limit 20000 and koef 3.0 give min(min(10000,
     * 25000), 10000) = 10000; a missing limit or profile gives 0.
     */
    fun getOrdinarMaxBetSum(
        bet: BetInCouponViewModel,
        betLimits: BetLimits?,
        profile: Profile?
    ): Int {
        val betLimit = betLimits?.limits?.firstOrNull { it.lineId == bet.betInCoupon.lineId }
        if (betLimit == null || profile == null) return 0
        // The payout limit uses the coefficient as formatted for max sum calculation, while the
        // profile limit uses the raw coefficient; unparsable formatting returns 0.
        val koefForMaxSum = LineValueFormatter.formatForCalculateMaxSum(bet.koef)?.toDoubleOrNull() ?: return 0
        return minOf(
            minOf(betLimit.maxBet, betLimit.maxPayout / (koefForMaxSum - 1)),
            profile.maxBettingValue / (bet.koef - 1)
        ).toInt()
    }

    /**
     * Takes the smallest per-bet maximum and further caps it by the profile and express/system
     * limits divided by (totalKoef - 1).
     */
    fun getExpressMaxBetSum(
        bets: List<BetInCouponViewModel>,
        profile: Profile?,
        betLimits: BetLimits,
        totalKoef: Double
    ): Int {
        profile ?: return 0

        val maxBetSum = setMaxBetSum(bets, betLimits.limits, profile.maxBettingValue).minOrNull() ?: 0.0
        // Below 1.01 the divisor would be near zero or negative, so the per-bet minimum is used as
        // is.
        if (totalKoef < 1.01) return maxBetSum.toInt()

        return minOf(
            minOf(maxBetSum, profile.maxBettingValue / (totalKoef - 1)),
            betLimits.expressOfSystemMaxBet / (totalKoef - 1)
        ).toInt()
    }

    /**
     * Same as the express limit but with the average coefficient per variant; e.g. totalKoef 26
     * over 3 variants gives about 8.67, so limits are divided by about 7.67.
     */
    fun getSystemMaxBetSum(
        bets: List<BetInCouponViewModel>,
        limits: BetLimits,
        profile: Profile?,
        variantsCount: Int,
        totalKoef: Double
    ): Int {
        profile ?: return 0
        val maxBetSum = setMaxBetSum(bets, limits.limits, profile.maxBettingValue).minOrNull() ?: 0.0
        val avgKoef = totalKoef / variantsCount
        if (avgKoef < 1.01) return maxBetSum.toInt()

        return minOf(
            minOf(maxBetSum, profile.maxBettingValue / (avgKoef - 1)),
            limits.expressOfSystemMaxBet / (avgKoef - 1)
        ).toInt()
    }

    /**
     * Sums the product of each coefficient list returned by CalculateCombinations; e.g. lists [2,
     * 3], [2, 4], [3, 4] give 6 + 8 + 12 = 26.
     */
    fun calculateSystemKoef(koefs: List<Double>, countExpresses: Int): Double {
        val work = CalculateCombinations(koefs, countExpresses)
        return work.execute().fold(0.0, { acc, list ->
            acc + list.fold(1.0) { accm, d ->
                accm * d
            }
        })
    }

    fun calculateExpressTotalKoef(bets: List<BetInCouponViewModel>): Double {
        // Only bets on non-fake regular events and special bets count; fake events and bets with
        // neither event are left out, and an empty list gives 1.0.
        return bets.filter { (it.event?.isFake == false) || it.specialEvent != null }.fold(1.0) { acc, bet -> acc * bet.koef }
    }

    fun calculateExpressTotalKoefOfKoefs(koefs: List<Double>) = koefs.fold(1.0) { acc, bet -> acc * bet }

    /**
     * Divides the stake across variants: sum 100, system koef 26 and 3 variants give about 866.67,
     * while the cap, profile limit times 8.67 over 7.67, is itself held at the profile limit, e.g.
     * 1000, so the result truncates to 866.
     */
    fun calculateSystemPossibleWinningSum(koefs: List<Double>, countExpressOfSystem: Int, variantsCount: Int, sum: Int, profile: Profile?): Int {
        profile ?: return 0
        val systemKoef = calculateSystemKoef(koefs, countExpressOfSystem)
        val possibleWinningSum = sum.toDouble() * systemKoef / variantsCount
        var maxWinningSum = (profile.maxBettingValue * (systemKoef / variantsCount) / ((systemKoef / variantsCount) - 1))
        if (maxWinningSum > profile.maxBettingValue) maxWinningSum = profile.maxBettingValue
        return (if (possibleWinningSum > maxWinningSum) maxWinningSum else possibleWinningSum).toInt()
    }

}
