/*
 * Fetches promotion data over HTTP through the service and bonus data over the web socket. For
 * socket calls, a command is sent and the first matching reply on the socket's bus wins against a
 * five-second timer. History replies build up in an in-memory list. Deposits are prepended to that
 * list, and each prepend publishes an event on a local bus that listeners map back to the whole
 * list.
 */
package biz.cylevik.winline.data.promotions

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultDeposit
import biz.cylevik.winline.data.network.responses.promotions.BonusesHistory
import biz.cylevik.winline.data.network.responses.promotions.BonusesHistoryResponse
import biz.cylevik.winline.data.network.responses.promotions.Promotion
import biz.cylevik.winline.data.network.responses.promotions.PromotionAvailability
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMainSettings
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMechanicsResponse
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMyBonusesResponse
import biz.cylevik.winline.data.network.services.PromotionsService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

class PromotionsRepository(
    private val socket: WebSocketClient,
    private val promotionsService: PromotionsService
) {

    /**
     * Null until loadPromotionsMainSettings succeeds, so the getter returns null before then.
     */
    private var promotionsMainSettings: PromotionsMainSettings? = null
    /**
     * Shared cache for getMyBonusesHistory, addDepositToHistory and listeningUpdateHistory. It is
     * mutated in place and handed out by reference.
     */
    private val bonusesHistoriesList = ArrayList<BonusesHistory>()
    private val localBus = RxBus<Any>()

    // Fails with a timeout error if no response arrives within 5 seconds
    fun loadPromotionsMyBonuses(): Single<PromotionsMyBonusesResponse> = Completable.fromAction {
        // Runs only on subscription. The bus is subscribed after this command completes, because
        // andThen subscribes to the merge only once the Completable has finished.
        socket.sendOnlyCommand("lk.main")
    }.andThen(
        Observable.merge(
            socket.rxBus.observeEvents(PromotionsMyBonusesResponse::class.java),
            Observable.timer(5, TimeUnit.SECONDS)
                .flatMap { Observable.error<PromotionsMyBonusesResponse>(RuntimeException("loadPromotionsMyBonuses timeout")) }
        )
    ).firstOrError()

    fun loadAllPromotionsMechanics(): Single<List<PromotionsMechanicsResponse>> =
        promotionsService.loadAllPromotionsMechanics(LOAD_PROMOTIONS_MECHANICS_URL)

    fun getMyBonusesHistory(isFirstLoad: Boolean): Single<List<BonusesHistory>> {
        // Returns the cache only when both conditions hold. A first load with an empty cache, or
        // any later load, asks the socket again.
        return if (isFirstLoad && bonusesHistoriesList.isNotEmpty()) {
            Single.just(bonusesHistoriesList)
        } else {
            sendHistoryRequest().andThen(
                Observable.merge(
                    socket.rxBus.observeEvents(BonusesHistoryResponse::class.java).map {
                        // Appends rather than replaces, so each non-first load adds its reply
                        // after the existing entries. The single emits just this reply's entries.
                        bonusesHistoriesList.addAll(it.bonusesHistories)
                        return@map it.bonusesHistories
                    },
                    Observable.timer(5, TimeUnit.SECONDS)
                        .flatMap { Observable.error<List<BonusesHistory>>(RuntimeException("getMyBonusesHistory timeout")) }
                )
            ).firstOrError()
        }
    }

    /**
     * fromCallable defers the send until subscription, so the command goes out only when the
     * returned chain is subscribed.
     */
    private fun sendHistoryRequest() = Completable.fromCallable {
        socket.sendOnlyCommand("lk.history")
    }

    // Only prepends to a history that has already been loaded
    fun addDepositToHistory(deposit: PromoCodeResultDeposit?): Completable = Completable.fromAction {
        // A null deposit or an empty cache makes this a silent no-op, and no update event fires.
        if (deposit != null && bonusesHistoriesList.isNotEmpty()) {
            val history = BonusesHistory(
                id = 0,
                sum = deposit.sum,
                date = deposit.date,
                type = 5,
                dateValid = 0,
                bonusTitle = deposit.text
            )
            // Index 0 puts the deposit ahead of all loaded entries.
            bonusesHistoriesList.add(0, history)
            localBus.send(UpdateHistoryEvent)
        }
    }

    /**
     * Every event emits the whole cached list, including the newly prepended deposit.
     */
    fun listeningUpdateHistory(): Observable<List<BonusesHistory>> =
        localBus.observeEvents(UpdateHistoryEvent::class.java).map { bonusesHistoriesList }

    fun loadPromotionsMainSettings(): Completable = Completable.fromSingle(
        promotionsService.loadPromotionsMainSettings(PROMOTIONS_MAIN_URL)
            .doOnSuccess {
                promotionsMainSettings = it
            }
    )

    fun getPromotionMainSettings(): PromotionsMainSettings? = promotionsMainSettings

    fun loadPromotions(isAuth: Boolean): Single<List<Promotion>> {
        return promotionsService
            .loadPromotions(LOAD_PROMOTIONS_URL)
            .map {
                // Now is taken in the Europe/Moscow zone. A promotion ending earlier than that
                // instant is dropped, and one ending exactly now is kept.
                val currentTime = LocalDateTime.now(ZoneId.of("Europe/Moscow"))
                it.map { elem -> elem.toModel() }.filter { elem ->
                    (elem.endDate == null || elem.endDate!!.compareTo(currentTime) >= 0)
                            && when (elem.promotionAvailability) {
                                PromotionAvailability.ALL -> true
                                // For example, with isAuth false, ONLY_NOT_AUTH and ALL promotions
                                // pass and ONLY_AUTH ones are removed.
                                PromotionAvailability.ONLY_NOT_AUTH -> !isAuth
                                PromotionAvailability.ONLY_AUTH -> isAuth
                            }
                }.sortedBy { elem -> elem.sort }
            }
    }

    companion object {
        private const val PROMOTIONS_MAIN_URL = "https://sportsbook.example/api/static-data/promo/settings"

        private const val LOAD_PROMOTIONS_URL = "https://sportsbook.example/api/static-data/promo/events"

        private const val LOAD_PROMOTIONS_MECHANICS_URL =
            "https://sportsbook.example/api/static-data/promo/mech"
    }
}
