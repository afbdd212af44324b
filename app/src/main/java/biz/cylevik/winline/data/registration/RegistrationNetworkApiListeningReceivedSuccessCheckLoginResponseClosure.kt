/*
 * RxJava Consumer for the login check path that writes one fixed Timber debug line per
 * RegisterStatusResponse and reads none of its fields.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RegistrationNetworkApiListeningReceivedSuccessCheckLoginResponseClosure : Consumer<RegisterStatusResponse> {
    override fun accept(response: RegisterStatusResponse) {
        Timber.d("received RegisterStatusResponse")
    }
}
