package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.favourite.FavouritedEventEntity
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.WebSocketStateManager
import biz.cylevik.winline.data.network.responses.app.settings.Message
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.domain.captcha.SocketConnectionError
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.domain.favourite.FavouriteInteractor
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val socketClient: WebSocketClient,
    internal val authRepository: AuthRepository,
    internal val favouriteRepository: FavouriteRepository,
    internal val profileRepository: ProfileRepository,
    internal val appRepository: AppRepository,
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository,
    private val registrationRepository: RegistrationRepository,
    private val webSocketStateManager: WebSocketStateManager,
    private val vipBonusClubRepository: VipBonusClubRepository,
    private val ratRacingRepository: RatRacingRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    internal val view: View
) : DisposablesPresenter() {

    companion object {
        private const val DELAY_START_LISTEN_START_DATA = 5000L
        private const val DELAY_CLOSE_LISTEN_START_DATA = 7000L
    }

    private var betsInCouponPresenter: BetsInCouponPresenter? = null
    internal var favouriteInteractor: FavouriteInteractor? = null

    internal var listeningStartDataDisposable: Disposable? = null

    private var isNowLoggedIn = false

    private var isNeedShowWarningMessage = false


    internal fun listeningPrematchAndLiveStartData() {
        // Merges live and prematch start-data streams with two timers. The 5000 ms timer emits one
        // tick that matches no branch below, so it changes nothing in the handlers. The 7000 ms
        // timer turns into an error, so listening always ends within seven seconds even if neither
        // repository reports completion.
        listeningStartDataDisposable = Observable.merge(
            liveRepository.listeningLiveStartDataParsed(),
            prematchRepository.listeningStartData(),
            Observable.timer(DELAY_START_LISTEN_START_DATA, TimeUnit.MILLISECONDS),
            // stops listening when the start data has not finished in time
            Observable.timer(DELAY_CLOSE_LISTEN_START_DATA, TimeUnit.MILLISECONDS)
                .flatMap {
                    // Completion is signalled as an error on purpose: the merged stream has no
                    // other way to stop while the repository streams stay open, and the error
                    // handler recognises this exception type to clean up.
                    Observable.error<Any>(
                        CloseListeningStartDataException(
                            "Listening start data finished with TIMEOUT"
                        )
                    )
                }
        ).flatMap { data ->
            when (data) {
                is LiveEvent.SubscribeEventsEnded,
                is PrematchEvent.SubscribeEventsEnded,
                is LiveEvent.SubscribeEventsTimeout,
                is PrematchEvent.SubscribeEventsTimeout -> Observable.error(
                    CloseListeningStartDataException(
                        "Listening start data finished with UNSUBSCRIBE"
                    )
                )
                else -> Observable.just(data)
            }
        }.subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Coupon odds are refreshed only when the event says start data was parsed and the
                // matching data store agrees, so a stale or early event never triggers a lookup
                // against an unfilled store.
                when {
                    it is PrematchEvent.StartDataParsed && PrematchDataStore.isStartDataParsed() -> {
                        // With no coupon presenter or no loaded bets, an empty list of (eventId,
                        // lineId) pairs is passed, so the store lookup still runs and receives no
                        // keys.
                        updateBetsInCouponKoef(
                            PrematchDataStore.linesByEventAndLineIds(getBetsInCouponPresenter()?.getLoadedBets()
                                ?.map { Pair(it.eventId, it.lineId) }
                                ?: emptyList())
                        )


                    }
                    it is LiveEvent.StartDataParsed && LiveDataStore.isStartDataParsed() -> {
                        updateBetsInCouponKoef(
                            LiveDataStore.linesByEventAndLineIds(getBetsInCouponPresenter()?.getLoadedBets()
                                ?.map { Pair(it.eventId, it.lineId) } ?: emptyList())
                        )
                    }
                }

                // Favourites are counted only once both stores have parsed start data. This check
                // runs on every emission, so it fires again for each later event after both are
                // ready.
                if (LiveDataStore.isStartDataParsed() && PrematchDataStore.isStartDataParsed()) {
                    favouriteInteractor?.loadFavouritesCount()
                }
            }, {
                //if finished listening start data (by UnSubscribe or Timeout) dispose disposable
                if (it is CloseListeningStartDataException) {
                    // Only the timeout and unsubscribe exceptions remove the disposable from the
                    // composite. Any other error is still logged, but the reference stays in the
                    // container.
                    listeningStartDataDisposable?.run {
                        dispose()
                        // delete removes without disposing again, since dispose was already called
                        // on the line above.
                        disposables.delete(this)
                    }
                }
                Timber.e(it)
            }).apply {
                disposables.plusAssign(this)
            }
    }

    private fun listeningOpenCaptcha() {
        // The "x-device-id" and "captcha_needed" errors open the captcha. The three access errors
        // open the failure screen, but only when an error code is present. Any other error string
        // is ignored.
        disposables += socketClient.rxBus
            .observeEvents(SocketConnectionError::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                event.error?.let { error ->
                    when(error) {
                        "x-device-id",
                        "captcha_needed" -> {
                            view.openCaptcha()
                        }
                        "unknown_application",
                        "unknown_x_device_id",
                        "access_forbidden" -> {
                            event.errorCode?.let { errorCode ->
                                view.openFailedToConnect(errorCode)
                            }
                        }
                    }
                }
            }, { error ->
                Timber.e(error)
            })
    }

    private fun listeningVideoCallRequestResponse() {
        disposables += registrationRepository.listeningVideoCallRequestResponse()
            .flatMapCompletable { response ->
                profileRepository.changeFreebetForVerificationInShortProfile(response.promotionStatus)
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    private fun listeningSocketConnectionState() {
        disposables += webSocketStateManager.listenSocketConnectionState()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ socketConnectionEvent ->
                if (socketConnectionEvent.isConnected()) {
                    view.hideNetworkToast()

                    // Reconnecting shows the warning only if a disconnect was seen first, as
                    // tracked by isNeedShowWarningMessage.
                    checkNeedShowWarningMessage()
                } else {
                    // Set before the toasts so the next successful connection knows a warning may
                    // be due.
                    isNeedShowWarningMessage = true

                    view.showNetworkToast()
                    view.hideDailyBonusToast()
                    view.hideFreeBetDepositToast()
                    // Passes false to needDeAuth on every disconnect.
                    view.needDeAuth(false)
                }
            }, { Timber.e(it) })
    }

    /** Если подключился к сокету, то показываем WarningMessage, если он ранее не показывался **/
    private fun checkNeedShowWarningMessage() {
        if (!isNeedShowWarningMessage) {
            return
        }

        // Chooses the audience: an authorised user counts as logged in. Otherwise the user counts
        // as logged in if a relogin is needed or isNowLoggedIn is set.
        disposables += authRepository.isAuth()
            .flatMap { isAuth ->
                if (isAuth) {
                    Single.just(isAuth)
                } else {
                    authRepository.isNeedRelogin()
                        .flatMap { isNeedRelogin -> Single.just(isNeedRelogin || isNowLoggedIn) }
                }
            }
            .flatMap { isNeedRelogin ->
                appRepository.getAppSettings().flatMap { settings -> Single.just(Pair(settings, isNeedRelogin)) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (settings, isNeedRelogin) ->
                settings.apply {
                    // Picks the first message that is valid and aimed at the chosen audience. If
                    // no message matches, nothing is shown.
                    val messageForShowing: Message? = if (isNeedRelogin) general?.lists?.messages?.find {
                        it.isValid && it.isForAuth
                    } else {
                        general?.lists?.messages?.find {
                            it.isValid && it.isForNotAuth
                        }
                    }

                    messageForShowing?.let {
                        view.showWarningMessage(it)
                        // The flag is cleared only after a message is actually shown, so a
                        // reconnect with no matching message will try again next time.
                        isNeedShowWarningMessage = false
                    }
                }
            }, { Timber.e(it) })
    }

    // region ============================= Custom Screens =====================================================================

    fun showLandingBeforeVipBonusClubIfNeed(source : String) {
        // Onboarding is requested only for a logged-in user. The view is always opened, and the
        // flag only decides whether the landing is shown.
        val needShow = vipBonusClubRepository.checkNeedShowOnboarding() && isNowLoggedIn

        view.openVipBonusClub(needShow, source)
    }

    fun showLandingBeforeRatRacingIfNeed(source : String, page : Int) {
        val needShow = ratRacingRepository.checkNeedShowOnboarding() && isNowLoggedIn

        view.openRatRacing(needShow, source, page)
    }

    fun showRplTableOrCustomWithCheck() {
        // Custom screen 40 is looked up. If no entity exists, nothing opens.
        val entity = uiSettingsRepository.getCustomScreenById(40)

        entity?.let { customScreenEntity ->
            if (customScreenEntity.customSettings?.hasRpltab == true) {
                view.openRplFragment()
            } else {
                view.openCustomScreen(40, customScreenEntity.video?.hasVideo == true)
            }
        }
    }

    // endregion

    // region ========================== Favourite events =======================================================================

    private fun loadRadarEvent(favoriteEvent: FavouritedEventEntity) {
        // Both null and 0 are treated as "no radar id", so no request is made for them.
        if (favoriteEvent.radarId == null || favoriteEvent.radarId == 0) return

        disposables += favouriteRepository.checkNeedToLoadRadarEvent(favoriteEvent.id)
            .flatMap { needLoad ->
                if (needLoad) favouriteRepository.getScoreFromBetRadar(
                    favoriteEvent.radarId
                )
                else Single.just(Optional(null))
            }
            .flatMapCompletable { optional ->
                optional.data?.let {
                    // Only the score argument is supplied, and the two nulls are passed for the
                    // other fields. An empty Optional completes without writing anything.
                    favouriteRepository.updateFavoriteEventIfNeed(
                        favoriteEvent.id,
                        null,
                        null,
                        it
                    )
                } ?: Completable.complete()
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    internal fun checkFavoriteEvents() {
        disposables += favouriteRepository.getAllFavouritedEvents()
            .subscribeOn(WinSchedulers.io)
            .subscribe({ favoritesList  ->
                favoritesList.forEach { favoriteEvent ->
                    checkNeedLoadRadarDataForFavoriteEvent(favoriteEvent)
                }
            }, { Timber.e(it) })
    }

    private fun checkNeedLoadRadarDataForFavoriteEvent(favoriteEvent: FavouritedEventEntity) {
        // The live result wins over prematch when both exist. The radar id is stored from
        // whichever event was found before deciding whether to load radar data.
        disposables += Single.zip(
            liveRepository.loadEvent(favoriteEvent.id),
            prematchRepository.loadEvent(favoriteEvent.id),
            BiFunction { eventLive: Optional<out Event>, eventPrematch: Optional<out Event> ->
                Optional(eventLive.data ?: eventPrematch.data)
            }
        ).map { it.apply { it.data?.run { favouriteRepository.updateRadarIdIfNeed(id, radarId) } } }
            .flatMap { optionalEvent ->
                if (optionalEvent.data != null) favouriteRepository.checkNeedToLoadRadarEvent(favoriteEvent.id)
                else Single.just(false)
            }.map { needLoad ->
                Optional(if (needLoad) favoriteEvent else null)
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({ optionalFavoriteEvent ->
                optionalFavoriteEvent.data?.let { loadRadarEvent(it) }
            }, { Timber.e(it) })
    }

    // endregion

    private fun loadVipBonusLevels() {
        disposables += vipBonusClubRepository.getVipBonusLevels()
            .subscribeOn(WinSchedulers.io)
            .subscribe({

            }, {
                Timber.e(it)
            })
    }
}
