/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each value, including null, unchanged
 * to it.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Consumer

internal class MainPresenterSamIoReactivexFunctionsConsumerClosure0(private val function: (t: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }

}
