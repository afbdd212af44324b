/*
 * Base callback that is told only of failure, through onFailure with the thrown error.
 */
package ag.sportradar.sdk.core.loadable

interface FailCallback<T> {
    fun onFailure(t: Throwable)
}
