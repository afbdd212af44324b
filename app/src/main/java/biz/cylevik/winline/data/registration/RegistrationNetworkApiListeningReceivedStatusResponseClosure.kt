/*
 * RxJava Consumer used purely for logging: each RegisterStatusResponse it receives triggers one
 * fixed Timber debug line, and its content is ignored.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RegistrationNetworkApiListeningReceivedStatusResponseClosure : Consumer<RegisterStatusResponse> {
    override fun accept(response: RegisterStatusResponse) {
        Timber.d("received RegisterStatusResponse")
    }
}
