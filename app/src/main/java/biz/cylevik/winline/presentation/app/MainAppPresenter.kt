/*
 * Starts the app-wide stream subscriptions that keep repositories fed from the socket, auth and
 * network streams, and reacts to connectivity changes by reconnecting the web socket and logging
 * in again. start subscribes most of these streams on the io scheduler and adds each subscription
 * to the inherited disposables. Most of them only keep a stream alive and print errors, while a
 * few drive side effects. wasNetworkConnectionInterrupted is set by the network-state stream and
 * read and cleared by the socket-state stream. favoriteTeamIdOfLoadedParams lasts across profile
 * emissions so that a change of favourite team can be detected.
 */
package biz.cylevik.winline.presentation.app

import android.app.Activity
import android.os.Handler
import android.os.Looper

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.battle_pass.StressTest
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.logs.LogsRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.ReAuthManager
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.WebSocketStateManager
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.ui_settings.Cohort
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.domain.ui_settings.LoadUiSettings
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pushActivity.PushActivity
import biz.cylevik.winline.presentation.splash.SplashActivity
import biz.cylevik.winline.presentation.utils.WinSchedulers.io
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import org.koin.core.Koin

/**
 * Every dependency except view and socketClient defaults to a lookup in the Koin root scope, so a
 * caller passes only di, view and the socket client unless it supplies its own instances.
 */
class MainAppPresenter(
    di: Koin,
    private val view: View,
    private val docsRepository: DocsRepository = di.scopeRegistry.rootScope.get(),
    private val reAuthManager: ReAuthManager = di.scopeRegistry.rootScope.get(),
    private val expressRepository: ExpressRepository = di.scopeRegistry.rootScope.get(),
    private val freeBetRepository: FreeBetRepository = di.scopeRegistry.rootScope.get(),
    private val webSocketStateManager: WebSocketStateManager = di.scopeRegistry.rootScope.get(),
    private val specialRepository: SpecialRepository = di.scopeRegistry.rootScope.get(),
    private val profileRepository: ProfileRepository = di.scopeRegistry.rootScope.get(),
    private val x5Repository: X5Repository = di.scopeRegistry.rootScope.get(),
    private val appRepository: AppRepository = di.scopeRegistry.rootScope.get(),
    private val cashBackRepository: CashBackRepository = di.scopeRegistry.rootScope.get(),
    private val authNetworkApi: AuthNetworkApi = di.scopeRegistry.rootScope.get(),
    private val couponRepository: CouponRepository = di.scopeRegistry.rootScope.get(),
    private val socketClient: WebSocketClient,
    private val logsRepository: LogsRepository = di.scopeRegistry.rootScope.get(),
    private val authRepository: AuthRepository = di.scopeRegistry.rootScope.get(),
    private val ratRacingRepository: RatRacingRepository = di.scopeRegistry.rootScope.get(),
    private val fileVersionRepository: FileVersionRepository = di.scopeRegistry.rootScope.get(),
    private val loadUiSettings: LoadUiSettings = di.scopeRegistry.rootScope.get(),
    private val uiSettingsRepository: UiSettingsRepository = di.scopeRegistry.rootScope.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.scopeRegistry.rootScope.get(),
    private val stressTest: StressTest = di.scopeRegistry.rootScope.get(),
    private val promotionsRepository: PromotionsRepository = di.scopeRegistry.rootScope.get(),
    private val myNationalTeamRepository: MyNationalTeamRepository = di.scopeRegistry.rootScope.get(),
) : DisposablesPresenter() {

    // Set when the device network drops. It lets listenConnectionState log in again after
    // reconnection even when no activity is on top, and it is cleared only when a connected socket
    // event is handled.
    private var wasNetworkConnectionInterrupted = false

    // Team id the favourite team params were last loaded for; null until the first profile.
    private var favoriteTeamIdOfLoadedParams: Int? = null

    // Subscriptions are started in this order but run on io, so their emissions are not ordered by
    // it. Each call to start adds a fresh set of subscriptions to disposables.
    override fun start() {
        listeningNetworkStateStatus()
        listeningBetsInGameResponse()
        listenConnectionState()
        listeningProfile()
        listeningExtendedProfile()
        listeningBalance()
        listeningFreeBets()
        listeningAdditionalDocsTypes()
        listeningX5()
        listeningIsCashBackStatusOn()
        listeningExpressBonusResponse()
        listeningSpecialMainData()
        listeningBetSoldOutDataResponse()
        checkIsFirstAppLaunch()
        getTimerVisibility()
        listeningIsNeedShowLoaderForLogin()
        listeningUpdateTable()
        listeningFileVersionsResult()
        listeningStepEvent()
        listeningCustomSettingsVersionChangedEvent()
        loadPromotionsMainSettings()
        loadTimerLogs()
        listeningNationalTeamUserStatus()
        checkIsRuStoreInstalled()
    }

    // Reads the market type synchronously and hands its type string to the View, which decides
    // what to do with it.
    private fun checkIsRuStoreInstalled() {
        view.checkIsRuStoreInstalled(appRepository.marketType.type)
    }

    // Subscribed only for its side effect. The emitted result is ignored and errors are printed.
    private fun checkIsFirstAppLaunch() {
        disposables += appRepository.isFirstAppLaunch()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // For each balance pushed by the auth API, the balance is saved first, and the reload daily
    // bonus check starts only after that save completes. A failing save reaches the error handler
    // and ends the whole balance subscription.
    private fun listeningBalance() {
        disposables += authNetworkApi.listeningBalance()
            .subscribeOn(io)
            .flatMapCompletable { balance ->
                profileRepository.saveBalance(balance)
                    .andThen(Completable.fromAction {
                        // Runs on the thread that completed the save, not on the main thread, and
                        // adds its own subscription to disposables.
                        getReloadDailyBonus()
                    })
            }
            .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningFreeBets() {
        disposables += freeBetRepository.listeningFreeBets()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningAdditionalDocsTypes() {
        disposables += docsRepository.listeningAdditionalDocsTypes()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningIsCashBackStatusOn() {
        disposables += cashBackRepository.listeningIsCashBackStatusOn()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningX5() {
        disposables += x5Repository.listeningX5Update()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // Decides per socket state event whether to log in again or to tear down and retry, based on
    // the current top activity and whether the network dropped earlier.
    private fun listenConnectionState() {
        disposables += webSocketStateManager.listenSocketConnectionState()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe(
                { event ->
                    val topActivity = view.topActivity
                    // A null top activity passes this check, so with no activity shown the
                    // decision rests on needToLogin alone, which is then true only if the network
                    // dropped earlier.
                    val hasActiveActivity = topActivity !is SplashActivity && topActivity !is PushActivity
                    val needToLogin = topActivity != null || wasNetworkConnectionInterrupted
                    // For example, with MainActivity on top, a connected event clears the flag and
                    // logs in. With SplashActivity or PushActivity on top, the event is ignored
                    // whatever its state.
                    if (hasActiveActivity && needToLogin) {
                        if (event.isConnected) {
                            wasNetworkConnectionInterrupted = false
                            reAuthManager.makeLogin()
                        } else {
                            // On disconnect the relogin loader flag is sent as false and re-auth
                            // is stopped before any reconnect is scheduled.
                            authNetworkApi.sendNeedShowLoaderBeforeRelogin(false)
                            reAuthManager.stop()
                            // A reconnect is retried 1000 ms later only when an activity is shown.
                            // With a null top activity the socket stays closed until the network
                            // stream connects it again.
                            if (topActivity != null) Handler(Looper.getMainLooper()).postDelayed(
                                { socketClient.connect(null, null, "listenConnectionState") },
                                1000
                            )
                        }
                    }
                },
                { it.printStackTrace() }
            )
    }

    private fun listeningExpressBonusResponse() {
        disposables += expressRepository.listeningExpressBonusResponse()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // No observeOn here, so the empty consumer runs on whichever thread the stream emits on.
    private fun listeningSpecialMainData() {
        disposables += specialRepository.listeningSpecialMainData()
            .subscribeOn(io)
            .subscribe({}, { it.printStackTrace() })
    }

    // Each profile may first trigger a UI settings reload, then loads the favourite team params,
    // and finally decides whether the stress test request must be sent.
    private fun listeningProfile() {
        disposables += profileRepository.listeningProfile()
            .subscribeOn(io)
            .flatMap {
                // UI settings are reloaded before the profile is passed on whenever the stored
                // cohort type differs from the one parsed from the profile; if the reload fails,
                // the error is printed and the profile is still passed on.
                if (fileVersionRepository.getUiSettingsCohort() != Cohort.parseCohort(it.cohort, uiSettingsRepository.getIsCyberSettings()).type) {
                    // The Completable's failure is turned into completion, so andThen still emits
                    // the profile after a failed reload.
                    loadUiSettings.execute()
                        .doOnError { error -> error.printStackTrace() }
                        .onErrorComplete()
                        .andThen(Observable.just(it))
                } else {
                    Observable.just(it)
                }
            }
            .flatMapSingle { user ->
                profileRepository.loadFavoriteTeamParams(user.favoriteTeamId)
                    .map {
                        // The second value is true when the params were last loaded for another
                        // team than the profile's favourite team; only then is the stress test
                        // request sent. The first profile seen has nothing to compare with.
                        val previousTeamId = favoriteTeamIdOfLoadedParams
                        // Updated for every profile, so the next profile is compared with this
                        // one. For example, team 5 first gives false (previous null), 5 again
                        // gives false, then 7 gives true.
                        favoriteTeamIdOfLoadedParams = user.favoriteTeamId
                        Pair(
                            it,
                            // выполнять stress test при смене любимой команды
                            previousTeamId != null && previousTeamId != user.favoriteTeamId
                        )
                    }
            }
            .subscribe(
                { (_, stressTestNeedToExecute) -> if (stressTestNeedToExecute) sendStressTestRequestIfNeed() },
                { it.printStackTrace() }
            )
    }

    // The subscription starts 300 ms later, and each call adds a separate subscription, so two
    // quick team changes send two requests.
    private fun sendStressTestRequestIfNeed() {
        disposables += stressTest.execute()
            .delaySubscription(300, TimeUnit.MILLISECONDS)
            .subscribeOn(io)
            .subscribe({}, { it.printStackTrace() })
    }

    // Called for each custom settings version change event. Earlier loads are not cancelled by a
    // new one.
    private fun loadUiSettings() {
        disposables += loadUiSettings.execute()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // Like the special data listener, it has no observeOn, and errors are only printed.
    private fun listeningExtendedProfile() {
        disposables += profileRepository.listeningExtendedProfileChanges()
            .subscribeOn(io)
            .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningBetSoldOutDataResponse() {
        disposables += couponRepository.listeningBetSoldOutDataResponse()
            .subscribeOn(io)
            .subscribe({}, { it.printStackTrace() })
    }

    // A connected state opens the socket. A lost connection sets the interruption flag and closes
    // the socket, and the flag then waits for listenConnectionState to see the socket connect
    // again.
    private fun listeningNetworkStateStatus() {
        disposables += NetworkStateHelper.observeNetworkState()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe(
                {
                    if (it.isConnected) {
                        socketClient.connect(null, null, "listeningNetworkStateStatus")
                    } else {
                        wasNetworkConnectionInterrupted = true
                        socketClient.close("listeningNetworkStateStatus")
                    }
                },
                { it.printStackTrace() }
            )
    }

    private fun listeningBetsInGameResponse() {
        disposables += couponRepository.listeningBetsInGameResponse()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // subscribeOn still moves the upstream subscription to io, although it follows flatMapSingle.
    // Only a true relogin result sends the loader flag; false sends nothing, and the false value
    // is sent on socket disconnect instead.
    private fun listeningIsNeedShowLoaderForLogin() {
        disposables += NetworkStateHelper.observeCheckNeedShowLoader()
            .flatMapSingle { authRepository.isNeedRelogin() }
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe(
                {
                    // Runs on the main thread because of observeOn.
                    if (it) authNetworkApi.sendNeedShowLoaderBeforeRelogin(true)
                },
                { it.printStackTrace() }
            )
    }

    private fun listeningUpdateTable() {
        disposables += ratRacingRepository.listeningRatRacingUpdateTable()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    private fun listeningFileVersionsResult() {
        disposables += fileVersionRepository.listeningFileVersionData()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // Every version changed event triggers a full UI settings reload through loadUiSettings.
    private fun listeningCustomSettingsVersionChangedEvent() {
        disposables += fileVersionRepository.listeningCustomSettingsVersionChangedEvent()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({ loadUiSettings() }, { it.printStackTrace() })
    }

    // Synchronous: copies the stored timer flag into TimerHelper once at start, so later changes
    // to the stored value are not picked up here.
    private fun getTimerVisibility() {
        TimerHelper.setIsNeedToShowTimer(logsRepository.getIsNeedToShowTimer())
    }

    private fun listeningStepEvent() {
        disposables += appRepository.listeningStepEvent()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // Looks for NewLoyaltyFragment only when the top activity is MainActivity. Another activity,
    // or any null in the chain, gives false.
    private fun getReloadDailyBonus() {
        val isLoyaltyScreenOpen = (view.topActivity as? MainActivity)
            ?.mainRouter?.fragmentManager?.fragments?.find { it is NewLoyaltyFragment } != null

        // Each balance update starts a new check subscription, and earlier ones are not cancelled.
        disposables += checkIsReloadBonusAvailable.getReloadDailyBonus(isLoyaltyScreenOpen)
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    private fun loadPromotionsMainSettings() {
        disposables += promotionsRepository.loadPromotionsMainSettings()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    // TimerHelper's measurement load is subscribed for its side effect only, and errors are
    // printed.
    private fun loadTimerLogs() {
        disposables += TimerHelper.loadMeasurements()
            .subscribeOn(io)
            .observeOn(mainThread())
            .subscribe({ /* Do nothing */ }, { it.printStackTrace() })
    }

    // No observeOn, so the Euro registration is added on the thread the status stream emits on.
    // Statuses for other tournaments are ignored.
    private fun listeningNationalTeamUserStatus() {
        disposables += myNationalTeamRepository.listeningUserStatus()
            .subscribeOn(io)
            .subscribe(
                {
                    // 198 — id турнира Евро
                    if (it.tournamentId == FileVersionRepository.EURO_TOURNAMENT_NO_VIP_ID) {
                        fileVersionRepository.addTournamentRegistrationForEuro()
                    }
                },
                { it.printStackTrace() }
            )
    }

    // Implemented by the host that knows the current foreground activity; topActivity is null
    // when none is shown.
    interface View {
        /**
         * Read on each socket state event and on each balance update to decide about re-login and
         * the loyalty screen check.
         */
        val topActivity: Activity?
        fun checkIsRuStoreInstalled(downloadFrom: String)
    }
}
