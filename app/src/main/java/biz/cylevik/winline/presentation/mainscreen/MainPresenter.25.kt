package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.freebet_deposit.FreebetDepositRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.loyalty.NotificationType
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.cyber.CyberFilter
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBetsNotificationUseCase
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import org.koin.core.component.inject

/**
 * All subscriptions go through plusAssign so the base presenter owns and disposes them; errors are
 * only printed, and the view is never told of a failure.
 */
class MainPresenter(private val view: View) : DisposablesPresenter() {

    private val freebetDepositRepository: FreebetDepositRepository by inject()
    private val vipBonusClubRepository: VipBonusClubRepository by inject()
    private val dailyFreeBetInteractor: DailyFreeBetInteractor by inject()
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable by inject()
    private val profileRepository: ProfileRepository by inject()
    private val appRepository: AppRepository by inject()
    private val smartEngineRepository: SmartEngineRepository by inject()
    private val loyaltyRepository: LoyaltyRepository by inject()
    private val freeBetRepository: FreeBetRepository by inject()
    private val moneyStorageRepository: MoneyStorageRepository by inject()
    private val isNeedShowFreeBetsNotificationUseCase: IsNeedShowFreeBetsNotificationUseCase by inject()

    private var extendedProfile: ExtendedProfile? = null

    /**
     * favoritedData is mutable so it can be replaced while the other loaded maps and lists stay as
     * first built.
     */
    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val x5Tours: List<X5Tour>,
        val maxMenuCompletedToursX50Count: Int,
        val cyberFilters: List<CyberFilter>
    )

    private fun observeLiveEvents() {
    }

    fun showDepositToastIfNeed() {
    }

    fun getReloadDailyBonus() {
        plusAssign(checkIsReloadBonusAvailable.getReloadDailyBonus(false)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, { it.printStackTrace() }))
    }

    fun setReloadDailyBonusShown() {
        // Marks only the toast as shown; the badge keeps its own daily state.
        loyaltyRepository.saveDailyBonusNotificationShowState(true, NotificationType.TOAST)
    }

    private fun listeningReloadDailyBonus() {
        plusAssign(loyaltyRepository.listeningReloadDailyBonus()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Toast and badge are gated separately per notification type, so one may show
                // today while the other has already been used.
                if (loyaltyRepository.canShowNotificationToday(NotificationType.TOAST)) {
                    view.showReloadDailyBonus()
                }
                if (loyaltyRepository.canShowNotificationToday(NotificationType.BADGE)) {
                    view.showReloadDailyBonusBadge()
                }
            }, { it.printStackTrace() }))
    }

    private fun loadAlreadyShowedNotificationFreeBetIds() {
        plusAssign(freeBetRepository.loadAlreadyShowedNotificationFreeBetIds()
            .doOnComplete { checkIsNeedShowFreeBetsNotification() }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
        )
    }

    private fun listeningIsNeedShowFreeBetsNotification() {
        plusAssign(freeBetRepository.listeningShowedFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checkIsNeedShowFreeBetsNotification() },
                { it.printStackTrace() })
        )
    }

    private fun checkIsNeedShowFreeBetsNotification() {
        plusAssign(isNeedShowFreeBetsNotificationUseCase.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it) view.showPromotionBadge() else view.removePromotionBadge() },
                { it.printStackTrace() })
        )
    }

    fun getAppImagePath() = appRepository.getAppImagePath()

    private fun listeningVipClubGetMainData() {
        plusAssign(vipBonusClubRepository.listeningGetMainData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateSdkStoriesVipTag(it.level) },
                { it.printStackTrace() }
            )
        )
    }

    /**
     * Without a loaded profile the user counts as not identified.
     */
    fun checkIsIdentifiedUser() = extendedProfile?.isIdentified ?: false

    fun checkMoneyStoragePin() {
        // Profile and app settings are fetched in parallel; settings are carried through so the
        // unauthorised branch can read the story id.
        plusAssign(Single
            .zip(
                profileRepository.getShortProfile(),
                appRepository.getAppSettings(),
                BiFunction<Optional<Profile>, AppSettingsResponse, Pair<Optional<Profile>, AppSettingsResponse>>
                { t1, t2 -> Pair(t1, t2) }
            )
            .flatMap {
                val shortProfile = it.first
                val settings = it.second
                shortProfile.data?.let {
                    val checkPinResult = moneyStorageRepository.loadCheckPinData()
                    val isOpenedPinInThisSession = moneyStorageRepository.isOpenedPinInThisSession()
                    // PIN screen is skipped when the stored check result says the PIN is protected
                    // or the PIN was already opened in this session; either case yields success
                    // without a network check.
                    if (checkPinResult == PinType.PIN_WITH_PROTECTION || isOpenedPinInThisSession) {
                        // Captcha is needed only for a protected PIN that has not yet been opened
                        // this session; once opened, the same protected PIN goes straight to the
                        // storage.
                        val isNeedEnterCaptcha = checkPinResult == PinType.PIN_WITH_PROTECTION && !isOpenedPinInThisSession
                        return@flatMap Single.just(
                            Triple(
                                true,
                                isNeedEnterCaptcha,
                                settings
                            )
                        )
                    }
                    // Otherwise the pin is checked with an empty string; any success maps to "open
                    // storage, no captcha", and an error skips the subscriber and is only printed.
                    moneyStorageRepository
                        .checkMoneyStoragePin("")
                        .map { Triple(true, false, settings) }
                } ?: Single.just(Triple(false, false, settings))
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val isPinRequestedSucceed = it.first
                val isNeedShowCaptcha = it.second
                val settings = it.third
                // Order matters: captcha is tested before success, because a protected, unopened
                // PIN produces true for both flags and must open the PIN input, not the storage.
                when {
                    isNeedShowCaptcha -> view.openStoragePin(PinCodeInputMode.APPLY)
                    isPinRequestedSucceed -> view.openStorage()
                    else -> {
                        // Every link in the settings chain may be null; with no story id the tap
                        // silently does nothing.
                        val storyId = settings.general?.settings?.moneyStorage?.noAuthStoryId
                        storyId?.let { view.openStory(it) }
                    }
                }
            }, { it.printStackTrace() })
        )
    }

    fun checkAndOpenMainPromotion(tab: Int) {
        plusAssign(appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isBonusPageAvailable) {
                    view.openPromotionsMain(tab = tab)
                }
            }, { it.printStackTrace() }))
    }

    fun checkDailyFreeBetAvailable(source: String) {
        plusAssign(dailyFreeBetInteractor.isDailyFreeBetAvailable()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    view.openDailyFreeBet(source)
                }
            }, { it.printStackTrace() }))
    }

    fun openChoiceNationalTeamScreenIfNeed(source: NationalTeamSourceScreen) {
        plusAssign(profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val data = it.data
                // With no profile data the main screen is shown; otherwise the team choice opens
                // when the team may still be changed or has never been chosen.
                if (data != null &&
                    (data.nationalTeamChangeAvailable || !data.nationalTeamIsChoose))
                    view.openChoiceNationalTeamScreen(source) else view.showMainScreen()

            }, { it.printStackTrace() })
        )
    }

    private fun listeningIndicationDailyFreeBetItem() {
        plusAssign(
            dailyFreeBetInteractor.listeningDailyFreeBetAvailable()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (it) {
                        view.showDailyFreeBetBadge()
                    } else {
                        view.removeDailyFreeBetBadge()
                    }

                }
                    , { it.printStackTrace() })
        )
    }

    fun loadBundleConfigSE() {
        plusAssign(
            smartEngineRepository.loadBundleConfig()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it.printStackTrace() })
        )
    }

    private fun listeningNeedToSendPromoBonusInfo() {
        plusAssign(
            profileRepository.listeningNeedToSendPromoBonusInfo()
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                    sendPromoBonusInfoIfNeed()
                }, { it.printStackTrace() })
        )
    }

    fun getFreeBet3000() {
        plusAssign(
            freebetDepositRepository.sendBonusBtnPromoCommand()
                .andThen(profileRepository.listeningFreebetDepositOffer())
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.updateDataAfterTakingFreeBet3000(it) }, { it.printStackTrace() })
        )
    }

    companion object

    private class NavMenuChamps(
        val all: List<Championship>,
        val leftMenuButtons: List<LeftMenuResponse>
    )
}
