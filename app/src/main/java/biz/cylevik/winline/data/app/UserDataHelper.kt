/*
 * Builds the Rx and Flow chains that wipe per-user cached data when a session ends, on logout, on
 * auth or verify errors, and on login or relogin. Each public method starts from an empty
 * Completable and appends repository clear operations through the private andThenError extension,
 * so steps run one after another in the listed order and a failing step is dropped without
 * stopping the rest. The private helpers (prefs wipe, chat-session close, favourites database
 * check) are shared by several of the chains. The caller must subscribe to the returned
 * Completable or Single, or collect the Flow, for the chain to run.
 */
package biz.cylevik.winline.data.app

import android.content.Context

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.national_lottery.NationalLotteryRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.InternalPushRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.utils.WinSchedulers

import com.bumptech.glide.Glide

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Completable.fromAction
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds every repository the cleanup chains touch; context is used only to reach Glide. The three
 * internal repositories are exactly the ones used by the auth-status methods, which also have a
 * Flow variant.
 */
class UserDataHelper(
    private val context: Context,
    private val x5Repository: X5Repository,
    private val loyaltyRepository: LoyaltyRepository,
    private val appRepository: AppRepository,
    internal val myTeamsEventsRepository: MyTeamsEventsRepository,
    private val chatRepository: ChatRepository,
    private val profileRepository: ProfileRepository,
    private val couponRepository: CouponRepository,
    private val cashBackRepository: CashBackRepository,
    private val pushRepository: PushRepository,
    private val cashbackUpRepository: CashbackUpRepository,
    private val authRepository: AuthRepository,
    private val internalPushRepository: InternalPushRepository,
    private val webimSessionDirector: WebimSessionDirector,
    private val favoriteRepository: FavouriteRepository,
    private val cloudMessagingInteractor: CloudMessagingInteractor,
    private val vipBonusClubRepository: VipBonusClubRepository,
    private val ratRacingRepository: RatRacingRepository,
    private val battlePassRepository: BattlePassRepository,
    internal val fileVersionRepository: FileVersionRepository,
    internal val uiSettingsRepository: UiSettingsRepository,
    private val moneyStorageRepository: MoneyStorageRepository,
    private val smsCodeRequestHelper: SmsCodeRequestHelper,
    private val nationalLotteryRepository: NationalLotteryRepository,
    private val myNationalTeamRepository: MyNationalTeamRepository,
    private val dailyFreeBetRepository: DailyFreeBetRepository,
) {
    // subscribeOn(WinSchedulers.io) makes the chain start on the io scheduler.
    // observeOn(mainThread) moves the last three steps onto the main thread, which Glide requires
    // for clearMemory. The pin-session flag is reset inside fromAction so that it happens in
    // sequence when subscribed, not when the chain is built.
    fun clearSessionData(): Completable = Completable.complete()
        .andThenError(x5Repository.clear())
        .subscribeOn(WinSchedulers.io)
        .andThenError(loyaltyRepository.clearHistory())
        .andThenError(appRepository.clearPaymentPopupData())
        .andThenError(profileRepository.clearPasswordRegistration())
        .andThenError(myTeamsEventsRepository.clearSessionCacheRx())
        .andThenError(chatRepository.clearText())
        .andThenError(favoriteRepository.clearFavouriteEventIcons())
        .andThenError(favoriteRepository.clearFavouriteEvents())
        .andThenError(cloudMessagingInteractor.removeIdsForDeletePushIfNeed())
        .andThenError(checkClearFavouriteDataBase())
        .andThenError(vipBonusClubRepository.clearSessionData())
        .andThenError(ratRacingRepository.clear(isNeedClearMyScoreData = true))
        .andThenError(battlePassRepository.clearActiveSeasonAfterLogout())
        .andThenError(battlePassRepository.clearStressTestData())
        .andThenError(fileVersionRepository.clearRx())
        .andThenError(appRepository.clearSavedStories())
        .andThenError(moneyStorageRepository.clearDataWhenDeAuth())
        .andThenError(fromAction { moneyStorageRepository.isOpenedPinInThisSession = false })
        .andThenError(nationalLotteryRepository.clearHistory())
        .andThenError(myNationalTeamRepository.clearUserStatus())
        .observeOn(AndroidSchedulers.mainThread())
        .andThenError(fromAction { Glide.get(context).clearMemory() })
        .andThenError(smsCodeRequestHelper.clear())
        .andThenError(dailyFreeBetRepository.clear())

    // Closes the chat session only when the logout is not followed by a relogin. Compared with
    // clearDataWhenDeAuthError, this chain also closes chat and clears coupon bet dates, loyalty
    // history, rat-racing and battle-pass data, and the free-bet user status. After
    // closeChatSession switches to the io scheduler, the remaining steps continue on that thread.
    fun clearDataWhenMakeLogout(params: MakeLogout.Params): Completable = Completable.complete()
        .andThenError(authRepository.clearAuthData())
        .andThenError(closeChatSessionIfNeed(params.isNeedRelogin))
        .andThenError(profileRepository.clearShortProfile())
        .andThenError(profileRepository.clearBalance())
        .andThenError(x5Repository.clear())
        .andThenError(pushRepository.clearPushRegisterTime())
        .andThenError(cashBackRepository.clear())
        .andThenError(couponRepository.clearHistoryBetsDates())
        .andThenError(loyaltyRepository.clearHistory())
        .andThenError(cashbackUpRepository.clearData())
        .andThenError(clearPrefs())
        .andThenError(profileRepository.clearFavoriteTeamParams()) // выбранная избранная команда для игры от игрока
        .andThenError(vipBonusClubRepository.clearSessionData())
        .andThenError(ratRacingRepository.clear(isNeedClearMyScoreData = true))
        .andThenError(battlePassRepository.clearActiveSeasonAfterLogout())
        .andThenError(battlePassRepository.clearStressTestData())
        .andThenError(fileVersionRepository.clearRx())
        .andThenError(loyaltyRepository.clearDailyBonusData())
        .andThenError(moneyStorageRepository.clearPinData())
        .andThenError(moneyStorageRepository.clearDataWhenDeAuth())
        .andThenError(fromAction { moneyStorageRepository.isOpenedPinInThisSession = false })
        .andThenError(nationalLotteryRepository.clearHistory())
        .andThenError(myNationalTeamRepository.clearUserStatus())
        .andThenError(profileRepository.clearFreeBet3000UserStatus())

    // Does the same as the logout chain, minus the chat close, coupon dates, loyalty history,
    // rat-racing, battle-pass and free-bet status steps.
    fun clearDataWhenDeAuthError(): Completable = Completable.complete()
        .andThenError(authRepository.clearAuthData())
        .andThenError(profileRepository.clearShortProfile())
        .andThenError(profileRepository.clearBalance())
        .andThenError(x5Repository.clear())
        .andThenError(pushRepository.clearPushRegisterTime())
        .andThenError(cashBackRepository.clear())
        .andThenError(cashbackUpRepository.clearData())
        .andThenError(clearPrefs())
        .andThenError(profileRepository.clearFavoriteTeamParams()) // выбранная избранная команда для игры от игрока
        .andThenError(vipBonusClubRepository.clearSessionData())
        .andThenError(fileVersionRepository.clearRx())
        .andThenError(loyaltyRepository.clearDailyBonusData())
        .andThenError(moneyStorageRepository.clearPinData())
        .andThenError(moneyStorageRepository.clearDataWhenDeAuth())
        .andThenError(fromAction { moneyStorageRepository.isOpenedPinInThisSession = false })
        .andThenError(nationalLotteryRepository.clearHistory())
        .andThenError(myNationalTeamRepository.clearUserStatus())

    // The narrowest auth-clearing chain: no VIP, lottery, national-team or pin-data clearing. Here
    // clearPrefs runs last, while the other chains run it in the middle.
    fun clearDataWhenVerifyError(): Completable = Completable.complete()
        .andThenError(authRepository.clearAuthData())
        .andThenError(profileRepository.clearShortProfile())
        .andThenError(profileRepository.clearBalance())
        .andThenError(x5Repository.clear())
        .andThenError(pushRepository.clearPushRegisterTime())
        .andThenError(cashBackRepository.clear())
        .andThenError(fileVersionRepository.clearRx())
        .andThenError(loyaltyRepository.clearDailyBonusData())
        .andThenError(moneyStorageRepository.clearDataWhenDeAuth())
        .andThenError(fromAction { moneyStorageRepository.isOpenedPinInThisSession = false })
        .andThenError(clearPrefs())

    // Leaves auth data and prefs untouched. It resets only the leftovers from a previous session,
    // and closes chat with the unread-messages flag cleared.
    fun clearDataWhenLogin(): Completable = Completable.complete()
        .andThenError(couponRepository.clearHistoryBetsDates())
        .andThenError(internalPushRepository.unscheduleRegPush())
        .andThenError(vipBonusClubRepository.clearSessionData())
        .andThenError(ratRacingRepository.clear(isNeedClearMyScoreData = true))
        .andThenError(battlePassRepository.clearActiveSeasonAfterLogout())
        .andThenError(moneyStorageRepository.clearDataWhenDeAuth())
        .andThenError(fromAction { moneyStorageRepository.isOpenedPinInThisSession = false })
        .andThenError(closeChatSession(true))
        .andThenError(uiSettingsRepository.resetRemovedStoriesButtonsRx())


    fun clearDataWhenReLogin(authData: AuthData?): Completable = Completable.complete()
        .run {
            // No auth data means the relogin did not yield a user, so locally stored profile,
            // balance, team choice and prefs are wiped.
            if (authData == null) {
                andThenError(clearPrefs())
                    .andThenError(profileRepository.clearShortProfile())
                    .andThenError(profileRepository.clearBalance())
                    .andThenError(profileRepository.clearFavoriteTeamParams())
                    .andThenError(loyaltyRepository.clearDailyBonusData())
                    .andThenError(uiSettingsRepository.resetRemovedStoriesButtonsRx())
            } else {
                // With auth data present, only the login-related leftovers are reset. Chat is
                // closed without touching the unread-messages flag.
                andThenError(couponRepository.clearHistoryBetsDates())
                    .andThenError(internalPushRepository.unscheduleRegPush())
                    .andThenError(closeChatSession(false))
                    .andThenError(uiSettingsRepository.resetRemovedStoriesButtonsRx())
            }
        }

    // Returns the same flag it was given, so it can sit inside an auth-status stream.
    fun clearDataWhenAuthStatusChanges(isAuth: Boolean): Single<Boolean> {
        return if (!isAuth) {
            // onErrorComplete in andThenError also covers the first clear. toSingleDefault
            // therefore always emits false here, even if a clear fails.
            myTeamsEventsRepository.clearSessionCacheRx()
                .andThenError(fileVersionRepository.clearRx())
                .andThenError(uiSettingsRepository.resetRemovedStoriesButtonsRx())
                .toSingleDefault(isAuth)
        } else {
            // Authorised state needs no cleanup, so the flag is passed straight through.
            Single.just(isAuth)
        }
    }

    // Flow counterpart of clearDataWhenAuthStatusChanges built on the non-Rx clear methods.
    fun clearDataWhenAuthStatusChangesFlow(isAuth: Boolean): Flow<Boolean> {
        return flow {
            // These calls are made in sequence with no error handling. An exception from any of
            // them ends the flow before emit is reached.
            if (!isAuth) {
                myTeamsEventsRepository.clearSessionCache()
                fileVersionRepository.clear()
                uiSettingsRepository.resetRemovedStoriesButtons()
            }
            // Emits once per collection, after the clears when isAuth is false.
            emit(isAuth)
        }
    }

    // Clears the favourites database at most once after an app update. Example: if the app was
    // updated and appRepository.checkClearFavouriteDataBase() yields false, the database is
    // cleared and the marker is saved. If the app was not updated, true is substituted and nothing
    // is cleared.
    private fun checkClearFavouriteDataBase(): Completable = appRepository.wasAppUpdated()
        .flatMap {
            // The updated state is reset inside the flatMap as soon as it has been read.
            appRepository.setAppUpdated()
            // true means no clearing is needed. Skipping the stored check when there was no update
            // keeps an older install's favourites intact.
            if (it) appRepository.checkClearFavouriteDataBase() else Single.just(true)
        }
        .flatMapCompletable {
            if (it) {
                Completable.complete()
            } else {
                // The marker is saved only after the database clear completes, so a failed clear
                // does not record the marker.
                favoriteRepository.clearFavouriteDataBase()
                    .andThen(appRepository.saveCheckClearFavouriteDataBase())
            }
        }

    // Wrapping the static call in fromAction defers the prefs wipe to the point where the chain
    // reaches it, instead of running it when the chain is assembled.
    private fun clearPrefs(): Completable {
        return fromAction {
            SharedPreferencesManager.clearRuntimeAndAdditionalPrefs()
        }
    }

    // A pending relogin keeps the chat session open.
    private fun closeChatSessionIfNeed(isNeedRelogin: Boolean): Completable {
        return if (isNeedRelogin) Completable.complete() else closeChatSession(true)
    }

    // closeSession is subscribed on the main thread, then the result is observed on io. The unread
    // flag update and any later chain steps therefore run off the main thread.
    private fun closeChatSession(needClearNewMessages: Boolean) = webimSessionDirector
        .closeSession()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(WinSchedulers.io)
        .andThen(fromAction {
            // Only callers passing true reset the unread-messages flag; the relogin path passes
            // false.
            if (needClearNewMessages) chatRepository.setUnreadMessages(false)
        })

    // onErrorComplete applies to everything upstream, including the step just appended. In
    // A.andThenError(B).andThenError(C), a failure in A or B becomes completion and C still runs.
    // As a result, none of the chains built this way ever signals an error.
    private fun Completable.andThenError(completable: Completable) = this
        .andThen(completable)
        .onErrorComplete()
}
