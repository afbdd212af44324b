/*
 * Maps each battle pass call from BattlePassServiceBase to a Retrofit endpoint by overriding it
 * with an HTTP verb, an absolute URL and any fixed headers. Most operations come in pairs. The
 * plain method sends the user id in X-WL-USER to one host, and its Proxy twin sends a token in
 * x-winline-token to a second host. Within a pair, the verb, query keys and body match. Retrofit
 * uses absolute URLs as given instead of its base URL; only getActiveSeasonWithCache and
 * loadParams take their URL from the caller. Nothing is sent until the returned Single or
 * Completable is subscribed.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassIsUserRegisterResponse
import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassRegisterResponse
import biz.cylevik.winline.data.network.responses.battle_pass.RegisterBody
import biz.cylevik.winline.data.network.responses.battle_pass.faq.BattlePassFaq
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualFreeBetResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRateRaceMoneyResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRateRaceRewardResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRewardResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.LevelLootBoxResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.OpenLootBoxResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileUpdateResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BindingResetResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BindingUrlResponse
import biz.cylevik.winline.data.network.responses.battle_pass.profile.UserProfileBody
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.AreaTournamentStructure
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.LootBoxContent
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.RateRaceResultList

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Extending BattlePassServiceBase lets code typed against the base contract receive this Retrofit
 * interface. Every override must keep the base signature, so a new call is declared in both files.
 */
interface BattlePassService : BattlePassServiceBase {
    companion object {
        private const val CONTENT_TYPE = "Content-Type: application/json"
        /**
         * A request max-age of 0 means a cached response may not be reused until the server
         * revalidates it. It is used only by getActiveSeasonWithCache and loadArea51Structure.
         */
        private const val CACHE_CONTROL = "Cache-Control: max-age=0"
    }

    /**
     * SeasonId is nullable, and Retrofit leaves out a null query value. So seasonId = 7 sends
     * ?SeasonId=7, while null sends no SeasonId at all. sendMarkLevelChangeNotified treats it the
     * same way.
     */
    @GET("https://wsys.backend.example/bp/Seasons/GetMyActiveSeason")
    override fun getMyActiveSeason(
        @Header("X-WL-USER") userId: String,
        @Query("SeasonId") seasonId: Int?,
    ): Single<BattlePassMyActiveSeason>

    /**
     * Twin of getMyActiveSeason with identical query handling. It authenticates with the token in
     * x-winline-token instead of the raw user id. Every Proxy method below makes this same swap of
     * header and host.
     */
    @GET("https://mpush.gateway.example/auth/answ/bp/Seasons/GetMyActiveSeason")
    override fun getMyActiveSeasonProxy(
        @Header("x-winline-token") token: String,
        @Query("SeasonId") seasonId: Int?,
    ): Single<BattlePassMyActiveSeason>

    @GET("https://wsys.backend.example/bp/UserProfiles/Get")
    override fun getUserProfiles(
        @Header("X-WL-USER") userId: String,
    ): Single<BattlePassUserProfileResponse>

    @GET("https://mpush.gateway.example/auth/answ/bp/UserProfiles/Get")
    override fun getUserProfilesProxy(
        @Header("x-winline-token") token: String,
    ): Single<BattlePassUserProfileResponse>

    /**
     * The caller supplies the whole URL. The max-age=0 header means a cached copy is used only
     * after the server confirms it.
     */
    @GET
    @Headers(CACHE_CONTROL)
    override fun getActiveSeasonWithCache(
        @Url url: String,
    ): Single<BattlePassActiveSeason>

    /**
     * Also addressed by a caller-given URL, and sent with no user or token header.
     */
    @GET
    override fun loadParams(
        @Url url: String,
    ): Single<BattlePassFaq>

    /**
     * A POST with no body, so platform travels in the query string; platform = 2 gives
     * ?platform=2. resetBindingError has the same shape.
     */
    @POST("https://wsys.backend.example/bp/PlatformAccounts/GetBindingUrl")
    override fun getBindingUrl(
        @Header("X-WL-USER") userId: String,
        @Query("platform") platform: Int,
    ): Single<BindingUrlResponse>

    @POST("https://mpush.gateway.example/auth/answ/bp/PlatformAccounts/GetBindingUrl")
    override fun getBindingUrlProxy(
        @Header("x-winline-token") token: String,
        @Query("platform") platform: Int,
    ): Single<BindingUrlResponse>

    @POST("https://wsys.backend.example/bp/PlatformAccounts/ResetBindingError")
    override fun resetBindingError(
        @Header("X-WL-USER") userId: String,
        @Query("platform") platform: Int,
    ): Single<BindingResetResponse>

    @POST("https://mpush.gateway.example/auth/answ/bp/PlatformAccounts/ResetBindingError")
    override fun resetBindingErrorProxy(
        @Header("x-winline-token") token: String,
        @Query("platform") platform: Int,
    ): Single<BindingResetResponse>

    /**
     * POST with a body: the converter serializes RegisterBody, and the static Content-Type header
     * declares JSON. isUserRegisteredOnSeason sends the same body type to another path.
     */
    @POST("https://wsys.backend.example/bp/BattlePassSeasonRegistration/Register")
    @Headers(CONTENT_TYPE)
    override fun registerOnSeason(
        @Header("X-WL-USER") userId: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassRegisterResponse>

    @POST("https://mpush.gateway.example/auth/answ/bp/BattlePassSeasonRegistration/Register")
    @Headers(CONTENT_TYPE)
    override fun registerOnSeasonProxy(
        @Header("x-winline-token") token: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassRegisterResponse>

    @POST("https://wsys.backend.example/bp/UserProfiles/Update")
    @Headers(CONTENT_TYPE)
    override fun updateUserProfiles(
        @Header("X-WL-USER") userId: String,
        @Body userProfileBody: UserProfileBody,
    ): Single<BattlePassUserProfileUpdateResponse>

    @POST("https://mpush.gateway.example/auth/answ/bp/UserProfiles/Update")
    @Headers(CONTENT_TYPE)
    override fun updateUserProfilesProxy(
        @Header("x-winline-token") token: String,
        @Body userProfileBody: UserProfileBody,
    ): Single<BattlePassUserProfileUpdateResponse>

    /**
     * All four accrual calls share one shape: a GET keyed only by userRewardId, each with its own
     * response type. Being GETs, they carry the id in the query string; userRewardId = 15 becomes
     * ?userRewardId=15.
     */
    @GET("https://wsys.backend.example/bp/Rewards/AccrualFreeBet")
    override fun accrualFreebet(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualFreeBetResponse>

    @GET("https://mpush.gateway.example/auth/answ/bp/Rewards/AccrualFreeBet")
    override fun accrualFreebetProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualFreeBetResponse>

    @GET("https://wsys.backend.example/bp/Rewards/AccrualRateRaceReward")
    override fun accrualRateRaceReward(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceRewardResponse>

    @GET("https://mpush.gateway.example/auth/answ/bp/Rewards/AccrualRateRaceReward")
    override fun accrualRateRaceRewardProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceRewardResponse>

    @GET("https://wsys.backend.example/bp/Rewards/AccrualReward")
    override fun accrualReward(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRewardResponse>

    @GET("https://mpush.gateway.example/auth/answ/bp/Rewards/AccrualReward")
    override fun accrualRewardProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRewardResponse>

    @GET("https://wsys.backend.example/bp/Rewards/AccrualRateRaceMoney")
    override fun accrualRateRaceMoney(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceMoneyResponse>

    @GET("https://mpush.gateway.example/auth/answ/bp/Rewards/AccrualRateRaceMoney")
    override fun accrualRateRaceMoneyProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceMoneyResponse>

    /**
     * Both query values are non-null ints and are sent in declaration order: levelId = 3, seasonId
     * = 12 gives ?levelId=3&seasonId=12.
     */
    @GET("https://wsys.backend.example/bp/Rewards/LevelLootbox")
    override fun loadLevelLootBox(
        @Header("X-WL-USER") userId: String,
        @Query("levelId") levelId: Int,
        @Query("seasonId") seasonId: Int,
    ): Single<LevelLootBoxResponse>

    @GET("https://mpush.gateway.example/auth/answ/bp/Rewards/LevelLootbox")
    override fun loadLevelLootBoxProxy(
        @Header("x-winline-token") token: String,
        @Query("levelId") levelId: Int,
        @Query("seasonId") seasonId: Int,
    ): Single<LevelLootBoxResponse>

    /**
     * rewardType is sent as a second query value after userRewardId.
     */
    @GET("https://wsys.backend.example/bp/Rewards/OpenUserLootBox")
    override fun openLootBox(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
        @Query("rewardType") rewardType: Int,
    ): Single<OpenLootBoxResponse>

    @GET("https://mpush.gateway.example/auth/answ/bp/Rewards/OpenUserLootBox")
    override fun openLootBoxProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
        @Query("rewardType") rewardType: Int,
    ): Single<OpenLootBoxResponse>

    @GET("https://wsys.backend.example/bp/RateRace/GetLootBoxContents")
    override fun loadLootBoxContents(
        @Header("X-WL-USER") userId: String,
        @Query("lootBoxId") lootBoxId: Int,
    ): Single<LootBoxContent>

    @GET("https://mpush.gateway.example/auth/answ/bp/RateRace/GetLootBoxContents")
    override fun loadLootBoxContentsProxy(
        @Header("x-winline-token") token: String,
        @Query("lootBoxId") lootBoxId: Int,
    ): Single<LootBoxContent>

    /**
     * The request carries no parameters beyond the user header.
     */
    @GET("https://wsys.backend.example/bp/RateRace/GetRateRaceResults")
    override fun loadRateRaceResultList(
        @Header("X-WL-USER") userId: String,
    ): Single<RateRaceResultList>

    @GET("https://mpush.gateway.example/auth/answ/bp/RateRace/GetRateRaceResults")
    override fun loadRateRaceResultListProxy(
        @Header("x-winline-token") token: String,
    ): Single<RateRaceResultList>

    /**
     * Sent with neither X-WL-USER nor x-winline-token, and it has no Proxy twin. Unlike
     * getActiveSeasonWithCache, its URL is fixed, but it also asks the server to revalidate
     * through CACHE_CONTROL.
     */
    @GET("https://wsys.backend.example/bp/RateRace/GetActiveRateRaceStructure")
    @Headers(CACHE_CONTROL)
    override fun loadArea51Structure(): Single<AreaTournamentStructure>

    /**
     * Takes the same RegisterBody as registerOnSeason with only the path changed, so one body
     * object can serve both the check and the registration.
     */
    @Headers(CONTENT_TYPE)
    @POST("https://wsys.backend.example/bp/BattlePassSeasonRegistration/IsUserRegistered")
    override fun isUserRegisteredOnSeason(
        @Header("X-WL-USER") userId: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassIsUserRegisterResponse>

    @Headers(CONTENT_TYPE)
    @POST("https://mpush.gateway.example/auth/answ/bp/BattlePassSeasonRegistration/IsUserRegistered")
    override fun isUserRegisteredOnSeasonProxy(
        @Header("x-winline-token") token: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassIsUserRegisterResponse>

    /**
     * Only a token variant exists, and its path lies outside the bp paths used everywhere else. As
     * a Completable, it reports only success or error and drops any response body.
     */
    @Headers(CONTENT_TYPE)
    @GET("https://mpush.gateway.example/auth/answ/frontapp/LoadTest/Get")
    override fun stressTest(
        @Header("x-winline-token") token: String,
    ): Completable

    /**
     * A POST with no body and a nullable SeasonId. As a Completable, it tells the caller only
     * whether the request succeeded.
     */
    @POST("https://wsys.backend.example/bp/Seasons/MarkLevelChangeNotified")
    override fun sendMarkLevelChangeNotified(
        @Header("X-WL-USER") userId: String,
        @Query("SeasonId") seasonId: Int?,
    ): Completable

    @POST("https://mpush.gateway.example/auth/answ/bp/Seasons/MarkLevelChangeNotified")
    override fun sendMarkLevelChangeNotifiedProxy(
        @Header("x-winline-token") token: String,
        @Query("SeasonId") seasonId: Int?,
    ): Completable
}
