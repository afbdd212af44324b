package ru.vellanix.playersdk

import android.annotation.SuppressLint
import android.media.AudioManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Предоставляет набор методов для работы с фокусом аудио-контекста.
 */
@SuppressLint("NewApi")
internal class AudioManagerHelperBase(audioManager: AudioManager,
                                      focusListener: AudioManager.OnAudioFocusChangeListener)
    : AudioManagerHelper(audioManager, focusListener) {

    private companion object {
        const val DELAY_MS = 1500L
    }

    /** Предназначен для отвязки сконфигурированных коругин от [scope]. */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Запрашивает фокус аудио-контекста. Если фокус не удается получить так как:
     * [AudioManager.requestAudioFocus] возвращает
     * [AudioManager.AUDIOFOCUS_REQUEST_FAILED], то это означает что фокус держит
     * другое приложение и еще не хочет его отдавать, необходимо повторить запрос
     * после окончания его работы.
     * @return см. [AudioManager.requestAudioFocus].
     */
    override fun requestFocus(): Int {
        var focusRequestResult = audioManager.requestAudioFocus(
                focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN)
        if (focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return focusRequestResult
        } else {
            // Cancelling first keeps at most one retry loop alive, so repeated calls never stack
            // several pollers on the same listener.
            scope.coroutineContext.cancelChildren() // Отвязываем сконфигурированную корутину
            scope.launch {
                if (!isActive) return@launch
                // The first retry waits DELAY_MS, because an immediate repeat would very likely
                // fail again; after that it polls every 1500 ms until granted or cancelled.
                delay(DELAY_MS)
                while (true) {
                    focusRequestResult = audioManager.requestAudioFocus(
                            focusListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN)
                    if (focusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED || !isActive) {
                        if (!isActive) break else {
                            delay(DELAY_MS)
                        }
                    } else {
                        // After a cancel the loop checks isActive again, so a grant that arrives
                        // after abandonFocus never reports AUDIOFOCUS_GAIN to the listener.
                        if (isActive) {
                            // The platform does not call the listener for a grant won by polling,
                            // so the loop reports AUDIOFOCUS_GAIN itself to match the delayed-gain
                            // path of V26.
                            focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
                            break
                        } else break
                    }
                }
            }

            // The caller gets DELAYED even though this legacy call never returns it, and the real
            // outcome arrives later through focusListener.
            return AudioManager.AUDIOFOCUS_REQUEST_DELAYED
        }
    }

    /**
     * Возвращает фокус аудио-контекста.
     */
    override fun abandonFocus() {
        // Cancelling comes before abandoning, so a pending retry cannot take focus again right
        // after it was released.
        scope.coroutineContext.cancelChildren()
        audioManager.abandonAudioFocus(focusListener)
    }

}
