package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.external_partner.ExternalPartnerRepository
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.user_statistics.UserStatisticsHelper
import biz.cylevik.winline.domain.app.usecases.GetSettingsForPing
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.verify.ListeningVerifyError
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponStatusThrottler
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.profile.MenuState
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.LinkedList

class MainPresenter(
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges,
    private val getExtendedProfile: GetExtendedProfile,
    private val listeningDeAuthError: ListeningDeAuthError,
    private val getFreeBets: GetFreeBets,
    private val loadEventById: LoadEventById,
    private val getX5AllHistoryTours: GetX5AllHistoryTours,
    private val listeningVerifyError: ListeningVerifyError,
    private val socketClient: WebSocketClient,
    private val userStatisticsHelper: UserStatisticsHelper,
    private val getSettingsForPing: GetSettingsForPing,
    private val externalPartnerRepository: ExternalPartnerRepository,
    private val view: View
) : DisposablesPresenter() {
    private var searchDisposable = CompositeDisposable()

    val freebets = LinkedList<FreeBet>()
    var freeBetsCount: Int = 0

    private val requestedDocs = mutableListOf<AdditionalDocsType>()

    var curBalance: Balance? = null

    var extendedProfile: ExtendedProfile? = null
        private set

    /**
     * Every assignment redraws the coupon badge from countBetsInGame and the new list size, so
     * update countBetsInGame before assigning this list or the badge shows the old count.
     */
    var betsInCoupon: List<BetInCoupon> = listOf()
        set(value) {
            field = value
            view.updateCouponBadge(Badge(countBetsInGame, value.size))
        }


    private val betsInCouponSize: Int
        get() = betsInCoupon.size

    var betsInCouponPresenter: BetsInCouponPresenter? = null

    val stepsToLog = mutableSetOf<Int>()

    var countBetsInGame: Int = 0
        private set

    var isNowLoggedIn = false
    val curRightMenuItemState: MenuState
        get() {
            // The checks run in priority order and the first match wins, so for an OLD
            // registration a FIO request hides every other state. Reordering them changes which
            // menu item the user sees.
            return if (isNowLoggedIn) {
                if (identificationType == RegistrationType.OLD) {
                    if (extendedProfile?.needRequestFio == true)
                        return MenuState.USER_AUTH_FILL_FIO

                    if (extendedProfile?.isIdentified == false)
                        return MenuState.USER_AUTH_NOT_IDENTIFY

                    if (requestedDocs.isNotEmpty())
                        return MenuState.USER_AUTH_REQUEST_DOCS

                    // A missing callNow or outputState is never in this set. A null balance counts
                    // as zero inputs, so the selfie state needs both a matching state and at least
                    // one known input.
                    if (setOf(
                            ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_V3,
                            ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_CHECK_V3,
                            ExtendedProfile.CallNow.OutputState.V3_STATE_7,
                            ExtendedProfile.CallNow.OutputState.V3_STATE_8,
                        ).contains(extendedProfile?.callNow?.outputState) && (curBalance?.inputsCount ?: 0.0) > 0.0
                    )
                        return MenuState.USER_AUTH_NEW_SELFIE

                    // Only the values 0 and 1 lead to the order-call state. A null profile or a
                    // null field falls through to USER_AUTH.
                    if (setOf(0, 1).contains(profile?.freebetForVerification))
                        return MenuState.USER_AUTH_ORDER_CALL

                    MenuState.USER_AUTH
                } else {
                    MenuState.USER_AUTH
                }
            } else {
                MenuState.USER_NOT_AUTH
            }
        }

    var profile: Profile? = null
        private set

    var eventIdToLog: Int? = null
    var blockStartBannerShow: Boolean = false

    var isNeedOpenPaymentScreen: Boolean = false
    var isNeedShowDepositToast: Boolean = false

    var isNeedShowCheckVerificationBottomSheet: Boolean = false

    var isNeedOpenfavouriteTeamOnBoardingPopup: Boolean = false
    var needShowSubscribeOnBetOnboarding: Boolean = false
    var isAlreadyShowedFreeBetPopup: Boolean = false

    // Показывать ли одобрено ли верификация
    var isNeedShowConfirmChanges: Boolean = false

    var isNeedOpenPinCode = false

    var isNeedShowDailyBonusToast: Boolean = false

    /**
     * Null means the FIO requirement is not known yet. It is reset to null on stop().
     */
    private var hasNeedRequestFio: Boolean? = null

    private lateinit var additionalData: AdditionalData

    private var listeningStartDataDisposable: Disposable? = null

    var isGameAvailableWithoutFreeBetDialogShowing: Boolean = false

    var isNeedToShowFreeBetCounter: Boolean = false

    // флаг обозначающий что нужно будет показывать тост о ежедневном бонусе
    var isWillBeShowDailyBonusToast: Boolean = false

    var isOpenFreeBetAnimation: Boolean = false

    private var isNeedRestoreBetsInCoupon: Boolean = false

    var extraOptions: String? = null

    var isPinCodeActivityShowing: Boolean = false

    var isShowVipLevelPopup: Boolean = false

    var storyIsShowing: Boolean = false

    private val couponStatusThrottler = CouponStatusThrottler()

    override fun start() {
        super.start()

        // The stats listener is attached before stored stats are restored.
        listeningUserStats()
        restoreUserStatsFromPrefs()

        // The left-menu timer starts just before the nav menu data load that it measures.
        TimerHelper.start(TimerHelper.Tag.OPEN_LEFT_MENU)
        loadNavMenuData(true)
        listeningCouponResult()
        listeningBadgesChanges()
        startListeningBetsInCoupon()
        listeningNeedToSendPromoBonusInfo()
        listeningBalanceChanged()
        startListeningCloseLoggedInFragments()
        listeningAuthStatusChanges()
        listeningDeAuthError()
        listeningExtendedProfile()
        listeningAdditionalDocsTypes()
        listeningVerifyError()
        listeningUserBlock()
        listeningAccountAlreadyExistState()
        listeningFreebets()
        getFreeBets(true)
        listeningFreebetActionUpdates()
        listeningX5()
        listeningAnnulledTour()
        listeningBetAccepted()
        listeningBetRejected()
        observeLiveEvents()
        showStartBannerIfNeed()
        showCashBackNewAccrualsPopupIfNeed()
        showFreeBetRevokedPopupIfNeed()
        checkNeedShowVerify()
        getRequestedDocs()
        getX5AllHistoryTours()
        cacheUfcMapping()
        loadLoggedInStatus()
        listeningIndicationDailyFreeBetItem()
        listeningFreeBetNotification()

        requestRegistrationType()
        showAuthErrorPopupIfNeed()
        listeningShortProfile()
        listeningCloseSession()
        listeningChatCounterFromPush()
        showChatIndicationIfNeed()
        getDefendSettings()
        listeningFavoriteEventRemoved()
        listeningOpenCaptcha()

        listeningVideoCallRequestResponse()

        listeningSocketConnectionState()
        listeningVipBonusClubLevelChanged()
        listeningShowLoader()
        checkNeedShowWarningMessage()

        // A pending external partner deep link is handled on every start, not only the first.
        processExternalPartnerDeeplink(externalPartnerRepository.deepLink)

        loadVipBonusLevels()

        listeningSpecialBetsUpdate()

        startCouponStatusThrottler()
        showStoriesIfNeed()

        listeningReloadDailyBonus()

        listeningVipClubGetMainData()

        loadAlreadyShowedNotificationFreeBetIds()
        listeningIsNeedShowFreeBetsNotification()
    }

    /**
     * Resets the login-related state so that the next start() begins as logged out and asks for
     * the FIO flag again.
     */
    override fun stop() {
        super.stop()

        couponStatusThrottler.stop()

        userStatisticsHelper.stop()
        // clear() disposes the searches but keeps the container usable after the next start(),
        // unlike dispose().
        searchDisposable.clear()

        // The disposable is set to null after disposing, so a second stop() without a start() in
        // between does nothing.
        listeningStartDataDisposable?.dispose()
        listeningStartDataDisposable = null
        stopIdentificationAwaitTimeout()

        isNowLoggedIn = false
        hasNeedRequestFio = null

        // Marks that the coupon contents must be restored when the presenter starts again.
        isNeedRestoreBetsInCoupon = true
    }

    /**
     * Вспомогательный метод для Views, которым
     * нужно сконвертировать идентификатор страны
     * в текстовую информацию для отображения
     */

    fun getCountryTitle(id: Int): String {
        // дополнительные данные могут быть ещё не загружены
        if (!::additionalData.isInitialized) return ""
        // An unknown country id gives an empty string, the same as data that has not loaded yet,
        // so callers cannot tell the two cases apart.
        return additionalData.countries[id]?.name ?: ""
    }

    fun getVipBonusLevel(): Int {
        // With no profile loaded the level is reported as 0.
        return profile?.vipLevel ?: 0
    }

    fun isFavTeamInEvent(event: Event): Boolean {
        val darlingTeam = DarlingTeamHelper.getDarlingTeam(
            event.id,
            event.sportId,
            event.firstPlayer,
            event.secondPlayer,
            profile?.favoriteTeam.orEmpty(),
            profile?.favouriteTeamSportId ?: 0,
            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            event.isEuro2024
        )

        return darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
    }

    fun connect() {
        // Ping settings are loaded first because connect() needs them. A failure is only printed,
        // and no retry is made here.
        disposables += getSettingsForPing.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    socketClient.connect(extraOptions, it, "After captcha")
                },
                { it.printStackTrace() }
            )
    }

    fun checkSocketConnected(isNetworkConnected: Boolean) {
        // Reconnects only when the socket reports it is not connected and the network is up. When
        // offline it does not try at all.
        if (!socketClient.checkConnect() && isNetworkConnected) connect()
    }

    private fun getEventAndNavigate(eventId: Int, navigateFrom: EventDetailedFragment.NavigateFrom) {
        disposables += loadEventById.execute(eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    if (!event.isFake) {
                        val sport = additionalData.sports[event.sportId]
                        view.openEventScreen(event, navigateFrom, sport)
                    }
                },
                { it.printStackTrace() }
            )
    }
}
