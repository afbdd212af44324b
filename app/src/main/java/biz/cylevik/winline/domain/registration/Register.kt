/*
 * Use case for full registration. It forwards every Params field by name to the gateway's register
 * call, checks any returned status with RegisterChecker, and emits the login from the result.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.SingleUseCase

class Register(private val registrationGateway: RegistrationNetworkGateway) :
    SingleUseCase<String, Register.Params>() {

    /**
     * The checker lives for the lifetime of this use case and is reused across executions.
     */
    private val exceptionsChecker = RegisterChecker()

    override fun execute(params: Params) = registrationGateway.run {
        register(
            lastName = params.lastName,
            firstName = params.firstName,
            patronymic = params.patronymic,
            dayBirth = params.dayBirth,
            monthBirth = params.monthBirth,
            yearBirth = params.yearBirth,
            password = params.password,
            country = params.country,
            email = params.email,
            phone = params.phone,
            smsCode = params.smsCode,
            promoCode = params.promoCode,
            utm = params.utm
        )
            .map { result ->
                result.status?.let {
                    // The status is checked only when it is non-null. Anything thrown from
                    // checkStatus inside map becomes the error of the returned Single.
                    exceptionsChecker.checkStatus(it)
                }
                // The login is emitted whenever the status is null or the check returns normally.
                result.login
            }
    }


    class Params(
        val lastName: String,
        val firstName: String,
        val patronymic: String,
        val dayBirth: Int,
        val monthBirth: Int,
        val yearBirth: Int,
        val email: String,
        val phone: String,
        val password: String,
        val country: String,
        val smsCode: String,
        val promoCode: String,
        val utm: String
    )

}
