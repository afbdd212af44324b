/*
 * Talks to a push server: it registers and unregisters the device's push token over the WebSocket
 * and over HTTP, reports when a broadcast was shown or opened, subscribes a user to bets and
 * matches, and keeps onboarding flags in SharedPreferences. Every HTTP call builds its URL from
 * the push_host_prod string resource with https, and many calls first pass their method path to
 * DefendDDosHelper. Socket token calls send a Base64 payload, then race the socket reply against a
 * 600 ms timer. Device registration is throttled through a Gson-serialized RegisterTime kept in
 * prefs. A shown-report that errors or maps to false hands the retry to a WorkManager periodic
 * job.
 */
package biz.cylevik.winline.data.push

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.DefendDDosHelper
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.push_settings.SubscribeSettingsBody
import biz.cylevik.winline.data.network.push_settings.UpdateSettingsBody
import biz.cylevik.winline.data.network.responses.auth.TokenResponse
import biz.cylevik.winline.data.network.services.PushSportSettingsService
import biz.cylevik.winline.data.network.services.push.ActivateTestPushBody
import biz.cylevik.winline.data.network.services.push.AnalyticsPushBody
import biz.cylevik.winline.data.network.services.push.PushCouponStatusService
import biz.cylevik.winline.data.network.services.push.PushIsShownPeriodicWork
import biz.cylevik.winline.data.network.services.push.PushService
import biz.cylevik.winline.data.network.services.push.RegisterDeviceBody
import biz.cylevik.winline.data.network.services.push.RegisterDeviceBodyLogin
import biz.cylevik.winline.data.network.services.push.SubscribeOnBetBody
import biz.cylevik.winline.data.network.services.push.UnregisterDeviceBody
import biz.cylevik.winline.data.network.services.push.UnsubscribeFromBetBody
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.domain.push.SubscriptionBetResult
import biz.cylevik.winline.domain.push.TestPushActivateResult
import biz.cylevik.winline.presentation.utils.LogsUtils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * prefs and gson are internal rather than private; within this class prefs holds the register-time
 * record and both onboarding flags, and gson reads RegisterTime back from its JSON.
 */
class PushRepository(
        private val appContext: Context,
        private val socketClient: WebSocketClient,
        private val pushService: PushService,
        private val pushCouponStatusService: PushCouponStatusService,
        private val pushSportSettingsService: PushSportSettingsService,
        internal val prefs: SharedPreferences,
        internal val gson: Gson,
) {

    companion object {
        /**
         * This Byte goes into the binary socket payload, while PUSH_ANDROID_TYPE is the Int sent
         * in every HTTP body; they are separate constants and are used in different places.
         */
        private const val ANDROID_TYPE: Byte = 2
        private const val PUSH_ANDROID_TYPE = 0

        // SPORTS
        private const val WORK_PREFIX_PUSH_IS_SHOWN = "work_push_is_shown"
        /**
         * Both cart paths end with ?userId= so the caller appends the numeric id directly, e.g.
         * userId 42 gives .../CartCleared/?userId=42.
         */
        private const val PUSH_CART_CLEARED_STATUS = "madmin/Cart/CartCleared/?userId="
        private const val PUSH_CART_CHANGED_STATUS = "madmin/Cart/CartChanged/?userId="
        private const val REGISTER_DEVICE_METHOD = "madmin/pr/a"
        private const val UNREGISTER_DEVICE_METHOD = "madmin/pr/r"
        private const val PUSH_IS_SHOWN_METHOD = "madmin/pc/ps"
        private const val PUSH_IS_OPEN_METHOD = "madmin/pc/po"
        /**
         * Unlike their neighbours these three are val rather than const, but they are used the
         * same way: as path suffixes for getUrlForMatchSettings and as DefendDDosHelper keys.
         */
        private val PUSH_SPORT_SETTINGS_SUBSCRIBE_TO_MATCH = "events/SportMatchesEventsSubscriptions/SubscribeToMatch"
        private val PUSH_SPORT_SETTINGS_UNSUBSCRIBE_FROM_MATCH = "events/SportMatchesEventsSubscriptions/UnsubscribeFromMatch"
        private val PUSH_SPORT_SETTINGS_UPDATE_SETTINGS = "events/SportMatchesEventsSubscriptions/UpdateSettings"


        // COMMON
        private const val PREFS_LAST_PR_A_SEND_TIME = "push.last_pr_a_send_time"
        // MODERN
        private const val SUBSCRIBE_METHOD = "madmin/BetsResultsSubscriptions/Subscribe"
        /**
         * SUBSCRIBE_METHOD and UNSUBSCRIBE_METHOD serve both the Maybe-returning plural calls and
         * the Single-returning singular calls below.
         */
        private const val UNSUBSCRIBE_METHOD = "madmin/BetsResultsSubscriptions/Unsubscribe"

        // ONBOARDING
        private const val IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_MAKE_BET = "PushRepository.IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_MAKE_BET"
        /**
         * Both onboarding keys carry the class name as a prefix so they stay apart from other
         * entries in the shared prefs file; both are read with a default of true.
         */
        private const val IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_OPEN_EVENT = "PushRepository.IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_OPEN_EVENT"
    }


    /** Регистрация токена устройства на сервере */
    fun addToken(token: String): Single<Boolean> {
        // andThen defers subscribing to the listener until the send action completes, and the
        // Single yields whatever the first of the socket reply or the timer maps to.
        return sendTokenRequestToServer(token = token, status = TokenStatus.ADD)
                .andThen(this.listeningTokenResult())
    }

    /** Удаление токена устройства из push на сервере */
    fun removeToken(token: String): Single<Boolean> {
        // Same flow as addToken with TokenStatus.OFF; an exception thrown during the socket send
        // fails the Single before any listening starts.
        return sendTokenRequestToServer(token = token, status = TokenStatus.OFF)
                .andThen(this.listeningTokenResult())
    }

    fun couponChanged(userId: Int): Completable {
        // The key passed is the bare path constant, not the URL with the user id, so every user
        // shares one key.
        DefendDDosHelper.addRequest(PUSH_CART_CHANGED_STATUS)
        // The full URL is built at call time, so the host always comes from the current string
        // resource.
        return pushCouponStatusService.changedStatus(
                changedCouponUrl = getUrl(url = "$PUSH_CART_CHANGED_STATUS$userId")
        )
    }

    fun couponCleared(userId: Int): Completable {
        DefendDDosHelper.addRequest(PUSH_CART_CLEARED_STATUS)
        return pushCouponStatusService.clearedStatus(
                clearedCouponUrl = getUrl(url = "$PUSH_CART_CLEARED_STATUS$userId"),
        )
    }

    /**
     * The last body argument is passed positionally as PUSH_ANDROID_TYPE, and version is the OS
     * release string, not the app version.
     */
    fun subscribeToMatch(userId: Int, sportId: Int, matchId: Int): Completable {
        DefendDDosHelper.addRequest(PUSH_SPORT_SETTINGS_SUBSCRIBE_TO_MATCH)
        return pushSportSettingsService.subscribeToMatch(
            subscribeToMatchUrl = getUrlForMatchSettings(url = PUSH_SPORT_SETTINGS_SUBSCRIBE_TO_MATCH),
            body = SubscribeSettingsBody(
                login = userId,
                sportId = sportId,
                eventId = matchId,
                version = Build.VERSION.RELEASE,
                PUSH_ANDROID_TYPE
            )
        )
    }

    /**
     * Sends the same body shape as subscribeToMatch; only the path and the service method differ.
     */
    fun unsubscribeFromMatch(userId: Int, sportId: Int, matchId: Int): Completable {
        DefendDDosHelper.addRequest(PUSH_SPORT_SETTINGS_UNSUBSCRIBE_FROM_MATCH)
        return pushSportSettingsService.unsubscribeFromMatch(
            unsubscribeFromMatchUrl = getUrlForMatchSettings(url = PUSH_SPORT_SETTINGS_UNSUBSCRIBE_FROM_MATCH),
            body = SubscribeSettingsBody(
                login = userId,
                sportId = sportId,
                eventId = matchId,
                version = Build.VERSION.RELEASE,
                PUSH_ANDROID_TYPE
            )
        )
    }

    /**
     * A coroutine rather than an Rx stream: it suspends until the service call returns, and any
     * exception from the service propagates to the caller.
     */
    suspend fun updateSportSettings(userId: Int, sportId: Int, eventTypes: Int) {
        DefendDDosHelper.addRequest(PUSH_SPORT_SETTINGS_UPDATE_SETTINGS)
        pushSportSettingsService.updateSettings(
            updateSettingsUrl = getUrlForMatchSettings(PUSH_SPORT_SETTINGS_UPDATE_SETTINGS),
            body = UpdateSettingsBody(
                login = userId,
                sportId = sportId,
                eventTypes = eventTypes
            )
        )
    }


    private fun sendTokenRequestToServer(
            token: String,
            status: TokenStatus,
    ): Completable {
        // Deferred: nothing is serialized or sent until the Completable is subscribed, and every
        // new subscription sends again.
        return Completable.fromAction {
            // Field order is fixed as device name, token, status byte, platform byte; NO_WRAP
            // keeps the Base64 text free of line breaks.
            val body = Base64.encodeToString(
                    ByteArraySerializer()
                            .addString(value = DeviceUtils.deviceName())
                            .addString(value = token)
                            .addByte(value = status.value.toByte())
                            .addByte(value = ANDROID_TYPE)
                            .toByteArray(),
                    Base64.NO_WRAP
            )
            // An exception thrown here surfaces as the Completable's error rather than escaping to
            // the caller's thread.
            socketClient.sendCommandWithData(command = "mobile.token", data = body)
        }
    }

    // Whichever comes first: the socket token response or the 600 ms timer
    private fun listeningTokenResult(): Single<Boolean> {
        // Both sources map to Boolean through closures; merge passes on whichever emits first, and
        // firstElement().toSingle() takes that one value and cancels the other. A TokenResponse
        // arriving after 600 ms is ignored because the timer result has already won.
        return Single
                .merge(
                        socketClient
                                .rxBus
                                .observeEvents(TokenResponse::class.java)
                                .map(PushRepositoryListeningTokenResultClosure)
                                .firstElement()
                                .toSingle(),
                        Single
                                .timer(600L, TimeUnit.MILLISECONDS)
                                .map(PushRepositoryListeningTokenResultClosure2)
                )
                .firstElement()
                .toSingle()
    }

    /**
     * The caller supplies the full URL instead of a path, so getUrl is not used; the phone field
     * joins device name and device hash with " - ".
     */
    fun addLoginForPushTest(url: String, digitsLogin: Int): Single<TestPushActivateResult> {
        return pushService
                .activateTestPush(
                        url = url,
                        body = ActivateTestPushBody(
                                androidType = PUSH_ANDROID_TYPE,
                                userPhone = "${DeviceUtils.deviceName()} - ${DeviceUtils.deviceHash()}",
                                digitsLogin = digitsLogin
                        )
                )
                .map(PushRepositoryAddLoginForPushTestClosure)
    }

    fun clearPushRegisterTime(): Completable {
        return Completable.fromAction {
            // commit() writes synchronously, so once this completes the next registerDevice call
            // finds no record and sends a request.
            prefs.edit().remove(PREFS_LAST_PR_A_SEND_TIME).commit()
        }
    }

    fun registerDevice(token: String, digitsLogin: Int?): Completable {
        // Example: stored lastSendTime 12:00 with digitsLogin null. At 12:03 with digitsLogin 77
        // the second clause is true and a request is sent; at 12:03 with null it is skipped; at
        // 12:06 a request is sent either way. No stored record gives true.
        val needRequest =
                prefs.getString(PREFS_LAST_PR_A_SEND_TIME, null)
                        ?.let { json ->
                            val registerTime = gson.fromJson<RegisterTime>(json, PushRepositoryRegisterDeviceInlinedFromJsonClosure().type)
                            // isAfter is strict, so a call at exactly five minutes after the last
                            // send still counts as too early.
                            LocalDateTime.now().isAfter(registerTime.lastSendTime.plusMinutes(5))
                                    || (digitsLogin != null && registerTime.digitsLogin == null)
                        }
                        ?: true

        // Returning complete here means a throttled call looks the same to the caller as a
        // successful one.
        if (!needRequest) return Completable.complete()

        // Both branches post to the same path; the body type decides whether a login is included.
        val regUrl = getUrl(url = REGISTER_DEVICE_METHOD)
        return if (digitsLogin != null) {
            // The mapping closure receives digitsLogin and this repository, giving it access to
            // prefs and gson; whatever it maps to is then dropped by ignoreElement.
            pushService
                    .registerDeviceLogin(
                            url = regUrl,
                            body = RegisterDeviceBodyLogin(
                                    token = token,
                                    androidType = PUSH_ANDROID_TYPE,
                                    digitsLogin = digitsLogin,
                                    applicationVersion = "1.1.1485",
                                    deviceManufacture = Build.MANUFACTURER,
                                    deviceModel = Build.MODEL
                            )
                    )
                    .map(PushRepositoryRegisterDeviceClosure(digitsLogin, this))
                    .ignoreElement()
        } else {
            // In this branch the closure is always given a null digitsLogin.
            pushService
                    .registerDevice(
                            url = regUrl,
                            body = RegisterDeviceBody(
                                    token = token,
                                    androidType = PUSH_ANDROID_TYPE,
                                    applicationVersion = "1.1.1485",
                                    deviceManufacture = Build.MANUFACTURER,
                                    deviceModel = Build.MODEL
                            )
                    )
                    .map(PushRepositoryRegisterDeviceClosure2(digitsLogin, this))
                    .ignoreElement()
        }
    }

    fun unregisterDevice(token: String, digitsLogin: Int): Completable {
        // The response value is dropped; only success or error reaches the caller.
        return pushService
                .unregisterDevice(
                        url = getUrl(url = UNREGISTER_DEVICE_METHOD),
                        body = UnregisterDeviceBody(
                                token = token,
                                digitsLogin = digitsLogin
                        )
                )
                .ignoreElement()
    }


    fun pushIsShown(userId: Int?, broadcastId: Int): Completable {
        // Tries the report at once; on error, or when the result maps to false, it schedules the
        // background job instead.
        return pushIsShownFromWork(userId, broadcastId)
                .doOnError {
                    // doOnError does not swallow the error, so the returned Completable still
                    // fails after the job is scheduled.
                    runPushIsShownWork(userId, broadcastId)
                }
                .map {
                    // This map yields Unit, and ignoreElement discards it; only the side effect
                    // matters.
                    if (!it) runPushIsShownWork(userId, broadcastId)
                }
                .ignoreElement()
    }


    /**
     * Unlike pushIsShown, this returns the mapped Boolean and schedules nothing, so calling it
     * repeatedly never enqueues work.
     */
    fun pushIsShownFromWork(userId: Int?, broadcastId: Int): Single<Boolean> {
        return pushService
                .pushIsShown(
                        url = getUrl(url = PUSH_IS_SHOWN_METHOD),
                        body = AnalyticsPushBody(
                                userId = userId,
                                broadcastId = broadcastId,
                                androidType = PUSH_ANDROID_TYPE,
                                applicationVersion = "1.1.1485",
                                deviceManufacture = Build.MANUFACTURER,
                                deviceModel = Build.MODEL
                        )
                )
                .map(PushRepositoryPushIsShownFromWorkClosure)
    }

    private fun runPushIsShownWork(userId: Int?, broadcastId: Int) {
        // USER_ID is left out of the input data when userId is null, so its absence is how the job
        // sees a missing user.
        val data = Data.Builder()
            .putInt("BROADCAST_ID", broadcastId)
            .let {
                if (userId != null) it.putInt("USER_ID", userId)
                else it
            }
            .build()

        // Repeats every 15 minutes with the first run also delayed 15 minutes, and runs only while
        // a network connection is available.
        val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                PushIsShownPeriodicWork::class.java,
                15L,
                TimeUnit.MINUTES
            )
            .setInitialDelay(
                15L,
                TimeUnit.MINUTES
            )
            .setInputData(data)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // The millisecond timestamp makes the unique name differ on each call, so each call
        // enqueues its own periodic work and KEEP only takes effect if two names coincide.
        val tag = WORK_PREFIX_PUSH_IS_SHOWN + " " + System.currentTimeMillis()

        WorkManager
            .getInstance(appContext)
            .enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
    }

    fun pushIsOpen(userId: Int?, broadcastId: Int): Completable {
        // Single attempt with no background retry, unlike pushIsShown; the service result is
        // returned as is.
        return pushService
                .pushIsOpen(
                        url = getUrl(url = PUSH_IS_OPEN_METHOD),
                        body = AnalyticsPushBody(
                                userId = userId,
                                broadcastId = broadcastId,
                                androidType = PUSH_ANDROID_TYPE,
                                applicationVersion = "1.1.1485",
                                deviceManufacture = Build.MANUFACTURER,
                                deviceModel = Build.MODEL
                        )
                )
    }


    private fun getUrl(url: String): String {
        val pushHost = appContext.getString(R.string.push_host_prod)
        return "https://$pushHost/$url"
    }

    private fun getUrlForMatchSettings(url: String): String {
        val pushHost = appContext.getString(R.string.push_host_prod)
        return "https://$pushHost/$url"
    }

    /**
     * Unsigned ids are widened to Long for the body, so values above Int.MAX_VALUE keep their
     * value; the mapping closure also receives betId.
     */
    fun subscribeOnBets(betId: UInt, eventId: UInt, userId: Int): Maybe<SubscriptionBetResult> {
        LogsUtils.log("PUSH_SERVICE::SUBSCRIBE\nbetId -> $betId\nuserId -> $userId")
        DefendDDosHelper.addRequest(SUBSCRIBE_METHOD)
        return pushService
                .subscribeOnBets(
                        url = getUrlForSubscription(SUBSCRIBE_METHOD),
                        body = SubscribeOnBetBody(
                                login = userId,
                                betId = betId.toLong(),
                                orderId = eventId.toLong()
                        )
                )
                .map(PushRepositorySubscribeOnBetsClosure(betId))
    }

    /**
     * Mirror of subscribeOnBets against the unsubscribe path, with betId again passed to the
     * mapping closure.
     */
    fun unsubscribeFromBets(betId: UInt, eventId: UInt, userId: Int): Maybe<SubscriptionBetResult> {
        LogsUtils.log("PUSH_SERVICE::UNSUBSCRIBE\nbetId -> $betId\nuserId -> $userId")
        DefendDDosHelper.addRequest(UNSUBSCRIBE_METHOD)
        return pushService
                .unsubscribeFromBets(
                        url = getUrlForSubscription(UNSUBSCRIBE_METHOD),
                        body = UnsubscribeFromBetBody(
                                login = userId,
                                betId = betId.toLong(),
                                orderId = eventId.toLong()
                        )
                )
                .map(PushRepositoryUnsubscribeFromBetsClosure(betId))
    }

    /**
     * eventId may be null here and is then sent as a null orderId; the result is a Boolean rather
     * than a SubscriptionBetResult.
     */
    fun subscribeOnBet(betId: UInt, eventId: UInt?, userId: Int): Single<Boolean> {
        LogsUtils.log("PUSH_SERVICE::SUBSCRIBE\nbetId -> $betId\nuserId -> $userId")
        DefendDDosHelper.addRequest(SUBSCRIBE_METHOD)
        return pushService
                .subscribeOnBet(
                        url = getUrlForSubscription(SUBSCRIBE_METHOD),
                        body = SubscribeOnBetBody(
                                login = userId,
                                betId = betId.toLong(),
                                orderId = eventId?.toLong()
                        )
                )
                .map(PushRepositorySubscribeOnBetClosure)
    }

    /**
     * Mirror of subscribeOnBet against the unsubscribe path; a null eventId is likewise sent as a
     * null orderId.
     */
    fun unsubscribeFromBet(betId: UInt, eventId: UInt?, userId: Int): Single<Boolean> {
        LogsUtils.log("PUSH_SERVICE::UNSUBSCRIBE\nbetId -> $betId\nuserId -> $userId")
        DefendDDosHelper.addRequest(UNSUBSCRIBE_METHOD)
        return pushService
                .unsubscribeFromBet(
                        url = getUrlForSubscription(UNSUBSCRIBE_METHOD),
                        body = UnsubscribeFromBetBody(
                                login = userId,
                                betId = betId.toLong(),
                                orderId = eventId?.toLong()
                        )
                )
                .map(PushRepositoryUnsubscribeFromBetClosure)
    }

    private fun getUrlForSubscription(url: String): String {
        val pushHost = appContext.getString(R.string.push_host_prod)
        return "https://$pushHost/$url"
    }


    // ----- ONBOARDING -----

    private var isNeedShowOnboardingWhenMakeBet: Boolean? = null

    /**
     * Caches the prefs value in memory on the first call, and later calls return the cache, so
     * changes written to prefs elsewhere are not seen in this instance; the elvis fallback rereads
     * prefs if the field is null.
     */
    fun isNeedToShowSubscribeOnMatchOnBoardingWhenMakeBet(): Boolean {
        if (isNeedShowOnboardingWhenMakeBet == null) isNeedShowOnboardingWhenMakeBet = prefs.getBoolean(IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_MAKE_BET, true)
        return isNeedShowOnboardingWhenMakeBet ?: prefs.getBoolean(IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_MAKE_BET, true)
    }

    fun setSubscribeOnMatchOnBoardingWhenMakeBetIsShown() {
        // Writes to prefs only when the cached value is true; if this runs before any read, the
        // cache is null, nothing is written, and prefs keep the old value for the next process.
        if (isNeedShowOnboardingWhenMakeBet == true) prefs.edit().putBoolean(IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_MAKE_BET, false).apply()
        isNeedShowOnboardingWhenMakeBet = false
    }

    /**
     * Reads prefs eagerly when the method is called, not at subscription, and keeps no in-memory
     * cache, unlike the make-bet flag.
     */
    fun isNeedToShowSubscribeOnMatchOnBoardingWhenOpenEventBet(): Single<Boolean> =
            Single.just(prefs.getBoolean(IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_OPEN_EVENT, true))

    fun setSubscribeOnMatchOnBoardingWhenOpenEventIsShown() {
        // apply() writes to disk asynchronously, but later reads through the same prefs object see
        // false at once.
        prefs.edit()
            .putBoolean(IS_NEED_TO_SHOW_SUBSCRIBE_ON_MATCH_ONBOARDING_WHEN_OPEN_EVENT, false)
            .apply()
    }

    /**
     * Stored as JSON under PREFS_LAST_PR_A_SEND_TIME and read back in registerDevice; lastSendTime
     * has no zone and is compared with LocalDateTime.now(), so it follows the device's local
     * clock.
     */
    class RegisterTime(
            @SerializedName("digitsLogin")
            val digitsLogin: Int?,
            @SerializedName("lastSendTime")
            val lastSendTime: LocalDateTime
    )
}
