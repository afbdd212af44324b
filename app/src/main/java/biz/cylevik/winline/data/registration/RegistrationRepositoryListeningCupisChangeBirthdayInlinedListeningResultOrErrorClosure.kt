/*
 * Narrows an untyped reply to a birthday change into CupisChangeBirthdayResponse, or turns it into
 * an exception.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.error.StepErrorException
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.registration.CupisChangeBirthdayResponse

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера на изменение даты рождения
 */
object RegistrationRepositoryListeningCupisChangeBirthdayInlinedListeningResultOrErrorClosure

    : Function<Any, CupisChangeBirthdayResponse> {

    // A StepError is rethrown wrapped in StepErrorException, so the caller receives it as an
    // error. Any other type throws IllegalStateException, so an unexpected reply never passes as a
    // result.
    override fun apply(response: Any): CupisChangeBirthdayResponse {
        if (response is CupisChangeBirthdayResponse) return response
        else if (response is StepError) throw StepErrorException(response)
        else throw IllegalStateException()
    }

}
