/*
 * Network contract for the registration flow: login, email and phone checks, SMS codes, full-name
 * identification, call requests, SNILS and passport submission, and the two registration variants.
 * Most checks return a bare Int, and both registrations return a RegisterResult whose status and
 * login the use cases read.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import io.reactivex.Single
import org.threeten.bp.LocalDate

interface RegistrationNetworkGateway {

    fun checkLoginAndEmail(
        email: String,
        login: String): Single<Int>

    fun getSmsCode(country: String, phone: String): Single<Int>

    fun getRegistrationType(): Single<RegistrationType>

    fun identifyFio(
        lastName: String,
        firstName: String,
        patronymic: String
    ): Single<Int>

    fun checkPhone(
        lastName: String,
        firstName: String,
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String
    ): Single<Int>

    /**
     * The date-time is passed as an Int, the same type as the result.
     */
    fun resetCallRequest(dateTime: Int): Single<Int>

    fun callRequest(dateTime: Int): Single<Int>

    fun sendSnils(snils: String): Single<FillingPassport>

    fun fillPassport(
        city: String,
        snils: String,
        passportSeries: String,
        passportNumber: String,
        passportIssuedDate: LocalDate,
        passportIssuedBy: String,
        divisionCode: String,
        residencePlace: String,
    ): Single<FillingPassport>

    /**
     * smsCode, promoCode and utm are nullable here, although RegisterFast.Params always supplies
     * non-null strings.
     */
    fun registerFast(
        dayBirth: Int,
        monthBirth: Int,
        yearBirth: Int,
        phone: String,
        password: String,
        smsCode: String?,
        promoCode: String?,
        utm: String?
    ): Single<RegisterResult>

    /**
     * register takes phone before password and country before email. Callers use named arguments,
     * so the order of their own Params fields is irrelevant.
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
        smsCode: String?,
        promoCode: String?,
        utm: String?
    ): Single<RegisterResult>
}
