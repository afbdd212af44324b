/*
 * Wraps a function with no arguments as a Runnable whose run simply calls it.
 */
package tech.galvatix.player.common.presentation.service

class PipPlaybackServiceSamIJavaLangRunnableClosure0(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
