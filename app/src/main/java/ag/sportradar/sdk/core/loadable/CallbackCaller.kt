/*
 * Every callback invocation goes through one object, so its implementation decides how each
 * initial-load, success, value-change and failure call is made.
 */
package ag.sportradar.sdk.core.loadable

interface CallbackCaller {
    fun <T : Any> callOnInitialLoad(callback: ValueChangeCallback<T>, result: T)
    fun <T> callOnSuccess(callback: Callback<T>, result: T)
    fun <T : Any> callOnValueChange(callback: ValueChangeCallback<T>, change: T)
    fun <T> callOnFailure(callback: FailCallback<T>, t: Throwable)
}
