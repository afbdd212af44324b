/*
 * Builds the mobile player's UI components from a developer config and places them in the shared
 * component container. The overrides supply the component list: config-driven defaults first, then
 * external components. They also position control panels right above the gesture layer. The
 * fullscreen and control-visibility properties find their views by scanning the container's
 * current children, so they affect only views already added. Two listeners react to the PLAY event
 * code: one pauses through the player controller, the other broadcasts a close command locally.
 */
package tech.galvatix.player.pub.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tech.galvatix.player.common.data.repository.UmaExoPlayer
import tech.galvatix.player.common.presentation.view.component.BrightnessComponent
import tech.galvatix.player.common.presentation.view.component.IndicatorComponent
import tech.galvatix.player.common.presentation.view.component.PackshotView
import tech.galvatix.player.common.presentation.view.component.QualityComponent
import tech.galvatix.player.common.presentation.view.component.UmaMessageView
import tech.galvatix.player.common.presentation.view.component.VolumeComponent
import tech.galvatix.player.common.presentation.view.component.controlpanel.BaseControlPanel
import tech.galvatix.player.common.presentation.view.component.controlpanel.GestureComponent
import tech.galvatix.player.common.presentation.view.component.controlpanel.MobileControlPanel
import tech.galvatix.player.common.presentation.view.component.fullscreen.FullscreenResolver
import tech.galvatix.player.common.presentation.view.component.pip.PipComponentResolver
import tech.galvatix.player.common.presentation.view.component.umaplayerview.UmaPlayerView
import tech.galvatix.player.components.HeadphoneUnpluggedListenerComponent
import tech.galvatix.player.components.mediasession.MediaSessionResolverComponent
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.config.BrightnessControl
import tech.galvatix.player.pub.config.UmaConfig
import tech.galvatix.player.pub.config.VolumeControl
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.EventManager
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.statistic.StatisticHolder

/**
 * Component controller that creates the mobile player components from a developer config.
 */
internal class MobileComponentController(
    context: Context,
    componentContainer: ViewGroup,
    statisticHolder: StatisticHolder,
    umaExoPlayer: UmaExoPlayer,
    componentEventManager: ComponentEventManager,
    private val eventManager: EventManager,
    private val playerController: IPlayerController,
) : BaseComponentController(
    context, umaExoPlayer, componentContainer, statisticHolder, playerController,
    componentEventManager, eventManager
) {

    private companion object {
        /**
         * Adding one gives -1, the index addView treats as appending on top of all children; it is
         * used when no GestureComponent is present.
         */
        const val ALMOST_LAST_INDEX = -2
    }

    /**
     * Event PLAY pauses playback through the PiP listener. The main listener reacts to the same
     * event code by closing the playback service.
     */
    private val pipEventListener = object : EventListener {
        // This listener is handed to the PiP resolver in getPipComponent, so it only hears events
        // if that resolver wires it up.
        override fun onEvent(event: Int, data: EventBundle?) {
            if (event == UmaPlayerEvents.PLAY) {
                playerController.pause()
            }
        }
    }
    private val mainEventListener = object : EventListener {
        override fun onEvent(event: Int, data: EventBundle?) {
            if (event == UmaPlayerEvents.PLAY) {
                // asks the playback service to close
                val intent = Intent().apply {
                    // The action and the "command" extra must match what the receiving service
                    // filters on; changing either silently stops the close request from arriving.
                    action = "tech.galvatix.player.common.presentation.service.PlaybackService_IN"
                    putExtra("command", "CLOSE")
                }
                // LocalBroadcastManager delivers only to receivers registered in this app process,
                // using the constructor's context.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so mainEventListener is
     * already built when this subscribes; moving this block above it would pass null.
     */
    init {
        // The controller subscribes at construction for event PLAY and stays subscribed for its
        // lifetime; nothing here unsubscribes.
        playerController.subscribe(mainEventListener, UmaPlayerEvents.PLAY)
    }

    /**
     * Returns true if state of player is fullscreen, otherwise returns false.
     */
    var isFullscreen: Boolean? = null
        get() = (0..componentContainer.childCount).mapNotNull {
            // The range includes childCount itself, for which getChildAt returns null; mapNotNull
            // drops it. The getter yields null when no BaseControlPanel has been added yet.
            componentContainer.getChildAt(it)
        }.filterIsInstance<BaseControlPanel>().firstOrNull()?.isFullscreen
        set(value) {
            // Null is ignored. The panel's current state is compared, so a panel toggled
            // elsewhere is only pressed when it differs from the requested value.
            if (value == null) return
            // The first BaseControlPanel child in container order is the one toggled; if none
            // exists the setter does nothing and the field is left unchanged.
            val baseControlPanel = (0..componentContainer.childCount).mapNotNull {
                componentContainer.getChildAt(it)
            }.filterIsInstance<BaseControlPanel>().firstOrNull()
            // Pressing the button toggles the panel, so it is pressed only when the current state
            // differs. For example, if the panel is already fullscreen and true is requested,
            // nothing happens.
            if (baseControlPanel != null && baseControlPanel.isFullscreen != value) {
                baseControlPanel.onFullscreenButtonPressed()
                field = value
            }
        }

    /**
     * If field value is true than control components will be shown, in other way they
     * will be hidden.
     */
    var isControlVisible: Boolean? = false
        set(value) {
            // Repeating the current value, or passing null, skips the pass over children. The
            // field starts as false, so a first false is ignored.
            if (value == null || (field == value)) return
            field = value
            // INVISIBLE keeps each view's layout space, so hiding controls does not reflow the
            // container.
            val isVisible = if (field == true) View.VISIBLE else View.INVISIBLE
            val notControlPanelComponents = (0..componentContainer.childCount).mapNotNull { idx ->
                componentContainer.getChildAt(idx)
            }.filter {
                // Every child except the player view, packshot and message view is toggled,
                // including any control panel.
                notControlComponents(it)
            }
            notControlPanelComponents.forEach {
                it.visibility = isVisible
            }
        }

    private fun notControlComponents(view: View) =
        view !is UmaPlayerView && view !is PackshotView && view !is UmaMessageView

    /**
     * Adds [VisualComponent] to view hierarchy.
     *
     * A [BaseControlPanel] based component is placed right above the [GestureComponent],
     * or on top of all views if there is none. Other components are added by the base controller.
     */
    override fun addVisualComponent(component: VisualComponent) {
        val layoutParams = component.getLayoutParams()
        when (component) {
            is BaseControlPanel -> {
                val baseContainer =
                (0..componentContainer.childCount)
                    .mapNotNull { componentContainer.getChildAt(it) }
                    .filterIsInstance<GestureComponent>()
                    .firstOrNull()
                // With a GestureComponent at index 3, the panel goes to index 4, directly above
                // it. Without one, -2 + 1 = -1 appends it last.
                val offset = (if (baseContainer != null) componentContainer.indexOfChild(baseContainer) else ALMOST_LAST_INDEX) + 1
                componentContainer.addView(component as View, offset, layoutParams)
            }

            else -> super.addVisualComponent(component)
        }
    }

    override fun getConcatenatedComponents(
        config: BaseUmaConfig,
        externalComponents: List<Component>
    ): List<Component> {
        // Defaults come before external components in the returned list; a config that is not a
        // UmaConfig yields only the external components.
        val baseUiComponents = mutableListOf<Component>()
        val umaConfig = config as? UmaConfig
        val defaultComponents = umaConfig?.let {
            getDefaultComponents(umaConfig).also { baseUiComponents.addAll(it) }
        }

        baseUiComponents.addAll(externalComponents)
        // This runs after both lists are built, so indicators among the defaults are told not to
        // show with controls whenever an external TitleComponent is supplied.
        checkTitleAndHideIndicators(externalComponents, defaultComponents)
        return baseUiComponents
    }

    override fun getExternalComponents(externalComponents: List<Component>): List<Component> {
        // The player view is built with PiP off. listOfNotNull drops the headphone listener when
        // the context is not an Activity.
        return mutableListOf<Component>().apply {
            addAll(
                listOfNotNull(
                    getUmaPlayerViewComponent(isPipEnabled = false),
                    awakeComponent,
                    getHeadphoneUnpluggedListenerComponent(),
                )
            )
            addAll(externalComponents)
        }
    }

    private fun getDefaultComponents(config: UmaConfig): List<Component> {
        // The PiP component is resolved first because both the player view and the control panel
        // need to know whether it exists.
        val pipComponent = getPipComponent(config)
        val hasPipComponent = pipComponent != null
        return listOfNotNull(
            getUmaPlayerViewComponent(hasPipComponent),
            getLoaderComponent(),
            getPackshotViewComponent(config),
            getGestureComponent(),
            getMobileControlPanel(config, hasPipComponent),
            getVolumeComponent(config),
            getBrightnessComponent(config),
            getQualityComponent(config),
            getUmaMessageViewComponent(),
            getFullscreenComponent(config),
            awakeComponent,
            controlsVisibilityListenerComponent,
            getMediaSessionComponent(),
            pipComponent,
            getHeadphoneUnpluggedListenerComponent()
        )
    }

    private fun getQualityComponent(config: UmaConfig): QualityComponent? {
        // A quality component is created only when the config asks for a quality button; otherwise
        // null is dropped by listOfNotNull.
        return if (config.hasQualityButton) QualityComponent(context, nameVariant = config.qualityNameVariant) else null
    }

    private fun getFullscreenComponent(config: UmaConfig): Component {
        // The resolver decides which fullscreen component fits the config's fullscreenRequireFun;
        // it also receives the container and event manager.
        return FullscreenResolver.getFullscreenComponent(
            context,
            config.fullscreenRequireFun,
            eventManager,
            componentContainer,

            )
    }

    private fun getMobileControlPanel(config: UmaConfig, isPipComponentExist: Boolean): MobileControlPanel {
        // registerComponent and unregisterComponent are passed as references so the panel can add
        // and remove components through this controller after creation.
        return MobileControlPanel(
            context,
            componentEventManager = componentEventManager,
            config = config,
            isPipComponentExist = isPipComponentExist,
            registerFun = ::registerComponent,
            unregisterFun = ::unregisterComponent
        )
    }

    private fun getGestureComponent() = GestureComponent(
        context,
        componentEventManager = componentEventManager
    )

    private fun getVolumeComponent(config: UmaConfig): VolumeComponent? {
        // NOT_CHANGE_VOLUME means no volume component at all; any other mode is passed through to
        // the component.
        return if (config.volumeControl != VolumeControl.NOT_CHANGE_VOLUME) {
            VolumeComponent(context, volumeControl = config.volumeControl, componentEventManager = componentEventManager)
        } else {
            null
        }
    }

    private fun getBrightnessComponent(config: UmaConfig): BrightnessComponent? {
        // Same rule as volume: NOT_CHANGE_BRIGHTNESS yields no component.
        return if (config.brightnessControl != BrightnessControl.NOT_CHANGE_BRIGHTNESS) {
            BrightnessComponent(context, brightnessControl = config.brightnessControl, componentEventManager = componentEventManager)
        } else {
            null
        }
    }

    private fun getPipComponent(config: UmaConfig): Component? {
        // The resolver may return null, and hasPipComponent follows from that result.
        return PipComponentResolver.getComponent(context, componentEventManager, config, pipEventListener)
    }

    private fun getMediaSessionComponent(): MediaSessionResolverComponent? {
        // The media session component exists only on API level 24 (N) and above; older devices get
        // null, which the default list drops.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaSessionResolverComponent(context, ::registerComponent, ::unregisterComponent)
        } else {
            null
        }
    }

    private fun getHeadphoneUnpluggedListenerComponent(): HeadphoneUnpluggedListenerComponent? {
        // The listener needs an Activity; with any other Context, such as an application context,
        // it is left out.
        val activity = context as? Activity
        return if (activity != null) HeadphoneUnpluggedListenerComponent(activity) else null
    }

    private fun checkTitleAndHideIndicators(
        externalComponents: List<Component>,
        defaultComponents: List<Component>?
    ) {
        val title = externalComponents.filterIsInstance<TitleComponent>()
        // The check needs both a TitleComponent among external components and a default list; with
        // a non-UmaConfig config there are no defaults and nothing changes.
        if (title.isNotEmpty() && defaultComponents != null) {
            defaultComponents.filterIsInstance<IndicatorComponent>().forEach {
                it.doNotShowIndicatorWithControls()
            }
        }
    }
}
