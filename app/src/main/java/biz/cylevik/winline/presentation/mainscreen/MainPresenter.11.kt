package biz.cylevik.winline.presentation.mainscreen

import android.os.Handler
import android.os.Looper
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.domain.favorite_team.VotingStart
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.vip_bonus_club.IsNeedShowVipLevelChangedPopup
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val view: View,
    private val getFreeBets: GetFreeBets,
    private val checkIsLoyaltyLevelUp: CheckIsLoyaltyLevelUp,
    private val favouriteRepository: FavouriteRepository,
    private val freeBetRepository: FreeBetRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val profileRepository: ProfileRepository,
    private val appRepository: AppRepository,
    private val myTeamsEventsRepository: MyTeamsEventsRepository,
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository,
    private val vipBonusClubRepository: VipBonusClubRepository,
    private val isNeedShowVipLevelChangedPopup: IsNeedShowVipLevelChangedPopup,
    private val nationalTeamRepository: MyNationalTeamRepository
) : DisposablesPresenter() {

    var curBalance: Balance? = null
    private var extendedProfile: ExtendedProfile? = null
    var isGameAvailableWithoutFreeBetDialogShowing = false
    var isNeedOpenfavouriteTeamOnBoardingPopup = false
    private var isNeedShowFreebetPopup = false
    private var isNeedShowRatRacingPopup = false
    var isNowLoggedIn = false
    var isPinCodeActivityShowing = false
    var isShowVipLevelPopup = false
    private var lastScoring: Int? = null
    var profile: Profile? = null
    private val handler = Handler(Looper.getMainLooper())
    var isNeedOpenPinCode = false
    private var isNeedShowDailyBonusToast = false
    private var isWillBeShowDailyBonusToast = false
    var isOpenFreeBetAnimation = false

    /**
     * Отслеживание изменения баланса
     */
    private fun listeningBalanceChanged() {
        disposables += profileRepository
            .listeningBalanceChanged()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                curBalance = it.data.data
                processNewBalance()
                // The VIP check runs only on balance updates flagged as VIP changes, and uses the
                // profile held at that moment.
                if (curBalance?.isVipBonusUpdate == true) {
                    isNeedShowVipLevelChanged(profile)
                }
                loadNavMenuData()
                checkLoyaltyLevelUp()
                showProfileIndicationIfNeed()
                // The timer's result is discarded. Only an error is logged.
                if (!isNowLoggedIn) {
                    disposables += Single.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(WinSchedulers.io)
                        .subscribe(
                            {
                            },
                            {
                                Timber.e(it, "Error while update profile, after balance timer event")
                            }
                        )
                }
            })
    }

    /**
     * Проверка изменен ли уровень пользователя
     */
    fun checkLoyaltyLevelUp() {
        disposables += checkIsLoyaltyLevelUp.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                if (it.first) {
                    view.showLoyaltyLevelUp(it.second)
                }

            }, { error ->
                Timber.e(error)
            })
    }

    /**
     * Помечаем, что попап был показан
     */
    fun setIsPopupIsShowed() {
        disposables += loyaltyRepository.isLevelUpPopupIsShowed()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Обработка полученных данных о балансе
     */
    private fun processNewBalance() {
        curBalance?.let {
            view.updateBalance(it)
        }
    }

    /**
     * Проверяем необходимо ли показать попап о повышения ВИП-уровня
     * @param profile Текущий профиль
     */
    private fun isNeedShowVipLevelChanged(profile: Profile?) {
        // Skipped while a pin code must be entered or a VIP popup is already shown. A null profile
        // cannot be evaluated.
        if (!isNeedOpenPinCode && !isShowVipLevelPopup && profile != null) {
            // The popup needs both the level check and the app-wide VIP club setting, so both
            // Singles are zipped and both must succeed.
            disposables += Single.zip(
                isNeedShowVipLevelChangedPopup.execute(profile),
                appRepository.getAppSettings().map { it.isVipBonusClubEnabled },
                BiFunction { needShowWithLevel: Pair<Boolean, VipBonusLevel>, isVipEnabled: Boolean ->
                    needShowWithLevel to isVipEnabled
                }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val (isNeedShow, vipLevel) = it.first
                    val isVipFeatureEnabledForUser = it.second
                    if (isNeedShow && isVipFeatureEnabledForUser) {
                        view.showVipLevelUpPopup(vipLevel.levelName, vipLevel.id)
                        // This blocks later balance events from showing the popup again. Nothing
                        // shown here resets it.
                        isShowVipLevelPopup = true
                    }
                }, { Timber.e(it) })
        }
    }

    /**
     * Подписываемся получение рассылки об изменении випа
     */
    private fun listeningVipBonusClubLevelChanged() {
        // Each level-change event reads the current settings, so toggling the VIP club takes
        // effect on later events. Unlike the balance path, this ignores isShowVipLevelPopup and
        // the pin-code state.
        disposables += vipBonusClubRepository
            .listeningVipBonusClubLevelChangedEvent()
            .flatMap { response ->
                appRepository.getAppSettings()
                    .flatMapObservable { settings -> Observable.just(response to settings.isVipBonusClubEnabled) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val vipLevel = it.first.level
                val isVipFeatureEnabledForUser = it.second
                if (isVipFeatureEnabledForUser) {
                    view.showVipLevelUpPopup(vipLevel.levelName, vipLevel.id)
                }
            }, { Timber.e(it) })
    }

    //region -------------------- Полученеи фрибетов --------------------

    /**
     * Подписываемся на изменения списка фрибетов
     */
    private fun listeningFreebets() {
        disposables += freeBetRepository
            .listeningFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each change to the free-bet list reloads the bets and rechecks the popup.
                getFreeBets(true)
                checkIsNeedToShowFreeBetPopup()
            }, { processError(it) })
    }

    /**
     * Проверка условий и показ попапа о фрибетах
     */
    fun checkIsNeedToShowFreeBetPopup() {
        disposables += getFreeBets.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                val isFreeBetExist = it.any { freebet -> freebet.type == FreeBet.Type.RAT_RACING }
                // A popup is blocked only when a RAT_RACING free bet exists and
                // isNeedShowRatRacingPopup is set. An empty list never shows the popup.
                val isAllowedToShowPopup = !(isFreeBetExist && isNeedShowRatRacingPopup)

                showFreeBetPopupIfNeed(isAllowedToShowPopup && it.isNotEmpty())
            }, ::processError)
    }

    /**
     * Отображение онбординга избранного, если текущий экран MainFragment.
     * Не показывается, пока пользователю предстоит онбординг выбора любимой команды
     */
    fun showFavoritesOnBoardingIfNeed() {
        // The favourites onboarding is shown only on MainFragment, and not while the
        // favourite-team onboarding popup is pending.
        if (view.isTopScreenByTag("MainFragment") && !isNeedOpenfavouriteTeamOnBoardingPopup) {
            // Defer to the favourite-team onboarding when no team is chosen and that onboarding is
            // still due. An unknown extendedProfile (null) counts as identified here.
            if (profile?.favoriteTeamId == 0 && favouriteTeamOnBoardingRepository.isNeedShowOnBoarding()
                && extendedProfile?.isIdentified != false) {
                return
            }
            view.showFavoritesOnBoarding()
        }
    }

    /**
     * Отображение онбординга о фрибете за верификацию
     */
    fun showFreebetForVerificationOnBoardingIfNeed() {
        profile?.let {
            if (it.freebetForVerification == 0 && profileRepository.isNeedShowFreebetForVerification()
                && !isNeedOpenfavouriteTeamOnBoardingPopup) {
                if (!(isGameAvailableWithoutFreeBetDialogShowing || isNeedOpenPinCode)) {
                    // Every other onboarding, popup or pin-code screen must be out of the way
                    // first. The favourites onboarding only blocks this while MainFragment is on
                    // top.
                    if (!(profile?.favoriteTeamId == 0 && favouriteTeamOnBoardingRepository.isNeedShowOnBoarding()) && !isOpenFreeBetAnimation
                            && !isPinCodeActivityShowing
                        && (!favouriteRepository.isNeedShowOnBoarding() || (favouriteRepository.isNeedShowOnBoarding() && !view.isTopScreenByTag("MainFragment")))) {
                        // Clear the flag before showing, so the onboarding appears once even if
                        // this is re-entered.
                        profileRepository.changeShowFreebetForVerificationState(false)
                        view.showFreebetForVerificationOnBoarding()
                    }
                }
            }
        }
    }

    /**
     * Отображение попапа о начале голосования
     */
    fun showStartVotingPopupIfNeed() {
        if (isNowLoggedIn) {
            profile?.let { gotProfile ->
                if (gotProfile.isPartner && profileRepository.isNeedShowStartVotingPopup()) {
                    disposables +=
                        profileRepository
                            .getFavouriteTeamParamsForPopupShowing(gotProfile.favoriteTeamId)
                            .subscribeOn(WinSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // The conditions are checked again inside the callback, on the
                                    // main thread, because the state may have changed while the
                                    // team params loaded. A pending free-bet popup blocks this
                                    // only while its animation is playing.
                                    if (myTeamsEventsRepository.getVotingState(it) is VotingStart && !isNeedOpenfavouriteTeamOnBoardingPopup
                                        && !isGameAvailableWithoutFreeBetDialogShowing && !isNeedOpenPinCode
                                        && (!favouriteRepository.isNeedShowOnBoarding() || (favouriteRepository.isNeedShowOnBoarding() && !view.isTopScreenByTag("MainFragment")))
                                        && (!isNeedShowFreebetPopup || (isNeedShowFreebetPopup && !isOpenFreeBetAnimation)) && !isPinCodeActivityShowing) {
                                        // The stored flag is cleared before showing, so the popup
                                        // is shown once.
                                        profileRepository.changeShowStartVotingPopupState(false)
                                        view.showStartVotingPopup()
                                    }
                                },
                                { Timber.e(it) }
                            )
                }
            }
        }
    }

    fun changeFavouriteTeamOnBoardingShownState() {
        favouriteTeamOnBoardingRepository.changeOnBoardingShownState()
    }

    /**
     * Открытие попапа с доступными фрибетами в зависимости от баллов
     */
    private fun showFreeBetScreenIfNeed() {
        val identificationType = getIdentificationType()
            // Skip the scoring-based free-bet screen while a new-registration user is looking at
            // the verification bottom sheet and already has real money for bets. Returning here
            // also leaves lastScoring unchanged, so the score change is still detected on a later
            // call.
            if (identificationType == RegistrationType.NEW && view.isVerificationBottomSheetShowing() && extendedProfile?.isRealMoneyForBetsAvailable == true) {
                return
            }

        val score = profile?.scoring?.toInt()
        // Open the free-bet screen only when the score differs from the last one seen. The first
        // call always differs from the initial null, unless the profile or its scoring is null
        // too.
        if (lastScoring != score) {
            openFreeBetScreen(score, false)
        }

        // Record the score after the check, so repeated calls with the same scoring open the
        // screen at most once.
        lastScoring = score
    }
    //endregion

    /**
     * Показыет тост присвоении ежедневного бонуса для VIP пользователей
     */
    private fun showDailyBonusToastIfNeed() {
        if (!isNeedShowDailyBonusToast) {
            return
        }

        // Clear the flag before scheduling, so the toast is queued at most once per request even
        // if this is called again within the delay.
        this.isNeedShowDailyBonusToast = false
        val hasVipDailyBonus = profile?.hasVipDailyBonus == true
        // This lets other code know a toast is pending during the one-second delay. The posted
        // block always clears it, whether or not the toast is shown.
        isWillBeShowDailyBonusToast = hasVipDailyBonus
        // Добавим дилэй
        handler.postDelayed({
            isWillBeShowDailyBonusToast = false
            // The top fragment is checked when the delay ends, not when scheduling, because the
            // screen may have changed in between.
            if (view.canShowDailyBonusToastForTopFragment()) {
                // Показываем тост для ВИП пользователей
                if (hasVipDailyBonus) {
                    view.showVipDailyBonusToast()
                }
            }

        }, 1000)
    }

    //region -------------------------- Аналитика для myTracker --------------------------------
    /**
     * Отправка события в myTracker
     * @param event Имя события
     */
    fun sendMyTrackerAnalytics(event: String) {
        val eventParams = getVipBonusLevel().let { currentVipBonusLevel ->
            if (currentVipBonusLevel > 0 && currentVipBonusLevel < 255) {
                mapOf(
                    "vip_level" to currentVipBonusLevel.getVipLevelForAnalytics()
                )
            } else {
                mapOf()
            }
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent(event, eventParams)
    }

    /**
     * Возвращает id вида спорта любимой команды
     */
    fun getFavoriteTeamSportId(): Int {
        // 0 is returned when there is no profile.
        return profile?.favouriteTeamSportId ?: 0
    }

    /**
     * Возвращает Название любимой команды
     */
    fun getFavoriteTeamName(): String {
        // The inner return exits the function directly. An empty string is returned when the
        // profile or the team is null.
        return profile.let { profile ->
            return profile?.favoriteTeam ?: ""
        }
    }

    /**
     * возвращает признак, что пользователь партнер
     */
    fun getIsPartner(): Boolean {
        return profile?.isPartner ?: false
    }

    /**
     * Возвращает название сборноЙ пользователя
     */
    fun getNationalTeamName() : String {
        // The last name in the list is used. An empty string is returned when the list is empty or
        // the profile is null.
        return profile?.favoriteNationalTeamNames?.lastOrNull() ?: ""
    }

    /**
     * Возвращает название турнира сборных для ставок
     */
    fun getEuroTourName() : String {
        return nationalTeamRepository.getUserBetRaceId().let { id ->
            appRepository.getEuroTournamentName(id)
        }
    }


    //endregion
}
