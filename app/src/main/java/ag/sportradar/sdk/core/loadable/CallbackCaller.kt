package ag.sportradar.sdk.core.loadable

/**
 * Single place through which every callback invocation is routed.
 */
internal interface CallbackCaller {
    fun <T> callOnInitialLoad(callback: ValueChangeCallback<T>, result: T)
    fun <T> callOnSuccess(callback: Callback<T>, result: T)
    fun <T> callOnValueChange(callback: ValueChangeCallback<T>, change: T)
    fun <T> callOnFailure(callback: FailCallback<T>, t: Throwable)
}
