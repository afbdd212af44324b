/*
 * Wraps authentication, account verification, balance and password-restore exchanges over a shared
 * web socket as Rx streams. Most request methods subscribe to the socket client's event bus for
 * one response type, merge in a Completable that serializes parameters, Base64-encodes them and
 * sends a named command, and then keep the first matching response. Verification state lives in
 * the mutable verifyState field: profile responses fill it, a successful verify reply sets it to
 * accepted, and a private local bus tells listeners to read it again. A preference flag records
 * whether verification should be shown.
 */
package biz.cylevik.winline.data.auth

import android.content.SharedPreferences
import android.util.Base64

import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.data.network.responses.auth.CheckSmsCodeResponse
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.data.network.responses.auth.RestorePassResponse
import biz.cylevik.winline.data.network.responses.auth.VerifyResponse
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.CheckSmsCode
import biz.cylevik.winline.domain.auth.RestorePass
import biz.cylevik.winline.domain.auth.verify.VerifyState
import biz.cylevik.winline.domain.auth.verify.VerifyStatus
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils

import com.appsflyer.AppsFlyerLib

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

/**
 * Авторизация, восстановление пароля
 */
open class AuthNetworkApi constructor(
    private val socketClient: WebSocketClient,
    private val prefs: SharedPreferences
) {
    companion object {
        /**
         * Preference key shared by saveNeedShowVerify and isNeedShowVerify.
         */
        private const val KEY_IS_NEED_VERIFY = "key.auth.is_need_verify"
    }

    /**
     * Set to true inside listeningBalance each time a Balance event passes through a subscribed
     * stream; nothing in this class sets it back to false.
     */
    var balanceComeFromServer = false

    fun saveNeedShowVerify(isNeedShow: Boolean): Completable {
        // The write happens only when the Completable is subscribed. commit writes synchronously,
        // and its boolean result is dropped by Completable.fromCallable.
        return Completable.fromCallable {
            prefs
                .edit()
                .putBoolean(KEY_IS_NEED_VERIFY, isNeedShow)
                .commit()
        }
    }

    fun isNeedShowVerify(): Single<Boolean> {
        return Single.fromCallable {
            // Yields false when the flag has never been saved.
            prefs.getBoolean(KEY_IS_NEED_VERIFY, false)
        }
    }

    /**
     * Private to this instance and used only for VerifyStateUpdateEvent signals. Socket responses
     * arrive on rxBus, which is taken from the socket client and shared with it.
     */
    private val localBus = RxBus<Any>()
    private val rxBus: RxBus<Any> = socketClient.rxBus

    /**
     * Read by requestVerify for the id to send, and by getVerifyState and
     * listeningVerifyStateUpdate. Written by listeningVerifyError and processVerifyResult, so a
     * verify request that sends the id needs a profile to have filled it first.
     */
    internal var verifyState = VerifyState()


    /**
     * The result is the first ProfileResponse seen on the bus after subscription, handed with
     * isReLogin to a closure that produces the Profile. The device-check bytes and hash strings
     * are forwarded unchanged into AuthData.
     */
    fun login(
        login: String,
        password: String,
        type: AuthType,
        isReLogin: Boolean,
        isNeedSendLicence: Boolean,
        isHacked: Byte,
        isEmulator: Byte,
        isRoot: Byte,
        compatibility: Byte,
        signatureHash: String,
        badApps: String,
        packageNameHash: String,
        marketType: String
    ): Single<Profile> {
        val context = MainApp.instance.applicationContext
        // The steps run in order: fetch the advertising id, pass it through setTestDelay, then
        // send. The id travels through each step, and a null AppsFlyer UID is replaced by an empty
        // string.
        return DeviceUtils.getAdvertisingId(context)
            .flatMap { adId -> setTestDelay(false, isReLogin, adId) }
            .flatMapObservable { adId ->
                val appsflyerId: String =
                    AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
                // the answer is awaited from before the request leaves: it may come before the send returns
                rxBus.observeEvents(ProfileResponse::class.java).mergeWith(sendAuthRequest(
                    login = login,
                    password = password,
                    type = type,
                    appsflyerId = appsflyerId,
                    advertisingId = adId,
                    osVersion = DeviceUtils.osName(),
                    appVersion = DeviceUtils.appVersion(),
                    isNeedSendLicence = isNeedSendLicence,
                    isHacked = isHacked,
                    isEmulator = isEmulator,
                    isRoot = isRoot,
                    compatibility = compatibility,
                    signatureHash = signatureHash,
                    badApps = badApps,
                    packageNameHash = packageNameHash,
                    isReLogin = isReLogin,
                    marketType = marketType
                ))
            }
            .firstOrError()
            .flatMap(AuthNetworkApiLoginClosure3(isReLogin, this))
    }

    /**
     * Emits advertisingId unchanged. Only a first login (isReLogin false) with needSetDelay true
     * waits 20 seconds before emitting it through the closure; every other case emits at once.
     */
    private fun setTestDelay(
        needSetDelay: Boolean,
        isReLogin: Boolean,
        advertisingId: String
    ): Single<String> {

        return if (!isReLogin && needSetDelay) {
            Single.timer(20, TimeUnit.SECONDS).map(AuthNetworkApiSetTestDelayClosure(advertisingId))
        } else {
            Single.just(advertisingId)
        }
    }

    fun listeningVerifyError(): Observable<VerifyState> {

        // Each profile that passes the filter closure overwrites verifyState with its status and
        // id. The field therefore updates only while some subscriber holds this stream.
        return rxBus.observeEvents(ProfileResponse::class.java)
            .filter(AuthNetworkApiListeningVerifyErrorClosure)
            .map {
                verifyState = VerifyState(it.verifyStatus, it.verifyId)
                verifyState
            }
    }

    fun listeningUserBlock(): Observable<Boolean> {
        return rxBus.observeEvents(ProfileResponse::class.java)
            .filter(AuthNetworkApiListeningUserBlockClosure)
            .map(AuthNetworkApiListeningUserBlockClosure2)
    }

    fun listeningVerifyStateUpdate(): Observable<VerifyState> {
        // The event carries no data. Each signal emits the current verifyState field, so listeners
        // see whatever processVerifyResult last stored.
        return localBus.observeEvents(VerifyStateUpdateEvent::class.java)
            .map { verifyState }
    }

    open fun requestVerify(doNotSendId: Boolean): Single<Boolean> {
        // Listening starts before the command is sent, as in login. firstElement keeps one
        // VerifyResponse, and toSingle fails with NoSuchElementException if the merged stream
        // completes without one.
        return rxBus.observeEvents(VerifyResponse::class.java).mergeWith(Completable
            .fromAction {
                // When doNotSendId is true, the bare command is sent. Otherwise the stored
                // verifyId is serialized as the only field.
                if (doNotSendId) {
                    socketClient.sendOnlyCommand("verify_request")
                } else {
                    val param = ByteArraySerializer()
                        .addString(verifyState.verifyId)
                        .toByteArray()

                    // DEFAULT encoding can insert line breaks into the Base64 text, whereas the
                    // other commands here use NO_WRAP.
                    val base64Param = Base64.encodeToString(param, Base64.DEFAULT)
                    socketClient.sendCommandWithData("verify_request", base64Param)
                }
            })
            .firstElement()
            .map(::processVerifyResult)
            .toSingle()
    }

    protected fun processVerifyResult(response: VerifyResponse): Boolean {
        LogsUtils.logKYC("jojo :: step 167 :: status = " + response.status.toInt())
        // Only a success changes the state, to ACCEPTED. A failure keeps the previous state but
        // still emits the update event, so listeners read back an unchanged value.
        if (response.isSuccess()) {
            verifyState = VerifyState(VerifyStatus.ACCEPTED)
        }
        localBus.send(VerifyStateUpdateEvent())
        return response.isSuccess()
    }

    fun getVerifyState(): Single<VerifyState> {
        // Reads the field when the Single is subscribed, not when this method is called.
        return Single.fromCallable { verifyState }
    }

    fun sendBalanceRequest(): Completable {
        return Completable.fromAction {
            // Запрос актуального баланса
            LogsUtils.log("Send update balance request")
            // No reply is awaited here. The new balance arrives later as a Balance event picked up
            // by listeningBalance.
            socketClient.sendOnlyCommand("balance")
        }
    }

    private fun sendAuthRequest(
        login: String,
        password: String,
        type: AuthType,
        appsflyerId: String,
        advertisingId: String,
        osVersion: String,
        appVersion: String,
        isNeedSendLicence: Boolean,
        isHacked: Byte,
        isEmulator: Byte,
        isRoot: Byte,
        compatibility: Byte,
        signatureHash: String,
        badApps: String,
        packageNameHash: String,
        isReLogin: Boolean,
        marketType: String
    ): Completable {
        return Completable.fromCallable {

            var loginToSend = login
            // For phone logins, every character except digits and dots is removed; for example "+7
            // (912) 345-67-89" becomes "79123456789". Other login types are sent as typed.
            if (type == AuthType.PHONE) loginToSend = loginToSend.replace("[^\\d.]".toRegex(), "")

            // authType is the enum's type value converted to a byte, and licence acceptance is
            // sent as 1 or 0.
            val param = AuthData(
                minutesOffset = DateTimeController.timeZoneOffsetInMinutes(),
                authType = type.type.toByte(),
                ip = DeviceUtils.getIPAddress(true),
                login = loginToSend,
                password = password,
                appsflyerId = appsflyerId,
                advertisingId = advertisingId,
                deviceHash = DeviceUtils.deviceHash(),
                osVersion = osVersion,
                appVersion = appVersion,
                isLicenceAccepted = if (isNeedSendLicence) 1 else 0,
                isHacked = isHacked,
                isEmulator = isEmulator,
                isRoot = isRoot,
                compatibility = compatibility,
                signatureHash = signatureHash,
                badApps = badApps,
                packageNameHash = packageNameHash,
                deviceTokenChecker = "",
                deviceManufacturer = DeviceUtils.deviceManufacturer(),
                deviceModel = DeviceUtils.deviceModel(),
                marketType = marketType
            )

            val base64Param = Base64.encodeToString(param.toByteArray(), Base64.NO_WRAP)
            // The command is sent whatever the connection state. Logging happens afterwards and
            // only when connected, labelled relogin or login, with the password written as
            // asterisks.
            socketClient.sendCommandWithData("site.login", base64Param)

            if (socketClient.isConnected) {
                val requestType = if (isReLogin) "relogin" else "login"
                LogsUtils.logRequest(
                    "minutesOffset: ${param.minutesOffset}\n" +
                            "authType: ${param.authType}\n" +
                            "ip: ${param.ip}\n" +
                            "login: ${param.login}\n" +
                            "password: ***\n" +
                            "appsflyerId: ${param.appsflyerId}\n" +
                            "advertisingId: ${param.advertisingId}\n" +
                            "deviceHash: ${param.deviceHash}\n" +
                            "osVersion: ${param.osVersion}\n" +
                            "appVersion: ${param.appVersion}\n" +
                            "isLicenceAccepted: ${param.isLicenceAccepted}\n" +
                            "isHacked: ${param.isHacked}\n" +
                            "isEmulator: ${param.isEmulator}\n" +
                            "isRoot: ${param.isRoot}\n" +
                            "compatibility: ${param.compatibility}\n" +
                            "signatureHash: ${param.signatureHash}\n" +
                            "badApps: ${param.badApps}\n" +
                            "packageNameHash: ${param.packageNameHash}\n" +
                            "deviceTokenChecker: ${param.deviceTokenChecker}\n" +
                            "deviceManufacturer: ${param.deviceManufacturer}\n" +
                            "deviceModel: ${param.deviceModel}\n" +
                            "marketType: ${param.marketType}",
                    requestType
                )
            }
        }
    }

    fun listeningBalance(): Observable<Balance> {
        return rxBus.observeEvents(Balance::class.java)
            .map {
                // Setting the flag inside map means it changes only for events that reach a
                // subscriber.
                balanceComeFromServer = true
                it
            }
    }

    fun listeningDeAuthError(): Observable<ApiErrorsResponses.DeAuth> {
        return rxBus.observeEvents(ApiErrorsResponses.DeAuth::class.java)
            .doOnEach(AuthNetworkApiListeningDeAuthErrorClosure)
    }

    fun sendFeedbackEmail(email: String): Completable {

        return Completable.fromCallable {

            // The order of the add calls fixes the byte layout: one leading byte, then five
            // strings with the email in the second slot and the others empty.
            val param = ByteArraySerializer()
                .addByte(10)
                .addString("")
                .addString(email)
                .addString("")
                .addString("")
                .addString("")
                .toByteArray()

            val base64Param = Base64.encodeToString(param, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.sendletter", base64Param)
        }
    }

    open fun checkUserDataToRestorePass(phone: Long): Single<RestorePass> {
        // Each RestorePassResponse is passed through the closure, and the first element that the
        // closure emits becomes the result. If nothing is emitted before completion, toSingle
        // fails.
        return rxBus.observeEvents(RestorePassResponse::class.java).mergeWith(Completable
            .fromAction {
                val param = ByteArraySerializer()
                    .addLong(phone)
                    .toByteArray()

                val base64Param = Base64.encodeToString(param, Base64.NO_WRAP)
                socketClient.sendCommandWithData("site.restore_pwd_prep", base64Param)
            })
            .flatMap(AuthNetworkApiCheckUserDataToRestorePassClosure2)
            .firstElement()
            .toSingle()
    }

    open fun checkSmsCode(
        phone: Long, bdate: Double, smsCode: Int
    ): Single<CheckSmsCode> {

        return rxBus.observeEvents(CheckSmsCodeResponse::class.java).mergeWith(Completable
            .fromAction {

                val param = CheckSmsCodeData(smsCode, phone, bdate).toByteArray()
                val base64Param = Base64.encodeToString(param, Base64.NO_WRAP)

                socketClient.sendCommandWithData("site.restore_pwd_code_check", base64Param)
            })
            .firstOrError()
            .flatMap {
                // Status 0 maps to the domain model. Any other status fails the Single with a
                // RestorePassException carrying that code; for example, status 3 yields an error
                // holding 3.
                if (it.status == 0.toByte()) {
                    Single.just(it.toModel())
                } else {
                    Single.error(RestorePassException(it.status))
                }
            }
    }

    open fun changePassword(
        smsCode: Int, password: String, phone: Long, bdate: Double
    ): Single<RestorePass> {
        return rxBus.observeEvents(RestorePassResponse::class.java).mergeWith(Completable
            .fromAction {
                val param = ChangePassData(password, smsCode, phone, bdate).toByteArray()
                val base64Param = Base64.encodeToString(param, Base64.NO_WRAP)
                socketClient.sendCommandWithData("site.restore_pwd", base64Param)
            })
            .firstOrError()
            .flatMap {
                // Success yields a fixed RestorePass(100, 0) instead of values read from the
                // response. Other statuses fail the same way as in checkSmsCode.
                if (it.status == 0.toByte()) {
                    Single.just(RestorePass(100, 0))
                } else {
                    Single.error(RestorePassException(it.status))
                }
            }
    }

    fun sendNeedShowLoaderBeforeRelogin(isShow: Boolean) {
        // Sent on the shared socket bus, not localBus, so every subscriber of that bus receives
        // it, including listeningShowLoaderBeforeRelogin.
        rxBus.send(VisibilityLoader(isShow))
    }

    fun listeningShowLoaderBeforeRelogin(): Observable<VisibilityLoader> {
        return rxBus.observeEvents(VisibilityLoader::class.java)
    }


    /**
     * A marker with no fields, used only to trigger listeningVerifyStateUpdate.
     */
    private class VerifyStateUpdateEvent
    class VisibilityLoader(val isShow: Boolean)
}
