/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each accepted value straight to that
 * function.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import io.reactivex.functions.Consumer

internal class FilteredEventsOfSpecialChampPresenterSamIoReactivexFunctionsConsumerClosure0<T>(
    private val function: (value: T) -> Unit
) : Consumer<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
