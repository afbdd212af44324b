/*
 * Runs the splash screen's startup. start launches independent background jobs (settings and
 * market book, win-pass settings, session cleanup, year, market-name analytics, migrations) and,
 * when a network is present, connects the socket and checks the app version. If no update must be
 * shown, it waits for prematch start data and then asks the view to process the deep link;
 * processDeeplink then chooses between the pin screen, relogin and logout before the main or
 * pin-intro screen opens. APK download events and progress come over a shared bus and are held in
 * updateDisposables, apart from the general disposables, so stopUpdate can drop them alone. Socket
 * connection errors on the socket bus send the view to the captcha or a failure screen.
 */
package biz.cylevik.winline.presentation.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.domain.app.usecases.GetSettingsForPing
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.auth.usecases.MakeReloginIfPossible
import biz.cylevik.winline.domain.captcha.SocketConnectionError
import biz.cylevik.winline.domain.marketbook.MarketBook
import biz.cylevik.winline.domain.push.PushIsOpen
import biz.cylevik.winline.presentation.splash.service.UpdateService
import biz.cylevik.winline.presentation.utils.MigrationManager
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3

import java.io.File
import java.time.LocalDate

import kotlin.math.roundToInt

import org.koin.core.Koin

/**
 * Each dependency defaults to a lookup in the given Koin container, so a caller can pass just di
 * and view (view by name, since it comes last) and a test can pass replacements.
 */
class SplashPresenter(
    di: Koin,
    private val socketClient: WebSocketClient = di.get(),
    private val deeplinkProcessor: DeeplinkProcessor = di.get(),
    private val pushIsOpen: PushIsOpen = di.get(),
    private val registrationRepository: RegistrationRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val migrationManager: MigrationManager = di.get(),
    private val pinCodeRepository: PinCodeRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val prematchRepository: PrematchRepository = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val makeReloginIfPossible: MakeReloginIfPossible = di.get(),
    private val makeLogout: MakeLogout = di.get(),
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val userDataHelper: UserDataHelper = di.get(),
    private val getSettingsForPing: GetSettingsForPing = di.get(),
    private val marketBookRepository: MarketBookRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Holds the three download-service listeners and the progress stream; its size is also what
     * startListeningDownload checks to decide whether listeners already exist.
     */
    private val updateDisposables = CompositeDisposable()
    /**
     * Kept in its own field as well as in updateDisposables so removeDownloadingFileDisposable can
     * stop the progress stream while the service listeners stay.
     */
    private var downloadingFileDisposable: Disposable? = null
    /**
     * Cleared by its own subscriber only on success, so a failed zip leaves the finished
     * subscription in the container.
     */
    private val settingsAndMarketBookDisposables = CompositeDisposable()
    /**
     * Cleared on both success and failure.
     */
    private val winPassDisposables = CompositeDisposable()

    /**
     * When true, any needed update is shown, even one that is neither forced nor marked as an
     * alert; read only in checkVersion.
     */
    var isUpdateFromProfile = false
    /**
     * Options from a passed captcha; read by startSocket and makeLogout. Reset to null when the
     * version check needs no update and when a logout ends either way.
     */
    var extraOptions: String? = null
        set(value) {
            field = value
        }

    /**
     * Epoch milliseconds assigned from outside; sendLoadTimeAnalytics subtracts it from the
     * current time, so if it is left at 0 the reported time is the whole epoch offset.
     */
    var loadStartTime: Long = 0L

    override fun start() {
        super.start()
        // Reset on the shared auth API before any of the jobs below start.
        authNetworkApi.balanceComeFromServer = false
        loadSettingsAndMarketBookFromNetwork()
        loadWinPassSettings()
        clearUserSessionData()
        saveCurrentYear()
        sendMarketNameToAnalytics()
        executeMigrations()
        loadStartData()
        // Each of these three adds to updateDisposables, so after start returns,
        // startListeningDownload finds the container non-empty until stopUpdate clears it.
        listeningStopService()
        listeningErrorDownloadFromService()
        listeningFileDownloadedFromService()
        listeningOpenCaptcha()
    }

    private fun clearUserSessionData() {
        // Clearing runs on whatever thread the source uses, because no scheduler is set; success
        // and failure are both only logged.
        disposables += userDataHelper.clearSessionData()
            .subscribe(
                { Timber.e("clearUserSessionData successful") },
                { Timber.e(it) }
            )
    }

    private fun saveCurrentYear() {
        // The year comes from the device's local date.
        disposables += registrationRepository.setCurrentYear(LocalDate.now().year)
            .subscribeOn(WinSchedulers.io)
            .subscribe({},
                { Timber.e(it) }
            )
    }

    /**
     * Public so the view can retry. Without a network nothing is requested and the error goes
     * straight to view.onError through processError.
     */
    fun loadStartData() {
        if (NetworkStateHelper.hasNetwork) {
            view.switchToRetry()
            startSocket()
            checkVersion()
        } else {
            processError(RuntimeException("No internet"))
        }
    }

    /**
     * The field is copied to a local before the asynchronous ping-settings lookup, so a later
     * reset of extraOptions (checkVersion sets it to null) does not change the options this
     * connection sends.
     */
    private fun startSocket() {
        MetricHelper.startSocketTimer()
        // The options a passed captcha returned let the next socket in.
        val options = extraOptions
        // The socket connects only after the ping setting arrives; if that lookup fails the error
        // is logged and no connection is attempted.
        disposables += getSettingsForPing
            .execute()
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { pingEnabled ->
                    socketClient.connect(options, pingEnabled, "LoadMarketBook from network")
                },
                { Timber.e(it) }
            )
    }

    private fun loadWinPassSettings() {
        // Only completion matters: the emitted settings are ignored, and both outcomes empty the
        // container.
        winPassDisposables += appRepository.getWinPassSettings()
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { winPassDisposables.clear() },
                {
                    winPassDisposables.clear()
                    Timber.e("SPLASH loadWinPassSettings exep")
                }
            )
    }

    private fun loadSettingsAndMarketBookFromNetwork() {
        // zip waits for both requests; if either fails the whole chain fails, the error is logged
        // and the container is not cleared.
        settingsAndMarketBookDisposables += Single.zip(
            appRepository.getAppSettings(),
            marketBookRepository.loadFromNetwork(),
            BiFunction { settings: AppSettingsResponse, marketBooks: List<MarketBook> -> Pair(settings, marketBooks) }
        )
        .flatMap {
            // The safe calls count any missing level as unavailable; for example, a null general
            // section gives false and the network market books are kept.
            val isCyberMarketBookAvailable = it.first.general?.settings?.cyberMarketBookResponse?.isAvailable == true
            if (isCyberMarketBookAvailable) {
                // Only when the flag is true is a second request made for the cyber market book.
                // The subscriber does not read the final list.
                marketBookRepository.loadCyberMarketBook()
            }
            else {
                Single.just(it.second)
            }
        }
        .subscribeOn(WinSchedulers.io)
        .subscribe(
            { settingsAndMarketBookDisposables.clear() },
            { Timber.e(it) }
        )
    }

    /**
     * Runs on io and delivers to the main thread, because both outcomes call the view.
     */
    private fun checkVersion() {
        MetricHelper.startVersionTimer()
        disposables += appRepository.checkVersion()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { versionData ->
                    MetricHelper.stopVersionTimer()
                    // The match is a case-insensitive substring test, so "Alert" and "show_ALERT"
                    // both count.
                    val isAlertUpdateUI = versionData.updateUI.contains("alert", true)
                    // The view is told about an update only when one is needed and is forced,
                    // alert-style or asked for from the profile. Example: isNeedUpdate true, not
                    // forced, updateUI "banner", isUpdateFromProfile false, so the else branch
                    // runs and the splash goes on.
                    if (versionData.isNeedUpdate && (versionData.isForcedUpdate || isAlertUpdateUI || isUpdateFromProfile)) {
                        view.needLoadNewVersion(
                            versionData.type,
                            versionData.description,
                            versionData.linkToBrowse,
                            versionData.linkApk,
                            versionData.latestVersionName,
                            versionData.isForcedUpdate
                        )
                    } else {
                        // With no update shown, both download flags are stored as false, prematch
                        // data is awaited, and the captcha options are dropped.
                        view.deleteOldVersionIfNeed()
                        saveInfoTryLoadApkAlreadyExecuting(false)
                        saveInfoSendIntent(false)
                        listeningPreMatchData()
                        extraOptions = null
                    }
                },
                {
                    // Failure stops the version timer, reports the error class to analytics and
                    // metrics, and shows the error through the view.
                    MetricHelper.stopVersionTimer()
                    AnalyticsUtils.sendMyTrackerEventNoNetwork("check_version", it::class.java.toString())
                    processError(it)
                    MetricHelper.sendErrorRequest("Check version error=${it.message}, class=${it::class.java}")
                }
            )
    }

    private fun processError(error: Throwable) {
        Timber.e(error)
        view.onError(error)
    }

    fun startListeningDownload(versionName: String) {
        // Any listener already in updateDisposables, including those start adds, makes this a
        // no-op. After stopUpdate empties the container, the next call registers all four.
        if (updateDisposables.size() > 0) {
            return
        }
        listeningFileDownloadedFromService()
        listeningErrorDownloadFromService()
        listeningStopService()
        listeningDownloadingFile(versionName)
    }

    private fun listeningFileDownloadedFromService() {
        // The bus is filtered by event class; each FileDownloaded event is mapped to its file and
        // delivered on the main thread.
        updateDisposables += RestApi.apkDownloadsBus.observeEvents(UpdateService.ServiceAction.FileDownloaded::class.java)
            .map { it.file }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.e("Downloaded file = $it")
                    view.newVersionDownloaded(it)
                },
                { Timber.e(it) }
            )
    }

    private fun listeningErrorDownloadFromService() {
        updateDisposables += RestApi.apkDownloadsBus.observeEvents(UpdateService.ServiceAction.ErrorDownload::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.errorDownload() },
                { Timber.e(it) }
            )
    }

    private fun listeningStopService() {
        updateDisposables += RestApi.apkDownloadsBus.observeEvents(UpdateService.ServiceAction.StopService::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.stopUpdateService() },
                { Timber.e(it) }
            )
    }

    fun listeningDownloadingFile(versionName: String) {
        // distinctUntilChanged runs after the Int conversion, so the view is told only when the
        // integer progress changes.
        downloadingFileDisposable = appRepository.listeningProgressDownloading(versionName)
            .subscribeOn(WinSchedulers.io)
            .map { it.toInt() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.e("PROGRESS SPLASH $it")
                    view.updateProgress(it)
                },
                { Timber.e(it) }
            )
        // The !! cannot fail, because the field was assigned just above.
        updateDisposables += downloadingFileDisposable!!
    }

    fun removeDownloadingFileDisposable() {
        // CompositeDisposable.remove also disposes the stream, so progress updates stop. The field
        // is not cleared, and a second call finds nothing to remove.
        downloadingFileDisposable?.let {
            updateDisposables.remove(it)
        }
    }

    fun saveInfoTryLoadApkAlreadyExecuting(isAlreadyTryLoad: Boolean) {
        // Thin pass-throughs to flags stored in appRepository; checkVersion resets both to false
        // when no update is shown.
        appRepository.saveInfoTryLoadApkAlreadyExecuting(isAlreadyTryLoad)
    }

    fun isAlreadyTryLoad(): Boolean {
        return appRepository.getInfoTryLoadApkAlreadyExecuting()
    }

    fun saveInfoSendIntent(isSend: Boolean) {
        appRepository.saveInfoSendIntent(isSend)
    }

    fun isAlreadyIntentSend(): Boolean {
        return appRepository.getInfoSendIntent()
    }

    fun stopUpdate() {
        // clear disposes every update listener but leaves the container usable for new ones.
        updateDisposables.clear()
    }

    fun listeningPreMatchData() {
        // Success asks the view to process the deep link. Failure is reported to analytics, the
        // view and metrics, the same way checkVersion handles its errors.
        disposables += prematchRepository.listeningStartData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.processDeeplink() },
                {
                    AnalyticsUtils.sendMyTrackerEventNoNetwork("prematch_data", it::class.java.toString())
                    processError(it)
                    MetricHelper.sendErrorRequest("Listening prematch start data error=${it.message}, class=${it::class.java}")
                }
            )
    }

    private fun makeLogin(isNeedToShowIntro: Boolean, deepLink: DeeplinkProcessor.Deeplink?) {
        // No observeOn is set here, unlike in processDeeplink. If relogin fails, makeLogout runs
        // with the same routing arguments and the "makeLogin" tag.
        disposables += makeReloginIfPossible
            .execute()
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                {
                    // The same routing decides the screen in makeLogout: pin intro if required,
                    // otherwise main, with the deep link passed along.
                    if (isNeedToShowIntro) {
                        view.openPinIntro(deepLink)
                    } else {
                        view.openMain(deepLink)
                    }

                    // The socket timer started in startSocket is stopped only once the user is
                    // routed.
                    MetricHelper.stopSocketTimer()
                    MetricHelper.sendSuccessRequest()
                },
                {
                    Timber.e(it)
                    makeLogout(isNeedToShowIntro, deepLink, "makeLogin")
                }
            )
    }

    private fun makeLogout(isNeedToShowIntro: Boolean, deepLink: DeeplinkProcessor.Deeplink?, from: String) {
        // Sends false together with the current captcha options and the caller tag.
        disposables += makeLogout.execute(MakeLogout.Params(false,extraOptions,from))
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                {
                    extraOptions = null
                    if (isNeedToShowIntro) {
                        view.openPinIntro(deepLink)
                    } else {
                        view.openMain(deepLink)
                    }

                    MetricHelper.stopSocketTimer()
                    MetricHelper.sendSuccessRequest()
                },
                {
                    // On failure no screen is opened; the options are dropped, the timer stops and
                    // the error is reported to metrics.
                    extraOptions = null
                    Timber.e(it)
                    MetricHelper.stopSocketTimer()
                    MetricHelper.sendErrorRequest("Make logout error=${it.message}, class=${it::class.java}")
                }
            )
    }

    fun processDeeplink(data: Intent, context: Context) {
        // The stored pin comes wrapped in an Optional whose data is null when none is set.
        val source: Single<DeepLinkAdditionalData> = if (deeplinkProcessor.hasDeepLink(data)) {
            // A push-open is reported only when the intent carries a deep link.
            sendPushIsOpen(deeplinkProcessor.getBroadCastId(data))
            // zip waits for the parsed deep link, the stored pin and the pin-intro check; any
            // failure goes to the single error handler, which only logs.
            Single.zip(
                deeplinkProcessor.parse(data, context),
                pinCodeRepository.getPinCode(),
                profileRepository.getShortProfile()
                    .flatMap { pinCodeRepository.isNeedToShowPinIntro(it.data?.digitsLogin) },
                Function3<DeeplinkProcessor.Deeplink, Optional<out String?>, Boolean, DeepLinkAdditionalData> { deeplink, pinCode, isNeedToShowIntro ->
                    DeepLinkAdditionalData(deeplink, !pinCode.data.isNullOrEmpty(), isNeedToShowIntro)
                }
            )
        } else {
            // Same data without a deep link. An empty or absent pin gives isNeedEnterPin false;
            // for example, "" leads to makeLogin.
            Single.zip(
                pinCodeRepository.getPinCode(),
                profileRepository.getShortProfile().flatMap { pinCodeRepository.isNeedToShowPinIntro(it.data?.digitsLogin) },
                BiFunction<Optional<out String?>, Boolean, DeepLinkAdditionalData> { pinCode, isNeedToShowIntro ->
                    DeepLinkAdditionalData(null, !pinCode.data.isNullOrEmpty(), isNeedToShowIntro)
                }
            )
        }

        disposables += source.subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val deeplink = it.deeplink
                    val isNeedEnterPin = it.isNeedEnterPin
                    val isNeedToShowIntro = it.isNeedToShowIntro

                    // A stored pin sends the user to pin entry and skips relogin here.
                    if (isNeedEnterPin) {
                        view.openEnterPin(deeplink)
                    } else {
                        makeLogin(isNeedToShowIntro, deeplink)
                    }
                },
                { Timber.e(it) }
            )
    }

    private fun sendPushIsOpen(broadcastId: Int?) {
        // With a null broadcast id nothing is sent, and no Firebase event is logged either.
        broadcastId?.let {
            val pushIsOpenParams = PushIsOpen.Params(it)
            // This subscription is not stored in any container, so clearing the presenter's
            // disposables does not cancel it.
            pushIsOpen.execute(pushIsOpenParams)
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { error -> Timber.e(error) }
                )
            AnalyticsUtils.sendFirebaseEvent("Push_Clicked")
        }
    }

    private fun sendMarketNameToAnalytics() {
        // The market type goes to analytics on the main thread.
        disposables += appRepository.marketType()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { AnalyticsUtils.setMarketName(it) },
                { Timber.e(it) }
            )
    }

    private fun executeMigrations() {
        // A migration error is only logged; startup continues.
        disposables += migrationManager.migrate()
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                {},
                { Timber.e(it) }
            )
    }

    private fun listeningOpenCaptcha() {
        disposables += socketClient.rxBus.observeEvents(SocketConnectionError::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only these error strings are handled and any other value is ignored. The
                    // last three open the failure screen only when errorCode is not null.
                    when (it.error) {
                        "x-device-id", "captcha_needed" -> view.openCaptcha()
                        "unknown_application", "unknown_x_device_id", "access_forbidden" -> {
                            it.errorCode?.let { code ->
                                view.openFailedToConnect(code)
                            }
                        }
                    }
                },
                { Timber.e(it) }
            )
    }

    fun sendLoadTimeAnalytics() {
        // Milliseconds since loadStartTime; the raw value goes to Firebase unchanged.
        val time = System.currentTimeMillis() - loadStartTime
        AnalyticsUtils.sendFirebaseEvent(
            "app_timeloader",
            Bundle().apply {
                putLong("time", time)
            }
        )

        //secons
        val tim: Float = time.toFloat() / 1000
        // Below half a second "0.5" is sent; otherwise the value is rounded to whole seconds, with
        // halves going up. For example, 300 ms gives "0.5", 1700 ms gives "2" and 2500 ms gives
        // "3".
        val withoutMarketGroup = mapOf(
            "load_time" to (if (tim < 0.5) 0.5 else tim.roundToInt()).toString()
        )
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Load_time", withoutMarketGroup)
    }

    /**
     * The result of the zip in processDeeplink; deeplink is null when the intent has none.
     */
    private class DeepLinkAdditionalData(
        val deeplink: DeeplinkProcessor.Deeplink?,
        val isNeedEnterPin: Boolean,
        val isNeedToShowIntro: Boolean
    )

    interface View : DisposablesPresenter.BaseView {
        fun updateProgress(progress: Int)
        fun errorDownload()
        fun stopUpdateService()
        fun switchToRetry()
        fun deleteOldVersionIfNeed()
        /**
         * Receives the version response fields in this order; message may be null.
         */
        fun needLoadNewVersion(
            type: String,
            message: String?,
            linkToBrowse: String,
            linkApk: String,
            versionName: String,
            isForcedUpdate: Boolean
        )

        /**
         * Called once prematch start data has arrived.
         */
        fun processDeeplink()
        fun openPinIntro(deeplink: DeeplinkProcessor.Deeplink?)
        fun openEnterPin(deeplink: DeeplinkProcessor.Deeplink?)
        fun openCaptcha()
        /**
         * Only called with a non-null code from a socket connection error.
         */
        fun openFailedToConnect(errorCode: Int)
        fun openMain(deeplink: DeeplinkProcessor.Deeplink?)
        fun newVersionDownloaded(file: File)
        fun onError(e: Throwable)
    }
}
