package biz.cylevik.winline.presentation.app

import biz.cylevik.winline.data.network.responses.ErrorText
import io.reactivex.rxjava3.functions.Consumer

internal object MainAppSetupUndeliverableExceptionHandlerClosure : Consumer<Throwable> {
    //обрботка недоставленных исключений. Возникает, например, тогда, когда был вызван onError на диспоузабле.
    override fun accept(throwable: Throwable) {
        // Only throwables whose message contains the undeliverable text are swallowed; a null
        // message never matches.
        when {
            throwable.message?.contains(ErrorText.UNDELIVERABLE.message) == true -> {
                // undeliverable exception
            }

            else -> {
                // Anything else is rethrown so it is not silently lost.
                throw throwable
            }
        }
    }
}
