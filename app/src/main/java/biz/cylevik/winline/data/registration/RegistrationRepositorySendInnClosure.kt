/*
 * Accepts a reply to the INN submission only when it is a FillingPassport.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.error.Step22Exception
import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import biz.cylevik.winline.data.network.responses.registration.FillingPassport

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера для отправки ИНН
 */
internal object RegistrationRepositorySendInnClosure

    : Function<Any, FillingPassport> {

    // A CallRequestResponse becomes Step22Exception with its state, or -1 if the state is null.
    // Every other type ends in IllegalStateException, so the caller gets either a FillingPassport
    // or an error.
    override fun apply(response: Any): FillingPassport {
        if (response is FillingPassport) return response
        else if (response is CallRequestResponse) throw Step22Exception(
                response.state ?: -1
        )
        else throw IllegalStateException()
    }

}
