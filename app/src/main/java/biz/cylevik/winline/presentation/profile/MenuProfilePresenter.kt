/*
 * Builds and keeps current the profile menu: it loads profile, app settings, battle-pass season
 * and free-bet state, turns them into flags, and passes them to the View to build or update menu
 * items and banners. start() runs one full fill and then subscribes to repository change streams;
 * each event re-runs just the part it affects, such as cash-back, chat count, promotion indication
 * or daily free bet. Every request runs on the io scheduler and delivers on the Android main
 * thread. All of it is tracked in the inherited disposables, except promo-code work, which has its
 * own CompositeDisposable so it can be cancelled alone. A few public methods clear local data such
 * as photos, registration fields, payment methods and captchas.
 */
package biz.cylevik.winline.presentation.profile

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.battle_pass.GetActiveSeason
import biz.cylevik.winline.data.battle_pass.GetLocalActiveSeason
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.freebet.FreeBetException
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.logs.LogsRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.loyalty.NotificationType
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultState
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.CashInRepository
import biz.cylevik.winline.data.profile.CashOutRepository
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.se.SmartEngineRepository
import biz.cylevik.winline.domain.app.VersionCompatibility
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import biz.cylevik.winline.domain.cashback.ListeningLastShownCashbackAccrualDateChange
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBetsNotificationUseCase
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.ExtendedProfile.CallNow.OutputState
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.profile.identification_banner.IdentificationState
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultViewState
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.koin.core.Koin

/**
 * Every collaborator except the view defaults to an instance resolved from the Koin container, so
 * tests or callers can pass their own; the view is required and is also handed to the base
 * presenter.
 */
class MenuProfilePresenter(
    di: Koin,
    private val authRepository: AuthRepository = di.get(),
    private val getUnviewedCashbackAccruals: GetUnviewedCashbackAccruals = di.get(),
    private val listeningLastShownCashbackAccrualDateChange: ListeningLastShownCashbackAccrualDateChange = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val pinCodeRepository: PinCodeRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val docsRepository: DocsRepository = di.get(),
    private val cashBackRepository: CashBackRepository = di.get(),
    private val chatRepository: ChatRepository = di.get(),
    private val screenStateRepository: ScreenStateRepository = di.get(),
    private val webimSessionDirector: WebimSessionDirector = di.get(),
    private val cashInRepository: CashInRepository = di.get(),
    private val cashOutRepository: CashOutRepository = di.get(),
    private val captchaRepository: CaptchaRepository = di.get(),
    private val getLocalActiveSeason: GetLocalActiveSeason = di.get(),
    private val getActiveSeason: GetActiveSeason = di.get(),
    private val cloudMessagingInteractor: CloudMessagingInteractor = di.get(),
    private val logsRepository: LogsRepository = di.get(),
    private val loyaltyRepository: LoyaltyRepository = di.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.get(),
    private val isNeedShowFreeBetsNotificationUseCase: IsNeedShowFreeBetsNotificationUseCase = di.get(),
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val promotionsRepository: PromotionsRepository = di.get(),
    private val operationHistoryNetworkApi: OperationHistoryNetworkApi = di.get(),
    private val dailyFreeBetIteractor: DailyFreeBetInteractor = di.get(),
    private val smartEngineRepository: SmartEngineRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {
    // Holds the digits login of the profile most recently loaded by fillAdapterNow; it stays null
    // until that load succeeds and becomes null again if a load returns no profile.
    private var digitLogin: String? = null
    // Fixed at true and forwarded to the view with every fillAdapter call and every cash-back
    // status update.
    private val isCashBackOn: Boolean = true

    // Calls super.start() first so the base presenter is set up before any subscription is added
    // to disposables. The initial fill and cash-back load run before the listeners, so the menu is
    // populated even if no change event ever arrives.
    override fun start() {
        super.start()
        fillAdapterNow()
        getCashBackData()
        listeningLastShownCashbackAccrualDateChange()
        listeningCashBackUpIndicationStatus()
        listeningAdditionalPhotoLoaded()
        listeningUnreadByVisitorMessageCountChange()
        listeningReloadDailyBonus()
        getReloadDailyBonus()
        checkIsNeedShowFreeBetsNotification()
        listeningIsNeedShowFreeBetsNotification()
        listeningIndicationDailyFreeBetItem()
    }

    // Zips seven sources, so the view is filled only after all of them have succeeded; if any one
    // fails, the error is only logged and the menu keeps its previous state. It is called again
    // whenever an additional photo is loaded.
    fun fillAdapterNow() {
        disposables.plusAssign(
            Single.zip(
                profileRepository.getShortProfile(),
                appRepository.getVersionCompatibility(),
                appRepository.getAppSettings(),
                getLocalActiveSeason.execute(),
                isNeedShowFreeBetsNotificationUseCase.execute(),
                dailyFreeBetIteractor.isDailyFreeBetAvailable(),
                dailyFreeBetIteractor.isNeedShowGameNotification(),
            ) { profile, versionCompatibility, appSettingsResponse, battlePassActiveSeason, showIndicationPromotion, isDailyFreeBetAvailable, showIndicationDailyFreeBet ->
                ResultFillAdapter(
                    profile.data,
                    versionCompatibility.data,
                    appSettingsResponse,
                    battlePassActiveSeason,
                    showIndicationPromotion,
                    isDailyFreeBetAvailable,
                    showIndicationDailyFreeBet,
                )
            }
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val profile = response.profile
                        val versionCompatibility = response.versionCompatibility
                        val appSettingsResponse = response.appSettingsResponse
                        val battlePassActiveSeason = response.battlePassActiveSeason
                        val showIndicationPromotion = response.showIndicationPromotion
                        val isDailyFreeBetAvailable = response.isDailyFreeBetAvailable
                        val showIndicationDailyFreeBet = response.showIndicationDailyFreeBet
                        // Cached from the short profile; becomes null when the profile is absent.
                        digitLogin = profile?.digitsLogin
                        // The update banner needs three things: the server's updateUI text
                        // contains "profile" (ignoring case), an update is needed, and the update
                        // is not forced. For example, an updateUI of "Main,Profile" with
                        // isNeedUpdate true and isForcedUpdate false gives true. If version data
                        // is missing, the result is false.
                        val isNeedShowUpdateApp = versionCompatibility
                            ?.run { updateUI.contains("profile", true) && isNeedUpdate && !isForcedUpdate }
                            ?: false
                        // With no profile, the user is treated as a VIP client. That default also
                        // affects isVipBcAvailable below.
                        val isVipClient = profile?.isVipClient() ?: true
                        // The VIP club item needs both the server setting and VIP status; a
                        // missing settings branch counts as false.
                        val isVipBcAvailable =
                            (appSettingsResponse.general?.settings?.isVipBcAvailable ?: false) && isVipClient

                        // No cached season means the local cache is empty, so a server fetch is
                        // started; it may add the battle-pass item later, through
                        // getActiveSeasonDataFromServer.
                        if (battlePassActiveSeason.result == null) {
                            getActiveSeasonDataFromServer()
                        }

                        // Needs a season whose payout time has not yet passed and the app-settings
                        // switch to be on.
                        val isBattlePassAvailable =
                            checkIsBattlePassAvailable(battlePassActiveSeason) && appSettingsResponse.isWinPassAvailable()
                        val isBetRaceAvailable = appSettingsResponse.isBetRaceAvailable()
                        val isBonusPageAvailable = appSettingsResponse.isBonusPageAvailable()
                        // With an active chat session, the unread count comes from the session
                        // stream: each emission re-fills the adapter with 1 if there are active
                        // dialogs, otherwise 0. If the stream errors, the cached
                        // chatRepository.hasUnread flag is used instead. The fill in this branch
                        // therefore happens asynchronously and may repeat.
                        if (webimSessionDirector.sessionIsActive()) {
                            disposables.plusAssign(
                                webimSessionDirector.getStream()
                                    .subscribe(
                                        {
                                            // Chat count here is 1 or 0, from whether the session
                                            // reports active dialogs, not an actual message total.
                                            view.fillAdapter(
                                                isCashBackOn,
                                                profile,
                                                isNeedShowUpdateApp,
                                                if (it.hasActiveDialogs) 1 else 0,
                                                profile?.hasProfileVipBonusIndication ?: false,
                                                isVipClient,
                                                isVipBcAvailable,
                                                isBattlePassAvailable,
                                                isBetRaceAvailable,
                                                showIndicationPromotion,
                                                isBonusPageAvailable,
                                                showIndicationDailyFreeBet,
                                                isDailyFreeBetAvailable,
                                            )
                                        },
                                        {
                                            // Error fallback for the session stream: fills with
                                            // the repository's unread flag so the menu still
                                            // appears.
                                            view.fillAdapter(
                                                isCashBackOn,
                                                profile,
                                                isNeedShowUpdateApp,
                                                if (chatRepository.hasUnread) 1 else 0,
                                                profile?.hasProfileVipBonusIndication ?: false,
                                                isVipClient,
                                                isVipBcAvailable,
                                                isBattlePassAvailable,
                                                isBetRaceAvailable,
                                                showIndicationPromotion,
                                                isBonusPageAvailable,
                                                showIndicationDailyFreeBet,
                                                isDailyFreeBetAvailable,
                                            )
                                        }
                                    )
                            )
                        } else {
                            // No active chat session, so the unread flag cached in ChatRepository
                            // decides the 1 or 0 count.
                            view.fillAdapter(
                                isCashBackOn,
                                profile,
                                isNeedShowUpdateApp,
                                if (chatRepository.hasUnread) 1 else 0,
                                profile?.hasProfileVipBonusIndication ?: false,
                                isVipClient,
                                isVipBcAvailable,
                                isBattlePassAvailable,
                                isBetRaceAvailable,
                                showIndicationPromotion,
                                isBonusPageAvailable,
                                showIndicationDailyFreeBet,
                                isDailyFreeBetAvailable,
                            )
                        }
                        // Runs right after the fill call is made. In the session branch, that fill
                        // may not have happened yet.
                        view.updateViewControllerState()
                    },
                    {
                        // Any failure in the seven zipped sources ends up here; nothing is shown
                        // to the user.
                        Timber.e(it)
                    },
                )
        )
    }

    // Returns true only when a season result exists, its payoutDate is non-empty, and the current
    // Moscow-zone time is earlier than that payout time. A null season, null result or empty
    // payoutDate all give false. A payoutDate that ISO_DATE_TIME cannot parse throws, and inside
    // the zip combiners that throw becomes an error of the calling chain.
    private fun checkIsBattlePassAvailable(localActiveSeason: BattlePassActiveSeason?): Boolean {
        localActiveSeason?.result?.let {
            if (it.payoutDate.orEmpty().isNotEmpty()) {
                // Current time is taken in the Europe/Moscow zone, whatever the device's own zone
                // is.
                val localDateTime = LocalDateTime.now(ZoneId.of("Europe/Moscow"))
                val currentDate = DateTimeController.toZoneDateTime(localDateTime)
                val seasonFinishDate = getDate(it.payoutDate)
                // For a non-empty payoutDate, getDate either parses it or throws, so the null
                // check only matters for a null input. The comparison uses ZonedDateTime ordering,
                // which compares instants first.
                if (seasonFinishDate == null || currentDate < seasonFinishDate) return true
            }
        }
        return false
    }

    // Parses with ISO_DATE_TIME, which accepts an offset or zone id; null input gives null, and
    // malformed text throws DateTimeParseException.
    private fun getDate(date: String?): ZonedDateTime? {
        return date?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
    }

    // Each photo-loaded event rebuilds the whole menu through fillAdapterNow. Stream errors are
    // swallowed without logging.
    private fun listeningAdditionalPhotoLoaded() {
        disposables.plusAssign(
            docsRepository.listeningAdditionalPhotoLoaded()
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        fillAdapterNow()
                    },
                    {}
                )
        )
    }

    // A non-null profile updates the name, the free-bet deposit banner and the SmartEngine banner,
    // and sets the identification banner only when the view reports the NEW registration type. A
    // null profile hides the identification banner and then loads the extended profile itself
    // through setUserNameFromPrefs.
    fun checkExtendedProfileData(extendedProfile: ExtendedProfile?) {
        if (extendedProfile != null) {
            view.setUserName(extendedProfile.firstName)
            val needShowFreebetDeposit = isNeedShowFreebetDeposit(extendedProfile)
            view.needShowFreebetDepositBanner(needShowFreebetDeposit)
            checkShowingSE(extendedProfile)
            if (view.getIdentifyVersion() == RegistrationType.NEW) {
                showIdentificationBanner(extendedProfile)
            }
        } else {
            view.needShowIdentificationBanner(null)
            setUserNameFromPrefs()
        }
    }

    // Shows the SmartEngine identification banner only when the profile is identified,
    // needShowSE() is true, and neither the document nor the selfie attempt count has reached its
    // limit from settings. Settings errors are swallowed, and the banner is then left as it was.
    private fun checkShowingSE(profile: ExtendedProfile) {
        disposables.plusAssign(
            smartEngineRepository.getSettings()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val countTryDocs = smartEngineRepository.getCountTryDocs()
                    val countTrySelfie = smartEngineRepository.getCountTrySelfie()
                    // A null limit becomes 0, and any count is at least 0, so a missing limit
                    // always counts as too many attempts and blocks the banner. With docForce 3, a
                    // count of 2 passes and a count of 3 blocks.
                    val isMannyAttemptsDocs = countTryDocs >= (it.docForce ?: 0)
                    val isMannyAttemptsSelfie = countTrySelfie >= (it.selfieForce ?: 0)
                    if (profile.isIdentified() && profile.needShowSE() && !isMannyAttemptsDocs && !isMannyAttemptsSelfie) {
                        view.needShowIdentificationBanner(IdentificationState.SmartEngine())
                    }
                }, {})
        )
    }

    // Loads the extended profile and applies the same updates as the non-null path of
    // checkExtendedProfileData. The difference is that the identification banner is set here
    // without checking the registration type.
    private fun setUserNameFromPrefs() {
        disposables.plusAssign(
            getExtendedProfile.execute().subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        view.setUserName(it.firstName)
                        view.needShowFreebetDepositBanner(isNeedShowFreebetDeposit(it))
                        // Called before checkShowingSE, so if the SmartEngine conditions hold,
                        // that asynchronous result replaces this banner state when it arrives.
                        showIdentificationBanner(it)
                        checkShowingSE(it)
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    // Routes by the profile's callNow output state to the selfie screen, the waiting screen or the
    // photo-with-face screen. Any other state does nothing, and errors are only printed.
    fun openNewSelfieOrWait() {
        disposables.plusAssign(
            getExtendedProfile.execute().subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        when (it.callNow.outputState) {
                            OutputState.NOT_GRANTED_DOCS_V3 -> view.openNewSelfie()
                            OutputState.NOT_GRANTED_DOCS_CHECK_V3, OutputState.V3_STATE_8 -> view.openIdentificationWait()
                            OutputState.V3_STATE_7 -> view.openInputPhotoScreenWithFace()
                            else -> {
                            }
                        }
                    },
                    { it.printStackTrace() }
                )
        )
    }

    // Skips all work when NetworkStateHelper reports no network. Unauthenticated users map to an
    // empty Optional, so the view is only told the profile state when an extended profile was
    // actually loaded.
    private fun checkProfileState() {
        if (!NetworkStateHelper.hasNetwork) return
        disposables.plusAssign(
            authRepository.isAuth()
                .flatMap {
                    if (it) {
                        getExtendedProfile.execute().map { result -> Optional(result) }
                    } else {
                        Single.just(Optional(null))
                    }
                }
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        it.data?.also { extendedProfileData ->
                            view.showScreenByProfileState(extendedProfileData.state, extendedProfileData.needRequestFio)
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    // Decides whether the cash-back menu item is removed, shown in its "up" form, or shown with
    // percent and expiry. It is re-run on auth changes, balance changes, cash-back-up indication
    // events and last-shown accrual date changes.
    private fun getCashBackData() {
        disposables.plusAssign(
            Single.zip(
                authRepository.isAuth(),
                profileRepository.getShortProfile(),
                getUnviewedCashbackAccruals.execute(),
                getLocalActiveSeason.execute(),
                appRepository.getAppSettings(),
            ) { isAuth, profile, unViewedCashBackAccruals, activeSeason, settings ->
                val isBattlePassAvailable = checkIsBattlePassAvailable(activeSeason) && settings.isWinPassAvailable()
                // A missing profile gives null cash-back data, which leads to removal below, and
                // counts as a VIP client.
                GetCashBackDataResult(isAuth, profile.data?.cashbackData, unViewedCashBackAccruals, profile.data?.isVipClient() ?: true, isBattlePassAvailable)
            }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    val cashBackData = data.cashBackData
                    // Blue styling applies unless the user is both VIP and has the battle pass
                    // available. For example, VIP true with the battle pass unavailable gives
                    // true, and VIP true with the battle pass available gives false.
                    val isBlue = data.isVipClient.not() || data.isBattlePassAvailable.not()
                    // Cash-back is shown only for an authenticated user with a positive percent; a
                    // zero or negative percent, missing data or a logged-out user removes the
                    // item.
                    if (data.isAuth && cashBackData != null) {
                        if (cashBackData.cashbackPercent > 0) {
                            if (cashBackData.isCashBackUp()) {
                                view.addCashBackAsUp()
                            } else {
                                // Indication is shown when at least one accrual has not been
                                // viewed yet; an empty list turns it off.
                                addOrUpdateCashBackStatus(data.unViewedCashBackAccruals.isNotEmpty(), cashBackData, isBlue)
                            }
                        } else {
                            removeCashBackItem()
                        }
                    } else {
                        removeCashBackItem()
                    }
                }, ::processError)
        )
    }

    private fun removeCashBackItem() {
        view.removeCashBackItem()
    }

    private fun addOrUpdateCashBackStatus(isNeedIndication: Boolean, cashBackData: CashbackData, isBlue: Boolean) {
        // A cashbackDateTill equal to DateTimeController.parseLocal(0) is treated as having no end
        // date and is passed to the view as null.
        val dateTill = if (cashBackData.cashbackDateTill == DateTimeController.parseLocal(0)) null else cashBackData.cashbackDateTill
        view.addOrUpdateCashBackStatus(isNeedIndication, cashBackData.cashbackPercent, dateTill, isCashBackOn)
    }

    // On every auth change, recomputes cash-back, adds or removes the promo-code item, and
    // refreshes the VIP club indication.
    override fun processAuthStatusChanged(isAuth: Boolean) {
        getCashBackData()
        processPromoCode(isAuth)
        updateIndicationVipClubItem(isAuth)
    }

    // On logout the promo-code item is always removed. On login it is added only for VIP clients.
    private fun processPromoCode(isAuth: Boolean) {
        if (isAuth) {
            addPromoCodeItemIfNeed()
        } else {
            view.removePromoCodeItem()
        }
    }

    // A missing profile counts as non-VIP here, unlike fillAdapterNow. A non-VIP result adds
    // nothing and also removes nothing.
    private fun addPromoCodeItemIfNeed() {
        disposables.plusAssign(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        val vipClient = it.data?.isVipClient() ?: false
                        if (vipClient) {
                            view.addPromoCodeItem()
                        }
                    },
                    { Timber.e(it) }
                )
        )
    }

    // Logged-out users get the indication cleared at once without a request. Logged-in users get
    // the profile's VIP bonus flag, and a missing profile counts as false.
    private fun updateIndicationVipClubItem(isAuth: Boolean) {
        if (isAuth) {
            disposables.plusAssign(
                profileRepository.getShortProfile()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { profile ->
                            val hasVipBonusIndication: Boolean = profile.data?.hasProfileVipBonusIndication ?: false
                            view.updateIndicationVipClubItem(hasVipBonusIndication)
                        },
                        { Timber.e(it) }
                    )
            )
        } else {
            view.updateIndicationVipClubItem(false)
        }
    }

    // Each date change from the use case re-runs getCashBackData, so the unviewed-accrual
    // indication is recomputed.
    private fun listeningLastShownCashbackAccrualDateChange() {
        disposables.plusAssign(
            listeningLastShownCashbackAccrualDateChange.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getCashBackData()
                }, ::processError)
        )
    }

    // The new balance is not read; any balance change just reloads cash-back state.
    override fun processBalanceChanged(balance: Balance) {
        getCashBackData()
    }

    // Each indication status event re-runs getCashBackData, which picks between the "up" item and
    // the normal status item.
    private fun listeningCashBackUpIndicationStatus() {
        disposables.plusAssign(
            cashBackRepository.listeningCashBackUpIndicationStatus()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getCashBackData()
                }, ::processError)
        )
    }

    // Used as the shared error handler for cash-back chains; it only logs.
    private fun processError(throwable: Throwable) {
        Timber.e(throwable)
    }

    // Loads a fresh extended profile and hands it to the view to open identification; failure is
    // only logged.
    fun openIdentification() {
        disposables.plusAssign(
            getExtendedProfile.execute().subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    view.showIdentification(it)
                },
                {
                    Timber.e(it)
                }
            )
        )
    }

    // The completion callback is empty; only errors are logged.
    fun clearPinCode() {
        disposables.plusAssign(
            pinCodeRepository.clear()
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    // Starts the asynchronous photo removal first, then clears the stored registration fields
    // synchronously, so the fields are already cleared before the photos are gone.
    fun clearAuthData() {
        clearSavedPhotos()
        clearRegistrationField()
    }

    // Clears the cached payment method for both cash-in and cash-out.
    fun clearPaymentCache() {
        cashInRepository.clearCashInPaymentMethod()
        cashOutRepository.clearCashOutPaymentMethod()
    }

    fun clearSessionAndClientCaptchas() {
        captchaRepository.clearSessionAndClientCaptchas()
    }

    // Photo removal runs on io; success only writes a debug log.
    private fun clearSavedPhotos() {
        disposables.plusAssign(
            docsRepository.clearAllSavedPhotos()
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        Timber.d("Success clear")
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    // Clears saved screen-state entries by these fixed keys; the keys must match the ones the
    // registration screens use, or those entries stay.
    private fun clearRegistrationField() {
        screenStateRepository.clearField("InputSnilsFragment.SNILS")
        screenStateRepository.clearField("NewInputSnilsFragment.SNILS")
        screenStateRepository.clearField("IdentifyFioFragment.DataKey")
    }

    // Opens the splash screen with current version data. If the repository returns empty data or
    // fails, nothing opens.
    fun openSplashScreen() {
        disposables.plusAssign(
            appRepository.getVersionCompatibility()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val data = it.data
                    if (data != null) {
                        view.openSplashActivity(data)
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    // Pushes each change in the unread visitor message count straight to the view, separately from
    // the 1 or 0 count used in fillAdapter.
    private fun listeningUnreadByVisitorMessageCountChange() {
        disposables.plusAssign(
            chatRepository.listeningUnreadByVisitorMessageCountChange()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateUnreadByVisitorMessageCount(it.messageCount)
                }, { Timber.e(it) })
        )
    }

    // Each availability emission toggles the daily free-bet item's indication.
    private fun listeningIndicationDailyFreeBetItem() {
        disposables.plusAssign(
            dailyFreeBetIteractor.listeningDailyFreeBetAvailable()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateIndicationDailyFreeBetItem(it)
                }, { Timber.e(it) })
        )
    }

    // Passes true to the repository's show-freebet-for-verification state.
    fun clearShowFreebetForVerificationState() {
        profileRepository.changeShowFreebetForVerificationState(true)
    }

    private fun isNeedShowFreebetDeposit(extendedProfile: ExtendedProfile): Boolean {
        return false
    }

    // Maps the profile state code to an identification banner, or to null, which hides it. Codes
    // 5, 16, 18 and 19 show Success only once: the stored previous state must differ from the
    // current one and must not be -1, and showing it clears the stored state. For example,
    // previous 13 with current 5 gives Success and clears the store; after that, or with previous
    // -1 or previous 5, the result is null. Codes without their own case show Continue unless the
    // profile is identified.
    private fun showIdentificationBanner(profile: ExtendedProfile) {
        // profile state codes
        val needShowIdentificationBanner: IdentificationState? = when (profile.state) {
            5, 16, 18, 19 -> {
                val previousState = authRepository.getPreviousState()
                if (previousState != profile.state && previousState != -1) {
                    authRepository.removePreviousState()
                    IdentificationState.Success()
                } else {
                    null
                }
            }

            13, 131, 137 -> {
                IdentificationState.Processing()
            }

            104 -> {
                IdentificationState.InputEmail()
            }

            144 -> {
                IdentificationState.ProfileRefus()
            }

            125 -> {
                IdentificationState.PassportExpired()
            }

            126 -> {
                IdentificationState.PassportUnreadable()
            }

            134, 135 -> {
                IdentificationState.Processing()
            }

            else -> {
                if (profile.isIdentified()) {
                    null
                } else {
                    IdentificationState.Continue()
                }
            }
        }

        // A null state is passed on as-is to hide the banner.
        view.needShowIdentificationBanner(needShowIdentificationBanner)
    }

    // Fetches the active season from the server when the local cache had none. It only ever adds
    // the battle-pass item when the season is valid and the setting is on; a false result leaves
    // the menu unchanged.
    private fun getActiveSeasonDataFromServer() {
        disposables.plusAssign(
            Single.zip(
                getActiveSeason.execute(),
                appRepository.getAppSettings(),
            ) { activeSeason, settings ->
                checkIsBattlePassAvailable(activeSeason) && settings.isWinPassAvailable()
            }
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it) {
                        view.addBattlePassItem()
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    // Delegates to the cloud messaging interactor, which calls onRemoveToken itself.
    fun unregisterDeviceToken(digitsLogin: Int?, onRemoveToken: () -> Unit) {
        cloudMessagingInteractor.unregisterDevice(digitsLogin, onRemoveToken)
    }

    // Reads the digits login from the short profile and passes it to view.logout. A missing
    // profile or a non-numeric login becomes null through toIntOrNull. If the profile load fails,
    // view.logout is not called.
    fun logout() {
        disposables.plusAssign(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.logout(it.data?.digitsLogin?.toIntOrNull())
                    },
                    { Timber.e(it) }
                )
        )
    }

    // No observeOn, because nothing touches the view: the work runs on io and only errors are
    // logged.
    fun clearLastDigitLogin() {
        disposables.plusAssign(
            profileRepository.clearLastDigitLogin()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
        )
    }

    // These three methods read test story flags and ids straight from LogsRepository,
    // synchronously.
    fun checkTestSdkStory(): Boolean {
        return logsRepository.getIsNeedShowSdkStory()
    }

    fun getTestSdkStoryId() = logsRepository.getSdkStoryId()

    fun getTestSdkStoryType() = logsRepository.getIsGameTypeSdkStory()

    // The badge is shown only when the reload bonus club is active, a daily bonus is available,
    // and the badge notification type has not been marked as shown yet.
    fun checkIsNeedShowBadgeForReloadDailyBonus(): Boolean {
        return AppRepository.isReloadBonusClubActive() && loyaltyRepository.isReloadDailyBonusAvailable() && !loyaltyRepository.isReloadDailyBonusNotificationShown(NotificationType.BADGE)
    }

    // Each reload daily bonus event asks the view to refresh its controller state, without
    // re-filling the menu.
    private fun listeningReloadDailyBonus() {
        disposables.plusAssign(
            loyaltyRepository.listeningReloadDailyBonus()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateViewControllerState()
                }, {
                    Timber.e(it)
                })
        )
    }

    // Requests the reload daily bonus with false as the argument. The result is discarded, and
    // only errors are logged.
    private fun getReloadDailyBonus() {
        disposables.plusAssign(
            checkIsReloadBonusAvailable.getReloadDailyBonus(false)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    Timber.e(it)
                })
        )
    }

    // Two separate streams, shown free bets and total free-bet count changes, each trigger a fresh
    // check of the promotion indication.
    private fun listeningIsNeedShowFreeBetsNotification() {
        disposables.plusAssign(
            freeBetRepository.listeningShowedFreeBets()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    checkIsNeedShowFreeBetsNotification()
                }, {
                    Timber.e(it)
                })
        )

        disposables.plusAssign(
            freeBetRepository.listeningFreeBetsTotalCountChanges()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    checkIsNeedShowFreeBetsNotification()
                }, {
                    Timber.e(it)
                })
        )
    }

    // Runs the same use case as fillAdapterNow's promotion flag, and updates only the indication
    // rather than the whole menu.
    private fun checkIsNeedShowFreeBetsNotification() {
        disposables.plusAssign(
            isNeedShowFreeBetsNotificationUseCase.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.updatePromotionIndication(it)
                    },
                    { Timber.e(it) }
                )
        )
    }

    // Kept apart from the inherited disposables so that stopSendingPromoCode can cancel pending
    // promo-code requests without stopping the screen's other subscriptions.
    private val promoCodeDisposable = CompositeDisposable()

    // Only VIP clients may send a promo code. A missing profile counts as non-VIP and gets the
    // not-verified error text, and no request is made. A profile load error is only logged, so the
    // user sees no result.
    fun checkUserBeforeSendPromoCode(promoCode: String) {
        promoCodeDisposable.plusAssign(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profileOptional ->
                    val profile = profileOptional.data
                    if (profile?.isVipClient() != true) {
                        view.showPromoCodeError(view.getString(R.string.promo_code_not_verified_title))
                    } else {
                        sendPromoCode(promoCode)
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    // After the server accepts the code, three follow-up steps run together on the response:
    // updating the balance, adding the deposit to promotions history, and adding a cash-in item to
    // operation history. The result is shown only after all three complete. toSingleDefault(0)
    // turns each Completable into a Single so zip can wait on it, and the 0 values are thrown
    // away.
    private fun sendPromoCode(promoCode: String) {
        promoCodeDisposable.plusAssign(
            freeBetRepository.sendPromoCode(promoCode)
                .flatMap {
                    Single.zip(
                        Single.just(it),
                        BalanceUpdateHelper().updateBalance(profileRepository, it.balance).toSingleDefault(0),
                        promotionsRepository.addDepositToHistory(it.deposit).toSingleDefault(0),
                        operationHistoryNetworkApi.addCashInDepositItem(it.deposit).toSingleDefault(0),
                    ) { promoCodeResultResponse, _, _, _ ->
                        promoCodeResultResponse
                    }
                }
                .subscribeOn(WinSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showPromoCodeResult(it.toModel())
                }, {
                    // Any failure, including one in the follow-up steps after a successful send,
                    // is shown as SERVER_ERROR. A FreeBetException also passes its status to the
                    // view; other errors pass null.
                    if (it is FreeBetException) {
                        view.showPromoCodeResult(
                            PromoCodeResultViewState(
                                PromoCodeResultState.SERVER_ERROR,
                                null,
                                null,
                                it.status,
                            )
                        )
                    } else {
                        view.showPromoCodeResult(PromoCodeResultViewState(PromoCodeResultState.SERVER_ERROR, null, null, null))
                    }
                })
        )
    }

    // clear() disposes the pending promo-code chains but keeps the container usable, so a later
    // send still works.
    fun stopSendingPromoCode() {
        promoCodeDisposable.clear()
    }

    // Carries the zipped cash-back inputs from the io thread to the main-thread subscriber in
    // getCashBackData.
    private class GetCashBackDataResult(
        val isAuth: Boolean,
        val cashBackData: CashbackData?,
        val unViewedCashBackAccruals: List<CashbackAccrual>,
        val isVipClient: Boolean,
        val isBattlePassAvailable: Boolean,
    )

    // Callbacks the presenter uses to drive the profile menu screen; every call is made on the
    // main thread.
    interface View : DisposablesPresenter.BaseView {

        fun showIdentification(extendedProfile: ExtendedProfile)
        fun setUserName(name: String)
        fun openIdentificationWait()
        fun showScreenByProfileState(state: Int, needRequestFio: Boolean)
        fun openNewSelfie()
        fun openInputPhotoScreenWithFace()
        fun removeCashBackItem()
        /**
         * beforeDate is null when the cash-back has no end date, meaning the stored date matched
         * DateTimeController.parseLocal(0).
         */
        fun addOrUpdateCashBackStatus(isNeedIndication: Boolean, percent: Int, beforeDate: LocalDateTime?, isCashBackOn: Boolean)
        fun addCashBackAsUp()
        fun removePromoCodeItem()
        fun addPromoCodeItem()
        fun updateIndicationVipClubItem(hasVipBonusIndication: Boolean)
        fun openStory(id: String)
        /**
         * Checked against RegistrationType.NEW to decide whether checkExtendedProfileData sets the
         * identification banner.
         */
        fun getIdentifyVersion(): RegistrationType?
        fun getString(id: Int): String
        /**
         * Receives the full menu state computed by fillAdapterNow. messageChatCount is only ever 1
         * or 0 here, and isVipClient is true when no profile is available.
         */
        fun fillAdapter(
            isCashBackOn: Boolean,
            profile: Profile?,
            isNeedShowUpdateApp: Boolean,
            messageChatCount: Int,
            showIndicationVip: Boolean,
            isVipClient: Boolean,
            isVipBcAvailable: Boolean,
            isBattlePassAvailable: Boolean,
            isBetRaceAvailable: Boolean,
            showIndicationPromotion: Boolean,
            isBonusPageAvailable: Boolean,
            showIndicationFreeBetEveryday: Boolean,
            isFreeBetEveryDayAvailable: Boolean,
        )

        fun updateViewControllerState()
        fun logout(digitsLogin: Int?)
        fun updateUnreadByVisitorMessageCount(messageCount: Int)
        fun openSplashActivity(versionCompatibility: VersionCompatibility)
        fun addBattlePassItem()
        fun updatePromotionIndication(hasPromotionIndication: Boolean)
        fun showPromoCodeError(errorText: String)
        fun showPromoCodeResult(promoCodeResultViewState: PromoCodeResultViewState)
        fun updateIndicationDailyFreeBetItem(showIndicationFreeBetEveryday: Boolean)
        fun needShowFreebetDepositBanner(visible: Boolean)
        /**
         * null hides the identification banner; any other state selects which banner is shown.
         */
        fun needShowIdentificationBanner(state: IdentificationState?)
    }

    // Bundles the seven zipped results of fillAdapterNow. profile and versionCompatibility stay
    // nullable because their repositories return Optional-style wrappers.
    class ResultFillAdapter(
        val profile: Profile?,
        val versionCompatibility: VersionCompatibility?,
        val appSettingsResponse: AppSettingsResponse,
        val battlePassActiveSeason: BattlePassActiveSeason,
        val showIndicationPromotion: Boolean,
        val isDailyFreeBetAvailable: Boolean,
        val showIndicationDailyFreeBet: Boolean,
    )
}
