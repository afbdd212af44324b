/*
 * Gives callers the player view and its pip and player controllers, with every injected field
 * filled inside the constructor. Fullscreen and control-visibility state are not stored here. They
 * are read and written straight through on the injected component controller, whose container is
 * also the view that getView returns.
 */
package tech.galvatix.player.pub

import android.content.Context
import android.view.View
import javax.inject.Inject
import tech.galvatix.player.di.MobilePlayerComponent
import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.component.MobileComponentController
import tech.galvatix.player.pub.view.IMobileUmaPlayerView
import tech.galvatix.player.pub.view.IPipController
import tech.galvatix.player.pub.view.IPlayerController

internal class FlatterViewHolder(
    context: Context,
    /**
     * ViewHolder, contains [Component]
     */
    override val components: List<Component>
) : IMobileUmaPlayerView {

    @set:Inject
    // Named as in the generated Dagger injector, which calls this setter from Java.
    @set:JvmName("setComponentController\$player_mobileRelease")
    internal lateinit var componentController: MobileComponentController

    /**
     * See [IMobileUmaPlayerView.pipController]
     */
    @set:Inject
    override lateinit var pipController: IPipController

    /**
     * See [IMobileUmaPlayerView.playerController]
     */
    @set:Inject
    override lateinit var playerController: IPlayerController

    init {
        // Runs during construction, so the lateinit fields are set before any getter below reads
        // them. Reading one before injection would throw UninitializedPropertyAccessException.
        MobilePlayerComponent.newInstance(context).inject(this)
    }

    /**
     * View holder
     */
    fun getView(): View =
        componentController.componentContainer

    /**
     * See [IMobileUmaPlayerView.isFullscreen]
     */
    override var isFullscreen: Boolean?
        get() = componentController.isFullscreen
        set(value) {
            // The value is nullable, and null is forwarded to the controller unchanged.
            componentController.isFullscreen = value
        }

    /**
     * See [IMobileUmaPlayerView.isControlVisible]
     */
    override var isControlVisible: Boolean?
        get() = componentController.isControlVisible
        set(value) {
            // The same pass-through as isFullscreen, so this holder keeps no copy of the state.
            componentController.isControlVisible = value
        }
}
