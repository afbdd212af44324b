/*
 * Sends registration-flow commands over the shared web socket and turns each reply into an Rx
 * result. Every public method follows the same path: a Completable serializes a request object or
 * field list with ByteArraySerializer, Base64-encodes it without line breaks and hands it to the
 * socket client under a command name. It then uses andThen to subscribe to the socket client's
 * event bus and take the first event of the expected response type. The nested data classes fix
 * the positional byte layout of each request. Nothing is sent until the returned Single is
 * subscribed, and several calls wait on the same RegisterStatusResponse type, so whichever such
 * event arrives first answers the waiting call.
 */
package biz.cylevik.winline.data.registration

import android.util.Base64

import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import biz.cylevik.winline.data.network.responses.registration.IdentifyFioResponse
import biz.cylevik.winline.data.network.responses.registration.RegisterResponse
import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import biz.cylevik.winline.data.network.responses.registration.RegistrationTypeResponse
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.domain.registration.RegisterResult
import biz.cylevik.winline.domain.registration.RegistrationNetworkGateway
import biz.cylevik.winline.domain.registration.RegistrationType
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.DateTimeController

import com.appsflyer.AppsFlyerLib

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

import timber.log.Timber

/**
 * Implements the registration gateway on top of one WinlineWebSocketClient and keeps no state
 * besides the bus reference. In the streams shown here, replies are matched to requests only by
 * their event class.
 */
class RegistrationNetworkApi(private val socketClient: WinlineWebSocketClient) : RegistrationNetworkGateway {

    /**
     * Taken from the socket client, so the events it publishes are what every listening method
     * below observes.
     */
    val rxBus: RxBus<Any> = socketClient.rxBus

    //-----------------------------------------------------------------------------------------------------------check phone
    override fun checkPhone(
        lastName: String,
        firstName: String,
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String
    ): Single<Int> =
        sendCheckPhoneRequest(lastName, firstName, dayBirth, monthBirth, yearBirth, phone)
            .andThen(listeningStatusResponse().map(RegistrationNetworkApiCheckPhoneClosure))

    /**
     * Builds the phone-check payload and sends it as "cupis.check_p". checkPhone chains
     * listeningStatusResponse after it with andThen, so the bus is subscribed only once this send
     * has finished. An exception thrown while building or sending ends the Single with that error
     * and skips the listening step.
     */
    private fun sendCheckPhoneRequest(lastName: String, firstName: String, dayBirth: Int, monthBirth: Int, yearBirth: Int, phone: String) =
        Completable.fromCallable {
            // Birth date parts are narrowed with toShort, which keeps the low 16 bits: 1990 stays
            // 1990, while an Int above 32767 would wrap. The Short type also selects the Short
            // overload of ByteArraySerializer.add, which sets how these fields are written.
            CheckPhoneData(
                lastName = lastName,
                firstName = firstName,
                dayBirth = dayBirth.toShort(),
                monthBirth = monthBirth.toShort(),
                yearBirth = yearBirth.toShort(),
                phone = phone.preparePhone()
            ).let {
                // NO_WRAP keeps the Base64 text on a single line, since the command goes out as
                // one string argument.
                val command = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                socketClient.sendCommandWithData("cupis.check_p", command)
                // The data class toString lists every constructor field, private ones included, so
                // this log line carries the name, birth date and digits-only phone next to the
                // encoded command.
                Timber.i("sendCheckPhoneRequest: data = $it command = $command")
            }
        }

    /**
     * Shared by checkPhone and getSmsCode: it takes the first RegisterStatusResponse seen after
     * subscription and then stops. If the bus stream completes first, firstOrError signals
     * NoSuchElementException.
     */
    private fun listeningStatusResponse() = listeningReceivedStatusResponse().cast(RegisterStatusResponse::class.java).firstOrError()

    /**
     * doOnNext runs its closure on each status event as a side step without changing the event.
     * The cast in listeningStatusResponse then narrows the element type for the mapping closure
     * that follows.
     */
    private fun listeningReceivedStatusResponse() =
        rxBus.observeEvents(RegisterStatusResponse::class.java).doOnNext(RegistrationNetworkApiListeningReceivedStatusResponseClosure)

    /**
     * Drops every character that is not a digit, so "+7 (912) 345-67-89" becomes "79123456789".
     * Input with no digits becomes an empty string, which is sent as is.
     */
    private fun String.preparePhone() = Regex("[^\\d]").replace(this, "")

    //-----------------------------------------------------------------------------------------------------------check login and email
    override fun checkLoginAndEmail(email: String, login: String): Single<Int> =
        sendCheckLoginRequest(email, login)
            .andThen(listeningCheckLoginResponse().map(RegistrationNetworkApiCheckLoginAndEmailClosure))

    /**
     * Sends email and then login under "cupis.check_m". checkLoginAndEmail waits on the same
     * RegisterStatusResponse type as the phone check, mapped by its own closure.
     */
    private fun sendCheckLoginRequest(email: String, login: String) =
        Completable.fromCallable {
            CheckLoginData(email, login).let {
                val command = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                socketClient.sendCommandWithData("cupis.check_m", command)
                Timber.i("sendCheckLoginRequest: data = $it command = $command")
            }
        }

    /**
     * Same first-event rule as listeningStatusResponse, but the events pass through a separate
     * doOnNext closure.
     */
    private fun listeningCheckLoginResponse() = listeningReceivedSuccessCheckLoginResponse().cast(RegisterStatusResponse::class.java).firstOrError()

    private fun listeningReceivedSuccessCheckLoginResponse() =
        rxBus.observeEvents(RegisterStatusResponse::class.java).doOnNext(RegistrationNetworkApiListeningReceivedSuccessCheckLoginResponseClosure)

    //-----------------------------------------------------------------------------------------------------------get sms code
    override fun getSmsCode(country: String, phone: String): Single<Int> =
        sendGetSmsCodeRequest(country, phone)
            .andThen(listeningStatusResponse().map(RegistrationNetworkApiGetSmsCodeClosure))

    /**
     * Sends the digits-only phone followed by the country under "smsregistration". The caller
     * passes country first, but GetSmsCodeData writes phone first.
     */
    private fun sendGetSmsCodeRequest(country: String, phone: String) =
        Completable.fromCallable {
            GetSmsCodeData(
                phone = phone.preparePhone(),
                country = country
            ).let {
                val command = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                socketClient.sendCommandWithData("smsregistration", command)
                Timber.i("getSmsCode request: data = $it command = $command")
            }
        }

    //-----------------------------------------------------------------------------------------------------------register
    override fun register(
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
        utm: String
    ): Single<RegisterResult> {
        // The application context comes from the global MainApp instance and serves both the
        // advertising ID lookup and the AppsFlyer UID.
        val context = MainApp.instance.applicationContext

        // The request is built inside flatMap, so it waits for the advertising ID Single to
        // succeed; if that lookup fails, nothing is sent and the error reaches the caller. The
        // AppsFlyer UID, device hash, OS name and app version are read at that moment, once per
        // subscription.
        return DeviceUtils.getAdvertisingId(context).flatMap { gaid ->
            val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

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
                appsflyerId = appsflyerId,
                advertisingId = gaid,
                deviceHash = DeviceUtils.deviceHash(),
                osVersion = DeviceUtils.osName(),
                appVersion = DeviceUtils.appVersion()
            ).andThen(listeningRegisterResponse())
        }
    }

    /**
     * Sends the full registration under "cupis.reg_client". The IP address is looked up inside the
     * callable with getIPAddress(true), and login is always passed as an empty string.
     */
    private fun sendRegisterRequest(
        lastName: String, firstName: String, patronymic: String, dayBirth: Int, monthBirth: Int,
        yearBirth: Int, phone: String, password: String, country: String, email: String,
        smsCode: String, promoCode: String, utm: String, appsflyerId: String, advertisingId: String,
        deviceHash: String, osVersion: String, appVersion: String
    ) = Completable.fromCallable {
        RegisterData(
            lastName = lastName,
            firstName = firstName,
            patronymic = patronymic,
            dayBirth = dayBirth.toShort(),
            monthBirth = monthBirth.toShort(),
            yearBirth = yearBirth.toShort(),
            phone = phone.preparePhone(),
            password = password,
            country = country,
            email = email,
            login = "",
            smsCode = smsCode,
            promoCode = promoCode,
            ipAddress = DeviceUtils.getIPAddress(true),
            utm = utm,
            appsflyerId = appsflyerId,
            advertisingId = advertisingId,
            deviceHash = deviceHash,
            osVersion = osVersion,
            appVersion = appVersion
        ).let {
            // Only a fixed message is logged for this request, so none of the field values reach
            // the log here.
            val command = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.reg_client", command)
            Timber.i("sendRegisterRequest")
        }
    }

    /**
     * Short registration without names, country or email. It uses the same advertising-ID-first
     * order as register and waits on the same response pair; only the command and payload differ.
     */
    override fun registerFast(
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
        password: String,
        smsCode: String,
        promoCode: String,
        utm: String
    ): Single<RegisterResult> {
        val context = MainApp.instance.applicationContext
        return DeviceUtils.getAdvertisingId(context).flatMap { gaid ->
            val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

            sendRegisterFastRequest(
                dayBirth,
                monthBirth,
                yearBirth,
                phone,
                password,
                smsCode,
                promoCode,
                utm,
                appsflyerId,
                gaid,
                DeviceUtils.deviceHash(),
                DeviceUtils.osName(),
                DeviceUtils.appVersion()
            ).andThen(listeningRegisterResponse())
        }
    }

    /**
     * Sends RegisterFastData under "cupis.reg_fast". Its arguments are passed by position, so
     * their order must match the RegisterFastData constructor.
     */
    private fun sendRegisterFastRequest(
        dayBirth: Int, monthBirth: Int,
        yearBirth: Int, phone: String, password: String, smsCode: String, promoCode: String,
        utm: String, appsflyerId: String, advertisingId: String, deviceHash: String,
        osVersion: String, appVersion: String
    ) = Completable.fromCallable {
        RegisterFastData(
            dayBirth.toShort(),
            monthBirth.toShort(),
            yearBirth.toShort(),
            phone.preparePhone(),
            password,
            smsCode,
            promoCode,
            DeviceUtils.getIPAddress(true),
            utm,
            appsflyerId,
            advertisingId,
            deviceHash,
            osVersion,
            appVersion
        ).let {
            val command = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.reg_fast", command)
            Timber.i("sendRegisterRequest")
        }
    }

    /**
     * Listens to both outcome streams at once and ends on the first RegisterResult from either. A
     * RegisterResponse passes through the Success closures and a RegisterStatusResponse through
     * the Error closures. Both streams are subscribed only after the register send completes.
     */
    private fun listeningRegisterResponse() =
        Observable.merge(listeningReceivedSuccessRegisterResponse(), listeningReceivedErrorRegisterResponse()).cast(RegisterResult::class.java)
            .firstOrError()

    /**
     * Every RegisterStatusResponse is mapped into a RegisterResult here. As a result, any status
     * event that arrives while a registration is pending ends listeningRegisterResponse.
     */
    private fun listeningReceivedErrorRegisterResponse(): Observable<RegisterResult> =
        rxBus.observeEvents(RegisterStatusResponse::class.java)
            .map(RegistrationNetworkApiListeningReceivedErrorRegisterResponseClosure)
            .doOnNext(RegistrationNetworkApiListeningReceivedErrorRegisterResponseClosure2)

    private fun listeningReceivedSuccessRegisterResponse(): Observable<RegisterResult> =
        rxBus.observeEvents(RegisterResponse::class.java)
            .map(RegistrationNetworkApiListeningReceivedSuccessRegisterResponseClosure)
            .doOnNext(RegistrationNetworkApiListeningReceivedSuccessRegisterResponseClosure2)

    //-----------------------------------------------------------------------------------------------------------call request
    override fun callRequest(dateTime: Int): Single<Int> =
        sendCallRequest(dateTime).andThen(listeningCallRequestResponse().map(RegistrationNetworkApiCallRequestClosure))

    /**
     * Reset sends only the fixed string under "cupis.skype_reset". It then waits for the same
     * CallRequestResponse as callRequest, mapped by its own closure.
     */
    override fun resetCallRequest(dateTime: Int): Single<Int> =
        sendResetCallRequest().andThen(listeningCallRequestResponse().map(RegistrationNetworkApiResetCallRequestClosure))

    private fun sendResetCallRequest() = Completable.fromCallable {
        ByteArraySerializer()
            .add("android_zakaz")
            .toByteArray()
            .let {
                val command = Base64.encodeToString(it, Base64.NO_WRAP)
                socketClient.sendCommandWithData("cupis.skype_reset", command)
                // Interpolating the ByteArray logs its type and identity hash, not its bytes.
                Timber.i("sendResetCallRequest: data = $it command = $command")
            }
    }

    /**
     * Writes the Int dateTime first and then the fixed string, under "cupis.skype_set". The value
     * is passed through unchanged, so its unit is whatever the caller supplies.
     */
    private fun sendCallRequest(dateTime: Int) = Completable.fromCallable {
        CallRequestData(dateTime).let {
            val command = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.skype_set", command)
            Timber.i("sendCallRequest: data = $it command = $command, time = $dateTime")
        }
    }

    /**
     * callRequest and resetCallRequest both end on the first CallRequestResponse on the bus after
     * their send.
     */
    private fun listeningCallRequestResponse() =
        listeningReceivedSuccessCallRequestResponse().cast(CallRequestResponse::class.java).firstOrError()

    private fun listeningReceivedSuccessCallRequestResponse() =
        rxBus.observeEvents(CallRequestResponse::class.java).doOnNext(RegistrationNetworkApiListeningReceivedSuccessCallRequestResponseClosure)

    //-----------------------------------------------------------------------------------------------------------fill passport
    override fun fillPassport(
        city: String,
        snils: String,
        passportSeries: String,
        passportNumber: String,
        passportIssuedDate: LocalDate,
        passportIssuedBy: String,
        divisionCode: String,
        residencePlace: String
    ): Single<FillingPassport> =
        sendFillPassportRequest(
            city,
            snils,
            passportSeries,
            passportNumber,
            passportIssuedDate,
            passportIssuedBy,
            divisionCode,
            residencePlace
        )
            .andThen(listeningFillPassport())

    override fun sendSnils(snils: String): Single<FillingPassport> =
        sendSnilsRequest(snils)
            .andThen(listeningFillPassport())

    /**
     * Uses fromAction because no value is produced. The nine fields are written by position and
     * must keep this order, with the second slot always an empty string.
     */
    private fun sendFillPassportRequest(
        city: String,
        snils: String,
        passportSeries: String,
        passportNumber: String,
        passportIssuedDate: LocalDate,
        passportIssuedBy: String,
        divisionCode: String,
        residencePlace: String
    ) = Completable.fromAction {

        // The issue date is taken at midnight, converted by DateTimeController to a UTC zoned time
        // and then to epoch seconds. toInt keeps the low 32 bits, so the value is exact only up to
        // Int.MAX_VALUE (2147483647) seconds.
        val passportIssuedDateUnixTime =
            DateTimeController.toUTCZoneDateTime(LocalDateTime.of(passportIssuedDate, LocalTime.MIDNIGHT)).toEpochSecond().toInt()

        val data = ByteArraySerializer()
            .add(city) //город
            .add("") //пустое поле
            .add(snils) //снилс
            .add(passportSeries) //серия паспорта
            .add(passportNumber) //номер паспорта
            .add(passportIssuedDateUnixTime) //дата выдачи документа
            .add(passportIssuedBy) //кем выдан пасспорт
            .add(divisionCode) //код подразделения
            .add(residencePlace) //адресс прописки
            .toByteArray()

        val command = Base64.encodeToString(data, Base64.NO_WRAP)
        // This log line writes every passport field in plain text.
        Timber.i("sendFillPassportRequest:: city = $city, snils = $snils, passportSeries = $passportSeries, passportNumber = $passportNumber, passportIssuedDateUnixTime = $passportIssuedDateUnixTime, passportIssuedBy = $passportIssuedBy, divisionCode = $divisionCode, residencePlace = $residencePlace")
        socketClient.sendCommandWithData("cupis.set_user_data", command)
    }

    /**
     * Reuses the cupis.set_user_data layout of sendFillPassportRequest with only the SNILS in the
     * third slot. The other strings are empty and the Int date slot is 0, so the byte layout
     * matches the full passport request field for field.
     */
    private fun sendSnilsRequest(snils: String) = Completable.fromAction {

        val command = Base64.encodeToString(
            ByteArraySerializer().add("").add("").add(snils).add("").add("").add(0).add("").add("").add("").toByteArray(),
            Base64.NO_WRAP
        )
        Timber.i("sendFillPassportRequest:: snils = $snils")
        socketClient.sendCommandWithData("cupis.set_user_data", command)
    }

    /**
     * Both fillPassport and sendSnils end on the first FillingPassport event.
     * firstElement().toSingle() fails with NoSuchElementException if the bus stream completes
     * without one.
     */
    private fun listeningFillPassport() = rxBus.observeEvents(FillingPassport::class.java).firstElement().toSingle()

    //-----------------------------------------------------------------------------------------------------------identify fio
    override fun identifyFio(lastName: String, firstName: String, patronymic: String): Single<Int> =
        Completable.fromCallable {
            // Writes last name, first name and patronymic in that order and sends them as
            // "site.set_info". The reply is the first IdentifyFioResponse, which its closure maps
            // to an Int.
            val serializedData =
                ByteArraySerializer()
                    .add(lastName)
                    .add(firstName)
                    .add(patronymic)
                    .toByteArray()
            val command = Base64.encodeToString(serializedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("site.set_info", command)
        }
            .andThen(
                rxBus.observeEvents(IdentifyFioResponse::class.java).cast(IdentifyFioResponse::class.java).firstOrError()
                    .map(RegistrationNetworkApiIdentifyFioClosure2)
            )

    //-----------------------------------------------------------------------------------------------------------get registration type
    override fun getRegistrationType(): Single<RegistrationType> =
        Completable.fromCallable {
            // The config payload is the Int 1 followed by an empty string, sent as "site.cfg". The
            // reply is the first RegistrationTypeResponse, which its closure turns into a
            // RegistrationType.
            val serializedData =
                ByteArraySerializer()
                    .add(1)
                    .add("")
                    .toByteArray()
            val command = Base64.encodeToString(serializedData, Base64.NO_WRAP)
            socketClient.sendCommandWithData("site.cfg", command)
        }
            .andThen(
                rxBus.observeEvents(RegistrationTypeResponse::class.java).cast(RegistrationTypeResponse::class.java).firstOrError()
                    .map(RegistrationNetworkApiGetRegistrationTypeClosure2)
            )


    /**
     * The private constructor fields can be reached only through toByteArray and the generated
     * toString. The byte order is last name, first name, three Short date parts, then phone.
     */
    data class CheckPhoneData(
        private val lastName: String,
        private val firstName: String,
        private val dayBirth: Short,
        private val monthBirth: Short,
        private val yearBirth: Short,
        private val phone: String
    ) {
        fun toByteArray(): ByteArray =
            ByteArraySerializer()
                .add(lastName)
                .add(firstName)
                .add(dayBirth)
                .add(monthBirth)
                .add(yearBirth)
                .add(phone)
                .toByteArray()
    }

    /**
     * Email is written before login, in the same order sendCheckLoginRequest passes them.
     */
    data class CheckLoginData(
        private val email: String,
        private val login: String
    ) {
        fun toByteArray(): ByteArray =
            ByteArraySerializer()
                .add(email)
                .add(login)
                .toByteArray()
    }

    /**
     * Phone comes before country in the bytes, which is the reverse of getSmsCode's argument
     * order.
     */
    data class GetSmsCodeData(
        private val phone: String,
        private val country: String
    ) {
        fun toByteArray(): ByteArray =
            ByteArraySerializer()
                .add(phone)
                .add(country)
                .toByteArray()
    }

    /**
     * The constructor order differs from the byte order in toByteArray: country follows the birth
     * date, phone and email come after four empty strings, and password follows login. Constant
     * Int, Byte and empty-string fields sit between them.
     */
    data class RegisterData(
        private val lastName: String,  //фамилия
        private val firstName: String,  //имя
        private val patronymic: String, //отчество
        private val dayBirth: Short,  //день рождения
        private val monthBirth: Short,  //месяц рождения
        private val yearBirth: Short,  //год рождения
        private val phone: String,  //телефон
        private val password: String,  //пароль
        private val country: String,
        private val email: String,  //имейл
        private val login: String,  //логин
        private val smsCode: String,  //код из смс
        private val promoCode: String,  //промокод
        private val ipAddress: String,  //ip адресс
        private val utm: String,  //utm метка
        private val appsflyerId: String, //id аппсфлаера
        private val advertisingId: String, //идентификатор рекламы
        private val deviceHash: String, //хэш телефона
        private val osVersion: String,  //версия андроид
        private val appVersion: String //версия приложения
    ) {
        /**
         * Nothing in the builder writes field names, so adding, removing or reordering an add call
         * shifts every later field. Each literal's Kotlin type picks the add overload, so writing
         * 1 where 1.toByte() stands, or the reverse, also changes the layout.
         */
        fun toByteArray(): ByteArray =
            ByteArraySerializer()
                .add(lastName)
                .add(firstName)
                .add(patronymic)
                .add(dayBirth)
                .add(monthBirth)
                .add(yearBirth)
                .add(country)
                .add("")
                .add("")
                .add("")
                .add("")
                .add(phone)
                .add(email)
                .add(login)
                .add(password)
                .add(1)
                .add("")
                .add("")
                .add(0)
                .add(smsCode)
                .add(1.toByte())
                .add("")
                .add(utm)
                .add(promoCode)
                .add(ipAddress)
                .add(4.toByte())
                .add(appsflyerId)
                .add(advertisingId)
                .add(deviceHash)
                .add(osVersion)
                .add(appVersion)
                .toByteArray()
    }

    /**
     * Carries only the birth date, phone, password and codes plus device data. From smsCode on,
     * its layout matches the tail of RegisterData, except that no Byte 1 follows smsCode.
     */
    data class RegisterFastData(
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
        private val appVersion: String
    ) {
        fun toByteArray(): ByteArray =
            ByteArraySerializer()
                .add(dayBirth)
                .add(monthBirth)
                .add(yearBirth)
                .add(phone)
                .add(password)
                .add(smsCode)
                .add("")
                .add(utm)
                .add(promoCode)
                .add(ipAddress)
                .add(4.toByte())
                .add(appsflyerId)
                .add(advertisingId)
                .add(deviceHash)
                .add(osVersion)
                .add(appVersion)
                .toByteArray()
    }

    /**
     * dateTime is written as an Int, followed by the fixed string that sendResetCallRequest also
     * sends on its own.
     */
    data class CallRequestData(private val dateTime: Int) {
        fun toByteArray(): ByteArray =
            ByteArraySerializer()
                .add(dateTime)
                .add("android_zakaz")
                .toByteArray()
    }

}
