/*
 * Callback that receives a loaded result through onSuccess or an error through onFailure.
 */
package ag.sportradar.sdk.core.loadable

interface Callback<T>: FailCallback<T> {
    fun onSuccess(result: T)
}
