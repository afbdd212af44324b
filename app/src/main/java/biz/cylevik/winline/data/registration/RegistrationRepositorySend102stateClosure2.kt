/*
 * Accepts a reply to the 102 state request only when it is a CupisReInitResponse.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.error.Step22Exception
import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import biz.cylevik.winline.data.network.responses.registration.CupisReInitResponse

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера для отправки 102 статуса
 */
internal object RegistrationRepositorySend102stateClosure2

    : Function<Any, CupisReInitResponse> {

    // A CallRequestResponse is turned into Step22Exception carrying its state, or -1 when the
    // state is null. Any other type throws IllegalStateException.
    override fun apply(response: Any): CupisReInitResponse {
        if (response is CupisReInitResponse) return response
        else if (response is CallRequestResponse) throw Step22Exception(
                response.state ?: -1
        )
        else throw IllegalStateException()
    }

}
