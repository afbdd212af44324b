package tech.galvatix.player.pub.component

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tech.galvatix.player.common.data.repository.UmaExoPlayer
import tech.galvatix.player.common.presentation.view.component.LoaderComponent
import tech.galvatix.player.common.presentation.view.component.PackshotView
import tech.galvatix.player.common.presentation.view.component.UmaMessageView
import tech.galvatix.player.common.presentation.view.component.cuepoint.CaptionsCuePointComponent
import tech.galvatix.player.common.presentation.view.component.cuepoint.CaptionsCuePointResolver
import tech.galvatix.player.common.presentation.view.component.umaplayerview.UmaPlayerView
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.statistic.StatisticHolder
import tech.galvatix.player.uma.model.InternalPlayerEventListener
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

/**
 * This class controls standard components and their connection with SDK.
 *
 * @property eventManager propagate playback events for subscribers(components that implement [PlayerEventListener])
 * @property componentEventManager propagate event related to components lifecycle
 * @property umaExoPlayer actual video player
 * @property context Application Context
 * @property componentContainer Container for [Component]
 * @property playerController Player controller instance
 */
internal open class PrimaryComponentController(
    val componentContainer: ViewGroup,
    protected val context: Context,
    protected val componentEventManager: ComponentEventManager,
    private val eventManager: EventManager,
    private val umaExoPlayer: UmaExoPlayer,
    private val statisticHolder: StatisticHolder,
    private val playerController: IPlayerController,
) {
    var captionsCuePointComponent: CaptionsCuePointComponent? = null

    // Handles content changes and binds the player to its view depending on the API level
    private val eventListener = object : EventListener {

        override fun onEvent(id: Int, data: EventBundle?) {
            // Player binding follows two lifecycles: above API 23 the player is attached on event
            // ON_START and detached on ON_STOP, otherwise attached on ON_RESUME and detached on
            // ON_PAUSE; each pair is ignored on the other API range.
            val isSdkAbove23 = Build.VERSION.SDK_INT > 23

            when (id) {
                UmaPlayerEvents.CONTENT_LOADED -> {
                    // Registers, resets or drops the statistics component for the new content.
                    statisticHolder.resolve(data, ::registerComponent, ::unregisterComponent)
                    /* To remove captionsCuePoint event listener.  */
                    captionsCuePointComponent?.run {
                        unregisterComponent(this)
                    }
                    // When the event has no bundle the field becomes null, so no captions
                    // component remains registered.
                    captionsCuePointComponent = data?.let { captionsCuePointBundle ->
                        CaptionsCuePointResolver.getComponent(captionsCuePointBundle, componentEventManager)
                    }?.also(::registerComponent)
                }
                ComponentEvents.ON_START -> {
                    if (isSdkAbove23) getUmaPlayerView()?.exoPlayer = umaExoPlayer
                }
                ComponentEvents.ON_STOP -> {
                    if (isSdkAbove23) getUmaPlayerView()?.exoPlayer = null
                }
                ComponentEvents.ON_PAUSE -> {
                    if (!isSdkAbove23) getUmaPlayerView()?.exoPlayer = null
                }
                ComponentEvents.ON_DESTROY_VIEW -> release()
                ComponentEvents.ON_RESUME -> {
                    if (!isSdkAbove23) getUmaPlayerView()?.exoPlayer = umaExoPlayer
                }
            }
        }
    }

    init {
        // Content events come from the playback manager, view lifecycle events from the component
        // manager, so one listener subscribes to both.
        eventManager.subscribe(eventListener, UmaPlayerEvents.CONTENT_LOADED)
        componentEventManager.subscribe(
            eventListener,
            ComponentEvents.ON_START,
            ComponentEvents.ON_RESUME,
            ComponentEvents.ON_PAUSE,
            ComponentEvents.ON_STOP,
            ComponentEvents.ON_DESTROY_VIEW
        )
    }

    /**
     * Notify SDK's components, that player view is ready
     */
    fun notifyComponentsReady() {
        componentEventManager.notify(ComponentEvents.COMPONENTS_READY)
    }

    /**
     * Register component in controller.
     * @param component Component object
     */
    protected fun registerComponent(component: Component) {

        // A component may implement several of these interfaces; each check is independent, so it
        // gets every matching hookup.
        if (component is PlayerHolder) {
            component.playerController = playerController
        }

        if (component is PlayerEventListener) {
            eventManager.subscribe(component, *component.playerEvents)
        }

        if (component is InternalPlayerEventListener) {
            componentEventManager.subscribe(component, *component.componentEvents)
        }

        if (component is VisualComponent) addVisualComponent(component)

        // Event COMPONENTS_CHANGED is sent after every registration and unregistration, so
        // listeners hear each change to the component set.
        eventManager.notify(UmaPlayerEvents.COMPONENTS_CHANGED)
    }

    /**
     * Unsubscribe all listeners and release playerController
     */
    protected fun release() {
        // This drops every subscriber, including this controller's own listener, so no later
        // events reach it.
        eventManager.unsubscribeAll()
        componentEventManager.unsubscribeAll()
        playerController.release()
    }

    /**
     * Unregister component from controller.
     * @param component Component object
     */
    protected fun unregisterComponent(component: Component) {
        (component as? View)?.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(component as View)
        }

        if (component is PlayerEventListener) {
            eventManager.unsubscribe(component)
        }

        if (component is InternalPlayerEventListener) {
            componentEventManager.unsubscribe(component)
        }

        eventManager.notify(UmaPlayerEvents.COMPONENTS_CHANGED)
    }

    /**
     * @return uma message component
     */
    protected fun getUmaMessageViewComponent(): UmaMessageView = UmaMessageView(context)

    /**
     * @return [PackshotView] based on provided [config]
     */
    protected fun getPackshotViewComponent(config: BaseUmaConfig): PackshotView = PackshotView(context, config = config)

    /**
     * @return [UmaPlayerView], base component with [UmaExoPlayer] inside
     */
    protected fun getUmaPlayerViewComponent(isPipEnabled: Boolean): UmaPlayerView = UmaPlayerView(
        context,
        componentEventManager,
        isPipEnabled
    )

    /**
     * @return [LoaderComponent]
     */
    protected fun getLoaderComponent(): LoaderComponent = LoaderComponent(context, ::unregisterComponent)

    /**
     * The player view always goes in at index 0 so that it stays under every other visual
     * component; other views are appended on top. A VisualComponent that is not a View is not
     * added.
     */
    protected open fun addVisualComponent(component: VisualComponent) {
        val layoutParams: FrameLayout.LayoutParams = component.getLayoutParams()

        when (component) {
            is UmaPlayerView -> componentContainer.addView(component, 0, layoutParams)
            is View -> componentContainer.addView(component, layoutParams)
        }
    }

    protected inline fun <reified T : Any> getTypedComponent(): T? {
        // The range is inclusive, so the last index equals childCount; getChildAt returns null
        // there and mapNotNull drops it.
        return (0..componentContainer.childCount).mapNotNull {
            componentContainer.getChildAt(it)
        }.filterIsInstance<T>().firstOrNull()
    }

    private fun getUmaPlayerView(): UmaPlayerView? = getTypedComponent()
}
