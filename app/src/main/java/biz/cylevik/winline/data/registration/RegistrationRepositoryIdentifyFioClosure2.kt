/*
 * Maps a full-name identification reply to its status code.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.IdentifyFioResponse

import io.reactivex.rxjava3.functions.Function

/**
 * Функция-маппер ответа сервера для идентификации фио.
 */
internal object RegistrationRepositoryIdentifyFioClosure2

    : Function<IdentifyFioResponse, Int> {

    // The status is already an Int here, so it is returned as is, with no range check.
    override fun apply(response: IdentifyFioResponse): Int = response.status

}
