package ru.vellanix.playersdk

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Предоставляет набор методов для работы с фокусом аудио-контекста
 * для версий платформы от [Build.VERSION_CODES.O].
 */
@RequiresApi(Build.VERSION_CODES.O)
internal class AudioManagerHelperV26(audioManager: AudioManager,
                                     focusListener: AudioManager.OnAudioFocusChangeListener)
    : AudioManagerHelper(audioManager, focusListener) {

    private val request: AudioFocusRequest // Дополнительные параметры для фокуса аудио-контекста

    init {
        // The request object is built once and reused, because abandonAudioFocusRequest must get
        // the same request that was used to gain focus.
        request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
            setOnAudioFocusChangeListener(focusListener)
            // Without this flag the system answers FAILED instead of DELAYED while another app
            // holds focus for a while.
            setAcceptsDelayedFocusGain(true)
            setAudioAttributes(AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build())
            build()
        }
    }

    /**
     * Запрашивает фокус аудио-контекста. Если фокус не удается получить так как:
     * [AudioManager.requestAudioFocus] возвращает
     * [AudioManager.AUDIOFOCUS_REQUEST_FAILED], то это означает что фокус держит
     * другое приложение и еще не хочет его отдавать, при планируемой потере в краткосрочном периоде
     * [AudioManager.AUDIOFOCUS_REQUEST_DELAYED] выдается вызов [AudioManager.OnAudioFocusChangeListener.onAudioFocusChange]
     * автоматически с параметром [AudioManager.AUDIOFOCUS_GAIN]
     * @return см. [AudioManager.requestAudioFocus].
     */
    override fun requestFocus(): Int {
        // The result is mapped to focus-change codes, not request codes: GRANTED becomes
        // AUDIOFOCUS_GAIN, FAILED becomes AUDIOFOCUS_LOSS, and an unknown code becomes
        // AUDIOFOCUS_NONE. Only DELAYED passes through unchanged.
        return when (audioManager.requestAudioFocus(request)) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                AudioManager.AUDIOFOCUS_GAIN
            }
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                AudioManager.AUDIOFOCUS_LOSS
            }
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                // Взятие фокуса откладывается и происходит автоматически
                // когда фокус будет доступен, onAudioFocusChangeListener
                // вызовется с флагом AUDIOFOCUS_GAIN
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED
            }
            else -> AudioManager.AUDIOFOCUS_NONE
        }
    }

    /**
     * Возвращает фокус аудио-контекста.
     */
    override fun abandonFocus() {
        audioManager.abandonAudioFocusRequest(request)
    }

}
