package ag.sportradar.sdk.core.concurrent

/**
 * Function runnable implementation
 *
 * @property function function without parameters, invoked when run.
 */
internal class FunctionRunnable(private val function: () -> Any?) : Runnable {

    /** Run method */
    override fun run() {
        // The function's return value is discarded, so any result type can be wrapped, but nothing
        // it returns reaches the caller.
        function.invoke()
    }
}
