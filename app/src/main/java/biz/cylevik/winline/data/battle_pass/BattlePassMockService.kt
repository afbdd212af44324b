/*
 * Implements BattlePassService without any network access: every method ignores its arguments and
 * answers with either a response object built in place or one parsed from a JSON file in the app's
 * assets. Methods built with Single.just or Completable.complete create their value when called
 * and hand that same value to each subscriber. The four asset-backed methods use
 * Single.fromCallable, so the file read and Gson parse run again on every subscription, on
 * whatever thread subscribes. The class keeps no state between calls, so its methods can be
 * invoked in any order, and each method taking a userId has a Proxy twin, taking a token, that
 * builds its response the same way.
 */
package biz.cylevik.winline.data.battle_pass

import android.content.Context

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassIsUserRegisterResponse
import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassRegisterResponse
import biz.cylevik.winline.data.network.responses.battle_pass.RegisterBody
import biz.cylevik.winline.data.network.responses.battle_pass.faq.BattlePassFaq
import biz.cylevik.winline.data.network.responses.battle_pass.faq.Question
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
import biz.cylevik.winline.data.network.services.BattlePassService

import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The Context is used only to reach the asset manager, and only by the four methods that parse
 * bundled JSON.
 */
class BattlePassMockService(private val context: Context) : BattlePassService {

    /**
     * The url is never read; the result has all three constructor arguments null, is created once
     * per call and is shared by every subscriber of the returned Single.
     */
    override fun getActiveSeasonWithCache(url: String): Single<BattlePassActiveSeason> {
        return Single.just(BattlePassActiveSeason(null, null, null))
    }

    override fun getMyActiveSeason(
        userId: String,
        seasonId: Int?,
    ): Single<BattlePassMyActiveSeason> {
        // fromCallable defers the work until subscription, so a missing asset or unparseable JSON
        // arrives through onError rather than being thrown to the caller of getMyActiveSeason.
        return Single.fromCallable {
            val gson = GsonProvider.get()
            // use closes the reader even when readText throws; the whole file is held in memory as
            // one String before parsing.
            val json = context.assets.open("my_active_season.json").bufferedReader().use { it.readText() }
            // Gson maps the text onto BattlePassMyActiveSeason using the type captured by the
            // anonymous TypeToken subclass; a malformed file surfaces as a Gson exception through
            // onError.
            gson.fromJson<BattlePassMyActiveSeason>(json, object : TypeToken<BattlePassMyActiveSeason>() {}.type)
        }
    }

    /**
     * The body is not inspected, so any RegisterBody, including one with missing fields, yields
     * the same response for every userId.
     */
    override fun registerOnSeason(
        userId: String,
        seasonBody: RegisterBody,
    ): Single<BattlePassRegisterResponse> {
        return Single.just(BattlePassRegisterResponse(null, true, true))
    }

    override fun isUserRegisteredOnSeason(
        userId: String,
        seasonBody: RegisterBody,
    ): Single<BattlePassIsUserRegisterResponse> {
        return Single.just(BattlePassIsUserRegisterResponse(null, true, true))
    }


    /**
     * Completes immediately with no side effect; a subscriber gets onComplete synchronously as
     * soon as it subscribes.
     */
    override fun sendMarkLevelChangeNotified(
        userId: String,
        seasonId: Int?,
    ): Completable {
        return Completable.complete()
    }

    /**
     * userRewardId and rewardType are not checked, so unknown or repeated ids get the same
     * response; the third argument here is null, unlike in accrualReward.
     */
    override fun openLootBox(
        userId: String,
        userRewardId: Int,
        rewardType: Int,
    ): Single<OpenLootBoxResponse> {
        return Single.just(OpenLootBoxResponse(null, true, null))
    }

    override fun accrualReward(
        userId: String,
        userRewardId: Int,
    ): Single<AccrualRewardResponse> {
        return Single.just(AccrualRewardResponse(null, true, true))
    }

    override fun accrualFreebet(
        userId: String,
        userRewardId: Int,
    ): Single<AccrualFreeBetResponse> {
        return Single.just(AccrualFreeBetResponse(null, true, true))
    }

    /**
     * Follows the same deferred read-and-parse path as getMyActiveSeason, but from
     * battle_pass_user_profiles.json; every subscription reopens the file and returns a freshly
     * parsed object.
     */
    override fun getUserProfiles(userId: String): Single<BattlePassUserProfileResponse> {
        return Single.fromCallable {
            val gson = GsonProvider.get()
            val json =
                context.assets.open("battle_pass_user_profiles.json").bufferedReader().use { it.readText() }
            gson.fromJson<BattlePassUserProfileResponse>(json, object : TypeToken<BattlePassUserProfileResponse>() {}.type)
        }
    }

    override fun updateUserProfiles(
        userId: String,
        userProfileBody: UserProfileBody,
    ): Single<BattlePassUserProfileUpdateResponse> {
        return Single.just(BattlePassUserProfileUpdateResponse(null, true, true))
    }

    /**
     * platform is not used, so every platform value gets the same response, with null as its third
     * argument.
     */
    override fun getBindingUrl(userId: String, platform: Int): Single<BindingUrlResponse> {
        return Single.just(BindingUrlResponse(null, true, null))
    }

    /**
     * Unlike the other write-style methods here, this one passes false rather than true as its
     * third constructor argument.
     */
    override fun resetBindingError(
        userId: String,
        platform: Int,
    ): Single<BindingResetResponse> {
        return Single.just(BindingResetResponse(null, true, false))
    }

    /**
     * The Question holds an empty list, so code iterating it sees zero entries rather than a null
     * list.
     */
    override fun loadParams(url: String): Single<BattlePassFaq> {
        return Single.just(BattlePassFaq(null, null, Question(emptyList(), null)))
    }

    /**
     * The token is ignored and the same asset as getMyActiveSeason is parsed, so both variants
     * return the same content, each as a new object per subscription.
     */
    override fun getMyActiveSeasonProxy(
        token: String,
        seasonId: Int?,
    ): Single<BattlePassMyActiveSeason> {
        return Single.fromCallable {
            val gson = GsonProvider.get()
            val json = context.assets.open("my_active_season.json").bufferedReader().use { it.readText() }
            gson.fromJson<BattlePassMyActiveSeason>(json, object : TypeToken<BattlePassMyActiveSeason>() {}.type)
        }
    }

    override fun registerOnSeasonProxy(
        token: String,
        seasonBody: RegisterBody,
    ): Single<BattlePassRegisterResponse> {
        return Single.just(BattlePassRegisterResponse(null, true, true))
    }

    override fun isUserRegisteredOnSeasonProxy(
        token: String,
        seasonBody: RegisterBody,
    ): Single<BattlePassIsUserRegisterResponse> {
        return Single.just(BattlePassIsUserRegisterResponse(null, true, true))
    }

    override fun sendMarkLevelChangeNotifiedProxy(
        token: String,
        seasonId: Int?,
    ): Completable {
        return Completable.complete()
    }

    override fun openLootBoxProxy(
        token: String,
        userRewardId: Int,
        rewardType: Int,
    ): Single<OpenLootBoxResponse> {
        return Single.just(OpenLootBoxResponse(null, true, null))
    }

    override fun accrualRewardProxy(
        token: String,
        userRewardId: Int,
    ): Single<AccrualRewardResponse> {
        return Single.just(AccrualRewardResponse(null, true, true))
    }

    override fun accrualFreebetProxy(
        token: String,
        userRewardId: Int,
    ): Single<AccrualFreeBetResponse> {
        return Single.just(AccrualFreeBetResponse(null, true, true))
    }

    /**
     * Reads the same profile asset as getUserProfiles; the token plays no part in the result.
     */
    override fun getUserProfilesProxy(token: String): Single<BattlePassUserProfileResponse> {
        return Single.fromCallable {
            val gson = GsonProvider.get()
            val json =
                context.assets.open("battle_pass_user_profiles.json").bufferedReader().use { it.readText() }
            gson.fromJson<BattlePassUserProfileResponse>(json, object : TypeToken<BattlePassUserProfileResponse>() {}.type)
        }
    }

    override fun updateUserProfilesProxy(
        token: String,
        userProfileBody: UserProfileBody,
    ): Single<BattlePassUserProfileUpdateResponse> {
        return Single.just(BattlePassUserProfileUpdateResponse(null, true, true))
    }

    override fun getBindingUrlProxy(
        token: String,
        platform: Int,
    ): Single<BindingUrlResponse> {
        return Single.just(BindingUrlResponse(null, true, null))
    }

    override fun resetBindingErrorProxy(
        token: String,
        platform: Int,
    ): Single<BindingResetResponse> {
        return Single.just(BindingResetResponse(null, true, false))
    }

    /**
     * This loader and the loot box content, rate race result and level loot box loaders below
     * return objects whose three constructor arguments are all null, and their Proxy variants
     * return the same.
     */
    override fun loadArea51Structure(): Single<AreaTournamentStructure> =
        Single.just(AreaTournamentStructure(null, null, null))

    override fun loadLootBoxContents(
        userId: String,
        lootBoxId: Int,
    ): Single<LootBoxContent> = Single.just(LootBoxContent(null, null, null))

    override fun loadLootBoxContentsProxy(
        token: String,
        lootBoxId: Int,
    ): Single<LootBoxContent> = Single.just(LootBoxContent(null, null, null))

    override fun loadRateRaceResultList(userId: String): Single<RateRaceResultList> =
        Single.just(RateRaceResultList(null, null, null))

    override fun loadRateRaceResultListProxy(token: String): Single<RateRaceResultList> =
        Single.just(RateRaceResultList(null, null, null))

    override fun loadLevelLootBox(
        userId: String,
        levelId: Int,
        seasonId: Int,
    ): Single<LevelLootBoxResponse> = Single.just(LevelLootBoxResponse(null, null, null))

    override fun loadLevelLootBoxProxy(
        token: String,
        levelId: Int,
        seasonId: Int,
    ): Single<LevelLootBoxResponse> = Single.just(LevelLootBoxResponse(null, null, null))

    /**
     * Completes at once; the token is never sent anywhere, so nothing is exercised beyond the
     * subscription itself.
     */
    override fun stressTest(token: String): Completable = Completable.complete()

    /**
     * Returns true, true for any userRewardId; because the class keeps no state, repeated accruals
     * for the same id are not tracked and each gets the same answer.
     */
    override fun accrualRateRaceReward(
        userId: String,
        userRewardId: Int,
    ): Single<AccrualRateRaceRewardResponse> = Single.just(AccrualRateRaceRewardResponse(null, true, true))

    override fun accrualRateRaceMoney(
        userId: String,
        userRewardId: Int,
    ): Single<AccrualRateRaceMoneyResponse> = Single.just(AccrualRateRaceMoneyResponse(null, true, true))

    override fun accrualRateRaceRewardProxy(
        token: String,
        userRewardId: Int,
    ): Single<AccrualRateRaceRewardResponse> = Single.just(AccrualRateRaceRewardResponse(null, true, true))

    /**
     * Like every other Proxy twin, this one differs from its userId counterpart only in taking a
     * token, which it does not read.
     */
    override fun accrualRateRaceMoneyProxy(
        token: String,
        userRewardId: Int,
    ): Single<AccrualRateRaceMoneyResponse> = Single.just(AccrualRateRaceMoneyResponse(null, true, true))


}
