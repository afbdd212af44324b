/*
 * Shows an indeterminate white progress spinner as a visual player component. It is centered by
 * its own layout params and relies on the injected unregister function to remove it.
 */
package tech.galvatix.player.common.presentation.view.component

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

import tech.galvatix.player.R
import tech.galvatix.player.common.utils.extension.color
import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.VisualComponent
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

@Suppress("unused")
class LoaderComponent(
    context: Context,
    private val unregisterFun: (Component) -> Unit
) : ProgressBar(context), VisualComponent, PlayerEventListener {

    /**
     * The loader removes itself on the first event ERROR or CONTROLS_SHOW and is not shown again.
     */
    override val playerEvents: IntArray = intArrayOf(UmaPlayerEvents.CONTROLS_SHOW, UmaPlayerEvents.ERROR)

    init {
        isIndeterminate = true
        // The ?. call skips tinting if no indeterminate drawable is set.
        indeterminateDrawable?.color(Color.WHITE)
    }

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.ERROR,
            UmaPlayerEvents.CONTROLS_SHOW -> unregisterFun(this)
        }
    }

    /**
     * Returns new centered params on each call, sized from the progress bar dimension resources.
     */
    override fun getLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        resources.getDimensionPixelSize(R.dimen.uma_progress_bar_height),
        resources.getDimensionPixelSize(R.dimen.uma_progress_bar_width),
        Gravity.CENTER
    )
}
