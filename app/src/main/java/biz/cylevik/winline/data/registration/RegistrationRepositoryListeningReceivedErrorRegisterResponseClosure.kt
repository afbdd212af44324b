package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import biz.cylevik.winline.domain.registration.RegisterResult

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера на триггер, который означает, что регистрация не удалась
 */
internal object RegistrationRepositoryListeningReceivedErrorRegisterResponseClosure

    : Function<RegisterStatusResponse, RegisterResult> {

    // A failure result never carries a login, only the status converted to Int, so callers can
    // tell it from success.
    override fun apply(response: RegisterStatusResponse): RegisterResult = RegisterResult(null, response.status.toInt())

}
