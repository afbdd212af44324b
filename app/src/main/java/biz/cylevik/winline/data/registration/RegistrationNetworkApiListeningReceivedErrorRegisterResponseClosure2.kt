/*
 * RxJava Consumer that ignores the RegisterResult it gets and only writes a fixed Timber debug
 * message.
 */
package biz.cylevik.winline.data.registration

import biz.cylevik.winline.domain.registration.RegisterResult
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RegistrationNetworkApiListeningReceivedErrorRegisterResponseClosure2 : Consumer<RegisterResult> {
    override fun accept(result: RegisterResult) {
        Timber.d("received RegisterStatusResponse")
    }
}
