package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer
internal class FavouriteEventsPresenterSamIoReactivexFunctionsConsumerClosure0<T, R>(private val function: (T) -> R) : Consumer<T> {
    /**
     * The function's result of type R is dropped, since a Consumer returns nothing.
     */
    override fun accept(t: T) {
        function.invoke(t)
    }
}
