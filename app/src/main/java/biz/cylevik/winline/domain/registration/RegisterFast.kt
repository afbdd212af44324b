/*
 * Use case for fast registration, which takes only the birth date, phone, password, SMS code,
 * promo code and utm. It sends them to the gateway's registerFast, checks any returned status and
 * emits the login.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.base.SingleUseCase

class RegisterFast(private val registrationGateway: RegistrationNetworkGateway) :
    SingleUseCase<String, RegisterFast.Params>() {

    private val exceptionsChecker = RegisterChecker()

    override fun execute(params: Params) = registrationGateway.run {
        registerFast(
            dayBirth = params.dayBirth,
            monthBirth = params.monthBirth,
            yearBirth = params.yearBirth,
            password = params.password,
            phone = params.phone,
            smsCode = params.smsCode,
            promoCode = params.promoCode,
            utm = params.utm
        )
            .map { result ->
                result.status?.let {
                    // A null status skips the check. An exception from checkStatus fails the
                    // Single instead of emitting a login.
                    exceptionsChecker.checkStatus(it)
                }
                // Same result handling as Register.
                result.login
            }
    }


    class Params(
        val dayBirth: Int,
        val monthBirth: Int,
        val yearBirth: Int,
        val phone: String,
        val password: String,
        val smsCode: String,
        val promoCode: String,
        val utm: String
    )

}
