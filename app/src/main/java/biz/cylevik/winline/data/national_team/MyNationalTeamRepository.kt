/*
 * Backs the national-team feature by talking to the server over the web socket and caching the
 * replies. Commands go out as ByteArraySerializer payloads encoded with Base64. Replies arrive on
 * the socket's bus or on the shared data-store bus. Listening streams write each reply into
 * SharedPreferences as it passes, keyed by superId and step id. Load methods read that cache back
 * and fall back to mock data, and screen-open messages embed the cached versions, so what they
 * report depends on which updates have already flowed through. The scoreboard, store banner and
 * user status are held only in memory and stay empty until their load or listening stream has run.
 */
package biz.cylevik.winline.data.national_team

import android.content.SharedPreferences
import android.util.Base64

import androidx.collection.ArrayMap

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.favorite_team.FavouriteTeamDataHolder
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.favourite_team.FansAndFundResponse
import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreBannerInfo
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamSelectionResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.data.network.services.MyTeamStoreService
import biz.cylevik.winline.data.network.services.NationalTeamService
import biz.cylevik.winline.data.statisctics_data.TournamentRepositoryInterface
import biz.cylevik.winline.domain.national_team.Groups
import biz.cylevik.winline.domain.national_team.GroupsData
import biz.cylevik.winline.domain.national_team.Playoff
import biz.cylevik.winline.domain.national_team.RatingBannerResponse
import biz.cylevik.winline.domain.national_team.ScoreboardResponse

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

/**
 * Implements TournamentRepositoryInterface from the in-memory scoreboard, so getGroupsData and
 * getPlayOffData return null until loadData has succeeded.
 */
class MyNationalTeamRepository(
    private val socketClient: WebSocketClient,
    private val myTeamStoreService: MyTeamStoreService,
    private val prefs: SharedPreferences,
    private val gson: Gson,
    private val nationalTeamService: NationalTeamService
): TournamentRepositoryInterface {

    companion object {

        /**
         * Primary endpoint for loadStoreBannerInfo; the alternative below is tried only after the
         * first request fails or times out.
         */
        private const val STORE_BANER_INFO_URL = "https://app-host.example/api/static-data/wc2022/settings/store"
        private const val STORE_BANER_INFO_URL_ALTERNATIVE = "https://mapp.app-host.example/api/static-data/wc2022/settings/store"

        /**
         * Step ids are the inner keys of the PREFS_KEY cache map, and their cached versions fill
         * fixed slots in the addStepsVersions payload.
         */
        private const val STEP_ID_1305 = 1305
        private const val STEP_ID_1307 = 1307

        /**
         * Holds JSON for a map of superId to (step id to response JSON), written whole on every
         * update.
         */
        private const val PREFS_KEY = "MyNationalTeamPrefsKey"
        /**
         * Holds the last version seen from SmallInfoNationalTeamVersionUpdate; it reads as 0 until
         * one arrives.
         */
        private const val PREFS_1320_KEY = "PREFS_1320_KEY"
        private const val FANS_MY_TEAM_POSITION = "FansNationalMyTeamPosition"
        private const val FUND_MY_TEAM_POSITION = "FundNationalMyTeamPosition"
        private const val NATIONAL_TEAM_IS_OUT_POPUP_SHOWN_KEY = "NATIONAL_TEAM_IS_OUT_POPUP_SHOWN_KEY"
        private const val FIRST_CHOICE_NATIONAL_TEAM_POPUP_SHOWN_KEY = "MyNationalTeamRepository.FIRST_CHOICE_NATIONAL_TEAM_POPUP_SHOWN_KEY"
        private const val SCOREBOARD_URL = "https://app-host.example/api/static-data/wc2022/scoreboard"
        private const val BANNER_URL = "https://app-host.example/api/static-data/wc2022/settings/rating"

    }

    /**
     * rxBus is the shared data-store bus that loadData publishes to; socketRxBus carries responses
     * decoded by the socket client.
     */
    private val rxBus: RxBus<Any> = NationalTeamDataStore.dataBus
    private val socketRxBus = socketClient.rxBus

    fun getIdEventsMyTeam(name: String, sportId: Int): Single<List<Int>>{
        // fromCallable defers the holder lookup until subscription, and it runs again for each
        // subscriber.
        return Single.fromCallable { FavouriteTeamDataHolder.getIds(name, sportId) }
    }

    /**
     * The payload is just the team id as one int, Base64-encoded; nothing is sent until the
     * Completable is subscribed.
     */
    private fun sendTeamSelectionRequest(id: Int): Completable = Completable.fromCallable {
        val data = ByteArraySerializer()
            .addInt(id)
            .toByteArray()

        val encodedData = Base64.encodeToString(data, Base64.DEFAULT)
        socketClient.sendCommandWithData("favnateteam", encodedData)
    }

    fun getTeamSelectionResult(id: Int): Single<NationalTeamSelectionResponse> {
        // andThen subscribes to the response streams only after the send has completed.
        return sendTeamSelectionRequest(id)
            .andThen( listeningSelectionResultOrError() )
    }

    /**
     * Whichever event comes first from the merged success and filtered error streams, after
     * mapping, settles the Single. If the merged stream completes empty, firstOrError signals an
     * error.
     */
    private fun listeningSelectionResultOrError(): Single<NationalTeamSelectionResponse> {
        val successObservable = socketRxBus
            .observeEvents(NationalTeamSelectionResponse::class.java)

        val errorObservable = socketRxBus
            .observeEvents(StepError::class.java)
            .filter(MyNationalTeamRepositoryListeningSelectionResultOrErrorListeningErrorClosure)

        return Observable.merge(successObservable, errorObservable)
            .map(MyNationalTeamRepositoryListeningSelectionResultOrErrorClosure)
            .firstOrError()
    }

    fun listeningInfoFavouriteTeams(): Observable<NationalTeamDataStore.ListNationalTeam> {
        // The bus stream does not end by itself, so the result keeps emitting after the single
        // item produced by the 500 ms timer branch.
        return Observable.merge(
            rxBus.observeEvents(NationalTeamDataStore.ListNationalTeam::class.java),
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(MyNationalTeamRepositoryListeningInfoFavouriteTeamsClosure)
        )
    }

    fun listeningSmallInfoNationalTeamVersionUpdates(): Observable<NationalTeamDataStore.SmallInfoNationalTeamVersionUpdate> =
        rxBus.observeEvents(NationalTeamDataStore.SmallInfoNationalTeamVersionUpdate::class.java)
            .map {
                // Each version is persisted before it is passed downstream, so addStepsVersions
                // sees it on the next screen-open message.
                cacheStep1320Version(it.version)
                it
            }

    /**
     * commit writes synchronously on the calling thread, unlike the apply calls used for the
     * position and popup flags.
     */
    private fun cacheStep1320Version(version: Int) {
        prefs.edit()
            .putInt(PREFS_1320_KEY, version)
            .commit()
    }

    private fun sendScreenRequest(data: ByteArray) {
        val encodedData = Base64.encodeToString(data, Base64.DEFAULT)
        socketClient.sendCommandWithData("site.screen", encodedData)
    }

    fun sendChoiceTeamScreenOpen(): Completable = Completable.fromCallable {
        val byteArray = ByteArraySerializer()
            .addByte(2).addByte(1)
            .toByteArray()

        sendScreenRequest(byteArray)
    }

    private fun getCache(): ArrayMap<Int, ArrayMap<Int, String>> {
        val data = prefs.getString(PREFS_KEY, "") ?: ""

        // A missing or empty preference yields a fresh empty map rather than a parse.
        return if(data.isEmpty()) {
            ArrayMap()
        } else {
            val type = MyNationalTeamRepositoryGetCacheInlinedFromJsonClosure().type
            gson.fromJson(data, type)
        }
    }

    /**
     * Read-modify-write of the whole cache: for example, with {7:{1305:"a"}} stored, updating (7,
     * 1307, "b") stores {7:{1305:"a",1307:"b"}}, and other superIds are left untouched.
     */
    private fun internalUpdateCache(superId: Int, stepId: Int, dataJson: String) {
        val map: ArrayMap<Int, ArrayMap<Int, String>> = getCache()

        val cachedValues: ArrayMap<Int, String> = map[superId] ?: ArrayMap()
        cachedValues[stepId] = dataJson
        map[superId] = cachedValues

        val newDataJson = gson.toJson(map)

        prefs.edit()
            .putString(PREFS_KEY, newDataJson)
            .commit()
    }


    private fun cacheStep1305(superId: Int, data: ResultMatchesResponse)
    = internalUpdateCache(superId, STEP_ID_1305, gson.toJson(data))

    fun loadResultMatches(superId: Int): Single<ResultMatchesResponse> {
        return Single.fromCallable {  getCache()[superId] ?: emptyMap() }
            .flatMap { cache: Map<Int, String> ->
                val data: String = cache[STEP_ID_1305] ?: ""
                // With nothing cached for this superId, callers get ResultMatchesResponse.mock
                // instead of an error.
                if (data.isEmpty()) {
                    Single.just(ResultMatchesResponse.mock)
                } else {
                    val type = MyNationalTeamRepositoryLoadResultMatchesApplyInlinedFromJsonClosure2x1().type
                    val resultFromCache = gson.fromJson<ResultMatchesResponse>(data, type)
                    Single.just(resultFromCache)
                }
            }
    }

    /**
     * Each event is cached under the superId it carries, not under one the caller chooses.
     */
    fun listeningResultMatchesUpdates(): Observable<ResultMatchesResponse> {
        return socketClient.rxBus.observeEvents(ResultMatchesResponse::class.java)
            .map { data ->
                cacheStep1305(data.superId, data)
                data
            }
    }

    private fun cacheStep1307(superId: Int, data: FansAndFundResponse)
    = internalUpdateCache(superId, STEP_ID_1307, gson.toJson(data))

    fun loadFansAndFund(superId: Int): Single<FansAndFundResponse> {
        return Single.fromCallable {  getCache()[superId] ?: emptyMap() }
            .flatMap { cache: Map<Int, String> ->
                val data = cache[STEP_ID_1307] ?: ""
                // As in loadResultMatches, a missing entry falls back to FansAndFundResponse.mock.
                if (data.isEmpty()) {
                    Single.just(FansAndFundResponse.mock)
                } else {
                    val type = MyNationalTeamRepositoryLoadFansAndFundApplyInlinedFromJsonClosure2x1().type
                    val response = gson.fromJson<FansAndFundResponse>(data, type)
                    Single.just(response)
                }
            }
    }

    /**
     * Keeps step 1307 of the cache current, so loadFansAndFund and addStepsVersions see the latest
     * reply.
     */
    fun listeningFansAndFundUpdates(): Observable<FansAndFundResponse> {
        return socketClient.rxBus.observeEvents(FansAndFundResponse::class.java)
            .map { data ->
                cacheStep1307(data.superId, data)
                data
            }
    }

    /**
     * fromAction runs on subscription, so the payload is built from the cache as it stands at that
     * moment.
     */
    fun sendMyTeamTabOpen (superId: Int): Completable = Completable.fromAction {
        val data = addStepsVersions(
            superId = superId,
            idScreen = 2,
            idSubScreen = 2
        )
        sendScreenRequest(data)
    }

    fun sendTeamRatingTabOpen(superId: Int): Completable = Completable.fromAction {
        val data = addStepsVersions(
            superId,
            2,
            4
        )
        sendScreenRequest(data)
    }

    fun sendStoreTabOpen(superId: Int): Completable = Completable.fromAction {
        val data = addStepsVersions(
            superId,
            2,
            5
        )
        sendScreenRequest(data)
    }

    /**
     * Builds two bytes followed by four ints. For example, with a stored 1320 version of 5, a
     * cached 1305 entry at version 3 and no 1307 entry, the result is idScreen, idSubScreen, 5, 3,
     * 0, 0.
     */
    private fun addStepsVersions(superId: Int, idScreen: Byte, idSubScreen: Byte): ByteArray {
        val version1320 = prefs.getInt(PREFS_1320_KEY, 0)

        val stepsMap = getCache()[superId] ?: emptyMap()
        val version1305 = stepsMap[STEP_ID_1305] ?: ""
        // An absent entry reports version 0, the same as the 1320 default.
        val version1305Int = if(version1305.isEmpty()) {
            0
        } else {
            gson.fromJson<ResultMatchesResponse>(
                version1305,
                MyNationalTeamRepositoryAddStepsVersionsInlinedFromJsonClosure().type
            ).version
        }

        val version1307 = stepsMap[STEP_ID_1307] ?: ""
        val version1307Int = if(version1307.isEmpty()) {
            0
        } else {
            gson.fromJson<ResultMatchesResponse>(
                version1307,
                MyNationalTeamRepositoryAddStepsVersionsInlinedFromJsonClosure2().type
            ).version
        }

        return ByteArraySerializer()
            .addByte(idScreen).addByte(idSubScreen)
            .addInt(version1320)
            .addInt(version1305Int)
            .addInt(0)
            .addInt(version1307Int)
            .toByteArray()
    }

    /**
     * Sends only the two zero bytes, with no version ints after them.
     */
    fun sendEmptyState(): Completable = Completable.fromCallable {
        val byteArray = ByteArraySerializer()
            .addByte(0).addByte(0)
            .toByteArray()

        sendScreenRequest(byteArray)
    }

    /**
     * Stores a map of superId to index as JSON and merges it into the existing map. apply writes
     * asynchronously.
     */
    fun cacheFansMyTeamPosition(index: Int, superId: Int) {
        val cache = getFansCache()
        cache[superId] = index

        prefs.edit()
            .putString(FANS_MY_TEAM_POSITION, gson.toJson(cache))
            .apply()
    }


    fun getFansMyTeamPosition(superId: Int): Int {
        // Returns 0 for a superId that has no saved position.
        return getFansCache()[superId] ?: 0
    }

    private fun getFansCache(): ArrayMap<Int, Int> {
        val data = prefs.getString(FANS_MY_TEAM_POSITION, "") ?: ""

        return if(data.isEmpty()) {
            ArrayMap()
        } else {
            val type = MyNationalTeamRepositoryGetFansCacheInlinedFromJsonClosure().type
            gson.fromJson(data, type)
        }
    }


    /**
     * Removes both keys, so every superId then reads a fans position of 0.
     */
    fun removeSavedMyTeamPosition() {
        prefs.edit().remove(FUND_MY_TEAM_POSITION).apply()
        prefs.edit().remove(FANS_MY_TEAM_POSITION).apply()
    }

    fun loadRatingBannerData(): Single<RatingBannerResponse>
    = nationalTeamService.loadRatingBanner(BANNER_URL)

    /**
     * Filled only by a successful loadData and reset at the start of each call, so the getters
     * return null while loading or after a failure.
     */
    private var currentScoreboardResponse: ScoreboardResponse? = null

    override fun listeningPlayOffData(isForMen: Boolean): Observable<Playoff> = rxBus.observeEvents(Playoff::class.java)

    override fun listeningGroupsData(): Observable<GroupsData> = rxBus.observeEvents(GroupsData::class.java)

    fun loadData(): Completable {
        currentScoreboardResponse = null

        return nationalTeamService.loadScoreboardData(SCOREBOARD_URL)
            .flatMapCompletable {
                currentScoreboardResponse = it
                // Groups are wrapped in GroupsData to match listeningGroupsData, while playoff
                // goes to the bus as it is.
                rxBus.send(GroupsData(it.groups))
                rxBus.send(it.playoff)

                Completable.complete()
            }
    }

    override fun getGroupsData(): List<Groups>? {
        return currentScoreboardResponse?.groups
    }

    override fun getPlayOffData(isForMen: Boolean): Playoff? {
        return currentScoreboardResponse?.playoff
    }


    private var storeBannerInfo: StoreBannerInfo? = null

    fun loadStoreBannerInfo(): Single<StoreBannerInfo> {
        // Worst case, about ten seconds pass before an error: five on the primary URL, then five
        // on the alternative, which is tried once after any error, timeout included.
        return myTeamStoreService.loadStoreBannerInfo(STORE_BANER_INFO_URL)
            .timeout(5, TimeUnit.SECONDS)
            .onErrorResumeNext {
                myTeamStoreService.loadStoreBannerInfo(STORE_BANER_INFO_URL_ALTERNATIVE)
                    .timeout(5, TimeUnit.SECONDS)
            }
            .map {
                // Caches each success so getStoreBannerInfo can answer synchronously.
                storeBannerInfo = it
                it
            }
    }

    fun getStoreBannerInfo(): StoreBannerInfo {
        // Before a successful load, returns a placeholder with three empty strings and an empty
        // list.
        return storeBannerInfo ?: StoreBannerInfo(
            "",
            "",
            "",
            emptyList()
        )
    }

    /**
     * Reads false until setTeamIsOutPopupAlreadyShown has been called.
     */
    fun teamIsOutPopupAlreadyShown(): Boolean {
        return prefs.getBoolean(NATIONAL_TEAM_IS_OUT_POPUP_SHOWN_KEY, false)
    }

    fun setTeamIsOutPopupAlreadyShown() {
        prefs.edit()
            .putBoolean(NATIONAL_TEAM_IS_OUT_POPUP_SHOWN_KEY, true)
            .apply()
    }


    private var userStatus: NationalTeamUserStatusResponse? = null

    fun listeningUserStatus(): Observable<NationalTeamUserStatusResponse> {
        return socketClient.rxBus.observeEvents(NationalTeamUserStatusResponse::class.java)
            .map {
                // Each event overwrites the held status, which getUserStatus, getUserBetRaceId and
                // updateUserStatus then read.
                userStatus = it
                it
            }
    }


    fun getUserStatus(): Single<Optional<NationalTeamUserStatusResponse?>> {
        return Single.fromCallable {
            // Wrapped in Optional because RxJava 3 does not allow null values, and the status is
            // null until an event has arrived.
            Optional(userStatus)
        }
    }


    fun clearUserStatus(): Completable {
        return Completable.fromCallable {
            // The reset happens only when the returned Completable is subscribed.
            userStatus = null
            Completable.complete()
        }
    }


    /**
     * Returns -1 when no status has been received or after clearUserStatus.
     */
    fun getUserBetRaceId(): Int = userStatus?.tournamentId ?: -1


    fun getFirstChoiceNationalTeamPopupIsShown(): Boolean {
        return prefs.getBoolean(FIRST_CHOICE_NATIONAL_TEAM_POPUP_SHOWN_KEY, false)
    }

    fun setFirstChoiceNationalTeamPopupShown() {
        prefs.edit()
            .putBoolean(FIRST_CHOICE_NATIONAL_TEAM_POPUP_SHOWN_KEY, true)
            .apply()
    }

    fun updateUserStatus(place: UserTournamentsInfo.Place) {
        // Does nothing when no status is held. Otherwise it replaces the status with a copy whose
        // place and drop fields come from the given Place, with both drop values converted to
        // Double.
        userStatus?.let {
            userStatus = it.copy(
                place = place.place,
                currentDrop = place.currentDrop.toDouble(),
                remainsDrop = place.dropToNextPlace.toDouble()
            )
        }

    }

}
