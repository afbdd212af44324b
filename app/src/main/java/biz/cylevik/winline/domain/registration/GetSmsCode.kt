/*
 * Requests a registration SMS code. WithCheck first runs a phone check against name and birth
 * date, then a login and email check, and only then the SMS request, with a status check on each
 * response before the next call. WithoutCheck goes straight to the SMS request. Both paths discard
 * the final response and complete empty, so callers see only success or an error.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import io.reactivex.rxjava3.core.Completable

class GetSmsCode(
    private val registrationRepository: RegistrationRepository,
    private val smsCodeRequestHelper: SmsCodeRequestHelper
) {

    private val registerChecker = RegisterChecker()
    private val smsChecker = SmsCodeChecker()

    fun execute(params: Params): Completable =
        when (params) {
            is Params.WithCheck -> registrationRepository.checkPhone(
                params.lastName, params.firstName,
                params.dayBirth, params.monthBirth, params.yearBirth,
                params.phone
            )
                .flatMap {
                    // The checkStatus result is ignored, so this step can stop the chain only by
                    // throwing. flatMap turns that into an error before checkLoginAndEmail runs.
                    registerChecker.checkStatus(it)
                    registrationRepository.checkLoginAndEmail(params.email, params.login)
                }.flatMap {
                    registerChecker.checkStatus(it)
                    smsCodeRequestHelper.getSmsCodeForRegistration(params.country, params.phone)
                }.map {
                    // The SMS response passes through unchanged. Only a throw from the check
                    // matters, since ignoreElement drops the value.
                    smsChecker.checkStatus(it)
                    it
                }.ignoreElement()

            is Params.WithoutCheck -> smsCodeRequestHelper.getSmsCodeForRegistration(
                params.country,
                params.phone
            )
                .map {
                    smsChecker.checkStatus(it)
                    it
                }.ignoreElement()
        }

    /**
     * Both variants expose phone and country, which are all the SMS request needs.
     */
    sealed class Params(
        open val phone: String,
        open val country: String
    ) {
        class WithCheck(
            val lastName: String,
            val firstName: String,
            val dayBirth: Int,
            val monthBirth: Int,
            val yearBirth: Int,
            val email: String,
            val login: String,
            override val phone: String,
            override val country: String,
        ) : Params(phone, country)

        class WithoutCheck(
            override val phone: String,
            override val country: String,
        ) : Params(phone, country)
    }
}
