/*
 * Base for version-specific focus handlers. Subclasses request and abandon focus with the shared
 * manager and listener, and report results as these companion codes.
 */
package ru.vellanix.playersdk

import android.media.AudioManager

internal abstract class AudioManagerHelper(
    protected val audioManager: AudioManager,
    protected val focusListener: AudioManager.OnAudioFocusChangeListener,
) {
    companion object {
        const val AUDIOFOCUS_REQUEST_FAILED: Int = -1
        const val AUDIOFOCUS_REQUEST_GRANTED: Int = AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        const val AUDIOFOCUS_REQUEST_DELAYED: Int = 2
    }

    abstract fun requestFocus(): Int
    abstract fun abandonFocus()
}
