/*
 * Listens for system volume-change broadcasts on the music stream and records the direction and
 * time of each change in a six-entry rolling queue. When the queue holds six strictly alternating
 * changes, up and down in turn, spanning under five seconds, it clears the queue and shows a short
 * toast with fixed text and whether the device supports a DRM scheme: PlayReady on Android TV,
 * Widevine otherwise. Because the queue is cleared, the next toast needs a fresh run of six
 * changes.
 */
package tech.galvatix.player.common.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaDrm
import android.widget.Toast

import com.google.android.exoplayer2.C

import java.util.LinkedList

import tech.galvatix.player.common.utils.Utils

internal class VolumeChangeReceiver : BroadcastReceiver() {

    /**
     * Each entry pairs whether the volume went up with the wall-clock millis of the change; once
     * six are held, the oldest is dropped.
     */
    private val directionQueue = LimitedQueue<Pair<Boolean, Long>>(limit = MAX_QUEUE_SIZE)

    private fun isNotificationEvent(): Boolean {
        // Example: six alternating entries stamped 0 ms and 4800 ms pass, while 0 ms and 5000 ms
        // fail, since the span check is strict.
        return directionQueue.size == MAX_QUEUE_SIZE && isQueueNeighborsAreDifferent() &&
                (directionQueue.last.second - directionQueue.first.second) < 5000L
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Checking the action first keeps other broadcasts from filling the queue.
        if (intent != null && intent.action.equals(VOLUME_CHANGE_ACTION, ignoreCase = false)) {
            if (intent.getIntExtra(STREAM_MUSIC, 0) == AudioManager.STREAM_MUSIC) {
                saveDirection(intent)
                if (isNotificationEvent()) {
                    directionQueue.clear()
                    notify(context)
                }
            }
        }
    }

    private fun notify(context: Context?) = context?.applicationContext?.let { applicationContext ->
        val text = buildString {
            append("   2.8.2")
            append(" \n")

            append("DRM:")
            append(
                MediaDrm.isCryptoSchemeSupported(
                    if (Utils.isAndroidTV(context)) {
                        C.PLAYREADY_UUID
                    } else {
                        C.WIDEVINE_UUID
                    }
                )
            )
        }
        Toast.makeText(
            applicationContext,
            text,
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun saveDirection(intent: Intent) {
        // Only a positive difference counts as up, so an unchanged value is stored as down; a
        // missing extra reads as 0.
        val isVolumeUp = intent.getIntExtra(VOLUME, 0) - intent.getIntExtra(PREV_VOLUME, 0) > 0
        val time = System.currentTimeMillis()
        directionQueue.add(Pair(isVolumeUp, time))
    }

    private fun isQueueNeighborsAreDifferent(): Boolean {
        // Reached only after the size check, so first is never read from an empty queue; the
        // expected direction flips after each entry, so any two equal neighbours return false.
        var expectedDirection = directionQueue.first.first
        directionQueue.forEach {
            if (it.first != expectedDirection) return false
            expectedDirection = !it.first
        }
        return true
    }

    internal class LimitedQueue<T>(private val limit: Int) : LinkedList<T>() {

        override fun add(element: T): Boolean {
            // Removing the head before appending keeps size at most limit.
            if (size == limit) remove(first)
            return super.add(element)
        }
    }

    companion object {
        private const val VOLUME_DOWN = false
        private const val VOLUME_UP = true

        const val VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        private const val VOLUME = "android.media.EXTRA_VOLUME_STREAM_VALUE"
        private const val PREV_VOLUME = "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE"
        private const val STREAM_MUSIC = "android.media.EXTRA_VOLUME_STREAM_TYPE"

        private const val MAX_QUEUE_SIZE = 6
    }
}
