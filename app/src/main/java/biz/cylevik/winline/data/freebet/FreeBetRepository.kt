/*
 * Keeps the app's stored free bets in step with socket messages and local calls, and tells
 * listeners when the count may have changed. Free-bet responses arriving on the socket client's
 * bus are mapped to domain models and stored through FreeBetDataStore. Each change to the store
 * sends FreebetsTotalCountUpdate on localBus, and adding, removing, clearing and replacing free
 * bets do the same. Promo codes go out as a Base64 command, and the first matching result or error
 * on the socket bus settles the returned Single. Shown-notification IDs live in an in-memory set
 * mirrored to SharedPreferences as JSON, next to a per-login map of revoked-popup flags.
 */
package biz.cylevik.winline.data.freebet

import android.content.SharedPreferences
import android.util.Base64

import androidx.collection.ArrayMap

import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.freebet.FreebetMechanicResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultResponse
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.FreeBet.Type
import biz.cylevik.winline.domain.freebet.FreebetsTotalCountUpdate
import biz.cylevik.winline.domain.freebet.ShowedFreeBetNotification
import biz.cylevik.winline.domain.freebet.toModel
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow

class FreeBetRepository(
    private val socketClient: WebSocketClient,
    private val prefs: SharedPreferences,
    private val gson: Gson,
) {
    /**
     * Read once at construction, and used only by the two free-bet listening methods.
     */
    private val socketClientRxBus: RxBus<Any> = socketClient.rxBus
    /**
     * Carries events made by this repository itself, namely count updates and shown-notification
     * sets, apart from the socket messages.
     */
    internal val localBus = RxBus<Any>()

    /**
     * Starts empty until loadAlreadyShowedNotificationFreeBetIds merges the saved IDs in. Each
     * write saves the whole set as JSON under one key.
     */
    private val showedNotificationFreeBetIds = mutableSetOf<Int>()

    /**
     * Emits true only when storing changed something and at least one free bet has one of the six
     * listed types. An empty list is not size 1, so it takes the batch path: it counts as updated
     * and sends a count update, but any on an empty list gives false.
     */
    fun listeningFreeBets(): Observable<Boolean> {
        return listeningReceivedFreeBet().map { it.toModel() }.map { freeBetsResponse ->
            val list =
                freeBetsResponse.list
            val isUpdated = addFreeBets(list)
            if (isUpdated) {
                localBus.send(FreebetsTotalCountUpdate())
                list.any { freeBet ->
                    freeBet.type == Type.DEFAULT ||
                            freeBet.type == Type.CASHBACK ||
                            freeBet.type == Type.REGISRATION_1000 ||
                            freeBet.type == Type.DEPOSIT ||
                            freeBet.type == Type.VIP_BONUS_CLUB ||
                            freeBet.type == Type.RAT_RACING
                }
            } else {
                false
            }
        }
    }

    /**
     * Same decision as listeningFreeBets, but as a Flow, with toModel applied inside the map step.
     */
    fun listeningFreeBetsFlow(): Flow<Boolean> {
        return listeningReceivedFreeBetFlow()
            .map { freeBetsResponse ->
                val list =
                    freeBetsResponse.toModel()
                        .list
                val isUpdated = addFreeBets(list)
                if (isUpdated) {
                    localBus.send(FreebetsTotalCountUpdate())
                    list.any { freeBet ->
                        freeBet.type == Type.DEFAULT ||
                                freeBet.type == Type.CASHBACK ||
                                freeBet.type == Type.REGISRATION_1000 ||
                                freeBet.type == Type.DEPOSIT ||
                                freeBet.type == Type.VIP_BONUS_CLUB ||
                                freeBet.type == Type.RAT_RACING
                    }
                } else {
                    false
                }
            }
    }

    private fun listeningReceivedFreeBet(): Observable<FreebetsResponse> = socketClientRxBus.observeEvents(FreebetsResponse::class.java)

    private fun listeningReceivedFreeBetFlow(): Flow<FreebetsResponse> = socketClientRxBus.observeEvents(FreebetsResponse::class.java).asFlow()

    /**
     * fromCallable defers the read until subscription, while getFreeBetsNew reads at once on the
     * caller's thread.
     */
    fun getFreeBets(): Single<Set<FreeBet>> = Single.fromCallable {
        FreeBetDataStore.getFreeBets()
    }

    fun getFreeBetsNew(): Set<FreeBet> {
        return FreeBetDataStore.getFreeBets()
    }

    /**
     * Removal also drops the ID from the shown-notification set and saves that set, but it sends
     * no ShowedFreeBetNotification.
     */
    fun removeFreeBet(freeBetId: Int): Completable = Completable.fromAction {
        FreeBetDataStore.removeFreeBet(freeBetId)
        removeAlreadyShowedNotificationFreeBetId(freeBetId)
        localBus.send(FreebetsTotalCountUpdate())
    }

    fun clearFreeBets(): Completable = Completable.fromAction {
        FreeBetDataStore.clearFreeBets()
        localBus.send(FreebetsTotalCountUpdate())
    }

    fun addFreeBet(freeBet: FreeBet): Completable = Completable.fromAction {
        FreeBetDataStore.addFreeBet(freeBet)
        localBus.send(FreebetsTotalCountUpdate())
    }

    // A single free bet is stored only if needed; a batch always counts as an update
    internal fun addFreeBets(freeBets: List<FreeBet>): Boolean {
        return if (freeBets.size == 1) {
            FreeBetDataStore.addFreeBetIfNeed(freeBets.first())
        } else {
            FreeBetDataStore.addFreeBets(freeBets)
            true
        }
    }

    fun listeningFreeBetsTotalCountChanges(): Observable<FreebetsTotalCountUpdate> {
        return localBus.observeEvents(FreebetsTotalCountUpdate::class.java)
    }

    /**
     * The value returned by sendOnlyCommand is ignored. The Completable completes when the call
     * returns, or errors if the call throws.
     */
    fun sendActionRandom(): Completable = Completable.fromCallable {
        socketClient.sendOnlyCommand("action.random")
    }

    fun observeFreeBetScoring(): Observable<FreebetScoringResponse> {
        return socketClient.rxBus.observeEvents(FreebetScoringResponse::class.java)
    }

    fun observeFreebetMechanic(): Observable<FreebetMechanicResponse> {
        return socketClient.rxBus.observeEvents(FreebetMechanicResponse::class.java)
    }

    fun observeFreeBetScoringError(): Observable<StepError> {
        // This and observePromoCodeError listen to the same StepError events and differ only in
        // the predicate passed to filter.
        return socketClient.rxBus.observeEvents(StepError::class.java).filter(FreeBetRepositoryObserveFreeBetScoringErrorClosure)
    }

    private fun observePromoCodeError(): Observable<StepError> {
        return socketClient.rxBus.observeEvents(StepError::class.java).filter(FreeBetRepositoryObservePromoCodeErrorClosure)
    }

    /**
     * Clearing sends its own count update before the add step sends another, so subscribers see
     * two. The result of addFreeBets is ignored, and a one-element list goes through the if-needed
     * path on the just-cleared store.
     */
    fun replaceFreeBets(freeBets: List<FreeBet>): Completable = clearFreeBets()
        .andThen(Completable.fromAction {
            addFreeBets(freeBets)
            localBus.send(FreebetsTotalCountUpdate())
        })

    private fun listeningPromoCodeResult(): Observable<PromoCodeResultResponse> = socketClient.rxBus.observeEvents(PromoCodeResultResponse::class.java)

    /**
     * The command is sent first, then the merged result and error streams are watched and the
     * first item decides the outcome. A StepError becomes FreeBetException with its status, and
     * any other type becomes FreeBetException(0). If the merged stream completes empty,
     * firstOrError signals NoSuchElementException.
     */
    fun sendPromoCode(promoCode: String): Single<PromoCodeResultResponse> {
        return sendPromoCodeCommand(promoCode)
            .andThen(Observable.merge<Any>(
                listeningPromoCodeResult(),
                observePromoCodeError()
            ))
            .map { result ->
                when (result) {
                    is PromoCodeResultResponse -> {
                        val response = result
                        val list =
                            response.freeBetsResponse
                                .toModel().list
                        // The free bets granted by the promo code are stored the same way as
                        // socket pushes, and a count update is sent only if storage changed.
                        val isUpdated = addFreeBets(list)
                        if (isUpdated) {
                            localBus.send(FreebetsTotalCountUpdate())
                        }
                        // The analytics state is the response's errorType as text, sent together
                        // with the raw promo code.
                        val info = mapOf("State" to response.errorType.toString(), "Promocode" to promoCode)
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Input_promokod", info)
                        response
                    }
                    is StepError -> throw FreeBetException(result.status)
                    else -> throw FreeBetException(0)
                }
            }
            .firstOrError()
    }

    private fun sendPromoCodeCommand(promoCode: String): Completable = Completable.fromAction {
        // NO_WRAP keeps the encoded payload on one line, with no inserted line breaks.
        val encodedCode =
            Base64.encodeToString(ByteArraySerializer().addString(promoCode).toByteArray(), Base64.NO_WRAP)
        socketClient.sendCommandWithData("getpromo", encodedCode)
    }

    fun saveAlreadyShowedNotificationFreeBetIds(ids: Set<Int>): Completable {
        return Completable.fromAction {
            showedNotificationFreeBetIds.addAll(ids)
            // The JSON holds the merged set, so earlier IDs stay saved, and apply queues the write
            // without waiting for it.
            val json = gson.toJson(showedNotificationFreeBetIds)
            prefs.edit()
                .putString(PREFS_ALREADY_SHOWED_NOTIFICATION_FREE_BET_IDS, json)
                .apply()
            localBus.send(ShowedFreeBetNotification(showedNotificationFreeBetIds))
        }
    }

    private fun removeAlreadyShowedNotificationFreeBetId(id: Int) {
        showedNotificationFreeBetIds.remove(id)
        val json = gson.toJson(showedNotificationFreeBetIds)
        prefs.edit()
            .putString(PREFS_ALREADY_SHOWED_NOTIFICATION_FREE_BET_IDS, json)
            .apply()
    }

    fun loadAlreadyShowedNotificationFreeBetIds(): Completable {
        return Completable.fromAction {
            // A missing key yields an empty string, so the blank check skips parsing. The addAll
            // merges the saved IDs with those already in memory instead of replacing them.
            val json = prefs.getString(PREFS_ALREADY_SHOWED_NOTIFICATION_FREE_BET_IDS, "").orEmpty()
            if (json.isNotBlank()) {
                showedNotificationFreeBetIds.addAll(gson.fromJson(
                    json,
                    object : TypeToken<Set<Int>>() {}.type
                ))
            }
        }
    }

    fun getAlreadyShowedNotificationFreeBetIds(): Single<Set<Int>> {
        // Single.just takes the set reference when this method is called, not when a subscriber
        // arrives.
        return Single.just(showedNotificationFreeBetIds)
    }

    fun listeningShowedFreeBets(): Observable<ShowedFreeBetNotification> = localBus.observeEvents(ShowedFreeBetNotification::class.java)

    /**
     * Prefs are read when this method is called. With no saved map, or no entry for the login, the
     * answer is true. setFreeBetRevokedPopupIsShown writes only false, so an existing entry yields
     * false.
     */
    fun isNeedShowFreeBetRevokedPopup(login: String): Single<Boolean> {
        return when (val json = prefs.getString(PREFS_FREE_BET_REVOKED_POPUP, null)) {
            null -> Single.just(true)
            else -> {
                val map: Map<String, Boolean> = gson.fromJson(json, object : TypeToken<Map<String, Boolean>>() {}.type)
                when (val needShow = map[login]) {
                    null -> Single.just(true)
                    else -> Single.just(needShow)
                }
            }
        }
    }

    fun setFreeBetRevokedPopupIsShown(login: String): Completable = Completable.fromAction {
        val json = prefs.getString(PREFS_FREE_BET_REVOKED_POPUP, null)
        // With no saved JSON the map starts empty. Otherwise it is parsed with the type taken from
        // the closure object.
        val map: ArrayMap<String, Boolean> = when (json) {
            null -> ArrayMap()
            else -> gson.fromJson<ArrayMap<String, Boolean>>(json, FreeBetRepositorySetFreeBetRevokedPopupIsShownLambdaInlinedFromJsonClosure6x1().type)
        }
        map[login] = false
        // commit writes synchronously on the subscribing thread, unlike the apply used for the
        // notification IDs. Entries for other logins are kept.
        prefs.edit().putString(PREFS_FREE_BET_REVOKED_POPUP, gson.toJson(map)).commit()
    }

    companion object {
        /**
         * Keys under which both JSON values are stored in the injected SharedPreferences.
         */
        private const val PREFS_FREE_BET_REVOKED_POPUP = "PREFS_FREE_BET_REVOKED_POPUP"
        private const val PREFS_ALREADY_SHOWED_NOTIFICATION_FREE_BET_IDS = "PREFS_ALREADY_SHOWED_NOTIFICATION_FREE_BET_IDS"
    }
}
