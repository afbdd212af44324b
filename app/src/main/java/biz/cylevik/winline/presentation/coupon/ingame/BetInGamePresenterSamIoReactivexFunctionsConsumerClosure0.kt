/*
 * Wraps a Kotlin function as an RxJava Consumer and passes each accepted value straight to it.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import io.reactivex.functions.Consumer

internal class BetInGamePresenterSamIoReactivexFunctionsConsumerClosure0(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
