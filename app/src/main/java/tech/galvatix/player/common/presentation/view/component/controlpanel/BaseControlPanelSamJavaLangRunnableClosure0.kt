package tech.galvatix.player.common.presentation.view.component.controlpanel

/**
 * Wraps a function as a [Runnable].
 */
internal class BaseControlPanelSamJavaLangRunnableClosure0(private val function: () -> Unit) : Runnable {
    /**
     * Calls the wrapped function each time it runs.
     */
    override fun run() {
        function()
    }
}
