/*
 * Pauses playback when audio is about to become noisy, such as when headphones are unplugged.
 * onEvent registers a broadcast receiver for ACTION_AUDIO_BECOMING_NOISY on the activity at
 * ON_START and unregisters it at ON_STOP. The activity is held weakly, so once it has been
 * collected both steps do nothing.
 */
package tech.galvatix.player.components

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import java.lang.ref.WeakReference
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.InternalPlayerEventListener

/**
 * Компонент, позволяющий ставить плеер на паузу при отключении наушников.
 */
class HeadphoneUnpluggedListenerComponent(activity: Activity) : PlayerHolder, InternalPlayerEventListener {

    private val weakActivity = WeakReference(activity)

    /**
     * Receiver starts on event ON_START and stops on ON_STOP.
     */
    override val componentEvents: IntArray = intArrayOf(ComponentEvents.ON_START, ComponentEvents.ON_STOP)

    lateinit override var playerController: IPlayerController

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            ComponentEvents.ON_START -> startReceiver()
            ComponentEvents.ON_STOP -> stopReceiver()
        }
    }

    private val mediaReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action, or a null intent, is ignored.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
                // playerController is lateinit, so a broadcast that arrives before it is assigned
                // throws UninitializedPropertyAccessException.
                playerController.pause()
            }
        }
    }

    /**
     * A second ON_START before ON_STOP calls registerReceiver again with the same receiver object.
     */
    private fun startReceiver() = weakActivity.get()?.registerReceiver(
            mediaReceiver,
            IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so ON_STOP
     * must follow ON_START.
     */
    private fun stopReceiver() = weakActivity.get()?.unregisterReceiver(mediaReceiver)

}
