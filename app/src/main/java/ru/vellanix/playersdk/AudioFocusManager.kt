/*
 * Tracks audio focus for playback. updateAudioFocus requests focus while playback should run and
 * abandons it otherwise, through a helper chosen by API level. Focus changes reported to the
 * listener become either a volume multiplier, passed to onVolumeMultiplierChanged, or a call to
 * onPause. The focusRequested flag means repeated calls neither request nor abandon focus twice.
 */
package ru.vellanix.playersdk

import android.media.AudioManager
import android.os.Build
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE

internal class AudioFocusManager(audioManager: AudioManager) {
    private companion object {
        const val VOLUME_MULTIPLIER_DUCK = 0.18f

        const val VOLUME_MULTIPLIER_MUTE = 0.0f

        const val VOLUME_MULTIPLIER_NORMAL = 1.0f
    }

    private var focusRequested = false
    private var volumeMultiplier = 1f
        set(value) {
            // The callback fires only when the value changes, so repeated GAIN events at 1.0
            // notify nobody.
            if (field == value) return
            field = value
            onVolumeMultiplierChanged?.invoke(value)
        }

    internal var onVolumeMultiplierChanged: ((Float) -> Unit)? = null
    internal var onPause: (() -> Unit)? = null

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> volumeMultiplier = VOLUME_MULTIPLIER_NORMAL
            AudioManager.AUDIOFOCUS_LOSS -> onPause?.invoke()
            // A transient loss mutes instead of pausing, and a later GAIN restores 1.0.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> volumeMultiplier = VOLUME_MULTIPLIER_MUTE
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> volumeMultiplier = VOLUME_MULTIPLIER_DUCK
        }
    }
    private val audioManagerHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioManagerHelperV26(audioManager, audioFocusListener)
    } else {
        AudioManagerHelperBase(audioManager, audioFocusListener)
    }

    internal fun updateAudioFocus(playWhenReady: Boolean, playbackState: Int) {
        // Focus is held only while playWhenReady is true and the state is neither idle nor ended.
        if ((playbackState == STATE_IDLE) || (playbackState == STATE_ENDED) || !playWhenReady) {
            abandonAudioFocus()
        } else {
            requestFocus()
        }
    }

    internal fun release() {
        abandonAudioFocus()
    }

    private fun requestFocus() {
        if (focusRequested) return
        focusRequested = true
        // A delayed grant starts muted until AUDIOFOCUS_GAIN arrives, and any other result,
        // failure included, sets full volume.
        volumeMultiplier = when (audioManagerHelper.requestFocus()) {
            AudioManagerHelper.AUDIOFOCUS_REQUEST_DELAYED -> VOLUME_MULTIPLIER_MUTE
            else -> VOLUME_MULTIPLIER_NORMAL
        }
    }

    private fun abandonAudioFocus() {
        if (!focusRequested) return
        focusRequested = false
        audioManagerHelper.abandonFocus()
    }
}
