/*
 * RxJava Consumer that logs a fixed Timber debug line per CallRequestResponse received, without
 * reading any of its fields.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.data.network.responses.registration.CallRequestResponse
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RegistrationNetworkApiListeningReceivedSuccessCallRequestResponseClosure : Consumer<CallRequestResponse> {
    override fun accept(response: CallRequestResponse) {
        Timber.d("received CallRequestResponse")
    }
}
