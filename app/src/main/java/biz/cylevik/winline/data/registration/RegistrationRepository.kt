/*
 * Runs the account registration and identity-check steps over a shared web socket. Most network
 * calls serialize their arguments with ByteArraySerializer, Base64-encode the bytes and send them
 * as a named command through socketClient; a few send a bare command. Each call returns an Rx type
 * that finishes with the first matching reply event from the socket's rxBus. Some flows subscribe
 * to replies before sending by merging the send Completable into the reply stream; others send
 * first with andThen and listen afterwards. The three registration paths first collect the
 * advertising id, the AppsFlyer UID and the emulator, root and piracy results, then add them to
 * the payload, while SharedPreferences keeps SMS send times and the phone used for password
 * restore.
 */
package biz.cylevik.winline.data.registration

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import biz.cylevik.winline.data.antipiracy.AntiPiracyHelper
import biz.cylevik.winline.data.emulator.EmulatorChecker
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.ServerResultHelperObserveResultOrErrorListeningErrorClosure
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import biz.cylevik.winline.data.network.responses.registration.CallRequestUpdateResponse
import biz.cylevik.winline.data.network.responses.registration.CupisChangeBirthdayResponse
import biz.cylevik.winline.data.network.responses.registration.CupisNewEmailResponse
import biz.cylevik.winline.data.network.responses.registration.CupisReInitResponse
import biz.cylevik.winline.data.network.responses.registration.CupisSmsCodeVerificationResponse
import biz.cylevik.winline.data.network.responses.registration.CupisSmsRequestResponse
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import biz.cylevik.winline.data.network.responses.registration.IdentifyFioResponse
import biz.cylevik.winline.data.network.responses.registration.RegisterResponse
import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import biz.cylevik.winline.data.network.responses.registration.VideoCallRequestResponse
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.root.RootChecker
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.domain.registration.RegisterResult
import biz.cylevik.winline.presentation.utils.DateTimeController

import com.appsflyer.AppsFlyerLib

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Every reply is read from the bus taken from socketClient, so this class only sees events the
 * socket client publishes there; prefs is touched only through the four keys in the companion
 * object.
 */
class RegistrationRepository(
    internal val socketClient: WebSocketClient,
    private val antiPiracyHelper: AntiPiracyHelper,
    private val emulatorChecker: EmulatorChecker,
    internal val packageInfoHelper: PackageInfoHelper,
    private val rootChecker: RootChecker,
    internal val signatureHelper: SignatureHelper,
    private val prefs: SharedPreferences,
    internal val context: Context,
) {

    /**
     * Three keys are stored under a value equal to their name, but GET_SMS_CODE_FOR_CUPIS_DATE
     * uses a prefixed value; changing any value leaves data saved under the old key unreadable.
     */
    companion object {
        private const val GET_SMS_CODE_FOR_REGISTRATION_DATE_KEY = "GET_SMS_CODE_FOR_REGISTRATION_DATE_KEY"
        private const val GET_SMS_CODE_FOR_CUPIS_DATE = "RegistrationRepository.GET_SMS_CODE_FOR_CUPIS_DATE"
        private const val LAST_INPUT_SMS_CHANGE_PASS_KEY = "LAST_INPUT_SMS_CHANGE_PASS_KEY"
        private const val LAST_INPUT_PHONE_CHANGE_PASS_KEY = "LAST_INPUT_PHONE_CHANGE_PASS_KEY"
    }

    /**
     * Captured once, when the repository is constructed, and shared by every listener below.
     */
    private val rxBus: RxBus<Any> = socketClient.rxBus
    /**
     * Holds -1 until setCurrentYear's Completable has run; nothing in this class checks for that
     * sentinel before returning it.
     */
    private var currentYear = -1

    /**
     * The assignment runs only when the returned Completable is subscribed, so calling this and
     * dropping the result leaves the old year in place.
     */
    fun setCurrentYear(year: Int): Completable {
        return Completable.fromAction {
            currentYear = year
        }
    }

    /**
     * Single.just reads currentYear when getCurrentYear is called, not when the Single is
     * subscribed, so a Single built before setCurrentYear runs still emits the old value, such as
     * -1.
     */
    fun getCurrentYear(): Single<Int> {
        return Single.just(currentYear)
    }

    /**
     * Sends the name, birth date and phone, then waits for the next RegisterStatusResponse and
     * turns it into an Int with RegistrationRepositoryCheckPhoneClosure.
     */
    fun checkPhone(
        lastName: String,
        firstName: String,
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
    ): Single<Int> {
        // With andThen, the status listener is subscribed only after the send Completable has
        // completed.
        return sendCheckPhoneRequest(
            lastName,
            firstName,
            dayBirth,
            monthBirth,
            yearBirth,
            phone
        ).andThen(listeningStatusResponse().map(RegistrationRepositoryCheckPhoneClosure))
    }

    private fun sendCheckPhoneRequest(
        lastName: String,
        firstName: String,
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
    ): Completable {
        // fromCallable defers serialization and the socket send until subscription; any exception
        // thrown inside becomes the Completable's error.
        return Completable.fromCallable {
            // The birth fields are narrowed with toShort, which keeps the low 16 bits: 2001 stays
            // 2001, but 40000 would be sent as -25536.
            val encryptedData: ByteArray = CheckPhoneData(
                lastName = lastName,
                firstName = firstName,
                dayBirth = dayBirth.toShort(),
                monthBirth = monthBirth.toShort(),
                yearBirth = yearBirth.toShort(),
                phone = preparePhone(phone)
            ).toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.check_p", data)
        }
    }

    private fun listeningStatusResponse(request: Completable = Completable.complete()): Single<RegisterStatusResponse> {
        // Completes with the first status event of this type after subscription, whichever request
        // caused it; a [request] is sent once the listener is in place, so its answer can't come first.
        return rxBus.observeEvents(RegisterStatusResponse::class.java).mergeWith(request).firstOrError()
    }

    /**
     * Waits for either a birthday-change reply or a StepError that passes the filter built with
     * 1343. Both go through the mapping closure, and firstOrError ends the wait on whichever comes
     * first. The request is merged in last, so it is sent only after both listeners are
     * subscribed.
     */
    private fun listeningCupisChangeBirthday(request: Completable): Single<CupisChangeBirthdayResponse> {
        return Observable.merge(
            rxBus.observeEvents(CupisChangeBirthdayResponse::class.java),
            rxBus.observeEvents(StepError::class.java)
                .filter(ServerResultHelperObserveResultOrErrorListeningErrorClosure(1343))
        ).mergeWith(request)
            .map(RegistrationRepositoryListeningCupisChangeBirthdayInlinedListeningResultOrErrorClosure)
            .firstOrError()
    }

    // Keeps only the digits of the phone number
    internal fun preparePhone(phone: String): String {
        // For example, "+7 (912) 345-67-89" becomes "79123456789", and an input with no digits
        // becomes an empty string.
        return Regex("[^\\d]").replace(phone, "")
    }

    /**
     * Holds the check-phone payload; the constructor order is not what matters, only the write
     * order in toByteArray.
     */
    data class CheckPhoneData(
        private val lastName: String,
        private val firstName: String,
        private val dayBirth: Short,
        private val monthBirth: Short,
        private val yearBirth: Short,
        private val phone: String,
    ) {

        /**
         * No field names are passed to the serializer, so the position of each add call alone
         * defines the payload; reordering these calls changes what the server reads.
         */
        fun toByteArray(): ByteArray {
            return ByteArraySerializer()
                .addString(lastName)
                .addString(firstName)
                .addShort(dayBirth)
                .addShort(monthBirth)
                .addShort(yearBirth)
                .addString(phone)
                .toByteArray()
        }
    }

    /**
     * Sends email then login as the "cupis.check_m" command and maps the next
     * RegisterStatusResponse to an Int; this is the same reply type checkPhone and getSmsCode wait
     * for.
     */
    fun checkLoginAndEmail(email: String, login: String): Single<Int> {
        return sendCheckLoginRequest(email, login)
            .andThen(listeningCheckLoginResponse().map(RegistrationRepositoryCheckLoginAndEmailClosure))
    }

    /**
     * Completes with the first RegisterStatusResponse published after subscription, and fails with
     * NoSuchElementException if the bus completes without one.
     */
    private fun listeningCheckLoginResponse(): Single<RegisterStatusResponse> {
        return listeningReceivedSuccessCheckLoginResponse()
            .cast(RegisterStatusResponse::class.java)
            .firstOrError()
    }

    private fun listeningReceivedSuccessCheckLoginResponse(): Observable<RegisterStatusResponse> {
        return rxBus.observeEvents(RegisterStatusResponse::class.java)
    }

    private fun sendCheckLoginRequest(email: String, login: String): Completable {
        return Completable.fromCallable {
            val encryptedData: ByteArray = CheckLoginData(
                email,
                login
            ).toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.check_m", data)
        }
    }

    /**
     * Written as email first, then login, matching the argument order of checkLoginAndEmail.
     */
    private data class CheckLoginData(private val email: String, private val login: String) {

        fun toByteArray(): ByteArray {
            return ByteArraySerializer()
                .addString(email)
                .addString(login)
                .toByteArray()
        }
    }

    /**
     * The birthday goes out as one Int exactly as given; its encoding is set by the caller. The
     * reply listener is subscribed before the command is sent.
     */
    fun getCupisChangeBirthday(birthday: Int): Single<CupisChangeBirthdayResponse> {
        return listeningCupisChangeBirthday(sendCupisChangeBirthday(birthday))
    }

    private fun sendCupisChangeBirthday(birthday: Int): Completable {
        return Completable.fromCallable {
            val encryptedData: ByteArray =
                ByteArraySerializer()
                    .addInt(birthday)
                    .toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.ch.bd", data)
        }
    }

    /**
     * Uses the overload of listeningStatusResponse that takes the request, so the reply listener
     * is in place before "smsregistration" is sent.
     */
    fun getSmsCode(country: String, phone: String): Single<Int> {
        return listeningStatusResponse(sendGetSmsCodeRequest(country, phone)).map(RegistrationRepositoryGetSmsCodeClosure)
    }

    /**
     * Phone is written before country, the reverse of getSmsCode's parameter order; the named
     * arguments at the call site keep the two from being swapped.
     */
    private data class GetSmsCodeData(private val phone: String, private val country: String) {

        fun toByteArray(): ByteArray {
            return ByteArraySerializer()
                .addString(phone)
                .addString(country)
                .toByteArray()
        }
    }

    private fun sendGetSmsCodeRequest(
        country: String,
        phone: String,
    ): Completable {
        return Completable.fromCallable {
            val encryptedData: ByteArray =
                GetSmsCodeData(
                    phone = preparePhone(phone),
                    country = country
                ).toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("smsregistration", data)
        }
    }

    /**
     * Full registration: reads the advertising id, then sends the registration command, then waits
     * for a success or error reply mapped to RegisterResult.
     */
    fun register(
        lastName: String,
        firstName: String,
        patronymic: String,
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
        password: String,
        country: String,
        email: String,
        smsCode: String,
        promoCode: String,
        utm: String,
    ): Single<RegisterResult> {
        // If the advertising id Single fails, the flatMap body never runs and no registration
        // command is sent.
        return DeviceUtils.getAdvertisingId(context).flatMap { advertisingId: String ->
            val afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
            // Device hash, OS name and app version are read here, after the advertising id has
            // arrived. The register listener subscribes only once the send has completed.
            sendRegisterRequest(
                lastName = lastName,
                firstName = firstName,
                patronymic = patronymic,
                dayBirth = dayBirth,
                monthBirth = monthBirth,
                yearBirth = yearBirth,
                phone = phone,
                password = password,
                country = country,
                email = email,
                smsCode = smsCode,
                promoCode = promoCode,
                utm = utm,
                appsflyerId = afUid,
                advertisingId = advertisingId,
                deviceHash = DeviceUtils.deviceHash(),
                osVersion = DeviceUtils.osName(),
                appVersion = DeviceUtils.appVersion()
            ).andThen(listeningRegisterResponse())
        }
    }

    private fun sendRegisterRequest(
        lastName: String,
        firstName: String,
        patronymic: String,
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
        password: String,
        country: String,
        email: String,
        smsCode: String,
        promoCode: String,
        utm: String,
        appsflyerId: String,
        advertisingId: String,
        deviceHash: String,
        osVersion: String,
        appVersion: String,
    ): Completable {
        // The registration command is built only after all three device checks have finished; the
        // closure receives this repository along with every field.
        return checkIsHacked(context)
            .flatMapCompletable(
                RegistrationRepositorySendRegisterRequestClosure(
                    lastName,
                    firstName,
                    patronymic,
                    dayBirth,
                    monthBirth,
                    yearBirth,
                    this,
                    phone,
                    password,
                    country,
                    email,
                    smsCode,
                    promoCode,
                    utm,
                    appsflyerId,
                    advertisingId,
                    deviceHash,
                    osVersion,
                    appVersion
                )
            )
    }

    /**
     * Single.zip subscribes to the emulator, root and piracy checks together and passes their
     * three results to RegistrationRepositoryCheckIsHackedClosure; if any one fails, the zipped
     * Single fails and no registration data is sent.
     */
    private fun checkIsHacked(context: Context): Single<HackParams> {
        return Single.zip(
            emulatorChecker.isEmulator(),
            rootChecker.hasRoot(context),
            antiPiracyHelper.getPiracyApps(context),
            RegistrationRepositoryCheckIsHackedClosure
        )
    }

    /**
     * Carries the combined device-check results as single bytes plus the badApps string, ready to
     * be written with addByte and addString.
     */
    internal class HackParams(
        val isHacked: Byte,
        val isEmulator: Byte,
        val hasRoot: Byte,
        val badApps: String,
    )

    /**
     * Shorter registration with only birth date, phone, password, SMS code, promo code and utm
     * from the user; the device data is collected the same way as in register.
     */
    fun registerFast(
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
        password: String,
        smsCode: String,
        promoCode: String,
        utm: String,
    ): Single<RegisterResult> {
        return DeviceUtils.getAdvertisingId(context).flatMap { advertisingId: String ->
            val afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
            sendRegisterFastRequest(
                dayBirth = dayBirth,
                monthBirth = monthBirth,
                yearBirth = yearBirth,
                phone = phone,
                password = password,
                smsCode = smsCode,
                promoCode = promoCode,
                utm = utm,
                appsflyerId = afUid,
                advertisingId = advertisingId,
                deviceHash = DeviceUtils.deviceHash(),
                osVersion = DeviceUtils.osName(),
                appVersion = DeviceUtils.appVersion()
            ).andThen(listeningRegisterResponse())
        }
    }

    private fun sendRegisterFastRequest(
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
        password: String,
        smsCode: String,
        promoCode: String,
        utm: String,
        appsflyerId: String,
        advertisingId: String,
        deviceHash: String,
        osVersion: String,
        appVersion: String,
    ): Completable {
        // Same check-then-send order as sendRegisterRequest, but with a closure that builds the
        // shorter payload.
        return checkIsHacked(context)
            .flatMapCompletable(
                RegistrationRepositorySendRegisterFastRequestClosure(
                    dayBirth,
                    monthBirth,
                    yearBirth,
                    this,
                    phone,
                    password,
                    smsCode,
                    promoCode,
                    utm,
                    appsflyerId,
                    advertisingId,
                    deviceHash,
                    osVersion,
                    appVersion
                )
            )
    }

    /**
     * Full registration payload; login and ipAddress are fields here that register does not take
     * as parameters, so they are filled wherever this class is built.
     */
    internal data class RegisterData(
        private val lastName: String,
        private val firstName: String,
        private val patronymic: String,
        private val dayBirth: Short,
        private val monthBirth: Short,
        private val yearBirth: Short,
        private val phone: String,
        private val password: String,
        private val country: String,
        private val email: String,
        private val login: String,
        private val smsCode: String,
        private val promoCode: String,
        private val ipAddress: String,
        private val utm: String,
        private val appsflyerId: String,
        private val advertisingId: String,
        private val deviceHash: String,
        private val osVersion: String,
        private val appVersion: String,
        private val isHacked: Byte,
        private val isEmulator: Byte,
        private val isRoot: Byte,
        private val compatibility: Byte,
        private val signatureHash: String,
        private val badApps: String,
        private val packageNameHash: String,
    ) {

        /**
         * Fixed literal strings, ints and bytes fill several slots between the real fields.
         * Removing or moving any of them shifts every later field, so the layout must be kept
         * exactly as written.
         */
        fun toByteArray(): ByteArray {
            return ByteArraySerializer()
                .addString(lastName)
                .addString(firstName)
                .addString(patronymic)
                .addShort(dayBirth)
                .addShort(monthBirth)
                .addShort(yearBirth)
                .addString(country)
                .addString("")
                .addString("")
                .addString("")
                .addString("")
                .addString(phone)
                .addString(email)
                .addString(login)
                .addString(password)
                .addInt(1)
                .addString("")
                .addString("")
                .addInt(0)
                .addString(smsCode)
                .addByte(1)
                .addString("")
                .addString(utm)
                .addString(promoCode)
                .addString(ipAddress)
                .addByte(4)
                .addString(appsflyerId)
                .addString(advertisingId)
                .addString(deviceHash)
                .addString(osVersion)
                .addString(appVersion)
                .addByte(isHacked)
                .addByte(isEmulator)
                .addByte(isRoot)
                .addByte(compatibility)
                .addString(signatureHash)
                .addString(badApps)
                .addString(packageNameHash)
                .toByteArray()
        }
    }

    /**
     * Fast-registration payload: the birth date and phone lead, and the name, country and email
     * slots of RegisterData are absent.
     */
    internal data class RegisterFastData(
        private val dayBirth: Short,
        private val monthBirth: Short,
        private val yearBirth: Short,
        private val phone: String,
        private val password: String,
        private val smsCode: String,
        private val promoCode: String,
        private val ipAddress: String,
        private val utm: String,
        private val appsflyerId: String,
        private val advertisingId: String,
        private val deviceHash: String,
        private val osVersion: String,
        private val appVersion: String,
        private val isHacked: Byte,
        private val isEmulator: Byte,
        private val isRoot: Byte,
        private val compatibility: Byte,
        private val signatureHash: String,
        private val badApps: String,
        private val packageNameHash: String,
    ) {

        /**
         * From the empty string before utm onward, this layout matches RegisterData's tail,
         * including the fixed byte 4 before appsflyerId. The device-check bytes also come in the
         * same order: hacked, emulator, root, compatibility.
         */
        fun toByteArray(): ByteArray {
            return ByteArraySerializer()
                .addShort(dayBirth)
                .addShort(monthBirth)
                .addShort(yearBirth)
                .addString(phone)
                .addString(password)
                .addString(smsCode)
                .addString("")
                .addString(utm)
                .addString(promoCode)
                .addString(ipAddress)
                .addByte(4)
                .addString(appsflyerId)
                .addString(advertisingId)
                .addString(deviceHash)
                .addString(osVersion)
                .addString(appVersion)
                .addByte(isHacked)
                .addByte(isEmulator)
                .addByte(isRoot)
                .addByte(compatibility)
                .addString(signatureHash)
                .addString(badApps)
                .addString(packageNameHash)
                .toByteArray()
        }
    }

    /**
     * Races a success reply against a status reply; whichever arrives first becomes the result.
     * Any RegisterStatusResponse published during the wait ends it, whichever command caused it.
     */
    private fun listeningRegisterResponse(request: Completable = Completable.complete()): Single<RegisterResult> {
        return Observable.merge(
            listeningReceivedSuccessRegisterResponse(),
            listeningReceivedErrorRegisterResponse()
        )
            .mergeWith(request)
            .cast(RegisterResult::class.java)
            .firstOrError()
    }

    /**
     * Every RegisterStatusResponse is passed through the error-mapping closure, so a status event
     * counts as the error branch of registration.
     */
    fun listeningReceivedErrorRegisterResponse(): Observable<RegisterResult> {
        return rxBus.observeEvents(RegisterStatusResponse::class.java)
            .map(RegistrationRepositoryListeningReceivedErrorRegisterResponseClosure)
    }

    /**
     * RegisterResponse events are the success branch, mapped to RegisterResult by their own
     * closure.
     */
    private fun listeningReceivedSuccessRegisterResponse(): Observable<RegisterResult> {
        return rxBus.observeEvents(RegisterResponse::class.java)
            .map(RegistrationRepositoryListeningReceivedSuccessRegisterResponseClosure)
    }

    /**
     * Sends the chosen time and waits for the next CallRequestResponse; the listener subscribes
     * after the send completes.
     */
    fun callRequest(dateTime: Int): Single<CallRequestResponse> {
        return sendCallRequest(dateTime).andThen(listeningCallRequestResponse())
    }

    /**
     * Writes the Int time first, then a fixed tag string that is also the only content of the
     * reset request.
     */
    private data class CallRequestData(private val dateTime: Int) {

        fun toByteArray(): ByteArray {
            return ByteArraySerializer()
                .addInt(dateTime)
                .addString("android_zakaz")
                .toByteArray()
        }
    }

    /**
     * Sends only the fixed tag under "cupis.skype_reset" and waits for the same reply type as
     * callRequest.
     */
    fun resetCallRequest(): Single<CallRequestResponse> {
        return sendResetCallRequest().andThen(listeningCallRequestResponse())
    }

    private fun sendResetCallRequest(): Completable {
        return Completable.fromCallable {
            val encryptedData: ByteArray =
                ByteArraySerializer()
                    .addString("android_zakaz")
                    .toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.skype_reset", data)
        }
    }

    private fun sendCallRequest(dateTime: Int): Completable {
        return Completable.fromCallable {
            val encryptedData: ByteArray = CallRequestData(dateTime).toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.skype_set", data)
        }
    }

    /**
     * Shared by callRequest, resetCallRequest, sendInn and send102state, so a CallRequestResponse
     * published while any of them waits completes that wait.
     */
    private fun listeningCallRequestResponse(): Single<CallRequestResponse> {
        return listeningReceivedSuccessCallRequestResponse()
            .cast(CallRequestResponse::class.java)
            .firstOrError()
    }

    private fun listeningReceivedSuccessCallRequestResponse(): Observable<CallRequestResponse> {
        return rxBus.observeEvents(CallRequestResponse::class.java)
    }

    /**
     * Sends the passport and residence data as "cupis.set_user_data", with the reply listener
     * subscribed before the send.
     */
    fun fillPassport(
        city: String,
        snils: String,
        passportSeries: String,
        passportNumber: String,
        passportIssuedDate: LocalDate,
        passportIssuedBy: String,
        divisionCode: String,
        residencePlace: String,
    ): Single<FillingPassport> {
        return listeningFillPassport(sendFillPassportRequest(
            city = city,
            snils = snils,
            passportSeries = passportSeries,
            passportNumber = passportNumber,
            passportIssuedDate = passportIssuedDate,
            passportIssuedBy = passportIssuedBy,
            divisionCode = divisionCode,
            residencePlace = residencePlace
        ))
    }

    /**
     * Sends one identifier through the same "cupis.set_user_data" command, leaving all passport
     * fields empty.
     */
    fun sendSnils(snilsOrInn: String, isSnils: Boolean): Single<FillingPassport> {
        return listeningFillPassport(sendSnilsRequest(snilsOrInn, isSnils))
    }

    /**
     * After the button press, waits for either a FillingPassport or a CallRequestResponse.
     * Single.merge plus firstOrError keeps whichever comes first, and
     * RegistrationRepositorySendInnClosure turns it into a FillingPassport.
     */
    fun sendInn(type: Byte): Single<FillingPassport> {
        return sendButtonPress(type)
            .andThen(
                Single.merge(listeningFillPassport(), listeningCallRequestResponse())
                    .firstOrError()
                    .map(RegistrationRepositorySendInnClosure)
            )
    }

    /**
     * Sends "cupis.req.reinit" with no payload, then races a CupisReInitResponse against a
     * CallRequestResponse and maps the winner with RegistrationRepositorySend102stateClosure2.
     */
    fun send102state(): Single<CupisReInitResponse> {
        return Completable.fromCallable { socketClient.sendOnlyCommand("cupis.req.reinit") }
            .andThen(
                Single.merge(
                    rxBus.observeEvents(CupisReInitResponse::class.java)
                        .firstOrError(),
                    listeningCallRequestResponse()
                )
                    .firstOrError()
                    .map(RegistrationRepositorySend102stateClosure2)
            )
    }

    private fun sendFillPassportRequest(
        city: String,
        snils: String,
        passportSeries: String,
        passportNumber: String,
        passportIssuedDate: LocalDate,
        passportIssuedBy: String,
        divisionCode: String,
        residencePlace: String,
    ): Completable {
        return Completable.fromAction {
            // The issue date is taken at midnight, converted by DateTimeController, and its epoch
            // seconds are narrowed from Long to Int with toInt. That keeps only the low 32 bits,
            // so a value above 2147483647 would be sent as a negative number.
            val passportIssuedCupisDate: Int = DateTimeController.toUTCZoneDateTime(
                LocalDateTime.of(passportIssuedDate, LocalTime.MIDNIGHT)
            )
                .toEpochSecond()
                .toInt()
            // The second slot is left empty here; it is the slot where sendSnilsRequest writes the
            // INN, because both requests share this nine-field layout.
            val encryptedData: ByteArray =
                ByteArraySerializer()
                    .addString(city)
                    .addString("")
                    .addString(snils)
                    .addString(passportSeries)
                    .addString(passportNumber)
                    .addInt(passportIssuedCupisDate)
                    .addString(passportIssuedBy)
                    .addString(divisionCode)
                    .addString(residencePlace)
                    .toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.set_user_data", data)
        }
    }

    private fun sendSnilsRequest(snilsOrInn: String, isSnils: Boolean): Completable {
        return Completable.fromAction {
            // With isSnils true, "123" is sent as snils and inn stays empty; with isSnils false,
            // "123" goes into the inn slot and snils stays empty.
            val (inn, snils) = if (isSnils) "" to snilsOrInn else snilsOrInn to ""
            val encryptedData: ByteArray =
                ByteArraySerializer()
                    .addString("")//city
                    .addString(inn)
                    .addString(snils)
                    .addString("")//passportSeries
                    .addString("")//passportNumber
                    .addInt(0)//passportIssuedCupisDate
                    .addString("")//passportIssuedBy
                    .addString("")//divisionCode
                    .addString("")//residencePlace
                    .toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.set_user_data", data)
        }
    }

    /**
     * With the default request, this only listens; with a send Completable, that send runs after
     * the FillingPassport listener is subscribed.
     */
    private fun listeningFillPassport(request: Completable = Completable.complete()): Single<FillingPassport> {
        return rxBus.observeEvents(FillingPassport::class.java).mergeWith(request)
            .firstOrError()
    }

    /**
     * Sends last, first and patronymic names as "site.set_info", then maps the next
     * IdentifyFioResponse to an Int with RegistrationRepositoryIdentifyFioClosure2.
     */
    fun identifyFio(lastName: String, firstName: String, patronymic: String): Single<Int> {
        return Completable.fromCallable {
            val encryptedData = ByteArraySerializer()
                .addString(lastName)
                .addString(firstName)
                .addString(patronymic)
                .toByteArray()

            val encoded = Base64.encodeToString(encryptedData, Base64.NO_WRAP)

            socketClient.sendCommandWithData("site.set_info", encoded)
        }.andThen(
            rxBus.observeEvents(IdentifyFioResponse::class.java)
                .firstOrError()
                .map(RegistrationRepositoryIdentifyFioClosure2)
        )
    }

    /**
     * The type byte chooses the action; this variant waits for a VideoCallRequestResponse after
     * the press is sent.
     */
    fun sendVideoCallRequest(type: Byte): Single<VideoCallRequestResponse> {
        return sendButtonPress(type).andThen(listeningVideoCallRequestResponse())
    }

    /**
     * Same button press as sendVideoCallRequest, but it waits for a CallRequestUpdateResponse
     * instead.
     */
    fun sendCallRequestUpdate(type: Byte): Single<CallRequestUpdateResponse> {
        return sendButtonPress(type).andThen(listeningCallRequestUpdateResponse())
    }

    private fun listeningCallRequestUpdateResponse(): Single<CallRequestUpdateResponse> {
        return rxBus.observeEvents(CallRequestUpdateResponse::class.java)
            .firstOrError()
    }

    /**
     * The payload is the single type byte. Unlike the other requests here, it is encoded with
     * Base64.DEFAULT instead of NO_WRAP.
     */
    private fun sendButtonPress(type: Byte): Completable {
        return Completable.fromCallable {
            val encryptedData: ByteArray =
                ByteArraySerializer()
                    .addByte(type)
                    .toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.DEFAULT)
            socketClient.sendCommandWithData("cupis.button_press", data)
        }
    }

    /**
     * Public so callers can wait for a video-call reply without sending a button press first.
     */
    fun listeningVideoCallRequestResponse(): Single<VideoCallRequestResponse> {
        return rxBus.observeEvents(VideoCallRequestResponse::class.java).firstOrError()
    }

    fun saveRegistrationSmsCodeDate(date: Long) {
        // commit writes synchronously on the calling thread; its Boolean result is ignored.
        prefs.edit().putLong(GET_SMS_CODE_FOR_REGISTRATION_DATE_KEY, date).commit()
    }

    fun getRegistrationSmsCodeDate(): Single<Long> {
        // Returns 0 when no registration SMS time has ever been saved.
        return Single.fromCallable { prefs.getLong(GET_SMS_CODE_FOR_REGISTRATION_DATE_KEY, 0) }
    }

    /**
     * Shortest registration form; unlike register and registerFast, it passes the send into
     * listeningRegisterResponse, so the reply listeners subscribe before "cl.reg" goes out.
     */
    fun registerNew(
        phone: String,
        password: String,
        smsCode: String,
        promoCode: String,
        utm: String,
    ): Single<RegisterResult> {
        return DeviceUtils.getAdvertisingId(context).flatMap { advertisingId: String ->
            val afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
            listeningRegisterResponse(sendNewRegister(
                phone = phone,
                password = password,
                smsCode = smsCode,
                promoCode = promoCode,
                utm = utm,
                appsflyerId = afUid,
                advertisingId = advertisingId,
                deviceHash = DeviceUtils.deviceHash(),
                osVersion = DeviceUtils.osName(),
                appVersion = DeviceUtils.appVersion()
            ))
        }
    }

    private fun sendNewRegister(
        phone: String,
        password: String,
        smsCode: String,
        promoCode: String,
        utm: String,
        appsflyerId: String,
        advertisingId: String,
        deviceHash: String,
        osVersion: String,
        appVersion: String,
    ): Completable {
        // The device checks finish first. The signature hash, package hash and IP address are then
        // read inside fromCallable, at send time.
        return checkIsHacked(context).flatMapCompletable { hackParams ->
            Completable.fromCallable {
                val encryptedData: ByteArray =
                    RegisterNewData(
                        phone = preparePhone(phone),
                        password = password,
                        smsCode = smsCode,
                        promoCode = promoCode,
                        ipAddress = DeviceUtils.getIPAddress(true),
                        utm = utm,
                        appsflyerId = appsflyerId,
                        advertisingId = advertisingId,
                        deviceHash = deviceHash,
                        osVersion = osVersion,
                        appVersion = appVersion,
                        isHacked = hackParams.isHacked,
                        isEmulator = hackParams.isEmulator,
                        isRoot = hackParams.hasRoot,
                        compatibility = hackParams.hasRoot,
                        signatureHash = signatureHelper.getSignatureHash(context),
                        badApps = hackParams.badApps,
                        packageNameHash = packageInfoHelper.getPackageInfoHash(context)
                    ).toByteArray()
                val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
                socketClient.sendCommandWithData("cl.reg", data)
            }
        }
    }

    /**
     * Payload for "cl.reg"; it has no birth date and no fixed byte 4 slot, unlike the other two
     * registration payloads.
     */
    private data class RegisterNewData(
        private val phone: String,
        private val password: String,
        private val smsCode: String,
        private val promoCode: String,
        private val ipAddress: String,
        private val utm: String,
        private val appsflyerId: String,
        private val advertisingId: String,
        private val deviceHash: String,
        private val osVersion: String,
        private val appVersion: String,
        private val isHacked: Byte,
        private val isEmulator: Byte,
        private val isRoot: Byte,
        private val compatibility: Byte,
        private val signatureHash: String,
        private val badApps: String,
        private val packageNameHash: String,
    ) {

        /**
         * The device-check bytes are written as root, emulator, hacked, compatibility, an order
         * that differs from RegisterData. Because only position identifies each value, these four
         * calls must keep this order.
         */
        fun toByteArray(): ByteArray {
            return ByteArraySerializer()
                .addString(phone)
                .addString(password)
                .addString(smsCode)
                .addString("")
                .addString(utm)
                .addString(promoCode)
                .addString(ipAddress)
                .addString(appsflyerId)
                .addString(advertisingId)
                .addString(deviceHash)
                .addString(osVersion)
                .addString(appVersion)
                .addByte(isRoot)
                .addByte(isEmulator)
                .addByte(isHacked)
                .addByte(compatibility)
                .addString(signatureHash)
                .addString(badApps)
                .addString(packageNameHash)
                .toByteArray()
        }
    }

    /**
     * The send is merged after the listener, so the reply cannot be missed. Only a successful
     * reply stores the send time.
     */
    fun getSmsCodeFromCupis(): Single<CupisSmsRequestResponse> {
        return socketClient.rxBus.observeEvents(CupisSmsRequestResponse::class.java)
            .mergeWith(Completable.fromCallable { socketClient.sendOnlyCommand("cupis.sms.request") })
            .firstOrError()
            .doOnSuccess {
                // The time is stored in whole seconds: 12345 ms becomes 12.
                saveSmsCodeForCupisDate(System.currentTimeMillis() / 1000)
            }
    }

    private fun saveSmsCodeForCupisDate(date: Long) {
        prefs.edit().putLong(GET_SMS_CODE_FOR_CUPIS_DATE, date).commit()
    }

    /**
     * Returns 0 when no SMS request has succeeded yet.
     */
    fun getSmsCodeForCupisDate(): Single<Long> {
        return Single.fromCallable { prefs.getLong(GET_SMS_CODE_FOR_CUPIS_DATE, 0) }
    }

    /**
     * The code is sent as "cupis.sms.verify". The let call merges the send into the reply stream,
     * so the verification listener subscribes before the code goes out.
     */
    fun sendSmsCodeForVerification(code: String): Single<CupisSmsCodeVerificationResponse> {
        return Completable.fromCallable {
            val encryptedData: ByteArray = ByteArraySerializer()
                .addString(code)
                .toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.sms.verify", data)
        }
            .let { socketClient.rxBus.observeEvents(CupisSmsCodeVerificationResponse::class.java).mergeWith(it) }
            .firstOrError()
    }

    /**
     * The new email is sent as "cupis.ch.email"; let passes the send Completable as the request to
     * listeningCupisNewEmail.
     */
    fun sendNewEmailForCupis(email: String): Single<CupisNewEmailResponse> {
        return Completable.fromCallable {
            val encryptedData: ByteArray = ByteArraySerializer()
                .addString(email)
                .toByteArray()
            val data = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.ch.email", data)
        }
            .let(::listeningCupisNewEmail)
    }

    /**
     * Same pattern as listeningCupisChangeBirthday, but the StepError filter is built with 1342
     * and results go through the new-email closure.
     */
    private fun listeningCupisNewEmail(request: Completable): Single<CupisNewEmailResponse> {
        return Observable.merge(
            rxBus.observeEvents(CupisNewEmailResponse::class.java),
            rxBus.observeEvents(StepError::class.java)
                .filter(ServerResultHelperObserveResultOrErrorListeningErrorClosure(1342))
        ).mergeWith(request)
            .map(RegistrationRepositoryListeningCupisNewEmailInlinedListeningResultOrErrorClosure)
            .firstOrError()
    }

    /**
     * Two separate edit and commit calls, so the date and the phone are each written and persisted
     * on their own.
     */
    fun saveRestorePassData(date: Long, phone: String) {
        prefs.edit().putLong(LAST_INPUT_SMS_CHANGE_PASS_KEY, date).commit()
        prefs.edit().putString(LAST_INPUT_PHONE_CHANGE_PASS_KEY, phone).commit()
    }

    /**
     * Updates only the restore time and leaves the saved phone unchanged.
     */
    fun saveRestorePassSmsCodeDate(date: Long) {
        prefs.edit().putLong(LAST_INPUT_SMS_CHANGE_PASS_KEY, date).commit()
    }

    fun getRestorePassSmsCodeDate(): Single<Long> {
        return Single.fromCallable { prefs.getLong(LAST_INPUT_SMS_CHANGE_PASS_KEY, 0) }
    }

    /**
     * Both values are read at subscription; a missing phone becomes an empty string, because
     * getString's nullable result is replaced with "".
     */
    fun getRestorePassData(): Single<RestorePassData> {
        return Single.fromCallable {
            RestorePassData(
                time = prefs.getLong(LAST_INPUT_SMS_CHANGE_PASS_KEY, 0),
                phone = prefs.getString(LAST_INPUT_PHONE_CHANGE_PASS_KEY, "") ?: ""
            )
        }
    }

    /**
     * Holds the restore time and phone as read from preferences, with 0 and an empty string when
     * nothing was saved.
     */
    class RestorePassData(
        val time: Long,
        val phone: String,
    )
}
