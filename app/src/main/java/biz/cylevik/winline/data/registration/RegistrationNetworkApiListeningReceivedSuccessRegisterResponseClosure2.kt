/*
 * RxJava Consumer that writes one fixed Timber debug line per successful RegisterResult and
 * ignores the result's contents.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.domain.registration.RegisterResult
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RegistrationNetworkApiListeningReceivedSuccessRegisterResponseClosure2 : Consumer<RegisterResult> {
    override fun accept(result: RegisterResult) {
        Timber.d("received RegisterResponse")
    }
}
