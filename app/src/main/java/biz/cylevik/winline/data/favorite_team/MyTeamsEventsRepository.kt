/*
 * Runs the client side of the favourite-team feature. It sends commands over the WebSocket client
 * and turns the replies that arrive on the socket bus into Rx streams. Request methods send a
 * Base64-encoded payload first and then wait for the first matching reply or StepError. Step
 * replies for store items, match results, fund top players, fans and fund, and player place are
 * cached per superId in SharedPreferences as JSON. The load methods read that cache, and the
 * tab-open messages report which versions the client already holds. Purchase history and product
 * info live only in memory fields that clearSessionCache resets.
 */
package biz.cylevik.winline.data.favorite_team

import android.content.SharedPreferences
import android.util.Base64

import androidx.collection.ArrayMap

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.ServerResultHelperObserveResultOrErrorListeningErrorClosure
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.favourite_team.BuyStoreProductResponse
import biz.cylevik.winline.data.network.responses.favourite_team.FansAndFundResponse
import biz.cylevik.winline.data.network.responses.favourite_team.FavoriteTeamStatusResponse
import biz.cylevik.winline.data.network.responses.favourite_team.PlayerPlaceResponse
import biz.cylevik.winline.data.network.responses.favourite_team.PurchasedProduct
import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreItemsResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.data.network.responses.favourite_team.StorePurchaseHistoryResponse
import biz.cylevik.winline.data.network.responses.favourite_team.TeamFundTopPlayersResponse
import biz.cylevik.winline.data.network.responses.favourite_team.TeamSelectionResponse
import biz.cylevik.winline.data.network.services.MyTeamStoreService
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favorite_team.PurchaseHistory
import biz.cylevik.winline.domain.favorite_team.VotingState

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

/**
 * Every load and cache method reads SharedPreferences synchronously inside fromCallable or
 * fromAction, so disk access happens on whatever thread subscribes.
 */
class MyTeamsEventsRepository(
    private val socketClient: WebSocketClient,
    internal val storeService: MyTeamStoreService,
    private val prefs: SharedPreferences,
    internal val gson: Gson
) {
    /**
     * Team lists and version updates come from this shared data-store bus, not from the socket.
     */
    private val rxBus: RxBus<Any> = FavouriteTeamDataStore.dataBus
    /**
     * Server replies, including StepError, are observed on the socket client's own bus.
     */
    private val socketRxBus: RxBus<Any> = socketClient.rxBus
    internal val onePageSize: Int = 10

    /**
     * Product info by article, read under synchronized(this) in loadStoreProductInfo; it is null
     * until something fills it, and null again after clearSessionCache.
     */
    internal var articleStoreProductInfo: ArrayMap<String, StoreProductInfo>? = null
    /**
     * When true and a purchase list is already held, loadStorePurchaseHistory returns the held
     * list without asking the server again.
     */
    internal var isNeedAllHistory: Boolean = false
    /**
     * Null means history has not been loaded in this session; saveLocalPurchase does nothing while
     * it is null.
     */
    internal var purchaseList: MutableList<PurchasedProduct>? = null

    /**
     * Reads from FavouriteTeamDataHolder only when subscribed, on the subscriber's thread.
     */
    fun getIdEventsMyTeam(name: String, sportId: Int): Single<List<Int>> {
        return Single.fromCallable { FavouriteTeamDataHolder.getIds(name, sportId) }
    }

    /**
     * The payload is the superId written by ByteArraySerializer, Base64-encoded and sent as
     * command favteam.
     */
    private fun sendTeamSelectionRequest(superId: Int): Completable {
        return Completable.fromCallable {
            val buf = ByteArraySerializer()
            buf.addInt(superId)
            // Base64.DEFAULT wraps long output and appends a newline, whereas the name request
            // below uses NO_WRAP.
            val data = Base64.encodeToString(
                buf.toByteArray(),
                Base64.DEFAULT
            )
            socketClient.sendCommandWithData("favteam", data)
        }
    }

    /**
     * Same pattern as the selection request, but the payload is the team name as a serialized
     * string, sent under command ftreq.
     */
    private fun sendFavoriteTeamRequest(name: String): Completable {
        return Completable.fromCallable {
            val buf = ByteArraySerializer()
            buf.addString(name)
            val data = Base64.encodeToString(
                buf.toByteArray(),
                Base64.NO_WRAP
            )
            socketClient.sendCommandWithData("ftreq", data)
        }
    }

    /**
     * andThen subscribes to the reply listener only after the send completes; the Single then
     * takes its value or error from what the mapping closure makes of the first event.
     */
    fun getTeamSelectionResult(id: Int): Single<TeamSelectionResponse> {
        return sendTeamSelectionRequest(id).andThen(listeningSelectionResultOrError())
    }

    fun getTeamStatusResult(name: String): Single<FavoriteTeamStatusResponse> {
        return sendFavoriteTeamRequest(name).andThen(listeningStatusResultOrError())
    }

    /**
     * Merges selection replies with the StepErrors the filter closure lets through, and
     * firstOrError takes the first of either. The map closure converts that event into the result,
     * so it decides how a StepError surfaces.
     */
    private fun listeningSelectionResultOrError(): Single<TeamSelectionResponse> {
        val success = socketRxBus.observeEvents(TeamSelectionResponse::class.java)
        val error = socketRxBus.observeEvents(StepError::class.java)
            .filter(MyTeamsEventsRepositoryListeningSelectionResultOrErrorListeningErrorClosure)
        val observable = Observable.merge(success, error)
            .map(MyTeamsEventsRepositoryListeningSelectionResultOrErrorClosure)
        return observable.firstOrError()
    }

    /**
     * Mirror of the selection listener for status replies, with its own filter and map closures.
     */
    private fun listeningStatusResultOrError(): Single<FavoriteTeamStatusResponse> {
        val success = socketRxBus.observeEvents(FavoriteTeamStatusResponse::class.java)
        val error = socketRxBus.observeEvents(StepError::class.java)
            .filter(MyTeamsEventsRepositoryListeningStatusResultOrErrorListeningErrorClosure)
        val observable = Observable.merge(success, error)
            .map(MyTeamsEventsRepositoryListeningStatusResultOrErrorClosure)
        return observable.firstOrError()
    }

    /**
     * Emits every team-list event from the data bus, plus whatever the closure yields after a 500
     * ms timer. The timer starts at subscription, so each subscriber gets its own delayed
     * emission.
     */
    fun listeningInfoFavouriteTeams(): Observable<FavouriteTeamDataStore.ListFavTeam> {
        return Observable.merge(
            rxBus.observeEvents(FavouriteTeamDataStore.ListFavTeam::class.java),
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(MyTeamsEventsRepositoryListeningInfoFavouriteTeamsClosure)
        )
    }

    /**
     * Passes each version update through unchanged but stores its version first, so
     * addStepsVersions reports it on the next tab open.
     */
    fun listeningSmallInfoFavTeamVersionUpdates():
            Observable<FavouriteTeamDataStore.SmallInfoFavTeamVersionUpdate> {
        return rxBus.observeEvents(FavouriteTeamDataStore.SmallInfoFavTeamVersionUpdate::class.java)
            .map {
                cacheStep1303Version(it.version)
                it
            }
    }

    private fun cacheStep1303Version(version: Int) {
        // commit() writes synchronously, so the version is on disk before the event reaches the
        // subscriber.
        prefs.edit().putInt(PREFS_1303_KEY, version).commit()
    }

    /**
     * All screen messages go out through here as Base64 under command site.screen; their first two
     * bytes are the screen and sub-screen ids.
     */
    private fun sendScreenRequest(data: ByteArray) {
        val dataString = Base64.encodeToString(data, Base64.DEFAULT)
        socketClient.sendCommandWithData("site.screen", dataString)
    }

    /**
     * Screen 1, sub-screen 1 carries only the two id bytes, with no step versions.
     */
    fun sendChoiceTeamScreenOpen(): Completable {
        return Completable.fromCallable {
            val idScreen: Byte = 0x01
            val idSubScreen: Byte = 0x01
            val data = ByteArraySerializer()
                .addByte(idScreen)
                .addByte(idSubScreen)
                .toByteArray()
            sendScreenRequest(data)
        }
    }

    /**
     * Returns the nested map superId -> stepId -> JSON string stored under PREFS_KEY. A missing or
     * empty pref gives a new empty map, and the type closure supplies the generic type Gson needs
     * to rebuild the nested ArrayMaps.
     */
    private fun getCache(): ArrayMap<Int, ArrayMap<Int, String>> {
        return prefs.getString(PREFS_KEY, "")
            .takeIf { it?.isNotEmpty() == true }
            ?.let { json ->
                gson.fromJson<ArrayMap<Int, ArrayMap<Int, String>>>(
                    json,
                    MyTeamsEventsRepositoryGetCacheInlinedFromJsonClosure().type
                )
            }
            ?: ArrayMap()
    }

    /**
     * Read-modify-write of the whole cache: the JSON is parsed, one entry is set and everything is
     * serialized again. Example: with {7: {1304: a}} stored, updating superId 7 step 1305 with b
     * gives {7: {1304: a, 1305: b}}, and other superIds stay as they were.
     */
    private fun internalUpdateCache(superId: Int, stepId: Int, dataJson: String) {
        val cache = getCache()
        val subCache = cache[superId] ?: ArrayMap()
        // A later reply for the same superId and step replaces the earlier JSON.
        subCache[stepId] = dataJson
        cache[superId] = subCache
        val newCacheJson = gson.toJson(cache)
        // commit() blocks until written; from the listening maps it runs on the thread that
        // delivers the bus event.
        prefs.edit().putString(PREFS_KEY, newCacheJson).commit()
    }

    private fun cacheStep1304(superId: Int, data: StoreItemsResponse) {
        val dataJson = gson.toJson(data)
        internalUpdateCache(superId, STEP_ID_1304, dataJson)
    }

    /**
     * Reads the step map for the superId lazily; an unknown superId gives an empty map, and the
     * closure builds the result from that map.
     */
    fun loadStoreItems(superId: Int): Single<StoreItemsResponse> {
        return Single.fromCallable { getCache()[superId] ?: mapOf() }
            .flatMap(MyTeamsEventsRepositoryLoadStoreItemsClosure2(superId, this))
    }

    /**
     * Each store-items reply is written to the cache under its own superId before being passed on,
     * so addStepsVersions sees its version.
     */
    fun listeningStoreItemsUpdate(): Observable<StoreItemsResponse> {
        return socketClient.rxBus.observeEvents(StoreItemsResponse::class.java)
            .map {
                cacheStep1304(it.superId, it)
                it
            }
    }

    private fun cacheStep1305(superId: Int, data: ResultMatchesResponse) {
        val dataJson = gson.toJson(data)
        internalUpdateCache(superId, STEP_ID_1305, dataJson)
    }

    /**
     * Returns the cached 1305 JSON for the superId parsed back, or ResultMatchesResponse.mock when
     * nothing is stored. A string Gson cannot parse makes the Single fail with Gson's exception.
     */
    fun loadResultMatches(superId: Int): Single<ResultMatchesResponse> {
        return Single.fromCallable { getCache()[superId] ?: mapOf() }
            .flatMap { cacheStep ->
                val step1305Json = cacheStep[STEP_ID_1305] ?: ""
                if (step1305Json.isEmpty()) {
                    Single.just(ResultMatchesResponse.mock)
                } else {
                    val items = gson.fromJson<ResultMatchesResponse>(
                        step1305Json,
                        MyTeamsEventsRepositoryLoadResultMatchesApplyInlinedFromJsonClosure2x1().type
                    )
                    Single.just(items)
                }
            }
    }

    /**
     * Each match-results reply updates step 1305 for the superId it carries, not for the one a
     * caller last loaded.
     */
    fun listeningResultMatchesUpdates(): Observable<ResultMatchesResponse> {
        return socketClient.rxBus.observeEvents(ResultMatchesResponse::class.java)
            .map {
                cacheStep1305(it.superId, it)
                it
            }
    }

    private fun cacheStep1306(superId: Int, data: TeamFundTopPlayersResponse) {
        val dataJson = gson.toJson(data)
        internalUpdateCache(superId, STEP_ID_1306, dataJson)
    }

    /**
     * Same cache-or-fallback shape as loadResultMatches, for step 1306, with getMock() used when
     * nothing is stored.
     */
    fun loadTeamFundTopPlayers(superId: Int): Single<TeamFundTopPlayersResponse> {
        return Single.fromCallable { getCache()[superId] ?: mapOf() }
            .flatMap { cacheStep ->
                val step1306Json = cacheStep[STEP_ID_1306] ?: ""
                if (step1306Json.isEmpty()) {
                    Single.just(TeamFundTopPlayersResponse.getMock())
                } else {
                    val items = gson.fromJson<TeamFundTopPlayersResponse>(
                        step1306Json,
                        MyTeamsEventsRepositoryLoadTeamFundTopPlayersApplyInlinedFromJsonClosure2x1().type
                    )
                    Single.just(items)
                }
            }
    }

    /**
     * Each reply updates step 1306 for its superId, and addStepsVersions then reports its version
     * on the next tab open.
     */
    fun listeningTeamFundTopPlayersUpdates(): Observable<TeamFundTopPlayersResponse> {
        return socketClient.rxBus.observeEvents(TeamFundTopPlayersResponse::class.java)
            .map {
                cacheStep1306(it.superId, it)
                it
            }
    }

    private fun cacheStep1307(superId: Int, data: FansAndFundResponse) {
        val dataJson = gson.toJson(data)
        internalUpdateCache(superId, STEP_ID_1307, dataJson)
    }

    /**
     * Step 1307 read the same way, falling back to FansAndFundResponse.mock when no JSON is
     * stored.
     */
    fun loadFansAndFund(superId: Int): Single<FansAndFundResponse> {
        return Single.fromCallable { getCache()[superId] ?: mapOf() }
            .flatMap { cacheStep ->
                val step1307Json = cacheStep[STEP_ID_1307] ?: ""
                if (step1307Json.isEmpty()) {
                    Single.just(FansAndFundResponse.mock)
                } else {
                    val items = gson.fromJson<FansAndFundResponse>(
                        step1307Json,
                        MyTeamsEventsRepositoryLoadFansAndFundApplyInlinedFromJsonClosure2x1().type
                    )
                    Single.just(items)
                }
            }
    }

    /**
     * Caches each fans-and-fund reply under step 1307 before passing it on.
     */
    fun listeningFansAndFundUpdates(): Observable<FansAndFundResponse> {
        return socketClient.rxBus.observeEvents(FansAndFundResponse::class.java)
            .map {
                cacheStep1307(it.superId, it)
                it
            }
    }

    private fun cacheStep1308(superId: Int, data: PlayerPlaceResponse) {
        val dataJson = gson.toJson(data)
        internalUpdateCache(superId, STEP_ID_1308, dataJson)
    }

    /**
     * Unlike the other loads this uses map, so the closure returns the value directly rather than
     * a Single.
     */
    fun loadPlayerPlace(superId: Int): Single<PlayerPlaceResponse> {
        return Single.fromCallable { getCache()[superId] ?: mapOf() }
            .map(MyTeamsEventsRepositoryLoadPlayerPlaceClosure2(superId, this))
    }

    /**
     * Step 1308 is cached here like the others, but addStepsVersions sends no version for it.
     */
    fun listeningPlayerPlaceUpdates(): Observable<PlayerPlaceResponse> {
        return socketClient.rxBus.observeEvents(PlayerPlaceResponse::class.java)
            .map {
                cacheStep1308(it.superId, it)
                it
            }
    }

    /**
     * Screen 1, sub-screen 2, followed by the cached step versions for this superId. fromAction
     * builds the payload at subscription, so the versions are current as of that moment.
     */
    fun sendMyTeamTabOpen(superId: Int): Completable {
        return Completable.fromAction {
            val idScreen: Byte = 0x01
            val idSubScreen: Byte = 0x02
            val data = addStepsVersions(superId, idScreen, idSubScreen)
            sendScreenRequest(data)
        }
    }

    /**
     * Sub-screen 3, with the same version block as the other tabs.
     */
    fun sendTeamFunTabOpen(superId: Int): Completable {
        return Completable.fromAction {
            val idScreen: Byte = 0x01
            val idSubScreen: Byte = 0x03
            val data = addStepsVersions(superId, idScreen, idSubScreen)
            sendScreenRequest(data)
        }
    }

    /**
     * Sub-screen 4, with the same version block.
     */
    fun sendTeamRatingTabOpen(superId: Int): Completable {
        return Completable.fromAction {
            val idScreen: Byte = 0x01
            val idSubScreen: Byte = 0x04
            val data = addStepsVersions(superId, idScreen, idSubScreen)
            sendScreenRequest(data)
        }
    }

    /**
     * Sub-screen 5, with the same version block.
     */
    fun sendStoreTabOpen(superId: Int): Completable {
        return Completable.fromAction {
            val idScreen: Byte = 0x01
            val idSubScreen: Byte = 0x05
            val data = addStepsVersions(superId, idScreen, idSubScreen)
            sendScreenRequest(data)
        }
    }

    // Screen ids followed by the cached version of each step (0 when nothing is cached)
    private fun addStepsVersions(superId: Int, idScreen: Byte, idSubScreen: Byte): ByteArray {
        // 0 when no version update has been stored yet.
        val step1303Version = prefs.getInt(PREFS_1303_KEY, 0)
        // Each step below is parsed only for its version field; a step with no stored JSON counts
        // as version 0.
        val cacheStep = getCache()[superId] ?: mapOf()
        val step1304Json = cacheStep[STEP_ID_1304] ?: ""
        val step1304Version =
            if (step1304Json.isNotEmpty()) {
                val items = gson.fromJson<StoreItemsResponse>(
                    step1304Json,
                    MyTeamsEventsRepositoryAddStepsVersionsInlinedFromJsonClosure().type
                )
                items.version
            } else {
                0
            }
        val step1305Json = cacheStep[STEP_ID_1305] ?: ""
        val step1305Version = if (step1305Json.isNotEmpty()) {
            val items = gson.fromJson<ResultMatchesResponse>(
                step1305Json,
                MyTeamsEventsRepositoryAddStepsVersionsInlinedFromJsonClosure2().type
            )
            items.version
        } else {
            0
        }

        val step1306Json = cacheStep[STEP_ID_1306] ?: ""
        val step1306Version = if (step1306Json.isNotEmpty()) {
            val items = gson.fromJson<TeamFundTopPlayersResponse>(
                step1306Json,
                MyTeamsEventsRepositoryAddStepsVersionsInlinedFromJsonClosure3().type
            )
            items.version
        } else {
            0
        }

        val step1307Json = cacheStep[STEP_ID_1307] ?: ""
        val step1307Version = if (step1307Json.isNotEmpty()) {
            val items = gson.fromJson<ResultMatchesResponse>(
                step1307Json,
                MyTeamsEventsRepositoryAddStepsVersionsInlinedFromJsonClosure4().type
            )
            items.version
        } else {
            0
        }
        // Layout: screen byte, sub-screen byte, then the versions of steps 1303, 1304, 1305, 1306
        // and 1307 in that order. Example: for the my-team tab with nothing cached, this gives
        // bytes 1 and 2 followed by five zero ints.
        return ByteArraySerializer()
            .addByte(idScreen)
            .addByte(idSubScreen)
            .addInt(step1303Version)
            .addInt(step1304Version)
            .addInt(step1305Version)
            .addInt(step1306Version)
            .addInt(step1307Version)
            .toByteArray()
    }

    /**
     * Screen 0, sub-screen 0, with no versions.
     */
    fun sendEmptyState(): Completable {
        return Completable.fromCallable {
            val idScreen: Byte = 0x00
            val idSubScreen: Byte = 0x00
            val data = ByteArraySerializer()
                .addByte(idScreen)
                .addByte(idSubScreen)
                .toByteArray()
            sendScreenRequest(data)
        }
    }

    /**
     * Defers the reset to subscription time so it can sit inside an Rx chain.
     */
    fun clearSessionCacheRx(): Completable {
        return Completable.fromAction { clearSessionCache() }
    }

    /**
     * Only the in-memory purchase and product state is reset; the SharedPreferences caches and
     * positions stay.
     */
    fun clearSessionCache() {
        purchaseList = null
        articleStoreProductInfo = null
        isNeedAllHistory = false
    }

    /**
     * Returns the held list itself, not a copy, so callers see later additions.
     */
    fun getLocalPurchase(): List<PurchasedProduct>? = purchaseList

    /**
     * Inserting at index 0 keeps the newest purchase first.
     */
    fun saveLocalPurchase(purchase: PurchasedProduct) {
        purchaseList?.add(0, purchase)
    }

    /**
     * Wraps the held list, or an empty list when none is held, as a PurchaseHistory flagged true.
     */
    private fun loadHistoryPurchase(): Single<PurchaseHistory> {
        return Single.just(PurchaseHistory(purchaseList ?: emptyList(), true))
    }

    /**
     * Handles three cases: no list yet, a list held with isNeedAllHistory set, or a list held
     * without it. The first and third cases both send ftbuyhist and take the first history reply,
     * but through different mapping closures, each of which receives this repository.
     */
    fun loadStorePurchaseHistory(): Single<PurchaseHistory> {
        val newRequest = loadHistoryPurchase()
            .flatMap { historyOnePage ->
                if (purchaseList == null) {
                    // The answer is listened for before the command goes out, so one that comes at once is not missed.
                    listeningStorePurchaseHistoryResponse()
                        .mergeWith(getStorePurchaseHistory())
                        .firstOrError()
                        .map(MyTeamsEventsRepositoryLoadStorePurchaseHistoryClosure1x1(this))
                } else {
                    // Answers from memory; purchaseList was checked as non-null in the enclosing
                    // branch.
                    if (isNeedAllHistory) {
                        Single.just(PurchaseHistory(purchaseList!!, true))
                    } else {
                        listeningStorePurchaseHistoryResponse()
                            .mergeWith(getStorePurchaseHistory())
                            .firstOrError()
                            .map(MyTeamsEventsRepositoryLoadStorePurchaseHistoryClosure1x2(this))
                    }
                }
            }
        return newRequest
    }

    /**
     * Sends ftbuy with the article, then waits for the first purchase reply or a StepError that
     * the 1311 filter lets through.
     */
    fun buyStoreProduct(article: String): Single<BuyStoreProductResponse> {
        return sendBuyStoreProductRequest(article).andThen(listeningBuyStoreItemResponse())
    }

    /**
     * The article goes in as a serialized string, Base64-encoded with NO_WRAP.
     */
    private fun sendBuyStoreProductRequest(article: String): Completable {
        return Completable.fromAction {
            val buf = ByteArraySerializer()
            buf.addString(article)
            val data = Base64.encodeToString(
                buf.toByteArray(),
                Base64.NO_WRAP
            )
            socketClient.sendCommandWithData("ftbuy", data)
        }
    }

    /**
     * The history request is a bare command with no data.
     */
    private fun getStorePurchaseHistory(): Completable {
        return Completable.fromAction {
            socketClient.sendOnlyCommand("ftbuyhist")
        }
    }

    /**
     * Uses the shared ServerResultHelper error filter with 1311 instead of a repository-specific
     * filter closure.
     */
    private fun listeningBuyStoreItemResponse(): Single<BuyStoreProductResponse> {
        val success = socketRxBus.observeEvents(BuyStoreProductResponse::class.java)
        val error = socketRxBus.observeEvents(StepError::class.java)
            .filter(ServerResultHelperObserveResultOrErrorListeningErrorClosure(1311))
        val observable = Observable.merge(success, error)
            .map(MyTeamsEventsRepositoryListeningBuyStoreItemResponseInlinedListeningResultOrErrorClosure)
        return observable.firstOrError()
    }

    /**
     * Raw stream of history replies; loadStorePurchaseHistory keeps only the first.
     */
    private fun listeningStorePurchaseHistoryResponse(): Observable<StorePurchaseHistoryResponse> {
        return socketRxBus.observeEvents(StorePurchaseHistoryResponse::class.java)
    }

    /**
     * Stores the index for this superId in a JSON map under FANS_MY_TEAM_POSITION and keeps the
     * other superIds. apply() writes in the background, unlike the step cache, which uses
     * commit().
     */
    fun cacheFansMyTeamPosition(index: Int, superId: Int) {
        val newCache = getFansCache().apply { put(superId, index) }
        val newCacheJson = gson.toJson(newCache)
        prefs.edit()
            .putString(FANS_MY_TEAM_POSITION, newCacheJson)
            .apply()
    }

    /**
     * Fund counterpart of cacheFansMyTeamPosition, stored under its own key.
     */
    fun cacheFundMyTeamPosition(index: Int, superId: Int) {
        val newCache = getFundCache().apply { put(superId, index) }
        val newCacheJson = gson.toJson(newCache)
        prefs.edit()
            .putString(FUND_MY_TEAM_POSITION, newCacheJson)
            .apply()
    }

    /**
     * Returns 0 when no position is stored for the superId or no map is stored at all.
     */
    fun getFansMyTeamPosition(superId: Int): Int = getFansCache()[superId] ?: 0

    fun getFundMyTeamPosition(superId: Int): Int = getFundCache()[superId] ?: 0

    /**
     * A missing or empty pref gives a new empty map, as in getCache.
     */
    private fun getFansCache(): ArrayMap<Int, Int> {
        return prefs.getString(FANS_MY_TEAM_POSITION, "")
            .takeIf { it?.isNotEmpty() == true }
            ?.let { json ->
                gson.fromJson<ArrayMap<Int, Int>>(
                    json,
                    MyTeamsEventsRepositoryGetFansCacheInlinedFromJsonClosure().type
                )
            }
            ?: ArrayMap()
    }

    /**
     * Same parsing as getFansCache, for the fund key.
     */
    private fun getFundCache(): ArrayMap<Int, Int> {
        return prefs.getString(FUND_MY_TEAM_POSITION, "")
            .takeIf { it?.isNotEmpty() == true }
            ?.let { json ->
                gson.fromJson<ArrayMap<Int, Int>>(
                    json,
                    MyTeamsEventsRepositoryGetFundCacheInlinedFromJsonClosure().type
                )
            }
            ?: ArrayMap()
    }

    /**
     * Clears the positions for every superId; the step cache and the stored 1303 version are left
     * in place.
     */
    fun removeSavedMyTeamPosition() {
        prefs.edit()
            .remove(FUND_MY_TEAM_POSITION)
            .apply()

        prefs.edit()
            .remove(FANS_MY_TEAM_POSITION)
            .apply()
    }

    /**
     * Reads the map under synchronized(this). Optional carries the possibly null entry, which is
     * also null when the map itself is null, into the closure; the closure receives the article
     * and this repository as well.
     */
    fun loadStoreProductInfo(article: String): Single<StoreProductInfo> {
        return Single.fromCallable { synchronized(this) { Optional(articleStoreProductInfo?.get(article)) } }
            .flatMap(MyTeamsEventsRepositoryLoadStoreProductInfoClosure2(article, this))
    }

    /**
     * Picks the params field that matches general.voting: 1 start, 2 selected variant, 3
     * implementation, 4 implementation end, 5 end. Example: voting 3 returns votingImplementation,
     * while a null general, a null voting or any other number gives null.
     */
    fun getVotingState(favoriteTeamParams: FavoriteTeamParams): VotingState? {
        return when (favoriteTeamParams.general?.voting) {
            VOTING_START_STATE -> {
                favoriteTeamParams.votingStart
            }
            VOTING_SELECTED_VARIANT_STATE -> {
                favoriteTeamParams.votingSelectedVariant
            }
            VOTING_IMPLEMENTATION_STATE -> {
                favoriteTeamParams.votingImplementation
            }
            VOTING_IMPLEMENTATION_END_STATE -> {
                favoriteTeamParams.votingImplementationEnd
            }
            VOTING_END_STATE -> {
                favoriteTeamParams.votingEnd
            }
            else -> null
        }
    }

    companion object {
        /**
         * Key of the nested step cache read by getCache and written by internalUpdateCache.
         */
        private const val PREFS_KEY = "MyFavouriteTeamPrefsKey"
        private const val FANS_MY_TEAM_POSITION = "FansMyTeamPosition"
        private const val FUND_MY_TEAM_POSITION = "FundMyTeamPosition"
        /**
         * Holds the version from the latest SmallInfoFavTeamVersionUpdate.
         */
        private const val PREFS_1303_KEY = "PREFS_1303_KEY"
        /**
         * Inner keys of the step cache; all of them except 1308 also have their versions sent by
         * addStepsVersions.
         */
        private const val STEP_ID_1304 = 1304
        private const val STEP_ID_1305 = 1305
        private const val STEP_ID_1306 = 1306
        private const val STEP_ID_1307 = 1307
        private const val STEP_ID_1308 = 1308

        internal const val STORE_PRODUCT_INFO_URL = "https://sportsbook.example/api/static-data/favteam/store/"
        internal const val STORE_PRODUCT_INFO_URL_NEW = "https://mapp.sportsbook.example/api/static-data/favteam/store/"

        /**
         * Values of general.voting matched in getVotingState.
         */
        private const val VOTING_START_STATE = 1
        const val VOTING_SELECTED_VARIANT_STATE = 2
        const val VOTING_IMPLEMENTATION_STATE = 3
        const val VOTING_IMPLEMENTATION_END_STATE = 4
        const val VOTING_END_STATE = 5
    }
}
