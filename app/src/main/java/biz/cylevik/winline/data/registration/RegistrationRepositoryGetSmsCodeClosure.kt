/*
 * Maps the server reply to an SMS code request down to its status code.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера для получения СМС-пароля
 */
internal object RegistrationRepositoryGetSmsCodeClosure

    : Function<RegisterStatusResponse, Int> {

    // Conversion is toInt() only. The code is not interpreted here, so success and failure both
    // flow through as numbers.
    override fun apply(response: RegisterStatusResponse): Int = response.status.toInt()

}
