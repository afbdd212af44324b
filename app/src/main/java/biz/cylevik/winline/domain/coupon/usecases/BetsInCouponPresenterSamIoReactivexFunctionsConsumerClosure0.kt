/*
 * Adapts a Kotlin function to RxJava's Consumer by calling it once per element and dropping
 * whatever value it returns.
 */
package biz.cylevik.winline.domain.coupon.usecases

import io.reactivex.functions.Consumer

internal class BetsInCouponPresenterSamIoReactivexFunctionsConsumerClosure0<T>(private val function: (T) -> Any?) : Consumer<T> {
    override fun accept(elem: T) {
        function.invoke(elem)
    }
}
