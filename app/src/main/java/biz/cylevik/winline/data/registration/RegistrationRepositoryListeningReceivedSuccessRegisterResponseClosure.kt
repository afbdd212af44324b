/*
 * Turns a successful registration reply into a RegisterResult that carries only the login.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterResponse
import biz.cylevik.winline.domain.registration.RegisterResult

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера на триггер, который означает, что регистрация удалась
 */
internal object RegistrationRepositoryListeningReceivedSuccessRegisterResponseClosure

    : Function<RegisterResponse, RegisterResult> {

    // The status slot is null here. The failure mapper does the opposite, passing a null login and
    // a status code.
    override fun apply(response: RegisterResponse): RegisterResult = RegisterResult(response.login, null)

}
