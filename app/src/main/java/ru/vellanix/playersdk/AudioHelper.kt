/*
 * Batches volume changes. changeVolume adds scaled increments to a total clamped to -1..1 and
 * schedules one main-looper message 50 ms later. handleMessage turns that fraction of the stream's
 * range into whole steps on the music stream. Leftover fractions carry over, so small increments
 * eventually add up.
 */
package ru.vellanix.playersdk

import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.CancellationException
import kotlin.math.truncate
import kotlinx.coroutines.TimeoutCancellationException

internal class AudioHelper(private val audioManager: AudioManager) {

    private companion object {
        private const val MESSAGE_CHANGE_VOLUME = 0

        private const val VOLUME_CHANGE_DELAY_MS = 50L // in ms

        private const val STREAM_TYPE = AudioManager.STREAM_MUSIC

        private const val INCREMENT_MULTIPLIER = 1.55f

        private const val MIN_INC = -1f

        private const val MAX_INC = 1f
    }

    private val handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }
    private var totalIncrement = 0f
    private var accumulatedVolumeIncrement = 0f

    fun changeVolume(increment: Float) {
        // Each increment is multiplied by 1.55 before clamping. For example, 0.5 gives 0.775, and
        // a second 0.5 gives 1.0, clamped from 1.55.
        totalIncrement = kotlin.math.max(
            MIN_INC,
            kotlin.math.min(totalIncrement + increment * INCREMENT_MULTIPLIER, MAX_INC),
        )
        // Only one message is pending at a time, so calls within the 50 ms only add to
        // totalIncrement.
        if (!handler.hasMessages(MESSAGE_CHANGE_VOLUME)) {
            handler.sendEmptyMessageDelayed(MESSAGE_CHANGE_VOLUME, VOLUME_CHANGE_DELAY_MS)
        }
    }

    private fun handleMessage(msg: Message): Boolean {
        val maxVolume = maxVolume()
        val minVolume = minVolume()
        // With a range of 0..15 and a total of 0.1, this gives 1.5 steps.
        val increment: Float = (maxVolume - minVolume) * totalIncrement
        totalIncrement = 0f
        accumulatedVolumeIncrement += increment
        // Truncation keeps the whole part, turning 1.5 into 1 and leaving 0.5 for the next
        // message. Negative values truncate toward zero.
        val incrementInt: Float = truncate(accumulatedVolumeIncrement)
        accumulatedVolumeIncrement -= incrementInt
        if (kotlin.math.abs(incrementInt) > 0f) {
            try {
                val newVolume = kotlin.math.max(
                    minVolume,
                    kotlin.math.min(audioManager.getStreamVolume(STREAM_TYPE) + incrementInt.toInt(), maxVolume),
                )
                // The new volume is clamped to min..max, and FLAG_SHOW_UI shows the system volume
                // UI.
                audioManager.setStreamVolume(STREAM_TYPE, newVolume, AudioManager.FLAG_SHOW_UI)
            } catch (_: TimeoutCancellationException) {
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: Throwable) {
            }
        }
        return true
    }

    private fun minVolume() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        audioManager.getStreamMinVolume(STREAM_TYPE)
    } else {
        0
    }

    private fun maxVolume() = audioManager.getStreamMaxVolume(STREAM_TYPE)
}
