/*
 * Collects app timing and video state in one process-wide singleton and posts metric reports to a
 * metrics service. Each send method fetches the short profile and builds a request body, then
 * fires it on the IO scheduler. The two generic metrics also fetch the IP from the captcha
 * repository. Every subscription goes into a shared CompositeDisposable, which clear() empties.
 * The timer pairs and video-mode setters only change fields, which getInfoMessage later reads to
 * build a comma-separated status string.
 */
package biz.cylevik.winline.data.network

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.network.metric.ErrorMetricBody
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentErrorBody
import biz.cylevik.winline.data.network.services.MetricsService
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A Koin component, so the repositories are resolved lazily on first use through inject(); all
 * state below lives in this single instance and is shared by every caller.
 */
object MetricHelper : KoinComponent {

    public const val EXO_PLAYER = 1
    public const val WEB_VIEW_PLAYER = 2
    public const val UMA_PLAYER = 3

    private val profileRepository: ProfileRepository by inject()
    private val captchaRepository: CaptchaRepository by inject()
    private val disposables = CompositeDisposable()
    /**
     * Epoch millis set by startTimer; zero means no start was recorded, and then
     * sendSuccessRequest sends a null timer value.
     */
    private var startTimerValue: Long = 0
    /**
     * Each load timer holds the start epoch millis after its start call and the elapsed millis
     * after its stop call; getInfoMessage reports whatever it holds when called, so a read between
     * start and stop shows the timestamp.
     */
    private var loadVersionTimerValue: Long = 0
    private var loadSettingsTimerValue: Long = 0
    private var loadSocketTimerValue: Long = 0
    private var loadMarketBookTimerValue: Long = 0
    private var isSmallVideoPlaying: Boolean = false
    private var isFullVideoPlaying: Boolean = false
    private var playerType: Int? = null
    /**
     * Set from outside and copied into both generic metrics as serverId; a null is passed into the
     * body as is.
     */
    var socketServerId: Int? = null
    var ip: String? = null
    private val os = 4
    /**
     * Created once, when the object is first initialized.
     */
    internal val service: MetricsService = RestApi.createMetricsService(MetricsService::class.java)

    fun sendSuccessRequest() {
        var timerValue: Int? = null
        // Elapsed time since startTimer, e.g. started at 1000 and sent at 3500 gives 2500; the Int
        // cast narrows the Long difference.
        if (startTimerValue != 0L) timerValue =
            (System.currentTimeMillis() - startTimerValue).toInt()
        // Both sources must succeed: zip emits one profile and IP pair, and an error from either
        // skips the send and reaches the error handler.
        disposables.add(
            Single.zip(
                profileRepository.getShortProfile(), captchaRepository.getIp(), { balance, ip ->
                    balance to ip
                }
            )
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable { (optional, result) ->
                    service.sendMetric(
                        ErrorMetricBody(
                            os = os,
                            login = optional.data?.digitsLogin,
                            serverId = socketServerId,
                            timerValue = timerValue,
                            errorMessage = null,
                            ip = result.ip,
                            version = "1.1.1485"
                        )
                    )
                }
                .subscribe({
                }, {
                    // Failures are only logged; nothing retries the send.
                    Timber.e(it)
                })
        )
    }

    /**
     * Unlike sendSuccessRequest, this sends the message with no timer value and replaces a missing
     * login with an empty string.
     */
    fun sendErrorRequest(errorMessage: String) {
        disposables.add(
            Single.zip(
                profileRepository.getShortProfile(), captchaRepository.getIp(), { balance, ip ->
                    balance to ip
                }
            )
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable { (optional, result) ->
                    service.sendMetric(
                        ErrorMetricBody(
                            os = os,
                            login = optional.data?.digitsLogin ?: "",
                            serverId = socketServerId,
                            timerValue = null,
                            errorMessage = errorMessage,
                            ip = result.ip,
                            version = "1.1.1485"
                        )
                    )
                }
                .subscribe({
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Needs only the profile, not the IP, and stamps the body with the current local date-time in
     * the given pattern.
     */
    fun sendErrorPayment(errorState: Int, rid: String, loadTime: Double, paymentNumber: String) {
        disposables.add(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(WinSchedulers.io)
                .flatMapCompletable {
                    service.sendPaymentError(
                        PaymentErrorBody(
                            errorState = errorState,
                            loadTime = loadTime,
                            rid = rid,
                            paymentNumber = paymentNumber,
                            login = it.data?.digitsLogin.orEmpty(),
                            date = LocalDateTime.now()
                                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                                .toString()
                        )
                    )

                }
                .subscribe({}, {
                    Timber.e(it)
                })
        )


    }

    fun startTimer() {
        startTimerValue = System.currentTimeMillis()
    }

    fun startVersionTimer() {
        loadVersionTimerValue = System.currentTimeMillis()
    }

    /**
     * Acts only when a start was recorded, e.g. a start at 10000 and a stop at 10750 leaves 750.
     */
    fun stopVersionTimer() {
        if (loadVersionTimerValue != 0L) loadVersionTimerValue =
            (System.currentTimeMillis() - loadVersionTimerValue)
    }

    fun startSettingsTimer() {
        loadSettingsTimerValue = System.currentTimeMillis()
    }

    /**
     * Same conversion as stopVersionTimer, applied to the settings timer.
     */
    fun stopSettingsTimer() {
        if (loadSettingsTimerValue != 0L) loadSettingsTimerValue =
            (System.currentTimeMillis() - loadSettingsTimerValue)
    }

    fun startMarketBookTimer() {
        loadMarketBookTimerValue = System.currentTimeMillis()
    }

    fun stopMarketBookTimer() {
        if (loadMarketBookTimerValue != 0L) loadMarketBookTimerValue =
            (System.currentTimeMillis() - loadMarketBookTimerValue)
    }

    fun startSocketTimer() {
        loadSocketTimerValue = System.currentTimeMillis()
    }

    fun stopSocketTimer() {
        if (loadSocketTimerValue != 0L) loadSocketTimerValue =
            (System.currentTimeMillis() - loadSocketTimerValue)
    }

    /**
     * Across the three mode setters, at most one of the two playing flags is true;
     * setVideoModeNone clears both flags and the player type, so getInfoMessage then omits the
     * video fields.
     */
    fun setVideoModeDefault(playerType: Int) {
        this.isSmallVideoPlaying = true
        this.isFullVideoPlaying = false
        this.playerType = playerType
    }

    fun setVideoModeFull(playerType: Int) {
        this.isSmallVideoPlaying = false
        this.isFullVideoPlaying = true
        this.playerType = playerType
    }

    fun setVideoModeNone() {
        this.isSmallVideoPlaying = false
        this.isFullVideoPlaying = false
        this.playerType = null
    }

    fun getInfoMessage(
        netChanges: String,
        operator: String,
        isVPN: Boolean,
        appState: String,
        getDateHistory: String,
        stepsHistory: String
    ): String {
        // With a small video and player type 1 this yields "vid: true, vid_tp: 1, upd_req: 750,
        // ..."; string fields appear only when non-empty, while vpn and the four timers always
        // appear.
        val stringBuilder = StringBuilder()
        if (isSmallVideoPlaying) {
            stringBuilder.append("vid: true")
            stringBuilder.append(", vid_tp: $playerType")
        }
        if (isFullVideoPlaying) {
            stringBuilder.append("full_vid: true")
            stringBuilder.append(", vid_tp: $playerType")
        }
        // The separator is needed only after a video prefix, since upd_req is written without a
        // leading comma.
        if (isSmallVideoPlaying || isFullVideoPlaying) stringBuilder.append(", ")
        stringBuilder.append("upd_req: $loadVersionTimerValue")
        stringBuilder.append(", cfg_req: $loadSettingsTimerValue")
        stringBuilder.append(", mkbk_req: $loadMarketBookTimerValue")
        stringBuilder.append(", load_dur: $loadSocketTimerValue")
        if (netChanges.isNotEmpty()) stringBuilder.append(", net_chg=$netChanges")
        if (operator.isNotEmpty()) stringBuilder.append(", operator=$operator")
        stringBuilder.append(", vpn=$isVPN")
        if (appState.isNotEmpty()) stringBuilder.append(", app_state=$appState")
        if (getDateHistory.isNotEmpty()) stringBuilder.append(", getDate_history=$getDateHistory")
        if (stepsHistory.isNotEmpty()) stringBuilder.append(", steps_history=$stepsHistory")
        // The device OS name always ends the message.
        stringBuilder.append(
            ", dev_info=${DeviceUtils.osName()}"
        )

        return stringBuilder.toString()

    }

    /**
     * clear() disposes pending sends but leaves the container usable, so later send calls still
     * work.
     */
    fun clear() {
        disposables.clear()
    }
}
