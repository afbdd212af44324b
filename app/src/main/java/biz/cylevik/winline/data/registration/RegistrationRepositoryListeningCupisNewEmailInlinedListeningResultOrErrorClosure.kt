/*
 * Narrows an untyped reply to a new-email request into CupisNewEmailResponse, or fails.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.error.StepErrorException
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.registration.CupisNewEmailResponse

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера для применения новой почты
 */
object RegistrationRepositoryListeningCupisNewEmailInlinedListeningResultOrErrorClosure

    : Function<Any, CupisNewEmailResponse> {

    // The when is checked in order. The expected response is returned, a StepError becomes
    // StepErrorException, and anything else throws IllegalStateException.
    override fun apply(response: Any): CupisNewEmailResponse =
        when (response) {
            is CupisNewEmailResponse -> response
            is StepError -> throw StepErrorException(response)
            else -> throw IllegalStateException()
        }

}
