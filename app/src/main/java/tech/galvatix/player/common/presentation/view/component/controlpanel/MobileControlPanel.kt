/*
 * Holds and swaps the player's on-screen control panel. Each CONTENT_LOADED event carrying a
 * Content unregisters the previous panel and registers a new one: ControlPanelHls for live
 * content, ControlPanelVod otherwise. The new panel is built from config values and the fullscreen
 * flag at that moment. Fullscreen events only update that flag, so an already attached panel is
 * not told here. A VIDEO_SWITCH_BUTTON_IDS_FETCHED bundle is cached and handed once to the next
 * panel created. All registration goes through the injected registerFun and unregisterFun.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.config.UmaConfig
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.InternalPlayerEventListener
import tech.galvatix.player.uma.model.UmaAdditionalContentParams

/**
 * Mobile control panel holder that registers a [ControlPanelVod] or a [ControlPanelHls]
 * depending on the loaded content
 */
internal class MobileControlPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: UmaConfig,
    private val componentEventManager: ComponentEventManager,
    private val isPipComponentExist: Boolean,
    private val registerFun: (Component) -> Unit,
    private val unregisterFun: (Component) -> Unit,
) : FrameLayout(context, attrs, defStyleAttr), PlayerHolder, PlayerEventListener, InternalPlayerEventListener {

    /**
     * lateinit, so it must be assigned before it is read. This class never reads it itself.
     */
    override lateinit var playerController: IPlayerController

    /**
     * Passed to the created control panel
     */
    private var isFullscreen: Boolean = false

    // CONTENT_LOADED: content ready, FULLSCREEN_ON: fullscreen entered, FULLSCREEN_OFF: fullscreen left
    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.CONTENT_LOADED, UmaPlayerEvents.FULLSCREEN_ON, UmaPlayerEvents.FULLSCREEN_OFF
    )

    // VIDEO_SWITCH_BUTTON_IDS_FETCHED: ids bundle for the panel
    override val componentEvents: IntArray = intArrayOf(ComponentEvents.VIDEO_SWITCH_BUTTON_IDS_FETCHED)

    private val hideTime: Long = config.controlPanelHideTime

    private val hasQuickSeek: Boolean = config.hasQuickSeek

    private var isQualityButtonEnabled: Boolean = config.hasQualityButton

    private var isPipButtonEnabled: Boolean = config.hasPipButton

    private var endScreen: Int = config.endScreen

    /**
     * Replaced on every CONTENT_LOADED by the content params' color. It becomes null when no
     * params are given, and the next panel is then left untinted.
     */
    private var color: Int? = config.iconColor

    private var idsBundle: EventBundle? = null

    private var panel: BaseControlPanel? = null

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.CONTENT_LOADED -> {
                // The color is updated even when no Content follows and no panel is created.
                val params = (data?.get(EventBundleExtras.UMA_CONTENT_PARAMS) as? UmaAdditionalContentParams)
                color = params?.color
                // Without a Content the handler returns early and the current panel stays.
                val content = data?.get(EventBundleExtras.CONTENT) as? Content ?: return
                attachControlPanel(isLive = content.isLive)
            }
            ComponentEvents.VIDEO_SWITCH_BUTTON_IDS_FETCHED -> {
                // Stored as is, possibly null, until the next panel is attached.
                idsBundle = data
            }
            UmaPlayerEvents.FULLSCREEN_ON -> isFullscreen = true
            UmaPlayerEvents.FULLSCREEN_OFF -> isFullscreen = false
        }
    }

    private fun attachControlPanel(isLive: Boolean) {
        // The old panel is unregistered before the new one is registered, so the two are not
        // registered together.
        unregisterPanel()
        val panel: BaseControlPanel = if (isLive) {
            // ControlPanelHls takes endScreen before hideTime, while ControlPanelVod takes
            // hideTime before endScreen. The PiP button is enabled only when config allows it and
            // a PiP component exists.
            ControlPanelHls(
                context, endScreen, hideTime, (isPipButtonEnabled && isPipComponentExist), isQualityButtonEnabled,
                isFullscreen, componentEventManager
            )
        } else {
            ControlPanelVod(
                context, hideTime, endScreen, (isPipButtonEnabled && isPipComponentExist), hasQuickSeek, isQualityButtonEnabled,
                isFullscreen, componentEventManager
            )
        }.also { created -> color?.let(created::tint) }

        registerFun(panel)
        // Delivered straight to the new panel right after registration, not through the event
        // manager.
        panel.onEvent(ComponentEvents.VIDEO_SWITCH_BUTTON_IDS_FETCHED, idsBundle)
        // Cleared so a later panel does not get the same bundle again; it then gets null unless a
        // new VIDEO_SWITCH_BUTTON_IDS_FETCHED arrives.
        idsBundle = null
        this.panel = panel
    }

    /**
     * Safe to call when no panel is attached: unregisterFun then runs only for an existing panel.
     */
    private fun unregisterPanel() {
        panel?.let(unregisterFun)
        panel = null
    }
}
