/*
 * Declares the Retrofit endpoints for battle-pass features: seasons, season registration, platform
 * account binding, reward accrual, loot boxes, rate-race results, user profiles and a load-test
 * call. Most operations come in pairs. The direct variant calls the rewards host and names the
 * user in the X-WL-USER header. The Proxy variant calls the gateway's bp path and sends the
 * x-winline-token header instead, keeping the same path suffix, query names and response type.
 * Every endpoint is an absolute URL or a call-time @Url, so the Retrofit base URL does not affect
 * these calls. Each call returns a cold RxJava Single or Completable, so nothing is sent until
 * something subscribes.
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
 * Every method here overrides BattlePassServiceBase. Renaming a method or changing its parameters
 * or return type must match the base declaration, or this interface will not compile.
 */
interface BattlePassStageService : BattlePassServiceBase {

    //<editor-fold desc="SeasonsController" defaultState="collapsed">
    @GET("https://rewards-test.example/Seasons/GetMyActiveSeason")
    override fun getMyActiveSeason(@Header("X-WL-USER") userId: String,
                          @Query("SeasonId") seasonId: Int?
    ): Single<BattlePassMyActiveSeason>

    /**
     * Identifies the user by the token header rather than the raw user id. When seasonId is null,
     * Retrofit leaves SeasonId out of the query string, in both this variant and the direct one.
     */
    @GET("https://gateway.example/auth/answ/bp/Seasons/GetMyActiveSeason")
    override fun getMyActiveSeasonProxy(@Header("x-winline-token") token: String,
                               @Query("SeasonId") seasonId: Int?
    ): Single<BattlePassMyActiveSeason>

    /**
     * The caller passes the complete URL. The request header max-age=0 stops the HTTP cache from
     * returning a stored copy unchecked: a cached response must be revalidated with the server
     * before it is used.
     */
    @Headers(CACHE_CONTROL)
    @GET
    override fun getActiveSeasonWithCache(@Url url: String): Single<BattlePassActiveSeason>

    /**
     * This is a POST with no body, and SeasonId goes in the query string. Completable means
     * callers learn only whether the call succeeded; any response body is discarded.
     */
    @POST("https://rewards-test.example/Seasons/MarkLevelChangeNotified")
    override fun sendMarkLevelChangeNotified(@Header("X-WL-USER") userId: String,
                           @Query("SeasonId") seasonId: Int?
    ): Completable

    /**
     * Gateway twin of the call above. It differs only in path and identity header, so keep both in
     * step when the query changes.
     */
    @POST("https://gateway.example/auth/answ/bp/Seasons/MarkLevelChangeNotified")
    override fun sendMarkLevelChangeNotifiedProxy(@Header("x-winline-token") token: String,
                                         @Query("SeasonId") seasonId: Int?
    ): Completable
    //</editor-fold>

    //<editor-fold desc="BattlePassSeasonRegistrationController" defaultState="collapsed">
    @Headers(CONTENT_TYPE)
    @POST("https://rewards-test.example/BattlePassSeasonRegistration/IsUserRegistered")
    override fun isUserRegisteredOnSeason(
        @Header("X-WL-USER") userId: String,
        @Body seasonBody: RegisterBody): Single<BattlePassIsUserRegisterResponse>

    /**
     * The CONTENT_TYPE header declares the body as JSON. RegisterBody is serialised by whichever
     * converter the Retrofit instance was built with.
     */
    @Headers(CONTENT_TYPE)
    @POST("https://gateway.example/auth/answ/bp/BattlePassSeasonRegistration/IsUserRegistered")
    override fun isUserRegisteredOnSeasonProxy(
        @Header("x-winline-token") token: String,
        @Body seasonBody: RegisterBody): Single<BattlePassIsUserRegisterResponse>

    /**
     * Unlike the mark-notified calls, registration returns a typed response, so the outcome is
     * read from the body rather than from success alone.
     */
    @Headers(CONTENT_TYPE)
    @POST("https://rewards-test.example/BattlePassSeasonRegistration/Register")
    override fun registerOnSeason(
        @Header("X-WL-USER") userId: String,
        @Body seasonBody: RegisterBody): Single<BattlePassRegisterResponse>

    /**
     * Same body and response as the direct registration. Only the gateway path and the token
     * header differ.
     */
    @Headers(CONTENT_TYPE)
    @POST("https://gateway.example/auth/answ/bp/BattlePassSeasonRegistration/Register")
    override fun registerOnSeasonProxy(
        @Header("x-winline-token") token: String,
        @Body seasonBody: RegisterBody): Single<BattlePassRegisterResponse>
    //</editor-fold>

    //<editor-fold desc="PlatformAccountsController" defaultState="collapsed">
    @POST("https://rewards-test.example/PlatformAccounts/GetBindingUrl")
    override fun getBindingUrl(@Header("X-WL-USER") userId: String,
                      @Query("platform") platform: Int
    ): Single<BindingUrlResponse>

    /**
     * This POST sends no body; platform travels as a query parameter. The gateway variant returns
     * the same BindingUrlResponse as the direct one.
     */
    @POST("https://gateway.example/auth/answ/bp/PlatformAccounts/GetBindingUrl")
    override fun getBindingUrlProxy(@Header("x-winline-token") token: String,
                           @Query("platform") platform: Int
    ): Single<BindingUrlResponse>

    /**
     * Shares the shape of GetBindingUrl, including the bodiless POST and platform query, but
     * returns a BindingResetResponse.
     */
    @POST("https://rewards-test.example/PlatformAccounts/ResetBindingError")
    override fun resetBindingError(@Header("X-WL-USER") userId: String,
                          @Query("platform") platform: Int
    ): Single<BindingResetResponse>

    /**
     * Gateway twin of resetBindingError, authenticated by the token header.
     */
    @POST("https://gateway.example/auth/answ/bp/PlatformAccounts/ResetBindingError")
    override fun resetBindingErrorProxy(@Header("x-winline-token") token: String,
                               @Query("platform") platform: Int
    ): Single<BindingResetResponse>
    //</editor-fold>

    //<editor-fold desc="RewardsController" defaultState="collapsed">
    @GET("https://rewards-test.example/Rewards/AccrualFreeBet")
    override fun accrualFreebet(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualFreeBetResponse>

    /**
     * Every accrual endpoint in this group has the same shape: a GET keyed only by the
     * userRewardId query, returning a type specific to the reward kind. Adding a new kind means
     * adding both a direct and a Proxy method with that pattern.
     */
    @GET("https://gateway.example/auth/answ/bp/Rewards/AccrualFreeBet")
    override fun accrualFreebetProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualFreeBetResponse>

    /**
     * Differs from the free-bet accrual only in path and response type.
     */
    @GET("https://rewards-test.example/Rewards/AccrualRateRaceMoney")
    override fun accrualRateRaceMoney(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualRateRaceMoneyResponse>

    /**
     * Gateway twin of accrualRateRaceMoney.
     */
    @GET("https://gateway.example/auth/answ/bp/Rewards/AccrualRateRaceMoney")
    override fun accrualRateRaceMoneyProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualRateRaceMoneyResponse>

    /**
     * Accrues a rate-race reward with the same userRewardId query as the other accrual calls.
     */
    @GET("https://rewards-test.example/Rewards/AccrualRateRaceReward")
    override fun accrualRateRaceReward(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualRateRaceRewardResponse>

    /**
     * Gateway twin of accrualRateRaceReward.
     */
    @GET("https://gateway.example/auth/answ/bp/Rewards/AccrualRateRaceReward")
    override fun accrualRateRaceRewardProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualRateRaceRewardResponse>

    /**
     * General reward accrual, keyed by userRewardId like the specialised variants above.
     */
    @GET("https://rewards-test.example/Rewards/AccrualReward")
    override fun accrualReward(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualRewardResponse>

    /**
     * Gateway twin of accrualReward.
     */
    @GET("https://gateway.example/auth/answ/bp/Rewards/AccrualReward")
    override fun accrualRewardProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int
    ): Single<AccrualRewardResponse>

    /**
     * Both levelId and seasonId are non-null Int, so both query parameters are always sent, unlike
     * the nullable SeasonId in the season calls.
     */
    @GET("https://rewards-test.example/Rewards/LevelLootbox")
    override fun loadLevelLootBox(
        @Header("X-WL-USER") userId: String,
        @Query("levelId") levelId: Int,
        @Query("seasonId") seasonId: Int
    ): Single<LevelLootBoxResponse>

    /**
     * Gateway twin of loadLevelLootBox, with the same two required queries.
     */
    @GET("https://gateway.example/auth/answ/bp/Rewards/LevelLootbox")
    override fun loadLevelLootBoxProxy(
        @Header("x-winline-token") token: String,
        @Query("levelId") levelId: Int,
        @Query("seasonId") seasonId: Int
    ): Single<LevelLootBoxResponse>

    /**
     * Opening a box needs the reward's userRewardId and a rewardType. Both are always sent because
     * neither parameter is nullable.
     */
    @GET("https://rewards-test.example/Rewards/OpenUserLootBox")
    override fun openLootBox(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
        @Query("rewardType") rewardType: Int
    ): Single<OpenLootBoxResponse>

    /**
     * Gateway twin of openLootBox.
     */
    @GET("https://gateway.example/auth/answ/bp/Rewards/OpenUserLootBox")
    override fun openLootBoxProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
        @Query("rewardType") rewardType: Int
    ): Single<OpenLootBoxResponse>
    //</editor-fold>

    //<editor-fold desc="RateRaceController" defaultState="collapsed">
    @GET("https://rewards-test.example/RateRace/GetActiveRateRaceStructure")
    override fun loadArea51Structure(): Single<AreaTournamentStructure>

    /**
     * Unlike the structure call just above, which sends no identity header and has no Proxy twin,
     * results are fetched per user through the X-WL-USER header, with no query parameters.
     */
    @GET("https://rewards-test.example/RateRace/GetRateRaceResults")
    override fun loadRateRaceResultList(@Header("X-WL-USER")userId: String) : Single<RateRaceResultList>

    /**
     * Same results fetched through the gateway, with the user identified by token.
     */
    @GET("https://gateway.example/auth/answ/bp/RateRace/GetRateRaceResults")
    override fun loadRateRaceResultListProxy(@Header("x-winline-token")token: String) : Single<RateRaceResultList>


    /**
     * Contents are looked up by lootBoxId alone, while the user header stays the same as in the
     * other direct calls.
     */
    @GET("https://rewards-test.example/RateRace/GetLootBoxContents")
    override fun loadLootBoxContents(
        @Header("X-WL-USER") userId: String,
        @Query("lootBoxId") lootBoxId: Int
    ): Single<LootBoxContent>

    /**
     * Gateway twin of loadLootBoxContents.
     */
    @GET("https://gateway.example/auth/answ/bp/RateRace/GetLootBoxContents")
    override fun loadLootBoxContentsProxy(
        @Header("x-winline-token") token: String,
        @Query("lootBoxId") lootBoxId: Int
    ): Single<LootBoxContent>
    //</editor-fold>

    //<editor-fold desc="UserProfilesController" defaultState="collapsed">
    @Headers(CONTENT_TYPE)
    @POST("https://rewards-test.example/UserProfiles/Update")
    override fun updateUserProfiles(
        @Header("X-WL-USER") userId: String,
        @Body userProfileBody: UserProfileBody): Single<BattlePassUserProfileUpdateResponse>

    /**
     * Gateway twin of updateUserProfiles, sending the same JSON UserProfileBody.
     */
    @Headers(CONTENT_TYPE)
    @POST("https://gateway.example/auth/answ/bp/UserProfiles/Update")
    override fun updateUserProfilesProxy(
        @Header("x-winline-token") token: String,
        @Body userProfileBody: UserProfileBody): Single<BattlePassUserProfileUpdateResponse>
    //</editor-fold>

    // <editor-fold desc="Faq" defaultState="collapsed">
    @GET
    override fun loadParams(@Url url: String): Single<BattlePassFaq>
    // </editor-fold>

    // <editor-fold desc="User profile" defaultState="collapsed">
    @GET("https://rewards-test.example/UserProfiles/Get")
    override fun getUserProfiles(@Header("X-WL-USER") userId: String): Single<BattlePassUserProfileResponse>

    /**
     * Gateway twin of getUserProfiles. Neither variant takes query parameters, so the identity
     * header alone selects the profile.
     */
    @GET("https://gateway.example/auth/answ/bp/UserProfiles/Get")
    override fun getUserProfilesProxy(@Header("x-winline-token") token: String): Single<BattlePassUserProfileResponse>
    //</editor-fold>

    //<editor-fold desc="STRESS TEST" defaultState="collapsed">
    @Headers(CONTENT_TYPE)
    @GET("https://gateway.example/auth/answ/frontapp/LoadTest/Get")
    override fun stressTest(@Header("x-winline-token") token: String): Completable
    //</editor-fold>

    companion object {
        /**
         * Retrofit annotations accept only compile-time constants, which is why these values are
         * const val. Editing the text changes the raw header line sent on every annotated call.
         */
        private const val CACHE_CONTROL = "Cache-Control: max-age=0"
        /**
         * Applied to the JSON-body POSTs and to stressTest.
         */
        private const val CONTENT_TYPE = "Content-Type: application/json"
    }

}
