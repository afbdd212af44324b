package tech.galvatix.player.pub.component

import android.widget.FrameLayout

/**
 * A [Component] that establishes the presence of some
 * view on the screen with [LayoutParams] that determine how the view should be placed in [UmaPlayerView].
 */
interface VisualComponent : Component {
    /**
     * @return [FrameLayout.LayoutParams] that determine how the view should be placed in [UmaPlayerView]
     */
    fun getLayoutParams(): FrameLayout.LayoutParams
}
