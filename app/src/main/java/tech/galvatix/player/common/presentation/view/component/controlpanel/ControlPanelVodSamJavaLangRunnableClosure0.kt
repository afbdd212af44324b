/*
 * Adapts a Kotlin function to Runnable by calling it on each run.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

internal class ControlPanelVodSamJavaLangRunnableClosure0(private val function: () -> Unit) : Runnable {

    override fun run() {
        function()
    }
}
