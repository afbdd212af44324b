/*
 * Callback that gets the first loaded value, then each later change as a diff.
 */
package ag.sportradar.sdk.core.loadable

interface ValueChangeCallback<T : Any> : FailCallback<T> {

    fun onInitialLoad(result: T)
    fun onValueChanged(diff: T)
}
