/*
 * Builds the short registration request from the birth date, phone, password, SMS code and
 * tracking ids, then adds device hashes and the HackParams flags. It Base64-encodes the serialized
 * record and sends it through the repository's socket client as the "cupis.reg_fast" command.
 * apply only wraps this work. Nothing is gathered or sent until the returned Completable is
 * subscribed, and each subscription repeats the whole send.
 */
package biz.cylevik.winline.data.registration

import android.util.Base64

import biz.cylevik.winline.data.utils.DeviceUtils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Functor-маппер запроса для отправки на сервер.
 * @param repository - зависимый репозиторий
 * @param phone - номер телефона
 * @param password - пароль
 * @param promoCode - промоакция (при наличии)
 * @param utm - UTM кампании (при наличии)
 * @param appsflyerId - идентификатор Appsflyer
 * @param advertisingId - рекламный идентификатор
 * @param osVersion - версия ОС
 * @param appVersion - версия приложения
 */
internal class RegistrationRepositorySendRegisterFastRequestClosure(
        private val dayBirth: Int,
        private val monthBirth: Int,
        private val yearBirth: Int,
        private val repository: RegistrationRepository,
        private val phone: String,
        private val password: String,
        private val smsCode: String,
        private val promoCode: String,
        private val utm: String,
        private val appsflyerId: String,
        private val advertisingId: String,
        private val deviceHash: String,
        private val osVersion: String,
        private val appVersion: String)

    : Function<RegistrationRepository.HackParams, CompletableSource> {

    override fun apply(hackParams: RegistrationRepository.HackParams): CompletableSource {
        // Anything thrown inside goes to the Completable's onError rather than out of apply. This
        // covers phone preparation, hashing, encoding and sending.
        return Completable.fromCallable {
            val iBirthDay = dayBirth
            val iBirthMonth = monthBirth
            val iBirthYear = yearBirth
            // The phone is passed through the repository's preparePhone before packing, so the raw
            // input is never sent as typed.
            val clientPhone = repository.preparePhone(phone)
            val clientPswd = password
            val SMS = smsCode
            // Read at subscription time, so the address reflects the moment of sending, not the
            // moment the closure was built.
            val ip = DeviceUtils.getIPAddress(true)
            val model = deviceHash
            // Both hashes are computed from the repository's context on every send and are not
            // cached here.
            val signature = repository.signatureHelper.getSignatureHash(repository.context)
            val packageHash = repository.packageInfoHelper.getPackageInfoHash(repository.context)
            // Arguments are positional, so their order must match RegisterFastData's constructor.
            // toShort() keeps only the low 16 bits, which leaves real dates such as 31, 12, 1990
            // unchanged. NO_WRAP yields a single line with no newline characters.
            val requestData = Base64.encodeToString(
                    RegistrationRepository.RegisterFastData(
                            iBirthDay.toShort(), iBirthMonth.toShort(),
                            iBirthYear.toShort(), clientPhone, clientPswd, SMS, promoCode, ip,
                            utm, appsflyerId, advertisingId,
                            model, osVersion, appVersion, hackParams.isHacked,
                            hackParams.isEmulator, hackParams.hasRoot,
                            hackParams.hasRoot, signature, hackParams.badApps, packageHash
                    ).toByteArray(), Base64.NO_WRAP)
            val client = repository.socketClient
            // The socket client is taken from the repository at send time. Completable ignores the
            // callable's return value, so only success or an exception matters.
            client.sendCommandWithData("cupis.reg_fast", requestData!!)
        }
    }

}
