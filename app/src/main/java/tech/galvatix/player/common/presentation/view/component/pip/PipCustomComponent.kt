/*
 * Shows playback in a floating overlay run by PipPlaybackService, not in the system
 * picture-in-picture mode. PIP_SHOW opens it only when overlay drawing is allowed; otherwise the
 * settings screen is started for a result, and ON_ACTIVITY_RESULT retries once the permission is
 * granted. Opening the overlay registers a local broadcast receiver and starts the service. When
 * the service broadcasts "IM_READY", the receiver initialises the service with the current time
 * and the content id, provider and video size captured from earlier events. The service reports
 * back through pipCallback on close.
 */
package tech.galvatix.player.common.presentation.view.component.pip

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference
import tech.galvatix.player.common.presentation.service.PipPlaybackService
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.config.UmaConfig
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.InternalPlayerEventListener

/**
 * Component for PiP behaviour.
 *
 *
 * @param fragment hosting fragment
 * @param config player configuration
 * @param pipEventListener pip event listener
 */
@Suppress("DEPRECATION")
internal class PipCustomComponent(
    private val fragment: Fragment,
    private val config: UmaConfig,
    pipEventListener: EventListener,
) : PlayerHolder, PlayerEventListener, InternalPlayerEventListener {
    /**
     * Assigned by the owner of the holder; the receiver and pipCallback read it, so it must be set
     * before the service reports ready or closes.
     */
    override lateinit var playerController: IPlayerController
    override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.CONTENT_LOADED // content loaded
    )

    override val componentEvents: IntArray = intArrayOf(
        ComponentEvents.PIP_SHOW, // open PiP
        ComponentEvents.PIP_HIDE, // hide PiP
        ComponentEvents.PIP_CLOSE, // close PiP
        ComponentEvents.ON_ACTIVITY_RESULT, // activity result
        ComponentEvents.ON_VIDEO_SIZE_CHANGED, // video size changed
        ComponentEvents.ON_DESTROY_VIEW // stop listening to the PiP service
    )

    /**
     * Non-null exactly while the receiver is registered, which lets registerPipBroadcast and
     * ON_DESTROY_VIEW tell whether a registration exists.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var provider: Provider? = null
    private var contentId: String? = null
    private var videoSize: Point? = null
    /**
     * Weakly held so this component does not keep the service alive; hidePip and pipClose do
     * nothing when it was never set or has been collected.
     */
    private var pipService: WeakReference<PipPlaybackService>? = null

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.CONTENT_LOADED -> onContentLoaded(data)
            ComponentEvents.PIP_SHOW -> tryOpenPip(data)
            ComponentEvents.PIP_HIDE -> hidePip()
            ComponentEvents.PIP_CLOSE -> pipClose()
            ComponentEvents.ON_ACTIVITY_RESULT -> onActivityResult(data)
            ComponentEvents.ON_VIDEO_SIZE_CHANGED -> onVideoSizeChanged(data)
            ComponentEvents.ON_DESTROY_VIEW -> {
                // Stops receiving service commands; the manager reference is cleared, so a later
                // openPip registers the receiver again.
                localBroadcastManager?.unregisterReceiver(receiver)
                localBroadcastManager = null
            }
        }
    }

    private fun onVideoSizeChanged(data: EventBundle?) {
        // A missing bundle or a non-Int width leaves the previous size unchanged; the next line
        // can index data directly because this line already returned if it was null.
        val width = data?.get(EventBundleExtras.VIDEO_WIDTH) as? Int ?: return
        val height = data[EventBundleExtras.VIDEO_HEIGHT] as? Int ?: return
        videoSize = Point(width, height)
    }

    private fun onContentLoaded(data: EventBundle?) {
        // Both values are replaced on every load, becoming null when absent, so the overlay always
        // shows the latest content.
        provider = data?.get(EventBundleExtras.PROVIDER) as? Provider
        contentId = data?.get(EventBundleExtras.CONTENT_ID) as? String
        // The service's remembered id and position are cleared whenever new content loads.
        PipPlaybackService.lastId = null
        PipPlaybackService.lastPosition = null
    }

    private fun tryOpenPip(data: EventBundle?) {
        if (hasSystemOverlayPermission()) {
            openPip(data)
        } else {
            requestOverlayPermission()
        }
    }

    private fun hidePip() {
        pipService?.get()?.onResumePressed()
    }

    private fun pipClose() {
        pipService?.get()?.closeService()
    }

    /**
     * Returns the result of startService, or null when the fragment has no activity and nothing is
     * started.
     */
    private fun openPip(data: EventBundle?): ComponentName? {
        return fragment.activity
            ?.let { activity ->
                registerPipBroadcast(context = activity)
                val pipIntent = Intent(activity, PipPlaybackService::class.java)
                // Extras from the event's BUNDLE entry go in first, and only if that entry is a
                // Bundle.
                data?.get(EventBundleExtras.BUNDLE)
                    ?.let { it as? Bundle }
                    ?.let { pipIntent.putExtras(it) }

                // Added second, so on a duplicate key the activity intent's value replaces the one
                // from the event bundle.
                fragment.activity?.intent?.extras?.let {
                    pipIntent.putExtras(it)
                }
                activity.startService(pipIntent)
            }

    }

    private fun onActivityResult(data: EventBundle?) {
        // The request code must match the one used in requestOverlayPermission, and the permission
        // is checked again because the user may have left the settings screen without granting it.
        if (data?.get(EventBundleExtras.REQUEST_CODE) == REQUEST_OVERLAY_CODE && hasSystemOverlayPermission()) {
            openPip(data)
        }
    }


    /**
     * Below API 23 the overlay permission is granted at install time, so it is treated as held
     * without asking.
     */
    private fun hasSystemOverlayPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                Settings.canDrawOverlays(fragment.context)
    }

    /**
     * Reached only when hasSystemOverlayPermission is false, which can happen only on API 23 and
     * above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestOverlayPermission() {
        // Returns without requesting anything when the fragment is not attached to an activity.
        val uri = Uri.parse("package:" + (fragment.activity?.packageName ?: return))
        val permissionRequestIntent =
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
        try {
            fragment.startActivityForResult(
                permissionRequestIntent,
                REQUEST_OVERLAY_CODE
            )
        } catch (e: ActivityNotFoundException) {
            // No system screen to grant the permission; nothing to do
        }
    }


    /**
     * Registers only while not already registered; later calls reuse the existing manager and do
     * not register again.
     */
    private fun registerPipBroadcast(context: Context) {
        if (localBroadcastManager == null) {
            LocalBroadcastManager.getInstance(context)
                .apply {
                    registerReceiver(
                        receiver,
                        IntentFilter("tech.galvatix.player.common.presentation.service.PlaybackService_OUT")
                    )
                }
                .also {
                    localBroadcastManager = it
                }
        }
    }

    /**
     * Lazy, so the same instance is used for registering and unregistering.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.extras
                    ?.getString("command")
                    ?.let {
                        // Any command other than "IM_READY" is ignored.
                        when (it) {
                            "IM_READY" -> {
                                // If the service has not set its weak reference, pipService
                                // becomes null and nothing is initialised or shown.
                                PipPlaybackService.serviceWeakRef?.apply {
                                    get()?.init(
                                        playerController.time,
                                        fragment,
                                        config,
                                        pipCallback,
                                        pipEventListener,
                                    )
                                    get()?.show(contentId, provider, videoSize)
                                }.also {
                                    pipService = it
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Called when the overlay closes: playback resumes only if it was playing, then it seeks to
     * the reported time either way.
     */
    private val pipCallback = object : PipCallback {
        override fun onPipClosed(isPlaying: Boolean, time: Long) {
            if (isPlaying) {
                playerController.play()
            }
            playerController.seek(time)
        }
    }

    /**
     * Callback allowing restore playback state in view.
     *
     */
    interface PipCallback {
        /**
         * Applies playback state in view.
         *
         * @param isPlaying is content was playing at the moment
         * @param time current playback time
         */
        fun onPipClosed(isPlaying: Boolean, time: Long)
    }

    private companion object {
        const val REQUEST_OVERLAY_CODE = 47528
    }

}
