/*
 * Defines the battle pass calls as plain interface methods. Each names its inputs and the reactive
 * type it returns, and the parameter annotations set the header and query names. No HTTP verb, URL
 * or static header is set here. BattlePassService overrides every one of these methods to add
 * them, so code written against this type sees no hosts or paths. Most calls come in pairs: the
 * plain form is keyed by a user id and the Proxy form by a token. A few others take a caller-given
 * URL or no credential at all.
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
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A new method here must also be overridden in BattlePassService with a verb annotation and a URL.
 * The annotations in this file only name parameters.
 */
interface BattlePassServiceBase {
    /**
     * userId fills X-WL-USER. A null seasonId is left out of the query by the Retrofit override.
     */
    fun getMyActiveSeason(
        @Header("X-WL-USER") userId: String,
        @Query("SeasonId") seasonId: Int?,
    ): Single<BattlePassMyActiveSeason>

    /**
     * Returns the same BattlePassMyActiveSeason as getMyActiveSeason, but is reached with a token
     * instead of a user id. Callers can switch variants without changing how they map the result.
     */
    fun getMyActiveSeasonProxy(
        @Header("x-winline-token") token: String,
        @Query("SeasonId") seasonId: Int?,
    ): Single<BattlePassMyActiveSeason>

    fun getUserProfiles(
        @Header("X-WL-USER") userId: String,
    ): Single<BattlePassUserProfileResponse>

    fun getUserProfilesProxy(
        @Header("x-winline-token") token: String,
    ): Single<BattlePassUserProfileResponse>

    /**
     * url must be a complete address because there is no fixed path. The override adds a max-age=0
     * header, so the server revalidates the response instead of a stale copy being served.
     */
    fun getActiveSeasonWithCache(
        @Url url: String,
    ): Single<BattlePassActiveSeason>

    /**
     * Also addressed by the caller and takes no credential parameter.
     */
    fun loadParams(
        @Url url: String,
    ): Single<BattlePassFaq>

    fun getBindingUrl(
        @Header("X-WL-USER") userId: String,
        @Query("platform") platform: Int,
    ): Single<BindingUrlResponse>

    fun getBindingUrlProxy(
        @Header("x-winline-token") token: String,
        @Query("platform") platform: Int,
    ): Single<BindingUrlResponse>

    fun resetBindingError(
        @Header("X-WL-USER") userId: String,
        @Query("platform") platform: Int,
    ): Single<BindingResetResponse>

    fun resetBindingErrorProxy(
        @Header("x-winline-token") token: String,
        @Query("platform") platform: Int,
    ): Single<BindingResetResponse>

    /**
     * Both registration variants send a RegisterBody as the request body. isUserRegisteredOnSeason
     * reuses the same type.
     */
    fun registerOnSeason(
        @Header("X-WL-USER") userId: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassRegisterResponse>

    fun registerOnSeasonProxy(
        @Header("x-winline-token") token: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassRegisterResponse>

    fun updateUserProfiles(
        @Header("X-WL-USER") userId: String,
        @Body userProfileBody: UserProfileBody,
    ): Single<BattlePassUserProfileUpdateResponse>

    fun updateUserProfilesProxy(
        @Header("x-winline-token") token: String,
        @Body userProfileBody: UserProfileBody,
    ): Single<BattlePassUserProfileUpdateResponse>

    /**
     * userRewardId is the only input to all four accrual calls and their Proxy forms. Each returns
     * its own response type.
     */
    fun accrualFreebet(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualFreeBetResponse>

    fun accrualFreebetProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualFreeBetResponse>

    fun accrualRateRaceReward(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceRewardResponse>

    fun accrualRateRaceRewardProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceRewardResponse>

    fun accrualReward(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRewardResponse>

    fun accrualRewardProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRewardResponse>

    fun accrualRateRaceMoney(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceMoneyResponse>

    fun accrualRateRaceMoneyProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
    ): Single<AccrualRateRaceMoneyResponse>

    fun loadLevelLootBox(
        @Header("X-WL-USER") userId: String,
        @Query("levelId") levelId: Int,
        @Query("seasonId") seasonId: Int,
    ): Single<LevelLootBoxResponse>

    fun loadLevelLootBoxProxy(
        @Header("x-winline-token") token: String,
        @Query("levelId") levelId: Int,
        @Query("seasonId") seasonId: Int,
    ): Single<LevelLootBoxResponse>

    /**
     * rewardType is passed with userRewardId. Both are non-null ints and are always sent.
     */
    fun openLootBox(
        @Header("X-WL-USER") userId: String,
        @Query("userRewardId") userRewardId: Int,
        @Query("rewardType") rewardType: Int,
    ): Single<OpenLootBoxResponse>

    fun openLootBoxProxy(
        @Header("x-winline-token") token: String,
        @Query("userRewardId") userRewardId: Int,
        @Query("rewardType") rewardType: Int,
    ): Single<OpenLootBoxResponse>

    fun loadLootBoxContents(
        @Header("X-WL-USER") userId: String,
        @Query("lootBoxId") lootBoxId: Int,
    ): Single<LootBoxContent>

    fun loadLootBoxContentsProxy(
        @Header("x-winline-token") token: String,
        @Query("lootBoxId") lootBoxId: Int,
    ): Single<LootBoxContent>

    fun loadRateRaceResultList(
        @Header("X-WL-USER") userId: String,
    ): Single<RateRaceResultList>

    fun loadRateRaceResultListProxy(
        @Header("x-winline-token") token: String,
    ): Single<RateRaceResultList>

    /**
     * Takes no credential and no parameters, and has no Proxy form.
     */
    fun loadArea51Structure(): Single<AreaTournamentStructure>

    fun isUserRegisteredOnSeason(
        @Header("X-WL-USER") userId: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassIsUserRegisterResponse>

    fun isUserRegisteredOnSeasonProxy(
        @Header("x-winline-token") token: String,
        @Body seasonBody: RegisterBody,
    ): Single<BattlePassIsUserRegisterResponse>

    /**
     * Completable: no value is produced, only completion or an error. Only a token form is
     * declared.
     */
    fun stressTest(
        @Header("x-winline-token") token: String,
    ): Completable

    /**
     * Also a Completable. seasonId may be null, as in getMyActiveSeason.
     */
    fun sendMarkLevelChangeNotified(
        @Header("X-WL-USER") userId: String,
        @Query("SeasonId") seasonId: Int?,
    ): Completable

    fun sendMarkLevelChangeNotifiedProxy(
        @Header("x-winline-token") token: String,
        @Query("SeasonId") seasonId: Int?,
    ): Completable
}
