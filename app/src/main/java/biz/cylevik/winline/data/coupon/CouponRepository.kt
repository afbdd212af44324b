package biz.cylevik.winline.data.coupon

import android.content.SharedPreferences
import android.util.Base64

import androidx.collection.ArrayMap

import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.network.NetworkState
import biz.cylevik.base.network.NetworkStateChangedException
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.coupon.models.BetSoldOutDataResponse
import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import biz.cylevik.winline.data.coupon.models.SoldBetSettings
import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.coupon.BetAcceptedResponse
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetHistoryEvents
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.BetLine
import biz.cylevik.winline.data.network.responses.coupon.BetRejectedResponse
import biz.cylevik.winline.data.network.responses.coupon.BetsInGameEvents
import biz.cylevik.winline.data.network.responses.coupon.CouponResult
import biz.cylevik.winline.data.network.responses.coupon.CouponResultEvent
import biz.cylevik.winline.data.network.responses.coupon.HistoryBetDateResponse
import biz.cylevik.winline.data.network.responses.coupon.MakeBetLoadingResult
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResultTest
import biz.cylevik.winline.data.network.responses.prematch.EndData
import biz.cylevik.winline.domain.coupon.models.BadgeCountChangedEvent
import biz.cylevik.winline.domain.coupon.models.Bet
import biz.cylevik.winline.domain.coupon.models.BetAcceptedEvent
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.BetRejectedEvent
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.models.CouponRequest
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDate
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDates
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import biz.cylevik.winline.domain.events.EventForMyTracker
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.MatchCategory
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class CouponRepository(
    private val prefs: SharedPreferences,
    private val socketClient: WebSocketClient,
    private val configService: ConfigService,
    private val gson: Gson
) {
    // Хранилище купона
    private val betsInCoupon = LinkedList<BetInCoupon>()

    // Кэш ставок в игре и истории ставок
    internal val betInGameStorage = BetHistoryStorage(prefs, true, gson)
    internal val betHistoryStorage = BetHistoryStorage(prefs, false, gson)

    private val betsHistoryMonthDataStore = BetsHistoryMonthDataStore(prefs, gson)

    private val rxBus = socketClient.rxBus

    // Нужно для внутреннего взаимодействия
    internal val localBus = RxBus<Any>()

    /*
        BetSoldOutData
     */
    val soldBetLines = ArrayMap<UInt, SoldBetLine>()
    val samples = ArrayMap<Int, SoldBetSample>()
    var settings = SoldBetSettings()

    /**
     * Saves the [bet] to coupon. Sends an updating badge event after.
     */
    fun saveBet(bet: BetInCoupon): Completable =
        Completable.fromAction {
            add(bet)
            val event = BadgeCountChangedEvent()
            localBus.send(event)
        }

    /**
     * Update the clickable status of bets if these in coupon
     */
    fun updateBet(removedLines: List<RemovedLine>): Completable =
        Completable.fromAction {
            // Blocking only applies when the removed line matches the coupon bet's line, either by
            // id or by equality. A removed line of another market on the same event leaves the bet
            // clickable.
            if (removedLines.isEmpty()) return@fromAction
            var isUpdate = false
            removedLines.forEach {
                val betForRemove = betsInCoupon.firstOrNull { bet -> bet.eventId == it.line.eventId }

                if (betForRemove != null) {
                    // The id comparison and the equality comparison are both kept, so a match by
                    // either one blocks the line. If betForRemove.line is null, both checks fail
                    // unless it.line is also null.
                    if (betForRemove.line?.id == it.line.id || betForRemove.line == it.line) {
                        // Блокируем линию в купоне, если ставка на событие перестала быть кликабельной
                        betForRemove.line?.isBlocked = true
                        isUpdate = true
                    }
                }
            }

            if (isUpdate) save(betsInCoupon)
        }

    /**
     * Updates the [koef] of bet for [line].
     */
    fun updateBetKoef(line: Line, koef: Double): Completable =
        Completable.fromAction {
            // Only the first bet for the event is updated, which is enough because add() keeps
            // eventId unique. The replaced bet moves to the end of the list.
            val betInCoupon = betsInCoupon.firstOrNull { it.eventId == line.eventId } ?: return@fromAction
            val updatedBet = betInCoupon.copy(koef = koef, line = line)

            betsInCoupon.remove(betInCoupon)
            betsInCoupon.add(updatedBet)
            save(betsInCoupon)
        }

    /*
     Updates koefs of special bets in coupon, returns true if any bet was changed
     */
    fun updateBetKoefForSpecialBets(events: List<SpecialBetEvent>): Single<Boolean> =
        Single.fromCallable {
            var betsChanged = false
            events.forEach { changedEvent ->
                val betInCoupon = betsInCoupon.firstOrNull { it.special?.event?.eventId == changedEvent.eventId }

                betInCoupon?.let {
                    val changedLine = changedEvent.lines.firstOrNull { it.idLine == betInCoupon.special?.line?.idLine }
                    // A missing vx on either side counts as 1.0. A change is still applied only
                    // when a matching line exists in the incoming event.
                    val koefChanged = (betInCoupon.special?.line?.vx ?: 1.0) != (changedLine?.vx ?: 1.0)
                    changedLine?.let {
                        if (koefChanged) {
                            val updatedBet = betInCoupon.copy(
                                koef = changedLine.vx,
                                special = BetInCoupon.Special(
                                    changedEvent,
                                    changedLine,
                                    betInCoupon.special?.champTitle ?: ""
                                )
                            )
                            betsInCoupon.remove(betInCoupon)
                            betsInCoupon.add(updatedBet)
                            betsChanged = true
                        }
                    }
                }
            }
            if (betsChanged) {
                save(betsInCoupon)
            }

            betsChanged
        }

    /*
    Replaces special bets in coupon with the given ones
    */
    fun updateBetKoefForSpecialBets_2(bets: List<BetInCouponViewModel>): Completable =
        Completable.fromAction {
            // Bets are matched by special event id, and only bets already in the coupon are
            // replaced. The coupon is saved even when nothing matched.
            bets.forEach { changedBet ->
                val updatedBet = changedBet.betInCoupon
                val betForRemove = betsInCoupon.firstOrNull { bet ->
                    bet.special?.event?.eventId == changedBet.betInCoupon.special?.event?.eventId
                }
                if (betForRemove != null) {
                    betsInCoupon.remove(betForRemove)
                    betsInCoupon.add(updatedBet)
                }
            }
            save(betsInCoupon)
        }

    fun saveKoef(koef: BetsInCouponPresenter.SaveOrRemoveKoefs): Completable =
        Completable.fromAction {
            val storedKoefs = getItemsKoefs()
            storedKoefs[koef.eventId] = koef
            saveKoefs(storedKoefs)
        }

    /*
    Get koefs list for MyTracker event
     */
    fun getOddSourceForMyTracker(bets: List<BetInCouponViewModel>): Single<EventForMyTracker> {

        return Single.fromCallable {
            val koefsWithEventId = ArrayList<BetsInCouponPresenter.SaveOrRemoveKoefs>()
            val storedKoefs = getItemsKoefs()

            bets.forEach {
                if (it.specialEvent != null) {
                    val specialEventKoef = storedKoefs[it.specialEvent.eventId]
                    if (specialEventKoef != null) {
                        koefsWithEventId.add(specialEventKoef)
                    }
                } else {
                    if (it.event != null) {
                        val koef = storedKoefs[it.event.id]
                        if (koef != null) {
                            koefsWithEventId.add(koef)
                        }
                    }
                }
            }

            // first() is only reached inside any(), so an empty list never throws here. Sources
            // count as mixed as soon as any stored koef has a different "from" than the first one.
            val isMixKoefs = koefsWithEventId.any { it.from != koefsWithEventId.first().from }

            val odds = koefsWithEventId.map { it.filterCyber }
            val matchCategory = getMatchCategoryForMyTracker(bets)
            // Navigation source is MIX when sources differ, otherwise the single shared source,
            // and UNKNOWN when no koef was stored for any bet.
            val navigatedFrom = if (isMixKoefs) BetsInCouponPresenter.NavigationFrom.MIX.screen
            else koefsWithEventId.firstOrNull()?.from?.screen
                ?: BetsInCouponPresenter.NavigationFrom.UNKNOWN.screen

            EventForMyTracker(navigatedFrom, matchCategory, odds)
        }
    }

    /**
     * Move bets in coupon to live depending of [MoveBetToLiveParams]
     *
     * @return Collection<BetInCoupon> bets in coupon after updating
     */
    fun moveBetInCouponToLive(params: List<MoveBetToLiveParams>): Single<List<BetInCoupon>>{
        return Single.fromCallable {
            var isUpdate = false
            params.forEach{
                    param ->
                val betInCoupon = betsInCoupon.firstOrNull { it.eventId == param.eventId }
                if(betInCoupon!=null) {
                    param.lines.forEach { line ->
                        if (line == betInCoupon.line) {
                            val lineInCouponLineId = line.id
                            val updatedBet = betInCoupon.copy(
                                lineId = lineInCouponLineId,
                                eventType = CouponHelper.getEventType(
                                    param.isLive,
                                    param.sourceType,
                                    null,
                                    param.isLiveOutright
                                )
                            )
                            betsInCoupon.remove(betInCoupon)
                            betsInCoupon.add(updatedBet)
                            isUpdate = true
                        }
                    }
                }
            }
            if(isUpdate){
                save(betsInCoupon)
            }
            betsInCoupon
        }
    }

    fun saveBets(bets: List<BetInCoupon>): Completable =
        Completable.fromAction {
            bets.forEach {
                add(it)
            }

            val event = BadgeCountChangedEvent()
            localBus.send(event)
        }

    /**
     * Loads bets in coupon
     *
     * @return bets in coupon
     */
    fun loadBets(): Single<List<BetInCoupon>> =
        Single.fromCallable {
            // Sorting happens in place, so the returned list is the same LinkedList that every
            // other method mutates, not a copy.
            if (betsInCoupon.size > 1) {
                betsInCoupon.sortWith(CouponRepositoryLoadBetsLambdaInlinedSortByClosure28x1())
            }
            betsInCoupon
        }

    fun restoreBetsFromCache(): Single<List<BetInCoupon>> =
        Single.fromCallable {
            val bets: List<BetInCoupon> = prefs.getString(PREFS_BETS, null)
                .let {
                    // A null or empty prefs string yields an empty coupon. Restored bets go
                    // through add(), so the 20-bet cap and the one-bet-per-event rule also apply
                    // to the cached data.
                    if(it.isNullOrEmpty()) emptyList()
                    else gson.fromJson(it, CouponRepositoryRestoreBetsFromCacheLambdaInlinedFromJsonClosure31x1().type)
                }
            bets.forEach{
                add(it)
            }
            if (betsInCoupon.size > 1) {
                betsInCoupon.sortWith(CouponRepositoryRestoreBetsFromCacheLambdaInlinedSortByClosure31x1())
            }
            betsInCoupon
        }

    /**
     * Sends request and waits a reply with [BetLimits] or [StepError]
     *
     * Stops waiting after 5 sec.
     *
     * @return [BetLimits]
     */
    fun loadBetLimits(bets: List<Bet>, betType: BetType, countOfExpressOfSystem: Int): Single<BetLimits> =
        sendLoadMaxRequest(bets, betType, countOfExpressOfSystem)
            .andThen(
                Single.merge(
                    listeningBetLimits(betType),
                    Single.timer(5, TimeUnit.SECONDS)
                        .flatMap(CouponRepositoryLoadBetLimitsClosure)
                )
                    .firstOrError()
            )

    /**
     * Listens to the [BetLimits] by [betType] or [StepError]
     */
    private fun listeningBetLimits(betType: BetType): Single<BetLimits> {
        // Both listeners are created after the request Completable finishes, through andThen. A
        // reply that arrives before subscription would be missed.
        val successResponse = rxBus.observeEvents(BetLimits::class.java)
            .filter(CouponRepositoryListeningBetLimitsListenerBetLimitsClosure(betType))
            .firstOrError()
        val errorResponse = rxBus.observeEvents(StepError::class.java)
            .filter(CouponRepositoryListeningBetLimitsErrorListenerClosure)
            .firstOrError()

        val responses = Single.merge(successResponse, errorResponse).firstOrError()
        return responses.map(CouponRepositoryListeningBetLimitsClosure)
    }

    /**
     * Sends load max request
     *
     * @param bets Elements that will be loaded
     * @param betType Type of bet
     * @param countOfExpressOfSystem count of bets if [betType] = express of system
     *
     */
    private fun sendLoadMaxRequest(bets: List<Bet>, betType: BetType, countOfExpressOfSystem: Int): Completable =
        Completable.fromAction {
            val isApplyKoefChangesEnabled = getApplyKoefChangesEnabled()
            val data = createLoadMaxRequest(bets, betType, isApplyKoefChangesEnabled, countOfExpressOfSystem)
            val base64Array = Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData(
                command = configService.getBetRequestServerCommand(),
                data = base64Array
            )
        }

    /**
     * Creates a load max Coupon Request from [Bet]
     * It can be sent for getting limits
     *
     * @param bets Elements that will be loaded
     * @param betType Type of bet
     * @param isApplyKoefChangesEnabled Should we accept changing Vx
     * @param countOfExpressOfSystem count of bets if [betType] = express of system
     *
     */
    private fun createLoadMaxRequest(
        bets: List<Bet>,
        betType: BetType,
        isApplyKoefChangesEnabled: Boolean,
        countOfExpressOfSystem: Int
    ): CouponRequest =
        CouponRequest(
            REQUEST_TYPE_LOAD_MAX,
            BET_SOURCE,
            bets.size.toByte(),
            bets,
            betType,
            isApplyKoefChangesEnabled,
            0.0,
            countOfExpressOfSystem.toByte(),
            0,
            null
        )

    /**
     * Creates a make bet Coupon Request from [Bet]
     * It can be sent for accepting a Bet
     *
     * @param bets Elements that will be loaded
     * @param betType Type of bet
     * @param isApplyKoefChangesEnabled Should we accept changing Vx
     * @param totalSum Total sum for a bet
     * @param countOfExpressOfSystem count of bets if [betType] = express of system
     *
     */
    private fun createCouponRequest(
        bets: List<Bet>,
        betType: BetType,
        isApplyKoefChangesEnabled: Boolean,
        totalSum: Double,
        countOfExpressOfSystem: Int,
        freeBetId: Int?,
        isExpressOfDay: Boolean
    ): CouponRequest {
        // For ORDINAR bets the request carries a total sum of 0.0. The sum is sent only for
        // multi-bet types.
        val sum = if (betType == BetType.ORDINAR) 0.0 else totalSum
        // 4 - free bet, 2 - express of day
        val source = when{
            // The free bet check comes first, so a free bet that is also an express of day is sent
            // with source 4.
            freeBetId != null -> 4
            isExpressOfDay -> 2
            else -> 0
        }.toByte()

        // bets.size and countOfExpressOfSystem are narrowed to Byte, so values above 127 wrap to
        // negative numbers in the request.
        return CouponRequest(
            REQUEST_TYPE_SEND_BET,
            BET_SOURCE,
            bets.size.toByte(),
            bets,
            betType,
            isApplyKoefChangesEnabled,
            sum,
            countOfExpressOfSystem.toByte(),
            source,
            freeBetId
        )
    }

    /**
     * Sends a bet request, listens for reply and emits the (make bet result)
     *
     * @param bets [List<Bet>] elements that will be placed in the Request
     * @param betType type of Bet from [BetType]
     * @param totalSum total amount of bet
     * @param countOfExpressOfSystem if type is [BetType.SYSTEM], this will be used
     * @throws [NetworkStateChangedException] if the network state is changed
     * @return [Observable<MakeBetResult>] [result][MakeBetResult] of the bet
     */
    fun makeBet(bets: List<Bet>, betType: BetType, totalSum: Double, countOfExpressOfSystem: Int, isExpressOfDay: Boolean, freeBetId: Int?): Observable<MakeBetResult> {
        val isApplyKoefChangesEnabled = getApplyKoefChangesEnabled()
        return sendBetRequest(bets, betType, isApplyKoefChangesEnabled, totalSum, countOfExpressOfSystem, isExpressOfDay, freeBetId)
            .andThen(listeningSendBetResponse(bets))
    }

    /**
     * Sends a bet request to the server
     *
     * @param bets [List<Bet>] elements that will be placed in the Request
     * @param betType type of Bet from [BetType]
     * @param isApplyKoefChangesEnabled true if koef changes are accepted
     * @param totalSum total amount of bet
     * @param countOfExpressOfSystem if type is [BetType.SYSTEM], this will be used
     * @return Completable
     */
    private fun sendBetRequest(
        bets: List<Bet>,
        betType: BetType,
        isApplyKoefChangesEnabled: Boolean,
        totalSum: Double,
        countOfExpressOfSystem: Int,
        isExpressOfDay: Boolean,
        freeBetId: Int?
    ): Completable =
        Completable.fromAction {
            val data = createCouponRequest(bets, betType, isApplyKoefChangesEnabled, totalSum, countOfExpressOfSystem, freeBetId, isExpressOfDay)
            val base64Array = Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData(
                command = configService.getBetRequestServerCommand(),
                data = base64Array
            )
        }

    /**
     * Listens for reply and emits the (make bet result)
     * If there will be a step error, it will be emitted too
     * But if the network state changes, it will be thrown in [Observable]
     *
     * @param bets bets of the sent request
     *
     * @return [Observable<MakeBetResult>] Make bet result or step error
     */
    private fun listeningSendBetResponse(bets: List<Bet>): Observable<MakeBetResult> {
        val responseResult = rxBus.observeEvents(MakeBetResult::class.java)
        val stepError = rxBus.observeEvents(StepError::class.java)
            .filter(CouponRepositoryListeningSendBetResponseErrorListenerClosure)
        val networkStateChanged = NetworkStateHelper.observeNetworkState()

        // Only the first event among a result, a filtered StepError, or any network state emission
        // is used. A network change that comes first turns into NetworkStateChangedException.
        return Observable.merge(responseResult, stepError, networkStateChanged)
            .firstOrError()
            .toObservable()
            .map { response ->
                when (response) {
                    is MakeBetResult -> {
                        processBetSoldOutData(response, bets)

                        processEventPlus(response, bets)

                        response
                    }
                    is StepError -> {
                        // A StepError becomes a synthetic MakeBetResult whose fromStepId is 15 and
                        // which carries the error status.
                        MakeBetResult().apply {
                            fromStepId = 15
                            status = response.status
                        }
                    }
                    is NetworkState -> throw NetworkStateChangedException()
                    else -> throw IllegalStateException()
                }
            }
    }

    /*
        Replaces the bet koef in the prematch line with the win koef of the result item
        and sends the updated line to the bus
    */
    private fun processEventPlus(result: MakeBetResult, bets: List<Bet>){
        result.items.forEach { betItem ->
            if (betItem.lineState != 1) {
                val bet = bets.firstOrNull { it.lineId == betItem.lineId }
                if (bet == null) return@forEach
                val line = PrematchLineDataHolder.getLineForEventIdAndLineId(bet.eventId, betItem.lineId) ?: return@forEach
                val koefIndex = line.vx.indexOf(bet.koef)
                val betItemLine = result.items.firstOrNull { it.lineId == line.id }
                if (koefIndex != -1 && betItemLine != null) {
                    // The slot is replaced with the win koef and then every value is multiplied by
                    // 100. For example, [1.5, 2.0] with the second slot set to 2.3 becomes [150.0,
                    // 230.0], and this scaled line is sent as EndData. Note that this also scales
                    // the cached line object in place.
                    line.vx[koefIndex] = betItemLine.winKoef
                    line.vx = line.vx.map { it * 100 }.toMutableList()
                    val endData = EndData(listOf(line))
                    socketClient.rxBus.send(endData)
                }
            }
        }
    }

    /*
        Для каждого элемента результата находим SoldBetLine по его id,
        присваиваем ей rt по типу события ставки и сохраняем; сэмплы объединяем с сохранёнными
     */
    private fun processBetSoldOutData(result: MakeBetResult, bets: List<Bet>){
        result.items.forEach { betItem ->
            val bet = bets.firstOrNull { it.lineId == betItem.lineId }
            val soldBetLine = result.soldBetLines.firstOrNull { it.betId == betItem.id }
            if (soldBetLine != null) {
                // rt comes from the event type of the bet that has the same lineId, or 0 when no
                // bet matches.
                soldBetLine.rt = bet?.eventType?.toUnsignedInt() ?: 0
                soldBetLines[soldBetLine.betId] = soldBetLine
            }
        }
        result.samples.forEach { sample ->
            val oldSample = samples[sample.id]
            // An incoming sample with no koefs keeps the koefs of the stored sample with the same
            // id, so a partial update does not wipe them.
            if(oldSample != null && sample.sampleKoefs.isEmpty()){
                sample.sampleKoefs.addAll(oldSample.sampleKoefs)
            }
            samples[sample.id] = sample
        }
    }

    /**
     * Listens for new arrived sold out data
     */
    fun listeningBetSoldOutDataResponse(): Observable<BetSoldOutDataResponse> {
        return rxBus.observeEvents(BetSoldOutDataResponse::class.java)
            .map { data ->
                soldBetLines.clear()
                data.soldBetLines.forEach {
                    soldBetLines[it.betId] = it
                }
                samples.clear()
                data.samples.forEach {
                    val oldSample = samples[it.id]
                    if(oldSample != null && it.sampleKoefs.isEmpty()){
                        it.sampleKoefs.addAll(oldSample.sampleKoefs)
                    }
                    samples[it.id] = it
                }
                settings = data.settings
                data
            }
    }

    /**
     * Listens for loading bet
     *
     * @return [Observable<Int>] Loading bet result
     */
    fun listeningSendBetLoadingEvent(): Observable<Int> {
        return rxBus.observeEvents(MakeBetLoadingResult::class.java)
            .map(CouponRepositoryListeningSendBetLoadingEventClosure)
    }

    /**
     * Removes bets with [eventIds] from the coupon. Sends an updating badge event.
     */
    fun removeBets(eventIds: List<Int>): Completable =
        Completable.fromAction {
            // An empty list returns early. Otherwise the coupon is saved and a badge event is
            // sent, even when no id matched.
            if (eventIds.isEmpty()) return@fromAction
            eventIds.forEach{ eventId ->
                val pos = betsInCoupon.indexOfFirst { it.eventId == eventId }
                if(pos != -1) {
                    betsInCoupon.removeAt(pos)
                }
            }
            save(betsInCoupon)
            val event = BadgeCountChangedEvent()
            localBus.send(event)
        }

    /**
     * Removes bet with [eventId] from the coupon. Sends an updating badge event.
     */
    fun removeBet(eventId: Int): Completable =
        Completable.fromAction {
            val pos = betsInCoupon.indexOfFirst { it.eventId == eventId }
            // The coupon is saved only when a bet was removed, but the badge event is sent either
            // way.
            if (pos != -1) {
                betsInCoupon.removeAt(pos)
                save(betsInCoupon)
            }

            val event = BadgeCountChangedEvent()
            localBus.send(event)
        }

    /**
     * Removes all koefs with [eventIds]
     */
    fun removeKoefs(eventIds: List<Int>): Completable =
        Completable.fromAction {
            val storedKoefs = getItemsKoefs()
            eventIds.forEach {
                val koef = storedKoefs.values.firstOrNull { koef -> koef.eventId == it }
                if (koef != null) {
                    storedKoefs.remove(koef.eventId)
                }
            }
            saveKoefs(storedKoefs)
        }

    /**
     * Removes koefs with [eventId]
     */
    fun removeKoef(eventId: Int): Completable =
        Completable.fromAction {
            val storedKoefs = getItemsKoefs()
            storedKoefs.remove(eventId)
            saveKoefs(storedKoefs)
        }

    /**
     * Load "bet in game" data.
     *
     * Firstly checks in prefs whether all bets in game were loaded,
     * then loads depending on it and [isNeedReload] param
     */
    fun loadBetsInGame(isNeedReload: Boolean): Observable<List<BetHistory>> =
        Single.fromCallable {
            prefs.getBoolean("CouponRepository.KEY_LOADED_ALL_IN_GAME_BETS", false)
        }.flatMapObservable(CouponRepositoryLoadBetsInGameClosure2(isNeedReload, this))

    /**
     * Sends a request (betsInGame) and listens for result
     *
     * @return List of bets in game
     */
    internal fun loadBetsFromServer(): Observable<List<BetHistory>> =
        sendLoadBetsInGameRequest()
            .andThen(listeningBetsInGameResponse())

    /**
     * Creates a request (betbuyng) and listens for result
     *
     * @return bet result from server
     */
    fun soldOutBet(id: UInt, value: Double): Single<SoldBetResult> =
        sendSoldOutRequest(id, value)
            .andThen(listeningSoldBetResult())

    private class SoldOutRequest(val id: UInt, val value: Double) {

        fun toByteArray(): ByteArray =
            ByteArraySerializer()
                .addInt(id.toInt())
                .addDouble(value)
                .toByteArray()
    }

    /**
     * Sends (betbuyng) request
     */
    private fun sendSoldOutRequest(id: UInt, value: Double): Completable =
        Completable.fromAction {
            // The value is rounded before it is serialized. The UInt id is written as a signed
            // Int, so ids of 2^31 and above go on the wire as negative numbers with the same bits.
            val rounded = SumValueFormatter.round(value)
            val data = SoldOutRequest(id, rounded).toByteArray()
            val arrayString = Base64.encodeToString(data, Base64.NO_WRAP)
            socketClient.sendCommandWithData("betbuyng", arrayString)
        }

    /**
     * Listens for (SoldBetResult) result
     *
     * @return (SoldBetResult) sold bet result
     */
    private fun listeningSoldBetResult(): Single<SoldBetResult> =
        Observable.merge(
            rxBus.observeEvents(SoldBetResult::class.java),
            Observable.timer(30, TimeUnit.SECONDS)
        )
            .firstOrError()
            .map{
                val soldBetResult = it as? SoldBetResult
                if(soldBetResult == null){
                    throw RuntimeException("Sold bet timeout")
                }else{
                    var data = soldBetResult
                    // Sold lines and samples from the result are merged into the caches without
                    // clearing them, unlike a full sold-out update.
                    data.soldBetLines.forEach {
                        soldBetLines[it.betId] = it
                    }
                    data.samples.forEach {
                        val oldSample = samples[it.id]
                        if(oldSample != null && it.sampleKoefs.isEmpty()){
                            it.sampleKoefs.addAll(oldSample.sampleKoefs)
                        }
                        samples[it.id] = it
                    }
                    data
                }
            }

    /*
    TEST STUB
     */
    private fun sendSoldOutRequestTest(id: UInt): Completable =
        Completable.fromAction {
            val data = ByteArraySerializer()
                .addInt(id.toInt())
                .toByteArray()
            val arrayString = Base64.encodeToString(data, Base64.NO_WRAP)
            socketClient.sendCommandWithData("teststbuy", arrayString)
        }

    private fun listeningSoldBetResultTest(): Single<SoldBetResultTest> =
        rxBus.observeEvents(SoldBetResultTest::class.java)
            .firstOrError()

    fun soldOutBetTest(id: UInt): Single<SoldBetResultTest> =
        sendSoldOutRequestTest(id)
            .andThen(listeningSoldBetResultTest())

    /**
     * Loads data from prefs
     *
     * @param offset start position of list
     * @param pageSize size of page (limit)
     */
    internal fun BetHistoryStorage.loadBetsFromStorage(offset: Int, pageSize: Int) : List<BetHistory> =
       load(offset, pageSize)

    /**
     * Saves data to prefs
     *
     * @param list items that should be saved
     */
    internal fun BetHistoryStorage.saveBetsInStorage(list: List<BetHistory>) : List<BetHistory> =
        save(list, true)

    /**
     * Sends a request for getting bets in game
     */
    fun sendLoadBetsInGameRequest(): Completable =
        Completable.fromAction {
            FirebaseCrashlytics.getInstance().log("express_2_instead_of_3 sendLoadBetsInGameRequest")
            socketClient.requestBetsInGame(text = "site.history_not_resulted_v2")
        }

    /**
     * Listen for [BetsInGameEvents]
     *
     * Send badge event and save data to prefs
     *
     * @return list of BetHistory
     */
    fun listeningBetsInGameResponse(): Observable<List<BetHistory>> =
        rxBus.observeEvents(BetsInGameEvents::class.java)
            .map {
                when (it) {
                    is BetsInGameEvents.DataReceived -> {
                        val list = it.items

                        betInGameStorage.saveBetsInStorage(list)
                        // The all-loaded flag is set before the badge event is sent, because
                        // listeningBadgeChangedEvent drops events until this flag is true.
                        prefs.edit().putBoolean("CouponRepository.KEY_LOADED_ALL_IN_GAME_BETS", true).apply()
                        // Stored bets are listed first and incoming ones are appended only when
                        // their id is absent. The merged list is then sorted by descending key.
                        val mergedList = ArrayList<BetHistory>().apply {
                            addAll(betInGameStorage.loadBetsFromStorage(0, BET_IN_GAME_PAGE_SIZE))
                            //Нельзя использовать addAll из-за возможных дублей
                            list.forEach { bet ->
                                if (this.none{it.id == bet.id}) this.add(bet)
                            }
                        }

                        // The badge count is the size of the received batch, not the count stored
                        // in the storage.
                        localBus.send(BadgeCountChangedEvent(countInGame = list.size))
                        mergedList.sortedWith(CouponRepositoryListeningBetsInGameResponseApplyInlinedSortedByDescendingClosure1x1())
                    }
                    is BetsInGameEvents.EndDataReceived -> {
                        prefs.edit().putBoolean("CouponRepository.KEY_LOADED_ALL_IN_GAME_BETS", true).apply()

                        val countInGame = betInGameStorage.count()
                        localBus.send(BadgeCountChangedEvent(countInGame = countInGame))

                        betInGameStorage.loadBetsFromStorage(0, BET_IN_GAME_PAGE_SIZE)
                    }
                }
            }

    /**
     * Load bets from history
     * Loaded page from offset only
     *
     * @param offset the start position of the loading
     * @return list of BetHistory
     */
    fun loadHistoryBets(offset: Int): Single<List<BetHistory>> =
        Single.just(
            betHistoryStorage.loadBetsFromStorage(offset, BET_HISTORY_PAGE_SIZE)
        )
            .flatMap { bets ->
                if(bets.isNotEmpty() && betHistoryStorage.isLoadedFromNetwork()) Single.just(bets)
                else {
                    sendLoadHistoryBetsRequest()
                        .andThen(listeningHistoryBetsResponse())
                        .map(CouponRepositoryLoadHistoryBetsClosure1x1(this))
                }
            }

    private fun sendLoadHistoryBetsRequest(): Completable =
        Completable.fromAction {
            socketClient.requestHistoryBets(text = "site.history_v2")
        }

    /**
     * Listen for a [BetHistoryEvents] or [BetsInGameEvents]
     *
     * @return first [BetHistoryEvents]
     */
    private fun listeningHistoryBetsResponse(): Single<BetHistoryEvents> =
        Observable.merge(
            rxBus.observeEvents(BetHistoryEvents::class.java),
            rxBus.observeEvents(BetsInGameEvents::class.java)
                .map(CouponRepositoryListeningHistoryBetsResponseClosure)
        )
            .firstElement()
            .toSingle()

    /**
     * Loads dates of bets
     *
     * @param nextMonth month to load the dates for, the current month if null
     */
    fun loadHistoryBetsDates(nextMonth: HistoryBetsDate?): Single<HistoryBetsDates> =
        Single.fromCallable {
            betsHistoryMonthDataStore.loadAllItems()
        }.flatMap { list ->
            val now = LocalDateTime.now()
            // The last stored entry for the month wins. With no month requested, an entry with no
            // curMonth also counts as the current month.
            val dates = list.lastOrNull { item ->
                val curMonth = item.curMonth
                if (nextMonth != null) curMonth != null &&
                        curMonth.year == nextMonth.year && curMonth.month == nextMonth.month
                else curMonth == null ||
                        curMonth.year.toInt() == now.year && curMonth.month.toInt() == now.monthValue
            }
            val isEndReceived = betsHistoryMonthDataStore.isEndReceived()
            when {
                // When nothing is cached and the end was already received, the result is empty
                // with both months null, and no request is sent.
                dates == null && isEndReceived -> Single.just(HistoryBetsDates(null, null))
                dates == null -> sendLoadHistoryBetsDatesRequest(nextMonth).andThen(listeningHistoryBetsDates())
                else -> Single.just(dates)
            }
        }

    fun clearHistoryBetsDates(): Completable =
        Completable.fromAction {
            betsHistoryMonthDataStore.clear()
        }

    private fun sendLoadHistoryBetsDatesRequest(nextMonth: HistoryBetsDate?): Completable =
        Completable.fromAction {
            val nextTimeMills = if (nextMonth == null) LocalDateTime.now()
            else LocalDateTime.of(nextMonth.year.toInt(), nextMonth.month.toInt(), 2, 5, 0)
            val nextTimeSecs = nextTimeMills.atZone(DateTimeController.zoneId).toEpochSecond().toInt()
            val data = ByteArraySerializer().addInt(nextTimeSecs).toByteArray()
            socketClient.sendCommandWithData(
                command = "site.history_dates",
                data = Base64.encodeToString(data, Base64.NO_WRAP)
            )
        }

    private fun listeningHistoryBetsDates(): Single<HistoryBetsDates> =
        rxBus.observeEvents(HistoryBetDateResponse::class.java)
            .firstElement()
            .toSingle()
            .map { response ->
                val dates = HistoryBetsDates(response.curMonth?.toModel(), response.next?.toModel())
                if (response.isReceivedEnd) {
                    betsHistoryMonthDataStore.receivedEnd()
                }
                betsHistoryMonthDataStore.addItem(dates)
                dates
            }

    fun loadBetsByDate(date: LocalDate): Single<List<BetHistory>> =
        sendLoadBetsByDate(date)
            .andThen(listeningHistoryBetsResponse())
            .map(CouponRepositoryLoadBetsByDateClosure)

    private fun sendLoadBetsByDate(date: LocalDate): Completable =
        Completable.fromAction {
            // The date is sent as local noon in DateTimeController.zoneId, so the instant falls
            // within that day.
            val networkDate = LocalDateTime.of(date, LocalTime.NOON).atZone(DateTimeController.zoneId).toEpochSecond().toInt()
            val data = ByteArraySerializer().addInt(networkDate).toByteArray()
            socketClient.sendCommandWithData("site.history_by_date_v2", Base64.encodeToString(data, Base64.NO_WRAP))
        }

    private fun HistoryBetDateResponse.Date.toModel(): HistoryBetsDate =
        HistoryBetsDate(
            year = year.toInt(),
            month = month.toInt(),
            days = days.map { it.toInt() }
        )

    /**
     * Adds bet from coupon to in games
     */
    fun addBetToInGame(bets: List<BetHistory>) : Completable =
        Completable.fromAction {
            // copy the list before iterating
            val betsCopy = ArrayList(bets)
            // A badge event is sent after each added bet, so adding N bets sends N events.
            betsCopy.forEach{
                betInGameStorage.addItemToStart(it)
                localBus.send(BadgeCountChangedEvent())
            }
        }

    /**
     * Move the bet from "in games" to "history"
     */
    fun moveBetFromInGameToHistory(betId: UInt, wasSoldOut: Boolean, payoutValue: Double) : Completable =
        Completable.fromAction {
            internalMoveBetFromInGameToHistory(betId, wasSoldOut, payoutValue)
        }

    /**
     * Listens for coupon results, updates [inGame] cache and [history] cache
     * and sends [CouponResultEvent]
     */
    fun mainListeningCouponResult(): Observable<CouponResult> =
        rxBus.observeEvents(CouponResult::class.java)
            .doOnNext {
                // Line results are applied before the bets are moved, so a settled bet goes into
                // history with its lines already marked as calculated.
                it.lines.forEach{ betLineResult ->
                    internalUpdateLineForInGameAndHistoryCache(betLineResult.id, betLineResult.koef, betLineResult.clearScore)
                }
                it.bets.forEach{ betResult ->
                    internalMoveBetFromInGameToHistory(betResult.id, false, betResult.payout)
                }
                localBus.send(CouponResultEvent())
            }

    /**
     * Listens for [CouponResultEvent] sent after coupon results are processed
     *
     * @return calculation event for all changed bets
     */
    fun listeningCouponResult(): Observable<CouponResultEvent> =
        localBus.observeEvents(CouponResultEvent::class.java)

    /**
     * Find the line in [inGame] cache, otherwise in [history] cache,
     * and mark it as calculated
     */
    internal fun internalUpdateLineForInGameAndHistoryCache(
        id: UInt,
        koefWin: Double,
        clearScore: String
    ){
        val inGameList = betInGameStorage.loadAll()
        val inGameBet = inGameList.firstOrNull{ betHistory -> betHistory.lines.any{it.id == id} }
        // The in-game cache is searched first and history only as a fallback. Only the first bet
        // containing the line id is updated.
        if(inGameBet == null){
            val history = betHistoryStorage.loadAll().toMutableList()
            val historyBet = history.firstOrNull{betHistory -> betHistory.lines.any{it.id == id}}
            if(historyBet == null){
                return
            }
            val line = historyBet.lines.firstOrNull{it.id == id}
            if(line != null){
                updateLineToCalculated(line, koefWin, clearScore)
                // updateLineToCalculated mutates the line in the loaded list, and that whole list
                // is then saved back.
                betHistoryStorage.save(history, false)
            }
            return
        }
        val line = inGameBet.lines.firstOrNull{it.id == id}
        if(line != null){
            updateLineToCalculated(line, koefWin, clearScore)
            betInGameStorage.save(inGameList, false)
        }
    }

    private fun updateLineToCalculated(line: BetLine, koefWin: Double, clearScore: String){
        // State 1 marks a line as calculated. The same value is skipped in processEventPlus.
        line.state = 1
        line.koefWin = koefWin
        line.clearScore = clearScore
    }

    /**
     * Remove bet with [betId] from [inGame] storage
     * and save it to history storage with updated data
     *
     * @return Null or removed bet
     */
    internal fun internalMoveBetFromInGameToHistory(
        betId: UInt,
        wasSoldOut: Boolean,
        payoutValue: Double
    ): BetHistory? {
        val removedItem = betInGameStorage.removeItem(betId)
        var inGameStr = "express_2_instead_of_3 CouponRepository.internalMoveBetFromInGameToHistory"
        inGameStr += ", betId = $betId"
        inGameStr += ", wasSoldOut = $wasSoldOut"
        inGameStr += ", payoutValue = $payoutValue"

        if (removedItem != null){
            val historyBet = removedItem.apply{
                this.payoutValue = payoutValue
                // For an ORDINAR bet the single line's koefWin follows the payout: it is its koef
                // when the payout is positive and 0.0 otherwise. first() throws if the bet has no
                // lines.
                if(type == BetType.ORDINAR.value){
                    val line = this.lines.first()
                    if(this.payoutValue > 0){
                        line.koefWin = line.koef
                    }else{
                        line.koefWin = 0.0
                    }
                }
                this.wasSoldOut = if(wasSoldOut) 1 else 0
            }
            betHistoryStorage.addItemToStart(historyBet)
            // A day is added to the month store only when that store already holds data.
            if(!betsHistoryMonthDataStore.isEmpty()){
                val date = DateTimeController.parseLocal(historyBet.createdAt)
                betsHistoryMonthDataStore.addDay(date.dayOfMonth, date.monthValue, date.year)
            }
            localBus.send(BadgeCountChangedEvent())

            inGameStr += ", removedItem = id ${removedItem.id}" +
                    " type ${removedItem.type}" +
                    " eventId ${removedItem.lines.firstOrNull()?.eventId}" +
                    " linesCount ${removedItem.linesCount}" +
                    " lines.size ${removedItem.lines.size}"
        }else{
            inGameStr += ", removedItem is null "
        }
        // The log is written whether or not the bet was found in game.
        FirebaseCrashlytics.getInstance().log(inGameStr)
        return removedItem
    }

    /**
     * Loads count from prefs
     *
     * @return count of in game bets
     */
    fun loadBetsInGameCount() : Single<Int> =
        Single.fromCallable{ betInGameStorage.count() }

    /**
     * Returns listener to badge changing
     *
     * Listens for a badge changing event, takes its count or the storage count.
     * Emits only after all bets in game were loaded.
     *
     * @return count of bets in game
     */
    fun listeningBadgeChangedEvent(): Observable<Int> {
        return localBus.observeEvents(BadgeCountChangedEvent::class.java)
            .map { event -> event.countInGame ?: betInGameStorage.count() }
            .filter {
                // The flag is read on each event, so badge counts pass through only after the
                // in-game bets have been fully loaded once.
                prefs.getBoolean("CouponRepository.KEY_LOADED_ALL_IN_GAME_BETS", false)
            }
    }

    /**
     * Listen for emit a [BetAcceptedResponse]
     */
    fun listeningBetAccepted(): Observable<BetAcceptedResponse> {
        return rxBus.observeEvents(BetAcceptedResponse::class.java)
    }

    /**
     * Listen for emit a [BetRejectedResponse]
     */
    fun listeningBetRejected(): Observable<BetRejectedResponse> {
        return rxBus.observeEvents(BetRejectedResponse::class.java)
    }

    /**
     * Returns listener to bet changing
     *
     * Listens for a [BetAcceptedEvent].
     */
    fun listeningBetControlStateAccepted(): Observable<BetAcceptedEvent> {
        return rxBus.observeEvents(BetAcceptedEvent::class.java)
    }

    /**
     * Listen for emit a [BetRejectedEvent].
     */
    fun listeningBetControlStateRejected(): Observable<BetRejectedEvent> {
        return rxBus.observeEvents(BetRejectedEvent::class.java)
    }

    /**
     * Save control state of bet, after bet accepted
     *
     * @return a status of completion.
     */
    fun setBetInGameControlStateAccepted(betId: UInt): Completable {
        return Completable.fromAction {
            setBetInGameControlState(betId, 0)
        }.andThen( CompletableSource {
                rxBus.send(BetAcceptedEvent())
                it.onComplete()
            }
        )
    }

    /**
     * Save control state of bet, after bet rejected, and move it to history
     *
     * @return a status of completion.
     */
    fun setBetInGameControlStateRejected(betId: UInt): Completable {
        return Completable.fromAction {
            // The control state 3 is written before the bet is removed from in-game, so the saved
            // item carries the rejected state into history only if removeItem returns that stored
            // object.
            setBetInGameControlState(betId, 3)
            internalMoveBetFromInGameToHistory(betId, false, 0.0)
        }.andThen( CompletableSource {
            rxBus.send(BetRejectedEvent())
            it.onComplete()
            }
        )
    }

    /**
     * Save control state of bet
     *
     * 0 - bet accepted
     * 3 - bet rejected
     */
    private fun setBetInGameControlState(betId: UInt, state: Int){
        val list = betInGameStorage.loadAll()
        val index = list.indexOfFirst { betHistory -> betHistory.id == betId }
        if (index != -1) {
            list[index].inControl = state.toByte()
            betInGameStorage.save(list, false)
        }
    }

    /**
     * Gets cached value from prefs
     *
     * @return current state of apply koef changes
     */
    fun isApplyKoefChangesEnabled(): Single<Boolean> =
        Single.just(getApplyKoefChangesEnabled())

    /**
     * Saves cached value from prefs and sends updated event
     */
    fun setApplyKoefChangesEnabled(isEnabled: Boolean): Completable =
        Completable.fromAction {
            // commit() writes synchronously, and the change event is sent only after it succeeds.
            prefs.edit().putBoolean(KEY_APPLY_KOEF_CHANGES, isEnabled).commit()
        }.doOnComplete {
            localBus.send(KoefChangesEnabledEvent(isEnabled))
        }

    /**
     * Gets cached value from prefs
     *
     * @return current state of apply koef changes
     */
    private fun getApplyKoefChangesEnabled(): Boolean =
        prefs.getBoolean(KEY_APPLY_KOEF_CHANGES, false)

    /**
     * Listens for updated event and emit value
     *
     * @return new value of apply koef changes
     */
    fun listeningKoefChangesEnabled(): Observable<Boolean> {
        return localBus.observeEvents(KoefChangesEnabledEvent::class.java)
            .map(CouponRepositoryListeningKoefChangesEnabledClosure)
    }

    /**
     * Gets cached value from prefs
     *
     * @return current state of apply ordinar panel's sum
     */
    fun getSavedOrdinarPanelSum(): Single<Int> =
        Single.just(
            prefs.getInt(KEY_ORDINAR_SUM, 0)
        )

    /**
     * Saves value from prefs.
     */
    fun saveOrdinarPanelSum(sum: Int) : Completable =
        Completable.fromAction {
            prefs.edit().putInt(KEY_ORDINAR_SUM, sum).commit()
        }

    /**
     * Sends updated success event
     */
    fun sendMakeOrdinarBetPanelSuccessEvent(betInCoupon: BetInCoupon) {
        rxBus.send(SuccessBetPanelEvent(betInCoupon))
    }

    /**
     * Listens for updated event and emit value
     *
     * @return new success event
     */
    fun listeningMakeOrdinarBetPanelSuccessEvent(): Observable<SuccessBetPanelEvent> {
        return rxBus.observeEvents(SuccessBetPanelEvent::class.java)
    }

    /**
     * Returns last loaded sold bet lines and samples
     */
    fun getSoldBetLines(): Map<UInt, SoldBetLine> = soldBetLines
    fun getSamples(): Map<Int, SoldBetSample> = samples

    /**
     * Gets cached value from prefs or an empty map
     *
     * @return ready map
     */
    private fun getItemsKoefs(): HashMap<Int, BetsInCouponPresenter.SaveOrRemoveKoefs> {
        val itemsKoefs: HashMap<Int, BetsInCouponPresenter.SaveOrRemoveKoefs> =
            prefs.getString(PREFS_KOEFS, null).let {
                if (it.isNullOrEmpty()) HashMap()
                else {
                    gson.fromJson(it, CouponRepositoryGetItemsKoefsInlinedFromJsonClosure().type)
                }
            }

        return itemsKoefs
    }

    /**
     * Returns a [MatchCategory] from cached values
     */
    private fun getMatchCategoryForMyTracker(bets: List<BetInCouponViewModel>): String =
        when {
            // A bet with no event has a null categoryId and counts as non-main. An empty list
            // matches the first branch, so it gives MAIN.
            bets.all { it.event?.categoryId == 1 || it.event?.categoryId == 2 } -> MatchCategory.MAIN.category
            bets.none { it.event?.categoryId == 1 || it.event?.categoryId == 2 } -> MatchCategory.OTHER.category
            else -> MatchCategory.MIX.category
        }

    private fun saveKoefs(items: HashMap<Int, BetsInCouponPresenter.SaveOrRemoveKoefs>) {
        val data = gson.toJson(items)
        prefs.edit().putString(PREFS_KOEFS, data).apply()
    }

    /**
     * Add new item into collection
     * Find index by [BetInCoupon.eventId] and try to remove it
     * After adding storing in prefs
     */
    private fun add(bet: BetInCoupon){
        // When the coupon already holds MAX_ITEMS_IN_STORE (20) bets, a bet for a new event is
        // dropped without any signal, while a bet for an event already in the coupon still
        // replaces the old one. So with 20 bets stored, adding a 21st event leaves the coupon
        // unchanged and nothing is persisted.
        if(betsInCoupon.size >= MAX_ITEMS_IN_STORE){
            val isFound = betsInCoupon.any{it.eventId == bet.eventId}
            if(!isFound){
                return
            }
        }
        // The coupon keeps at most one bet per eventId. Any existing bet for the event is removed
        // first, so the new bet always ends up last in insertion order.
        val pos = betsInCoupon.indexOfFirst { it.eventId == bet.eventId }
        if (pos != -1) {
            betsInCoupon.removeAt(pos)
        }
        betsInCoupon.add(bet)
        save(betsInCoupon)
    }

    /**
     * This writes the whole coupon as one JSON string under PREFS_BETS with a synchronous commit.
     * Every mutating method calls it after changing betsInCoupon, so the in-memory list and the
     * prefs copy only match once it returns.
     */
    private fun save(items: List<BetInCoupon>) {
        val data = gson.toJson(items)
        prefs.edit().putString(PREFS_BETS, data).commit()
    }

    fun clearBetsInCoupon(){
        prefs.edit().putString(PREFS_BETS, null).commit()
    }

    fun reSaveBetsInCoupon(){
        // The stored JSON is read as a map keyed by Int and then rewritten as a plain list of its
        // values. The key is cleared first, so an empty or missing entry ends up as an empty JSON
        // list.
        val bets: LinkedHashMap<Int, BetInCoupon> = prefs.getString(PREFS_BETS, null)
            .let {
                if (it.isNullOrEmpty()) LinkedHashMap()
                else gson.fromJson(it, CouponRepositoryReSaveBetsInCouponInlinedFromJsonClosure().type)
            }

        prefs.edit().putString(PREFS_BETS, null).commit()
        save(bets.values.toList())
    }

    internal class KoefChangesEnabledEvent(val isEnabled: Boolean)

    companion object {
        /**
         * The two request types share one server command and differ only by this byte and by the
         * sum and source fields.
         */
        private const val REQUEST_TYPE_LOAD_MAX: Byte = 0
        private const val REQUEST_TYPE_SEND_BET: Byte  = 1

        private const val BET_IN_GAME_PAGE_SIZE = 100
        private const val BET_HISTORY_PAGE_SIZE = 15

        // PREFERENCES RECORD NAMES
        private const val PREFS_KOEFS = "PREFS_KOEFS"

        private const val PREFS_BETS = "PREFS.BETS"
        private const val KEY_APPLY_KOEF_CHANGES = "KEY_APPLY_KOEF_CHANGES"
        private const val KEY_ORDINAR_SUM = "KEY_ORDINAR_SUM"

        private const val BET_SOURCE: Byte = 8

        private const val MAX_ITEMS_IN_STORE = 20
    }
}
