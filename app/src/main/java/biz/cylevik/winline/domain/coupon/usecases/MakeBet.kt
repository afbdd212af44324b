/*
 * Checks the bets of a coupon, sends the valid ones to the server and turns the server's answer
 * into a bet history record. execute first splits params.bets into filteredBets and betsWithErrors
 * using minimum sum, maximum sum and blocking checks. It then checks authentication and loads the
 * balance, and moves ordinar bets above the balance into the error list. Next it either emits an
 * error, chosen by throwBetError or by the checks that follow, or calls makeBet. A server answer
 * is mapped into a BetHistory whose lines come from processDefaultBetItem or processSpecialBet,
 * and a money analytics event is reported. Both instance lists are cleared at the start of execute
 * and read later inside the returned chain.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.data.events.prematch.PrematchChampionshipDataHolder
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.BettingSumLessThenMin
import biz.cylevik.winline.data.network.responses.BettingSumMoreThanBalanceButLessThenMax
import biz.cylevik.winline.data.network.responses.BettingSumMoreThanMax
import biz.cylevik.winline.data.network.responses.ExcludeOrdinarFromBetList
import biz.cylevik.winline.data.network.responses.NoExpressError
import biz.cylevik.winline.data.network.responses.SendBetException
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetLine
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber

class MakeBet(
    private val authDataSource: AuthDataSource,
    private val couponDataSource: CouponDataSource,
    private val profileDataSource: ProfileDataSource
) : ObservableUseCase<MakeBet.Result, MakeBet.Params>() {

    /**
     * Bets that passed the checks. Filled in execute and trimmed after the balance loads, then
     * read by makeBet, checkNoExpressFilter, the analytics and the result mapping.
     */
    private val filteredBets = mutableListOf<BetInCouponViewModel>()
    /**
     * Bets that failed a check. Only its first element decides which error throwBetError emits.
     */
    private val betsWithErrors = mutableListOf<BetInCouponViewModel>()

    override fun execute(params: Params): Observable<Result> {
        filteredBets.clear()
        betsWithErrors.clear()
        // Ordinar bets are checked one by one against their own sums. Express and system bets
        // share one total, so only line and event blocking can differ between them.
        if (params.betType == BetType.ORDINAR) {
            for (bet in params.bets) {
                // A bet with a freebet skips every sum and blocking check.
                if (bet.freeBet != null) {
                    filteredBets.add(bet)
                } else if (
                    bet.sum.isMoreThanMinSum(params.betType) &&
                    !bet.sum.isSumExceedMaxBetSum(
                        bet.maxBetSum,
                        params.profile?.maxBettingValue ?: Double.MAX_VALUE
                    ) && bet.sum > 0 && !bet.isLineBlocked && bet.event?.isBlocked != true
                ) {
                    // Example: a sum of 40 fails the minimum of 50 and goes to betsWithErrors. A
                    // sum of 60 whose maxBetSum is 0 or NaN is compared against the profile's
                    // maxBettingValue, or against Double.MAX_VALUE when there is no profile.
                    filteredBets.add(bet)
                } else {
                    betsWithErrors.add(bet)
                }
            }
        } else {
            for (bet in params.bets) {
                // The total sum check gives the same answer for every bet, so a total that is too
                // small or too large puts all bets into betsWithErrors.
                if (
                    params.totalBetSum.isMoreThanMinSum(params.betType) &&
                    !params.totalBetSum.isSumExceedMaxBetSum(
                        params.maxBetSum,
                        params.profile?.maxBettingValue ?: Double.MAX_VALUE
                    ) && !bet.isLineBlocked && bet.event?.isBlocked != true
                ) {
                    filteredBets.add(bet)
                } else {
                    betsWithErrors.add(bet)
                }
            }
        }
        // When not authenticated, the stream ends with ApiException(-4) and the balance is never
        // loaded.
        return authDataSource.isAuth()
            .flatMap { isAuth ->
                return@flatMap if (isAuth) {
                    profileDataSource.loadBalance()
                } else {
                    Single.error<MakeBetResult>(ApiException(-4))
                }
            }.flatMapObservable {
                // A missing profile is only recorded to Crashlytics. Execution continues, and the
                // profile limits are treated as Double.MAX_VALUE.
                if (params.profile == null) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(IllegalArgumentException("profile is null when make bet!!!"))
                }
                // If the loaded value is not a Balance, profileBalance stays null and every
                // balance comparison below is false.
                val profileBalance = (it as? Balance)?.totalValue
                val filteredSum: Double
                // true when at least one of the remaining bets is placed with a freebet
                val isFreebet: Boolean
                if (params.betType == BetType.ORDINAR) {
                    // Example: with a balance of 100 and ordinar bets of 80 and 150 without
                    // freebets, the 150 bet moves to betsWithErrors and filteredSum becomes 80.
                    val betsExceededSum = filteredBets.filter {
                        profileBalance != null && it.sum > profileBalance && it.freeBet == null
                    }
                    if (betsExceededSum.isNotEmpty()) {
                        filteredBets.removeAll(betsExceededSum)
                        betsWithErrors.addAll(betsExceededSum)
                    }
                    // true as soon as any remaining bet carries a freebet.
                    isFreebet = filteredBets.fold(false) { acc, bet -> acc || bet.freeBet != null }
                    filteredSum = filteredBets.sumOf { it.sum }
                } else {
                    // For express and system the stake is the coupon total rather than a sum over
                    // bets, and freebets are not considered.
                    filteredSum = params.totalBetSum
                    isFreebet = false
                }
                // The locally cached profile decides whether real money bets are allowed. When it
                // is null or the flag is not true, the stream fails with a SendBetException whose
                // code depends on isFreebet.
                val extededProfile = profileDataSource.getLocalProfileNow()
                if (extededProfile?.isRealMoneyForBetsAvailable == true) {
                    // The order of branches matters: exceeding the balance is reported first, then
                    // bet errors, then a zero sum, and only after all of these is the bet sent.
                    return@flatMapObservable when {
                        // Even after the removal above, an ordinar filteredSum can exceed the
                        // balance when several bets each fit but together do not. The last bet of
                        // the coupon is attached to the error.
                        params.betType == BetType.ORDINAR && profileBalance != null && filteredSum > profileBalance && !isFreebet -> {
                            Observable.error(ExcludeOrdinarFromBetList(params.bets.lastOrNull()))
                        }
                        params.betType != BetType.ORDINAR && profileBalance != null && filteredSum > profileBalance && !isFreebet -> {
                            // For express and system, exceeding the balance is not an error. A
                            // needCashIn result with the filtered bets is emitted and passes
                            // through the mapping below like a server answer.
                            Observable.just(MakeBetResult.needCashIn(filteredBets))
                        }
                        betsWithErrors.isNotEmpty() -> {
                            throwBetError(params, filteredSum, profileBalance)
                        }
                        // This branch is reached only with no bet errors. It covers bets that all
                        // passed but sum to zero, such as freebet ordinars with a sum of 0.
                        filteredSum == 0.0 && filteredBets.isNotEmpty() -> {
                            Observable.error(SendBetException(-2, params.bets.firstOrNull()))
                        }
                        else -> {
                            if (params.betType == BetType.ORDINAR) {
                                makeBet(params)
                            } else {
                                // Only express and system coupons are checked for combinations
                                // their events forbid.
                                val noExpressErrorEvent = checkNoExpressFilter()
                                if (noExpressErrorEvent != null) {
                                    Observable.error(noExpressErrorEvent)
                                } else {
                                    makeBet(params)
                                }
                            }
                        }
                    }
                } else {
                    val exception = if (isFreebet) {
                        SendBetException(50, params.bets.firstOrNull())
                    } else {
                        SendBetException(48, params.bets.firstOrNull())
                    }
                    return@flatMapObservable Observable.error<MakeBetResult>(exception)
                }
            }.map {
                // The history record is built even for error results; only the analytics report is
                // skipped when isError is true.
                val item = BetHistory()
                if (!it.isError()) {
                    val analyticParam = collectAnalyticsParams(params.betType, params.totalBetSum, filteredBets)
                    // The bet id from the result is added to the analytics parameters before
                    // reporting.
                    AnalyticsUtils.reportMoneyEvent(ANALYTICS_EVENT_NAME, analyticParam.params.apply { put("Bet ID", it.betId) }, analyticParam.value)
                }
                item.id = it.betId
                item.eventsCountInSystem = params.countExpressOfSystem.toByte()
                item.type = params.betType.value
                item.state = 0
                // A status of 3 sets inControl to 1; any other status gives 0.
                item.inControl = if (it.status == 3) 1 else 0
                item.createdAt = it.createdAt
                for (eventItem in it.items) {
                    // Each returned item is matched back to the filtered bet with the same lineId.
                    // Items without a match get eventId 0 and add no line.
                    val betViewModel = filteredBets.firstOrNull {
                        it.betInCoupon.lineId == eventItem.lineId
                    }
                    val event = betViewModel?.event
                    val eventId = if (betViewModel != null && event != null) {
                        event.id
                    } else {
                        0
                    }
                    eventItem.eventId = eventId
                    // common is overwritten for every item, so after the loop it reflects only the
                    // last returned item: 4 when that item's bet had a freebet, otherwise 0.
                    item.common = if (filteredBets.firstOrNull {
                            it.betInCoupon.lineId == eventItem.lineId
                        }?.freeBet != null) 4 else 0
                    // Bets without an event are handled as special bets, whose data comes from
                    // specialEvent.
                    if (betViewModel != null) {
                        if (betViewModel.event != null) {
                            processDefaultBetItem(eventItem, params, betViewModel, item)
                        } else {
                            processSpecialBet(eventItem, params, betViewModel, item)
                        }
                    }
                    // Recomputed on every iteration so it matches the lines added so far.
                    item.linesCount = item.lines.size.toByte()
                }
                return@map Result(
                    it,
                    item
                )
            }
    }

    /**
     * Sends only the filtered bets. Ordinar bets carry their own sums, so the total is passed as
     * 0.0 for them.
     */
    private fun makeBet(params: Params) = couponDataSource.makeBet(
        filteredBets.mapBets(params.betType, false),
        params.betType,
        if (params.betType == BetType.ORDINAR) 0.0 else params.totalBetSum,
        params.countExpressOfSystem
    )

    /**
     * Picks the error from the first failed bet. For ordinar the checks run in this order: minimum
     * sum, blocking, maximum sum, balance, and finally the generic SendBetException(-2).
     */
    private fun throwBetError(
        params: Params,
        filteredSum: Double,
        profileBalance: Double?
    ): Observable<MakeBetResult> {
        val firstBetWithError = betsWithErrors.firstOrNull()
        return when (params.betType) {
            BetType.ORDINAR -> {
                // A null first bet also gets the minimum sum error, with a minimum of 50.
                if (firstBetWithError == null || firstBetWithError.sum < 50) {
                    Observable.error(
                        BettingSumLessThenMin(
                            50.0,
                            firstBetWithError
                        )
                    )
                } else if (firstBetWithError.isLineBlocked || firstBetWithError.event?.isBlocked == true) {
                    // Blocking is checked only once the sum is at least 50, so a blocked bet of 30
                    // is reported as below the minimum.
                    Observable.error(SendBetException(25))
                } else if (firstBetWithError.sum.isSumExceedMaxBetSum(
                        firstBetWithError.maxBetSum,
                        params.profile?.maxBettingValue ?: Double.MAX_VALUE
                    )
                ) {
                    if (params.profile == null) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(IllegalArgumentException("profile is null when make bet!!!"))
                    }
                    Observable.error(
                        BettingSumMoreThanMax(
                            firstBetWithError.maxBetSum,
                            firstBetWithError
                        )
                    )
                } else if (firstBetWithError.sum.isSumMoreThenBalanceButLessThenMaxBetSum(
                        firstBetWithError.maxBetSum,
                        params.profile?.maxBettingValue ?: Double.MAX_VALUE,
                        profileBalance = profileBalance ?: 0.0
                    )
                ) {
                    // Example: with maxBetSum 1000, a balance of 200 and a sum of 500, 500 > 200
                    // and 500 <= 1000, so this error is emitted. Such a bet got here by being
                    // moved out for exceeding the balance.
                    Observable.error(BettingSumMoreThanBalanceButLessThenMax(firstBetWithError))
                } else {
                    Observable.error(SendBetException(-2, firstBetWithError))
                }
            }
            BetType.EXPRESS -> {
                when {
                    // For express and system the shared total is checked before anything about the
                    // first failed bet.
                    params.totalBetSum.isSumExceedMaxBetSum(
                        params.maxBetSum, params.profile?.maxBettingValue ?: Double.MAX_VALUE
                    ) -> Observable.error(
                        BettingSumMoreThanMax(
                            params.maxBetSum
                        )
                    )
                    firstBetWithError?.isLineBlocked == true || firstBetWithError?.event?.isBlocked == true -> {
                        Observable.error(SendBetException(25))
                    }
                    // A total that meets the minimum means the failure came from something other
                    // than the sum, so the generic SendBetException(-2) is emitted.
                    filteredSum.isMoreThanMinSum(params.betType) -> {
                        Observable.error(SendBetException(-2))
                    }
                    else -> {
                        Observable.error(BettingSumLessThenMin(50.0))
                    }
                }
            }
            else -> {
                when {
                    params.totalBetSum.isSumExceedMaxBetSum(
                        params.maxBetSum, params.profile?.maxBettingValue ?: Double.MAX_VALUE
                    ) -> Observable.error(
                        BettingSumMoreThanMax(
                            params.maxBetSum
                        )
                    )
                    firstBetWithError?.isLineBlocked == true || firstBetWithError?.event?.isBlocked == true -> {
                        Observable.error(SendBetException(25))
                    }
                    filteredSum.isMoreThanMinSum(params.betType) -> {
                        Observable.error(SendBetException(-2))
                    }
                    else -> {
                        // Systems use a minimum of 100, matching isMoreThanMinSum for SYSTEM.
                        Observable.error(BettingSumLessThenMin(100.0))
                    }
                }
            }
        }
    }


    /**
     * Returns a NoExpressError for the first event in the sorted coupon whose restriction is
     * broken by another bet, or null if there is none.
     */
    private fun checkNoExpressFilter(): NoExpressError? {
        // The sort order decides which event's restriction is reported when several apply.
        val sortedBets = filteredBets.sortedWith(MakeBetCheckNoExpressFilterInlinedSortedByClosure())
        for (bet in sortedBets) {
            val noExpress = bet.event?.noExpress
            Timber.tag("NO_EXPRESS")
            Timber.i("title = ${bet.event?.title}, noExpress = ${noExpress?.value}")
            when (noExpress) {
                Event.NoExpress.ALL -> {
                    Timber.d("founded ALL!")
                    return NoExpressError(noExpress)
                }
                Event.NoExpress.COUNTRY -> {
                    // Example: a COUNTRY-restricted event in country 7 plus a different event from
                    // country 7 returns the error. A second bet on the same event id does not
                    // count.
                    if (filteredBets.any {
                            it.event?.id != bet.event?.id && it.event?.countryId == bet.event?.countryId
                        }
                    ) {
                        Timber.d("founded COUNTRY!")
                        return NoExpressError(noExpress)
                    }
                }
                Event.NoExpress.SPORT -> {
                    if (filteredBets.any {
                            it.event?.id != bet.event?.id && it.event?.sportId == bet.event?.sportId
                        }
                    ) {
                        Timber.d("founded SPORT!")
                        return NoExpressError(noExpress)
                    }
                }
                Event.NoExpress.CHAMPIONSHIP -> {
                    if (filteredBets.any {
                            it.event?.id != bet.event?.id && it.event?.championshipId == bet.event?.championshipId
                        }
                    ) {
                        Timber.d("founded CHAMPIONSHIP!")
                        return NoExpressError(noExpress)
                    }
                }
                else -> {
                }
            }
        }
        return null
    }

    /**
     * Builds a history line for a bet that has no event, using its special event and special line.
     */
    private fun processSpecialBet(
        eventItem: MakeBetResult.Item,
        params: Params,
        betViewModel: BetInCouponViewModel,
        item: BetHistory
    ) {
        // betValue is set only once, from the first matched bet: ordinar uses that bet's sum,
        // other types use the coupon total.
        if (item.betValue == 0.0) {
            item.betValue = when (params.betType) {
                BetType.ORDINAR -> {
                    betViewModel.sum
                }
                else -> {
                    params.totalBetSum
                }
            }
        }
        // Both non-null assertions throw if the bet lacks special data, and that fails the mapping
        // and the stream.
        val specialEvent = betViewModel.specialEvent!!
        val special = betViewModel.betInCoupon.special!!
        val specialLine = special.line
        val lineBet = BetLine()
        lineBet.id = eventItem.lineBetId
        lineBet.type = 1111116666
        lineBet.eventId = specialEvent.eventId
        lineBet.koef = eventItem.koef
        lineBet.firstPlayer = specialLine.playerName
        lineBet.championshipTitle = betViewModel.title
        lineBet.secondPlayer = specialEvent.name
        lineBet.koefAdditional = ""
        lineBet.score = eventItem.score
        // An unknown championship gives a sportId of 0.
        val sportId = PrematchChampionshipDataHolder.get(specialEvent.champId)?.sportId ?: 0
        lineBet.sportId = sportId
        item.lines.add(lineBet)
    }

    private fun processDefaultBetItem(
        eventItem: MakeBetResult.Item,
        params: Params,
        betViewModel: BetInCouponViewModel,
        item: BetHistory
    ) {
        if (item.betValue == 0.0) {
            item.betValue = when (params.betType) {
                BetType.ORDINAR -> {
                    betViewModel.sum
                }
                else -> {
                    params.totalBetSum
                }
            }
        }
        val event = betViewModel.event!!
        // Player props lines come from the coupon line itself. Other lines are searched in the
        // event by the returned lineId, and no line is added when none matches.
        val line = if (betViewModel.betInCoupon.line?.isPlayerProps == true) {
            betViewModel.betInCoupon.line as PropsLine
        } else {
            event.lines.firstOrNull { it.id == eventItem.lineId }
        }
        if (line != null) {
            val lineBet = BetLine()
            lineBet.id = eventItem.lineBetId
            lineBet.type = betViewModel.betInCoupon.lineType.toInt()
            lineBet.eventId = betViewModel.betInCoupon.eventId
            lineBet.koef = eventItem.koef
            lineBet.firstPlayer = event.firstPlayer
            lineBet.secondPlayer = event.secondPlayer
            lineBet.score = eventItem.score
            lineBet.favorite = line.favorite
            lineBet.clearScore = event.setScore
            lineBet.koefAdditional = if (line is PropsLine) {
                line.propsParam
            } else {
                line.param
            }
            // numberOutcome is stored plus one.
            lineBet.xOfVx = (betViewModel.betInCoupon.numberOutcome + 1).toByte()
            lineBet.sportId = event.sportId
            item.lines.add(lineBet)
        }
    }

    /**
     * A bet-specific maxBetSum of NaN or 0 counts as unset, and the profile limit is used instead.
     * Example: a sum of 1500 with maxBetSum 0 and a profile limit of 1000 gives true.
     */
    private fun Double.isSumExceedMaxBetSum(maxBetSum: Double, profileMaxBetSum: Double): Boolean =
        if (!maxBetSum.isNaN() && maxBetSum != 0.0) {
            this > maxBetSum
        } else {
            this > profileMaxBetSum
        }

    /**
     * With a bet maximum set, this is true for sums above the balance up to and including that
     * maximum. Without one it falls back to exceeding the profile limit and ignores the balance.
     */
    private fun Double.isSumMoreThenBalanceButLessThenMaxBetSum(
        maxBetSum: Double,
        profileMaxBetSum: Double,
        profileBalance: Double
    ): Boolean =
        if (!maxBetSum.isNaN() && maxBetSum != 0.0) {
            this > profileBalance && this <= maxBetSum
        } else {
            this > profileMaxBetSum
        }

    /**
     * The minimum stake is inclusive: 100 for systems and 50 for every other type.
     */
    private fun Double.isMoreThanMinSum(betType: BetType): Boolean {
        return when (betType) {
            BetType.SYSTEM -> this >= 100
            else -> this >= 50
        }
    }

    /**
     * Returns the analytics parameters together with the money value reported with them.
     */
    private fun collectAnalyticsParams(betType: BetType, totalBetSum: Double, filteredBets: List<BetInCouponViewModel>): AnalyticParam {
        val params = hashMapOf<String, Any>()
        val value = when (betType) {
            BetType.ORDINAR -> {
                params["Bet Type"] = "Ordinar"
                val bet = filteredBets.firstOrNull()
                bet?.let {
                    params["Live"] = if (it.event?.isLive == true) "live" else "prematch"
                    params.putAll(bet.toAnalyticsParam())
                }
                // The ordinar value is the Stake of the first filtered bet, copied in by putAll.
                // With no bets it is 0.0.
                params["Stake"] as? Double ?: 0.0
            }
            BetType.EXPRESS -> {
                params["Bet Type"] = "Express"
                // Each express parameter is a list with one entry per filtered bet, in
                // filteredBets order.
                val betsParamsList = filteredBets.map { it.toAnalyticsParam() }
                params["Championship"] = betsParamsList.map { it["Championship"] }
                params["Country Of Event"] = betsParamsList.map { it["Country Of Event"] }
                params["Live"] = betsParamsList.map { it["Live"] }
                params["Sport"] = betsParamsList.map { it["Sport"] }
                params["Market"] = betsParamsList.map { it["Market"] }
                // Derived from the total with the same formula toAnalyticsParam applies to each
                // bet's sum.
                val stake = totalBetSum * 0.1 / 1.34
                params["Stake"] = stake
                stake
            }
            BetType.SYSTEM -> {
                params["Bet Type"] = "Express"
                val betsParamsList = filteredBets.map { it.toAnalyticsParam() }
                params["Championship"] = betsParamsList.map { it["Championship"] }
                params["Country Of Event"] = betsParamsList.map { it["Country Of Event"] }
                params["Live"] = betsParamsList.map { it["Live"] }
                params["Sport"] = betsParamsList.map { it["Sport"] }
                params["Market"] = betsParamsList.map { it["Market"] }
                val stake = totalBetSum * 0.1 / 1.34
                params["Stake"] = stake
                stake
            }
            else -> 0.0
        }
        return AnalyticParam(value, params)
    }

    /**
     * Values are wrapped in single quotes, so a missing country, sport or market name appears as
     * 'null'.
     */
    private fun BetInCouponViewModel.toAnalyticsParam(): HashMap<String, Any> {
        return hashMapOf<String, Any>().also {
            if (event == null) {
                it["Championship"] = "'${specialEvent?.name}'"
                // specialEvent!! throws for a bet that has neither an event nor a special event.
                val champ = PrematchChampionshipDataHolder.get(specialEvent!!.champId)
                champ?.let { championship ->
                    it["Country Of Event"] = "'${MenuDataStore.countries[championship.countryId]?.name}'"
                    it["Sport"] = "'${MenuDataStore.sports[championship.sportId]?.title}'"
                }
                it["Live"] = "live"
            } else {
                it["Championship"] = "'${event.champTitle}'"
                it["Country Of Event"] = "'${MenuDataStore.countries[event.countryId]?.name}'"
                it["Sport"] = "'${MenuDataStore.sports[event.sportId]?.title}'"
                it["Live"] = if (event.isLive) "live" else "prematch"
            }
            it["Market"] = "'${MenuDataStore.markets[betInCoupon.lineType.toInt()]?.text}'"
            it["Stake"] = sum * 0.1 / 1.34
        }
    }

    /**
     * Built only through the factories, which fix betType and the fields each type uses.
     */
    class Params private constructor(
        val bets: List<BetInCouponViewModel>,
        val betType: BetType,
        val totalBetSum: Double = 0.0,
        val countExpressOfSystem: Int = 0,
        val maxBetSum: Double,
        val profile: Profile?
    ) {
        companion object {
            /**
             * Ordinar params have no total and a NaN maxBetSum, since each ordinar bet is checked
             * against its own maxBetSum.
             */
            fun ofOrdinar(bets: List<BetInCouponViewModel>, profile: Profile?): Params =
                Params(bets, BetType.ORDINAR, 0.0, 0,
                    Double.NaN, profile)

            fun ofExpress(bets: List<BetInCouponViewModel>, totalBetSum: Double, maxBetSum: Double, profile: Profile?): Params =
                Params(bets, BetType.EXPRESS, totalBetSum, 0, maxBetSum, profile)

            fun ofSystem(bets: List<BetInCouponViewModel>, totalBetSum: Double, countExpressOfSystem: Int, maxBetSum: Double, profile: Profile?): Params =
                Params(bets, BetType.SYSTEM, totalBetSum, countExpressOfSystem, maxBetSum, profile)
        }
    }

    private class AnalyticParam(val value: Double, val params: HashMap<String, Any>)

    /**
     * Pairs the server answer with the history record built from it.
     */
    class Result(
        val makeBetResult: MakeBetResult,
        val betInGameItem: BetHistory
    )

    companion object {
        private const val ANALYTICS_EVENT_NAME = "Make Bet"
        const val TAG = "MakeBet"
    }

}
